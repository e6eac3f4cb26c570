/*
 * Dagger Factory whose static create returns a new ForgotPasswordRepository each call.
 */
package app.factory;

import dagger.internal.Factory;

public abstract class ResultFactory implements Factory<ForgotPasswordRepository> {

    public static ForgotPasswordRepository create() {
        return new ForgotPasswordRepository();
    }
}
