package app.project.actions

import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ParcelableIdLoader(
    private val editor: ProjectEditorViewModel
) : Function<Any, ObservableSource<Any>> {

    /**
     * Input must be an ObjectIdParcelable. Both editor.progress streams are filtered by predicates
     * built from it; once they are quiet for 2 seconds, the project is read again, one match at a
     * time, in order.
     */
    override fun apply(it: Any): ObservableSource<Any> {
        val parcelable = it as ObjectIdParcelable
        // The tracker has one stream for the project's uploads and downloads: both read it.
        return editor.progress.projectUpdates()
            .filter(ObjectIdMatchPredicate(parcelable))
            .mergeWith(editor.progress.projectUpdates()
                .filter(ObjectIdMatchPredicateAlt(parcelable))
            )
            .debounce(2L, TimeUnit.SECONDS)
            .toObservable()
            .subscribeOn(Schedulers.io())
            .concatMap(ProjectByIdLoader(editor))
    }
}
