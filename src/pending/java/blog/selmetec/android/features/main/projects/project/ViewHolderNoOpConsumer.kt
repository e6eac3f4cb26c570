package blog.selmetec.android.features.main.projects.project

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.functions.Function

/**
 * Maps every RecyclerView.f0_2 emission to Unit and ignores its content.
 */
internal object ViewHolderNoOpConsumer: Function<RecyclerView.f0_2, Unit> {

    override fun apply(it: RecyclerView.f0_2) = Unit

}
