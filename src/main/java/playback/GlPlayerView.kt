package playback

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import androidx.media3.exoplayer.ExoPlayer
import blog.selmetec.android.common.camera.processing.GraphicOverlay
import glfilter.GlFilter

/**
 * The surface the video player draws its frames on, through the current filter (a LUT or the
 * plain one) and under the virtual background overlay. Written from its callers in
 * SelmetecVideoPlayer; the frames reach the surface through the player, the filter's drawing is
 * the device's OpenGL ES.
 */
class GlPlayerView(context: Context, attrs: AttributeSet? = null) : SurfaceView(context, attrs) {
    private var player: ExoPlayer? = null
    private var filter: GlFilter = GlFilter()
    private var overlay: GraphicOverlay? = null

    /** The filter the frames are drawn through now. */
    fun getGlFilter(): GlFilter = filter

    fun setExoPlayer(player: ExoPlayer) {
        this.player = player
        player.setVideoSurfaceView(this)
    }

    fun setGlFilter(filter: GlFilter) {
        this.filter = filter
    }

    fun setGraphicOverlay(overlay: GraphicOverlay) {
        this.overlay = overlay
    }
}
