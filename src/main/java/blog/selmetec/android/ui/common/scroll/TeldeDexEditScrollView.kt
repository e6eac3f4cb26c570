/*
 * A LinearLayout that pushes each added child through a PublishSubject once the superclass has
 * handled the addition.
 */
package blog.selmetec.android.ui.common.scroll

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import io.reactivex.rxjava3.subjects.PublishSubject

class TeldeDexEditScrollView : LinearLayout {
  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
      : this(context, attrs, defStyleAttr, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
      context, attrs, defStyleAttr, defStyleRes)

  /**
   * Created on first access. A PublishSubject delivers only to observers already subscribed, so
   * children added earlier are not replayed.
   */
  val viewAdded: PublishSubject<View> by lazy { PublishSubject.create() }

  override fun onViewAdded(child: View) {
    super.onViewAdded(child)

    viewAdded.onNext(child)
  }
}
