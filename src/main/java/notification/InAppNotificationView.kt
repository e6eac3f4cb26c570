/*
 * Shows a full-width banner in a PopupWindow at the top of the current activity's window. Each
 * public method inflates a new CaptionItemBinding, tints its background, fills in the title,
 * subtitle and icon, and shows the popup. It then sets up two ways to close it: a delayed dismiss
 * through the dismissOnEnd extension, and a touch interceptor that closes it when the finger
 * lifts. The popupWindow field is reassigned on every call, so it refers only to the latest popup.
 */
package notification

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import app.R
import app.databinding.CaptionItemBinding
import app.videos.VideoSourceFilter

/**
 * The context must be an Activity, because each show method casts it to reach the window's decor
 * view. Any other Context throws ClassCastException at show time.
 */
class InAppNotificationView(
    private val context: Context
) : InAppNotifier {

    private var popupWindow: PopupWindow? = null


    /**
     * backgroundColor and textColor are color resource ids passed to ContextCompat.getColor, not
     * packed ARGB values. When either is null, it falls back to colorNotificationBackground or
     * white.
     */
    override fun show(
        subtitle: String?,
        title: String?,
        iconRes: Int?,
        backgroundColor: Int?,
        textColor: Int?
    ) {
        val binding: CaptionItemBinding = CaptionItemBinding.inflate(LayoutInflater.from(context))

        // The fourth argument makes the popup non-focusable, so it does not take input focus from
        // the activity beneath it.
        popupWindow =
            PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
                .apply {
                    animationStyle = R.style.popup_window_animation
                }

        binding.root.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context, backgroundColor ?: R.color.colorNotificationBackground
            )
        )

        binding.subtitleText.text = subtitle
        binding.subtitleText.setTextColor(
            ContextCompat.getColor(context, textColor ?: R.color.white)
        )

        binding.titleText.text = title
        // When iconRes is null, the icon keeps whatever the inflated layout defines.
        iconRes?.let {
            binding.iconImage.setImageDrawable(
                ContextCompat.getDrawable(context, it)
            )
        }

        // Passing the decor view supplies the window token, and Gravity.TOP with zero offsets pins
        // the banner to the top edge.
        popupWindow?.showAtLocation((context as Activity).window?.decorView, Gravity.TOP, 0, 0)
        popupWindow?.let {
            it.dismissOnEnd()
        }

        // The listener captures this local rather than reading the field, so a tap closes the
        // popup it belongs to even after a later call has replaced popupWindow.
        val shownPopup = popupWindow
        popupWindow?.setTouchInterceptor { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                shownPopup?.dismiss()
            }
            // Returning true consumes every touch, so the banner's own views never receive taps.
            // Only ACTION_UP triggers the dismiss.
            true
        }
    }

    // Closes the popup five seconds after it was shown.
    fun PopupWindow.dismissOnEnd() {
        // Handler() binds to the calling thread's Looper, so this extension must be called on a
        // thread that has one, such as the main thread.
        Handler().postDelayed({
            dismiss()
        }, 5000L)
    }

    fun showDeleteNotice(videoName: String, deleteType: VideoSourceFilter) {
        val binding: CaptionItemBinding = CaptionItemBinding.inflate(LayoutInflater.from(context))

        popupWindow =
            PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
                .apply {
                    animationStyle = R.style.popup_window_animation
                }

        binding.root.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context, R.color.colorNotificationBackground
            )
        )

        binding.subtitleText.text = context.getString(R.string.delete_video_subtitle, videoName)
        binding.subtitleText.setTextColor(
            ContextCompat.getColor(context, R.color.white)
        )

        binding.iconImage.setImageResource(
            R.drawable.ic_baseline_delete_24
        )

        // The title depends only on which source the video was deleted from, while the subtitle
        // carries the video's name.
        when (deleteType) {
            VideoSourceFilter.LOCAL -> {
                binding.titleText.text = context.getString(R.string.delete_local_title)
            }
            VideoSourceFilter.CLOUD -> {
                binding.titleText.text = context.getString(R.string.delete_cloud_title)
            }
            VideoSourceFilter.ALL -> {
                binding.titleText.text = context.getString(R.string.delete_all_title)
            }
        }

        popupWindow?.showAtLocation((context as Activity).window?.decorView, Gravity.TOP, 0, 0)
        popupWindow?.let {
            it.dismissOnEnd()
        }

        val shownPopup = popupWindow
        popupWindow?.setTouchInterceptor { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                shownPopup?.dismiss()
            }
            true
        }

    }

    /**
     * Unlike the other two methods, this one sets no icon, so the layout's default icon is shown.
     */
    fun showInviteNotice(email: String, projectName: String) {
        val binding: CaptionItemBinding = CaptionItemBinding.inflate(LayoutInflater.from(context))

        popupWindow =
            PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
                .apply {
                    animationStyle = R.style.popup_window_animation
                }

        binding.root.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context, R.color.colorNotificationBackground
            )
        )

        binding.subtitleText.text = context.getString(R.string.invite_subtitle)
        binding.subtitleText.setTextColor(
            ContextCompat.getColor(context, R.color.white)
        )

        // email and projectName fill the title's format arguments in that order.
        binding.titleText.text = context.getString(R.string.invite_title, email, projectName)

        popupWindow?.showAtLocation((context as Activity).window?.decorView, Gravity.TOP, 0, 0)
        popupWindow?.let {
            it.dismissOnEnd()
        }

        val shownPopup = popupWindow
        popupWindow?.setTouchInterceptor { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                shownPopup?.dismiss()
            }
            true
        }
    }
}
