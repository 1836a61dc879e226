/*
 * Drives the shop screens end to end under Robolectric against a test server. The first part
 * covers browsing, search and choosing a customer in a plain ShopActivity. The second covers a
 * purchase started by a caller and completed through SkuDetailsActivity. The helpers open an
 * activity, read a container's rows as TextViews, tap a row by its exact text and type into the
 * search field. Each helper calls settle() so the assertions see the updated screen.
 */
package com.elsanor.mobifitnessdemo.shop

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.elsanor.mobifitnessdemo.R
import com.elsanor.mobifitnessdemo.TestSupport
import com.elsanor.mobifitnessdemo.TestSupport.settle
import com.elsanor.mobifitnessdemo.activity.ShopActivity
import com.elsanor.mobifitnessdemo.activity.SkuDetailsActivity
import com.elsanor.mobifitnessdemo.domain.model.datasource.ResultStorage.Handler
import com.elsanor.mobifitnessdemo.mvp.model.dto.ResultDto
import com.elsanor.mobifitnessdemo.mvp.model.dto.ShoppingArgs
import com.elsanor.mobifitnessdemo.mvp.model.dto.ShoppingResult
import com.elsanor.stubs.PaymentProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShopTest {
    /**
     * Each test instance starts its own server, chooses a club and logs in before any activity
     * opens; stop() shuts the server down after the test.
     */
    private val server = TestSupport.startServer().also {
        TestSupport.chooseClub()
        TestSupport.logIn(it)
    }

    @org.junit.After
    fun stop() = server.stop()

    private fun <A : Activity> open(cls: Class<A>, intent: Intent = Intent()) =
            buildActivity(cls, intent.setClass(TestSupport.app, cls)).setup().get().also { settle() }

    private fun Activity.rows(id: Int = R.id.shopSections) =
            findViewById<ViewGroup>(id).run { List(childCount) { getChildAt(it) as TextView } }

    private fun Activity.texts() = rows().map { "${it.text}" }

    /**
     * first throws NoSuchElementException when no row has exactly this text, so a renamed or
     * hidden row fails the test at this line.
     */
    private fun Activity.tap(text: String, id: Int = R.id.shopSections) = rows(id).first { it.text == text }.click()

    private fun TextView.click() = performClick().also { settle() }

    private fun Activity.search(query: String) = findViewById<TextView>(R.id.shopSearch).apply { text = query }.also { settle() }

    @Test
    fun shopAndCallerFlows() {
        var shop = open(ShopActivity::class.java)
        assertEquals(shop.getString(R.string.shop_payment_warning), shop.rows(R.id.shopCustomers)[0].text)
        assertEquals(listOf("Memberships", "Gym membership", "Yoga pass", "Single visits", "Group class", "Towel rent"), shop.texts())
        assertEquals(true, shop.search("month").isEnabled)
        shop.tap("Gym membership")
        // With the search text month, the expanded section is expected to list only its three
        // duration SKUs, and the other sections are gone.
        assertEquals(listOf("Memberships", "Gym membership", "1 month  3500 ₽", "3 months  9000 ₽", "12 months  from 30000 ₽"), shop.texts())
        shop.tap("Gym membership")
        shop.search("")
        shop.tap("Olga Ivanova", R.id.shopCustomers)
        // Once a customer is chosen, Yoga pass is expected to drop out of the list and the search
        // field to become disabled.
        assertEquals(listOf("Memberships", "Gym membership", "Single visits", "Group class", "Towel rent"), shop.texts())
        assertEquals(false, shop.search("").isEnabled)

        shop.argsStorage.putArgs("p", ShoppingArgs("rel1", "caller", finishWhenSuccess = true))
        // The arguments stored under key p reach the new activity only through this extra, and the
        // pinned info is expected to show the customer given as rel1.
        shop = open(ShopActivity::class.java, Intent().putExtra(ShopActivity.EXTRA_PARAM_ID, "p"))
        assertEquals("Olga Ivanova", shop.findViewById<TextView>(R.id.shopPinnedInfo).text)
        shop.tap("Group class")
        shop.tap("One visit  600 ₽")
        // Robolectric records the started intent instead of launching it, so the details screen is
        // built here from that recorded intent.
        val details = open(SkuDetailsActivity::class.java, shadowOf(shop).nextStartedActivity)
        val results = mutableListOf<Any>()
        details.resultStorage.subscribe(Handler<Any>("caller") { results += it })
        val before = shop.texts()
        val buy = details.findViewById<TextView>(R.id.screenButton)
        buy.click()
        // The first buy, made before the payment provider answers paid, must leave both screens
        // open and the list unchanged. Only the second, paid buy finishes both, as
        // finishWhenSuccess asks. The caller then receives cancel followed by success.
        assertEquals(listOf(false, before), listOf(details.isFinishing || shop.isFinishing, shop.texts()))
        PaymentProvider.answerPaidForTest()
        buy.click()
        assertEquals(true, details.isFinishing && shop.isFinishing)
        assertEquals(listOf(ResultDto.cancel(), ResultDto.success(ShoppingResult("sg1", true))), results)
    }
}
