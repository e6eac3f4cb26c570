package app.factory;

import app.di.Component;

public abstract class ResultFactory implements Component {

    /**
     * Returns a new instance on every call, so callers do not share state.
     */
    public static ForgotPasswordRepository create() {
        return new ForgotPasswordRepository();
    }
}
