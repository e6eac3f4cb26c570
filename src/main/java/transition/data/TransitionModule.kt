/*
 * Binds the concrete resolver and database manager to their interfaces by returning the given
 * instances unchanged.
 */
package transition.data

class TransitionModule {
    fun provideTransitionResolver(transitionContentResolver: TransitionContentResolverImpl): transition.data.TransitionContentResolver = transitionContentResolver

    fun provideTransitionManager(transitionManager: DatabaseTransitionManager): transition.data.TransitionManager = transitionManager
}
