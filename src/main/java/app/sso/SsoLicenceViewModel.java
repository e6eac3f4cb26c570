/*
 * Holds the no-licence dialog's message; it can be built only through fromBundle, because the
 * constructor is private.
 */
package app.sso;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * The "no licence" dialog's argument: the message it shows.
 */
public final class SsoLicenceViewModel implements NavArgs {
  private final String message;

  private SsoLicenceViewModel(String message) {
    this.message = message;
  }

  public static SsoLicenceViewModel fromBundle(Bundle bundle) {
    bundle.setClassLoader(SsoLicenceViewModel.class.getClassLoader());
    // Only the key's presence is checked: a key mapped to null passes and gives a null message.
    if (!bundle.containsKey("message")) {
      throw new IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue");
    }
    return new SsoLicenceViewModel(bundle.getString("message"));
  }

  public String getMessage() {
    return message;
  }
}
