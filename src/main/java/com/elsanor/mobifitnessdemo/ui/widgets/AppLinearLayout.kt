/*
 * Subclasses LinearLayout with the (Context, AttributeSet) constructor that XML inflation calls,
 * and adds no behaviour.
 */
package com.elsanor.mobifitnessdemo.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class AppLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
