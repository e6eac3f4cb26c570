/*
 * Carries the outcome of a user validation: a flag, an optional message and an optional Throwable,
 * each set independently. Nothing ties the flag to the other two, so a fresh instance reports
 * invalid with a null message and throwable.
 */
package blog.storybox.android.domain.entities;

public class ValidationResponse {

    private boolean isUserValid;
    private String errorMessage;
    private Throwable throwable;

    public ValidationResponse() {
    }
    public String getErrorMessage() {
        return errorMessage;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public boolean isUserValid() {
        return isUserValid;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setUserValid(boolean userValid) {
        isUserValid = userValid;
    }

    /**
     * This still overrides Object.toString without the annotation; errorMessage is quoted, and
     * throwable is printed through its own toString.
     */
    public String toString() {
        return "ValidationResponse{" +
                "isUserValid=" + isUserValid +
                ", errorMessage='" + errorMessage + '\'' +
                ", throwable=" + throwable +
                '}';
    }
}
