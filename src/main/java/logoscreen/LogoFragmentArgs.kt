package logoscreen

import android.os.Bundle
import androidx.navigation.NavArgs
import blog.selmetec.data.common.ObjectIdParcelable

/** The logo screen's argument: the project, under "id" as the project settings' direction puts it. */
class LogoFragmentArgs(val projectId: ObjectIdParcelable) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LogoFragmentArgs {
            bundle.classLoader = LogoFragmentArgs::class.java.classLoader
            return LogoFragmentArgs(bundle.getParcelable("id")!!)
        }
    }
}
