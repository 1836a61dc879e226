package com.elsanor.mobifitnessdemo.snackbar

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * A small panel at the bottom of the activity's content with a title and a message. A tap on it
 * calls the listener and hides it; otherwise it hides itself after [DURATION_MS].
 */
class Snackbar private constructor() {

    companion object {
        const val DURATION_MS = 4000L

        /** The builder shown last, kept so tests and callers can read what was shown. */
        var lastShown: Builder? = null

        fun with(activity: Activity): Builder = Builder(activity)
    }

    open class SimpleSnackbarListener {
        open fun onClick() {}
    }

    class Builder internal constructor(private val activity: Activity) {

        var title: String? = null
            private set
        var message: String? = null
            private set
        var view: View? = null
            private set
        private var listener: SimpleSnackbarListener? = null

        fun title(title: String): Builder = apply { this.title = title }

        fun title(@StringRes titleRes: Int): Builder = title(activity.getString(titleRes))

        fun message(message: String): Builder = apply { this.message = message }

        fun addListener(listener: SimpleSnackbarListener): Builder = apply { this.listener = listener }

        fun show() {
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            lastShown?.dismiss()
            val padding = (16 * activity.resources.displayMetrics.density).toInt()
            val panel = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.parseColor("#323232"))
                setPadding(padding, padding, padding, padding)
                title?.let { addView(textView(it, bold = true)) }
                message?.let { addView(textView(it, bold = false)) }
                setOnClickListener {
                    dismiss()
                    listener?.onClick()
                }
            }
            content.addView(
                panel,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )
            )
            panel.postDelayed({ dismiss() }, DURATION_MS)
            view = panel
            lastShown = this
        }

        fun dismiss() {
            val shown = view ?: return
            (shown.parent as? ViewGroup)?.removeView(shown)
            view = null
        }

        private fun textView(text: String, bold: Boolean) = TextView(activity).apply {
            this.text = text
            setTextColor(Color.WHITE)
            if (bold) setTypeface(typeface, android.graphics.Typeface.BOLD)
        }
    }
}
