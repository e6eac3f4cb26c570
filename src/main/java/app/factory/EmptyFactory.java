/*
 * Dagger Factory whose static create builds a new CompanyPredictionsDataSource with no arguments
 * each call.
 */
package app.factory;

import dagger.internal.Factory;

public abstract class EmptyFactory implements Factory<CompanyPredictionsDataSource> {

    public static CompanyPredictionsDataSource create() {
        return new CompanyPredictionsDataSource();
    }
}
