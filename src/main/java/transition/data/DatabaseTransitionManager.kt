/*
 * Serves transitions from the app's main database as RxJava Singles. Each method gets the
 * transition DAO from the injected data source and turns its rows into Transition models by
 * passing each row to the Transition constructor. Only the insert and the list query pick their
 * own threads.
 */
package transition.data

import blog.selmetec.data.cdm.asset.Transition
import blog.selmetec.data.database.IMainDatabaseDataSource
import blog.selmetec.data.entity.resources.TransitionEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class DatabaseTransitionManager(private val appDatabase: IMainDatabaseDataSource) : TransitionManager {

    /**
     * Rx Function that turns DAO rows into Transition models one for one, keeping their order; an
     * empty list maps to an empty list. getTransitions reuses the shared INSTANCE.
     */
    private class TransitionListMapper : Function<List<blog.selmetec.data.database.dao.transition.Transition>, List<Transition>> {

        fun mapTransitions(it: List<blog.selmetec.data.database.dao.transition.Transition>): List<Transition> = it.map { Transition(it) }

        override fun apply(o: List<blog.selmetec.data.database.dao.transition.Transition>): List<Transition> {
            return mapTransitions(o)
        }

        companion object {
            val INSTANCE: TransitionListMapper = TransitionListMapper()
        }
    }

    override fun insertTransitions(transitions: List<TransitionEntity>): Single<Unit> {
        // fromCallable delays the DAO insert until subscription, and subscribeOn moves it to the
        // IO pool.
        return Single.fromCallable { saveTransitions(this, transitions) }.subscribeOn(Schedulers.io())
    }

    override fun getTransitionById(transitionId: Int): Single<Transition> {
        // No scheduler is set here, so the DAO read runs on whichever thread subscribes.
        return Single.fromCallable { loadTransitionById(this, transitionId) }
    }

    override fun getTransitions(): Single<List<Transition>> {
        // Because map follows observeOn, the conversion from rows to models runs on the main
        // thread.
        return appDatabase.transitionDao().getAll().subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).map(
            TransitionListMapper.INSTANCE
        )
    }

    private fun loadTransitionById(databaseTransitionManager: DatabaseTransitionManager, transitionId: Int): Transition {
        return Transition(
            databaseTransitionManager.appDatabase.transitionDao().getTransitionById(
                transitionId
            )
        )
    }

    private fun saveTransitions(databaseTransitionManager: DatabaseTransitionManager, transitions: List<TransitionEntity>) {
        databaseTransitionManager.appDatabase.transitionDao().insertAllList(
            transitions
        )
    }
}
