/*
 * Rebuilds the sent-screen arguments from a navigation Bundle and requires the email key.
 */
package app.auth;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * The magic-link "sent" screen's argument: the address the link went to.
 */
public final class MagicLinkSentViewModel implements NavArgs {
  private final String email;

  private MagicLinkSentViewModel(String email) {
    this.email = email;
  }

  public static MagicLinkSentViewModel fromBundle(Bundle bundle) {
    // Sets the class loader before any read so the Bundle can unparcel its contents.
    bundle.setClassLoader(MagicLinkSentViewModel.class.getClassLoader());
    if (!bundle.containsKey("email")) {
      throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
    }
    // The check only tests that the key exists, so a key stored with a null value gives a null
    // email.
    return new MagicLinkSentViewModel(bundle.getString("email"));
  }

  public String getEmail() {
    return email;
  }
}
