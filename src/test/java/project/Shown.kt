package project

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import project.EditorStart.row
import java.time.Duration

/** Runs the main looper, the clock moving on frame by frame (lists lay out and rebind their rows on the next frame), until [condition] holds. */
private fun frames(what: String, condition: () -> Boolean) {
    for (i in 0 until 1000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("$what not reached")
}

/** Taps [view] as a user can: it is shown, has a size and lies (at least in part) inside its window. */
fun tapShown(view: View) {
    frames("$view shown") { view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect()) }
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The first laid-out row of the list, shown with a size, that [match]es. */
fun RecyclerView.shownRow(match: (View) -> Boolean = { true }): View {
    var row: View? = null
    frames("a shown row of $this") { row = children.firstOrNull { it.isShown && it.height > 0 && match(it) }; row != null }
    return row!!
}

/** Whether the view or one of its descendants shows [text]. */
fun View.shows(text: String): Boolean =
    (this is TextView && isShown && this.text.toString() == text) || (this as? ViewGroup)?.children?.any { it.shows(text) } == true

/** The part of a row that takes its taps: the row itself or the first descendant listening for clicks. */
fun View.tapTarget(): View =
    if (hasOnClickListeners()) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.tapTarget().takeIf { t -> t.hasOnClickListeners() } } ?: this

/** A finger swiping the list's row at [position] to the right, across the list, as ItemTouchHelper sees it. */
fun RecyclerView.swipeRight(position: Int) {
    val row = row(position).itemView
    val y = row.top + row.height / 2f
    val start = SystemClock.uptimeMillis()
    fun touch(action: Int, step: Int) = MotionEvent.obtain(start, start + step * 10L, action, 5f + step * 60f, y, 0)
        .also { dispatchTouchEvent(it); it.recycle() }
    touch(MotionEvent.ACTION_DOWN, 0)
    (1..12).forEach { touch(MotionEvent.ACTION_MOVE, it) }
    touch(MotionEvent.ACTION_UP, 12)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
