/*
 * Reconciles the EditText children of a TeldeDexEditScrollView with a list of TeldeDexTextInput
 * models. It first removes children whose tagged model id is gone. Then, for each model in turn,
 * it reuses or creates an EditText, restyles it, syncs its text and selection, retags it and
 * attaches it if it is new. The tag stored under ViewIds.teldeDexTextInput is the only link
 * between a child and its model.
 */
@file:JvmName("TeldeDexEditBindings")

package app.binding

import android.text.InputType
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.databinding.BindingAdapter
import blog.selmetec.android.ui.common.scroll.TeldeDexEditScrollView
import app.injection.MiscIds
import app.injection.StringIds2
import app.injection.StringResourceIds
import app.injection.ViewIds
import app.injection.ViewResourceIds
import logging.Logger
import app.teldedex.TeldeDexTextInput
import kotlin.math.max
import kotlin.math.min

/**
 * Keeps one EditText child per input model, matched by id through the ViewIds.teldeDexTextInput
 * tag. A null list removes every child.
 */
@BindingAdapter("teldeDexTextInputs")
fun TeldeDexEditScrollView.syncEditTextViews(teldeDexTextInputs: List<TeldeDexTextInput>?) {
    val safeTeldeDexTextInputs = teldeDexTextInputs ?: emptyList()
    // Drop edit texts whose tagged input is no longer present
    children.toList().forEach { child ->
        if (!safeTeldeDexTextInputs.any { (child.getTag(ViewIds.teldeDexTextInput) as TeldeDexTextInput).id == it.id }) {
            removeView(child)
        }
    }
    // Matching is by id only, so a model with the same id and new text reuses its existing view.
    // New views get MiscIds.editTextTheme through the wrapped context.
    safeTeldeDexTextInputs.forEach { teldeDexTextInput ->
        val view = (children.firstOrNull { (it.getTag(ViewIds.teldeDexTextInput) as TeldeDexTextInput).id == teldeDexTextInput.id } as? EditText) ?: EditText(
            ContextThemeWrapper(context, MiscIds.editTextTheme),
            null,
            0
        )
        // Layout parameters and styling are reapplied on every bind, to reused views as well as
        // new ones.
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomMargin = context.resources.getDimensionPixelSize(ViewResourceIds.editTextBottomMargin)
        }
        view.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        view.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        view.hint = context.getString(StringIds2.teldeDexTextHint)
        view.maxLines = 1
        view.inputType = InputType.TYPE_CLASS_TEXT
        // Only the right padding is replaced; the other three sides keep their current values.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            context.resources.getDimensionPixelSize(ViewResourceIds.editTextEndPadding),
            view.paddingBottom
        )
        view.setTextColor(view.context.getColor(StringResourceIds.teldeDexTextColor))
        view.setHintTextColor(view.context.getColor(StringResourceIds.teldeDexTextColor))
        // Any throwable from the text sync is logged and swallowed, so the view is still tagged
        // and attached below.
        try {
            // Fills an empty field from non-blank model text without touching a field the user has
            // already typed in.
            if (view.text.isNullOrBlank() && !teldeDexTextInput.text.isNullOrBlank()) {
                view.setText(teldeDexTextInput.text)
            }
            // An unfocused field is reset to the model text, and its old selection is capped
            // at the new length. For example, selection 2..8 with the text "abcd" becomes 2..4.
            if (!view.hasFocus()) {
                // A selection start of -1 becomes 0, and a null model text caps both ends at 0.
                val start = min(max(view.selectionStart, 0), teldeDexTextInput.text?.length ?: 0)
                val end = min(view.selectionEnd, teldeDexTextInput.text?.length ?: 0)
                view.setText(teldeDexTextInput.text)
                view.setSelection(start, end)
            }
        } catch (throwable: Throwable) {
            Logger.logError(throwable)
        }
        // The tag is set last, so the next bind compares against this model object.
        view.setTag(ViewIds.teldeDexTextInput, teldeDexTextInput)
        // A null parent marks a newly created view, which is appended at the end. Reused views
        // keep their positions and are only redrawn.
        if (view.parent == null) {
            addView(view)
        } else {
            view.invalidate()
            invalidate()
        }
    }
}
