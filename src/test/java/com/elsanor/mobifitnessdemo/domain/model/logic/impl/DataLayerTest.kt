/*
 * Tests the account and schedule logic against a logged-in server session, and the in-memory
 * result and argument storages. Settings requests are expected to emit the stored value first and
 * then the server's, both for the owner and for a relative.
 */
package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import android.app.Application
import com.elsanor.mobifitnessdemo.TestSupport
import com.elsanor.mobifitnessdemo.api.ApiFactory
import com.elsanor.mobifitnessdemo.database.ScheduleItem
import com.elsanor.mobifitnessdemo.domain.model.datasource.ResultStorage
import com.elsanor.mobifitnessdemo.domain.model.datasource.impl.ArgsStorageImpl
import com.elsanor.mobifitnessdemo.domain.model.datasource.impl.ResultStorageImpl
import com.elsanor.mobifitnessdemo.domain.model.dto.CustomerRelative
import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs
import com.elsanor.mobifitnessdemo.mvp.model.dto.ResultDto
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {
    @Test
    fun storedSettingsComeBeforeTheServersAndTheClientReachesTheServer() {
        val server = TestSupport.startServer()
        TestSupport.logIn(server)
        val prefs = TestSupport.prefs
        val accountPrefs = AccountPrefs(prefs)
        // The stored names are overwritten so the stored emission can be told apart from the
        // server's.
        accountPrefs.settings = accountPrefs.settings
            .copy(userName = "Stored", relatives = mapOf("rel1" to CustomerRelative("rel1", "Stored Olga")))
        val api = ApiFactory(TestSupport.app).create()
        val account = AccountLogicImpl(api, accountPrefs, ClubPrefs(prefs))
        // toList gathers every emission in order. The stored relative comes first (Stored Olga,
        // club 1), then the server's (Olga Ivanova, club 2).
        assertEquals(listOf("Stored Olga" to "1", "Olga Ivanova" to "2"),
            account.getSettingsDbFirst("rel1").map { it.userName to it.defaultClubId }.toList().toBlocking().single())
        // An empty relative id selects the owner's settings.
        assertEquals(listOf("Stored", "Ivan Ivanov"),
            account.getSettingsDbFirst("").map { it.userName }.toList().toBlocking().single())

        val schedule = ScheduleLogicImpl(api, accountPrefs)
        assertEquals(listOf("p1@1", "p2@3"), schedule.getUserSchedule("rel1").toBlocking().single().user.map(ScheduleItem::id))
        // An unknown club id makes the server answer 404, which reaches the caller as an
        // HttpException carrying that code.
        assertEquals(404, runCatching { schedule.getClubSchedule("99").toBlocking().single() }
            .exceptionOrNull().let { (it as HttpException).code() })
        server.stop()
    }

    @Test
    fun storages() {
        val results = ResultStorageImpl()
        val received = mutableListOf<ResultDto<String>>()
        results.putResult("key", ResultDto.success("paid"))
        // Two handlers subscribe to the same key, yet the single-element list expected below shows
        // the stored result is delivered once in total.
        repeat(2) { results.subscribe(ResultStorage.Handler<String>("key") { received.add(it) }) }
        assertEquals(listOf(ResultDto.success("paid")), received)
        // An unknown key yields the given default.
        assertEquals("default", ArgsStorageImpl().getArgs("unknown", "default").toBlocking().single())
    }
}
