package render

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import java.util.UUID

/**
 * Renders one project into a new video. Progress goes to the consumer as a percentage; the single
 * ends with the id of the saved video. Disposing it stops the render.
 */
interface Renderer {

    fun render(projectId: String, videoName: String, progress: Consumer<Int>): Single<UUID>
}
