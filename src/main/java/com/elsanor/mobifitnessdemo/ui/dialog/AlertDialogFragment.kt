package com.elsanor.mobifitnessdemo.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.elsanor.mobifitnessdemo.R

/** A message with one button that closes it. */
class AlertDialogFragment : DialogFragment() {

    companion object {
        private const val ARG_MESSAGE = "message"
        private const val ARG_POSITIVE_TEXT = "positive_text"
        private const val ARG_CANCELABLE = "cancelable"
        private const val ARG_REQUEST_CODE = "request_code"
    }

    val requestCode: Int
        get() = arguments?.getInt(ARG_REQUEST_CODE) ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = requireArguments().getBoolean(ARG_CANCELABLE, true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setMessage(args.getString(ARG_MESSAGE))
            .setPositiveButton(args.getInt(ARG_POSITIVE_TEXT, R.string.ok)) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    class AlertDialogBuilder(private val context: Context) {

        private var message: String = ""
        private var cancelable = true
        private var requestCode = 0
        @StringRes
        private var positiveButtonText = R.string.ok

        fun setMessage(message: String): AlertDialogBuilder = apply { this.message = message }

        fun setMessage(@StringRes messageRes: Int): AlertDialogBuilder = setMessage(context.getString(messageRes))

        fun setCancelable(cancelable: Boolean): AlertDialogBuilder = apply { this.cancelable = cancelable }

        fun setRequestCode(requestCode: Int): AlertDialogBuilder = apply { this.requestCode = requestCode }

        fun setPositiveButtonText(@StringRes textRes: Int): AlertDialogBuilder =
            apply { positiveButtonText = textRes }

        fun build(): AlertDialogFragment = AlertDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_MESSAGE, message)
                putInt(ARG_POSITIVE_TEXT, positiveButtonText)
                putBoolean(ARG_CANCELABLE, cancelable)
                putInt(ARG_REQUEST_CODE, requestCode)
            }
        }
    }
}
