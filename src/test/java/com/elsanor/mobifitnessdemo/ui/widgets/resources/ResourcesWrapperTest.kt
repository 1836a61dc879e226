package com.elsanor.mobifitnessdemo.ui.widgets.resources

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.elsanor.mobifitnessdemo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesWrapperTest {

    @Test
    fun drawablesAreLoadedFromTheSelectedPack() {
        val app = RuntimeEnvironment.getApplication()
        val mapper = DrawableResMapperImpl()
        val resources = ResourcesWrapper(app.resources, mapper)
        fun colorOf(id: Int) = (resources.getDrawable(id, app.theme) as GradientDrawable).color!!.defaultColor

        assertEquals(ContextCompat.getColor(app, R.color.pack_salon_booking), colorOf(R.drawable.ic_do_outline_black_24dp))

        mapper.packName = "grooming"
        assertEquals(ContextCompat.getColor(app, R.color.pack_grooming_booking), colorOf(R.drawable.ic_do_outline_black_24dp))
        assertEquals(ContextCompat.getColor(app, R.color.pack_grooming_staffs), colorOf(R.drawable.ic_make_outline_black_24dp))
        assertNotNull(resources.getDrawable(R.drawable.ic_clear_black_24dp, app.theme))
    }
}
