package editor.scene

import blog.selmetec.data.cdm.asset.TeldeDex
import io.reactivex.rxjava3.functions.Function

class TeldeDexItemWrapper : Function<Any, Any> {
  override fun apply(it: Any): Any {
    val value = it
    // A value that is not a TeldeDex fails here and becomes FailureState.
    return TeldeDexElement(value as TeldeDex)
  }
}
