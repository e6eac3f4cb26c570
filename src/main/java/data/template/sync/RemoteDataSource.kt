package data.template.sync

import app.graphql.GraphqlClient
import network.RetrofitClient
import io.reactivex.rxjava3.core.Observable

/**
 * Defines a contract for RemoteDataSource run.
 */


abstract class RemoteDataSource(
        private val enabled: Boolean = true) {

    /**
     * Must be assigned before use, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var retrofitClient: RetrofitClient

    lateinit var apolloClient: GraphqlClient

    fun execute(input: Any?): Observable<*> {
        return createObservable(input)
    }

    /**
     * An Observable representing the run when called.
     */
    protected abstract fun createObservable(input: Any?): Observable<*>

    /**
     * Alias for execute.
     */
    fun run(input: Any?): Observable<*> = execute(input)
}
