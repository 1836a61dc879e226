/*
 * Checks that ResourcesWrapper, with its mapper set to the grooming pack, swaps in the pack's
 * drawable for a mapped id, while another icon still loads as a VectorDrawable.
 */
package com.elsanor.mobifitnessdemo.ui.widgets.resources

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.VectorDrawable
import com.elsanor.mobifitnessdemo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesWrapperTest {
    @Test
    fun drawablesComeFromTheSelectedPack() {
        val mapper = DrawableResMapperImpl().apply { packName = "grooming" }
        val resources = ResourcesWrapper(RuntimeEnvironment.getApplication().resources, mapper)
        val packed = resources.getDrawable(R.drawable.ic_do_outline_black_24dp, null) as GradientDrawable
        // The mapped drawable is expected to be a GradientDrawable with exactly this solid colour.
        assertEquals(0xFF4CAF50.toInt(), packed.color!!.defaultColor)
        assertTrue(resources.getDrawable(R.drawable.ic_clear_black_24dp, null) is VectorDrawable)
    }
}
