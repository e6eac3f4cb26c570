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
     * built from it, and concatMap handles matches one at a time, in order.
     */
    override fun apply(it: Any): ObservableSource<Any> {
        val parcelable = it as ObjectIdParcelable
        return editor.progress.e()
            .g(ObjectIdMatchPredicate(parcelable))
            .y(editor.progress.a()
                .g(ObjectIdMatchPredicate2(parcelable))
            )
            .M(2L, TimeUnit.SECONDS)
            .O()
            .subscribeOn(Schedulers.d())
            .concatMap(ParcelableObjectMapper(editor, parcelable))
    }
}
