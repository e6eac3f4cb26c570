package editor.scene

import blog.selmetec.data.common.ObjectIdParcelable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ObjectIdToTextColors(private val viewModel: SceneEditorViewModel) : Function<Any, ObservableSource<*>> {

    override fun apply(it: Any): ObservableSource<*> {
        // The cast only enforces the expected input type; its value is not used
        val objectId = it as ObjectIdParcelable
        val repo = this.viewModel.textColorsRepository
        // The repository is queried without the object id, so every input issues the same text
        // colors request.
        val textColors = repo.getTextColors()
        return textColors.toObservable()
    }
}
