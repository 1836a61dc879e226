/*
 * A dialog fragment showing a message with one positive button. It reads everything from its
 * arguments, which a nested builder fills, so the fragment can be recreated from them.
 */
package com.elsanor.mobifitnessdemo.ui.dialog

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.elsanor.mobifitnessdemo.R

class AlertDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(requireContext())
        .setMessage(requireArguments().getString("message"))
        .setPositiveButton(requireArguments().getInt("positive", R.string.ok), null)
        .create()

    class AlertDialogBuilder(private val context: Context) {
        private val args = Bundle()
        private var cancelable = true

        fun setMessage(message: String) = apply { args.putString("message", message) }

        fun setMessage(@StringRes messageRes: Int) = setMessage(context.getString(messageRes))

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setRequestCode(requestCode: Int) = apply { args.putInt("request_code", requestCode) }

        fun setPositiveButtonText(@StringRes textRes: Int) = apply { args.putInt("positive", textRes) }

        fun build() = AlertDialogFragment().also {
            it.arguments = args
            // Cancelability is set on the fragment itself rather than stored in the arguments.
            it.isCancelable = cancelable
        }
    }
}
