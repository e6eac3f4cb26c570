package blog.selmetec.android.features.main.projects.project

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.functions.Function

/**
 * Maps every RecyclerView.ViewHolder emission to Unit and ignores its content.
 */
internal object ViewHolderNoOpConsumer: Function<RecyclerView.ViewHolder, Unit> {

    override fun apply(it: RecyclerView.ViewHolder) = Unit

}
