/*
 * Builds the navigation directions the login screen can follow. Five factory methods return
 * ActionOnlyNavDirections that carry just an action id from ViewIds. The other two return nested
 * classes that also carry arguments: an options dialog given a request id and OptionData, and an
 * SSO licence dialog given a message. Each nested class keeps its arguments in a map and rejects
 * null in its private constructor. It turns them into a Bundle in getArguments, and its equals and
 * hashCode include the action id.
 */
package login;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import blog.selmetec.android.features.options.OptionData;

import java.io.Serializable;
import java.util.HashMap;

import app.injection.ViewIds;

public abstract class LoginFragmentDirections {
  public static ActionToSsoLicenceDialog actionToSsoLicence(String message) {
    return new ActionToSsoLicenceDialog(message);
  }

  public static ActionToOptionsDialog actionToOptions(int requestId, OptionData data) {
    return new ActionToOptionsDialog(requestId, data);
  }

  /**
   * ActionOnlyNavDirections supplies an empty argument bundle, so these five actions pass nothing
   * to their destinations.
   */
  public static NavDirections actionToForgotPassword() {
    return new ActionOnlyNavDirections(ViewIds.actionToForgotPassword);
  }

  public static NavDirections actionToSignUp() {
    return new ActionOnlyNavDirections(ViewIds.actionToSignUp);
  }

  public static NavDirections actionToHome() {
    return new ActionOnlyNavDirections(ViewIds.actionToHome);
  }

  public static NavDirections actionToMagicLink() {
    return new ActionOnlyNavDirections(ViewIds.actionToMagicLink);
  }

  public static NavDirections actionToSso() {
    return new ActionOnlyNavDirections(ViewIds.actionToSso);
  }

  /**
   * Built only through actionToOptions; the constructor always stores request_id and stores data
   * only after rejecting null, so both keys are always present.
   */
  public static class ActionToOptionsDialog implements NavDirections {
    private final HashMap values = new HashMap();

    private ActionToOptionsDialog(int requestId, OptionData data) {
      // requestId is boxed to an Integer here and unboxed again by getRequestId and getArguments.
      this.values.put("request_id", requestId);
      if (data == null) {
        // Failing here keeps a null OptionData from ever reaching the argument bundle.
        throw new IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.");
      } else {
        this.values.put("data", data);
      }
    }

    @Override
    public Bundle getArguments() {
      Bundle result = new Bundle();
      if (this.values.containsKey("request_id")) {
        result.putInt("request_id", (Integer) this.values.get("request_id"));
      }

      if (this.values.containsKey("data")) {
        OptionData data = (OptionData) this.values.get("data");
        // The check is on the OptionData type, not the instance: if the type implements
        // Parcelable, data goes in with putParcelable; the null arm is never reached for objects
        // built by the constructor.
        if (Parcelable.class.isAssignableFrom(OptionData.class) || data == null) {
          result.putParcelable("data", Parcelable.class.cast(data));
        } else {
          // A type that is neither Parcelable nor Serializable cannot be put in a Bundle, so
          // building the arguments throws instead of dropping the data.
          if (!Serializable.class.isAssignableFrom(OptionData.class)) {
            throw new UnsupportedOperationException(OptionData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
          }

          result.putSerializable("data", Serializable.class.cast(data));
        }
      }

      return result;
    }

    @Override
    public int getActionId() {
      return ViewIds.actionToOptions;
    }

    public int getRequestId() {
      return (Integer) this.values.get("request_id");
    }

    public OptionData getData() {
      return (OptionData) this.values.get("data");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (object != null && this.getClass() == object.getClass()) {
        LoginFragmentDirections.ActionToOptionsDialog that = (LoginFragmentDirections.ActionToOptionsDialog) object;
        if (this.values.containsKey("request_id") != that.values.containsKey("request_id")) {
          return false;
        } else if (this.getRequestId() != that.getRequestId()) {
          return false;
        } else if (this.values.containsKey("data") != that.values.containsKey("data")) {
          return false;
        } else if (this.getData() != null ? !this.getData().equals(that.getData()) : that.getData() != null) {
          return false;
        } else {
          return this.getActionId() == that.getActionId();
        }
      } else {
        return false;
      }
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: requestId 2 and null data give 31 + 2 = 33, then 33 * 31 = 1023, and the result
      // is 1023 * 31 plus the action id.
      result = 31 * result + this.getRequestId();
      result = 31 * result + (this.getData() != null ? this.getData().hashCode() : 0);
      result = 31 * result + this.getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLoginFragmentToOptionsDialogFragment(actionId=" + this.getActionId() + "){requestId=" + this.getRequestId() + ", data=" + this.getData() + "}";
    }
  }

  /**
   * Built only through actionToSsoLicence; the message is required and reaches the destination
   * under the key message.
   */
  public static class ActionToSsoLicenceDialog implements NavDirections {
    private final HashMap values = new HashMap();

    private ActionToSsoLicenceDialog(String message) {
      if (message == null) {
        throw new IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.");
      } else {
        this.values.put("message", message);
      }
    }

    @Override
    public Bundle getArguments() {
      Bundle result = new Bundle();
      if (this.values.containsKey("message")) {
        result.putString("message", (String) this.values.get("message"));
      }

      return result;
    }

    @Override
    public int getActionId() {
      return ViewIds.actionToSsoLicence;
    }

    public String getMessage() {
      return (String) this.values.get("message");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      } else if (object != null && this.getClass() == object.getClass()) {
        LoginFragmentDirections.ActionToSsoLicenceDialog that = (LoginFragmentDirections.ActionToSsoLicenceDialog) object;
        if (this.values.containsKey("message") != that.values.containsKey("message")) {
          return false;
        } else if (this.getMessage() != null ? !this.getMessage().equals(that.getMessage()) : that.getMessage() != null) {
          return false;
        } else {
          return this.getActionId() == that.getActionId();
        }
      } else {
        return false;
      }
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With a message hash of h the result is 31 * (31 + h) + actionId.
      result = 31 * result + (this.getMessage() != null ? this.getMessage().hashCode() : 0);
      result = 31 * result + this.getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLoginFragmentToSSOLicenceDialog(actionId=" + this.getActionId() + "){message=" + this.getMessage() + "}";
    }
  }
}
