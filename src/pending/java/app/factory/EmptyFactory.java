package app.factory;

import app.di.Component;

public abstract class EmptyFactory implements Component {

    /**
     * Returns a new instance on every call, with nothing cached.
     */
    public static CompanyPredictionsDataSource create() {
        return new CompanyPredictionsDataSource();
    }
}
