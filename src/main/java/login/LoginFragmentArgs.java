/*
 * Reads the login screen's three optional string arguments, token, magic_token and
 * no_licence_message, out of a navigation Bundle into a private map, then serves them through
 * typed getters. The constructor is private, so instances come only from fromBundle. equals,
 * hashCode and toString are all built from the three getter values.
 */
package login;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LoginFragmentArgs implements NavArgs {
  /**
   * After fromBundle this map always holds all three keys; an entry absent from the bundle is
   * stored as null, so the getters return null instead of failing.
   */
  private final HashMap values = new HashMap();

  private LoginFragmentArgs() {
  }

  public static LoginFragmentArgs fromBundle(Bundle bundle) {
    LoginFragmentArgs result = new LoginFragmentArgs();
    // Sets this class's loader on the bundle before any value is read from it.
    bundle.setClassLoader(LoginFragmentArgs.class.getClassLoader());
    String token;
    if (bundle.containsKey("token")) {
      token = bundle.getString("token");
      result.values.put("token", token);
    } else {
      result.values.put("token", null);
    }
    if (bundle.containsKey("magic_token")) {
      token = bundle.getString("magic_token");
      result.values.put("magic_token", token);
    } else {
      result.values.put("magic_token", null);
    }
    if (bundle.containsKey("no_licence_message")) {
      token = bundle.getString("no_licence_message");
      result.values.put("no_licence_message", token);
    } else {
      result.values.put("no_licence_message", null);
    }
    return result;
  }

  public String getMagicToken() {
    return (String) values.get("magic_token");
  }

  public String getNoLicenceMessage() {
    return (String) values.get("no_licence_message");
  }

  public String getToken() {
    return (String) values.get("token");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object != null && getClass() == object.getClass()) {
      LoginFragmentArgs that = (LoginFragmentArgs) object;
      // fromBundle puts every key, so these containsKey checks match for any two instances and
      // equality comes down to the three strings, compared null-safely.
      if (this.values.containsKey("token") != that.values.containsKey("token")) {
        return false;
      } else if (getToken() != null ? !getToken().equals(that.getToken()) : that.getToken() != null) {
        return false;
      } else if (this.values.containsKey("magic_token") != that.values.containsKey("magic_token")) {
        return false;
      } else if (getMagicToken() != null ? !getMagicToken().equals(that.getMagicToken()) : that.getMagicToken() != null) {
        return false;
      } else if (this.values.containsKey("no_licence_message") != that.values.containsKey("no_licence_message")) {
        return false;
      } else if (getNoLicenceMessage() != null ? !getNoLicenceMessage().equals(that.getNoLicenceMessage()) : that.getNoLicenceMessage() != null) {
        return false;
      } else {
        return true;
      }
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with all three values null the result goes 1, 31, 961, 29791.
    result = 31 * result + (getToken() != null ? getToken().hashCode() : 0);
    result = 31 * result + (getMagicToken() != null ? getMagicToken().hashCode() : 0);
    result = 31 * result + (getNoLicenceMessage() != null ? getNoLicenceMessage().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LoginFragmentArgs{token=" + getToken() + ", magicToken=" + getMagicToken() + ", noLicenceMessage=" + getNoLicenceMessage() + "}";
  }
}
