/*
 * Shows a simple panel with an optional title and message at the bottom of an activity's content.
 * show first removes the panel shown last, so only one is visible at a time. A panel disappears
 * after four seconds or on tap, and a tap also calls the listener.
 */
package com.elsanor.mobifitnessdemo.snackbar

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes

object Snackbar {
    /**
     * Kept globally so that each new show can remove the previous builder's panel.
     */
    var lastShown: Builder? = null

    fun with(activity: Activity) = Builder(activity)

    open class SimpleSnackbarListener {
        open fun onClick() {}
    }

    class Builder(private val activity: Activity) {
        var title: String? = null
        var message: String? = null
        private var listener: SimpleSnackbarListener? = null
        private var view: LinearLayout? = null

        fun title(title: String) = apply { this.title = title }

        fun title(@StringRes titleRes: Int) = title(activity.getString(titleRes))

        fun message(message: String) = apply { this.message = message }

        fun addListener(listener: SimpleSnackbarListener) = apply { this.listener = listener }

        fun show() {
            lastShown?.dismiss()
            val panel = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                // A null title or message is skipped, so a builder with neither shows an empty
                // panel.
                listOfNotNull(title, message).forEach {
                    addView(TextView(activity).apply { text = it })
                }
                setOnClickListener {
                    dismiss()
                    listener?.onClick()
                }
            }
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, own height, pinned to the
            // bottom.
            activity.addContentView(panel, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
            panel.postDelayed({ dismiss() }, 4000)
            view = panel
            lastShown = this
        }

        fun dismiss() {
            (view?.parent as? ViewGroup)?.removeView(view)
            view = null
        }
    }
}
