/*
 * Holds two string fields describing a failed login, error and AuthenticationException, each with
 * a plain getter and setter and no validation, defaulting to null.
 */
package blog.storybox.android.domain.entities;

public class LoginErrorResponse {
    String error;
    String AuthenticationException;

    public String getAuthenticationException() {
        return AuthenticationException;
    }

    public String getError() {
        return error;
    }

    public void setAuthenticationException(String authenticationException) {
        AuthenticationException = authenticationException;
    }

    public void setError(String error) {
        this.error = error;
    }
}
