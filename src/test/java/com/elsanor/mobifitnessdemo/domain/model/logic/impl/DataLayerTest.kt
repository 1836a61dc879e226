package com.elsanor.mobifitnessdemo.domain.model.logic.impl

import ApiServer
import android.app.Application
import com.elsanor.mobifitnessdemo.api.ApiFactory
import com.elsanor.mobifitnessdemo.database.ScheduleItem
import com.elsanor.mobifitnessdemo.domain.model.datasource.ResultStorage
import com.elsanor.mobifitnessdemo.domain.model.datasource.impl.ArgsStorageImpl
import com.elsanor.mobifitnessdemo.domain.model.datasource.impl.ResultStorageImpl
import com.elsanor.mobifitnessdemo.domain.model.dto.CustomerRelative
import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs
import com.elsanor.mobifitnessdemo.mvp.model.dto.ClubReserveArgs
import com.elsanor.mobifitnessdemo.mvp.model.dto.ResultDto
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import rx.Observable
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {

    private val server = ApiServer.start(Paths.get("stubs/api-server/data.json"), 0)
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("test", 0)
    private val accountPrefs = AccountPrefs(prefs)
    private val api = ApiFactory(context).apply {
        ApiFactory.preferences(context).edit().putString(ApiFactory.PREF_API_BASE_URL, "http://127.0.0.1:${server.port()}").commit()
    }.create()

    @After
    fun stop() = server.stop()

    private fun <T> Observable<T>.all() = toList().toBlocking().single()

    private fun status(block: () -> Unit) = try {
        block()
        200
    } catch (e: HttpException) {
        e.code()
    }

    @Test
    fun storedSettingsFirstThenServerAnswersPerCustomerAndClub() {
        val auth = AuthLogicImpl(api, accountPrefs)
        auth.requestCode("+79001234567", "sms").all()
        val code = server.consoleLines().last { it.startsWith("AUTH CODE") }.substringAfterLast(' ')
        val owner = auth.confirm("+79001234567", code).toBlocking().single()
        accountPrefs.settings = owner.copy(userName = "Stored", relatives = mapOf("rel1" to CustomerRelative("rel1", "Stored Olga")))

        val account = AccountLogicImpl(api, accountPrefs, ClubPrefs(prefs))
        assertEquals(listOf("Stored Olga" to "1", "Olga Ivanova" to "2"),
                account.getSettingsDbFirst("rel1").map { it.userName to it.defaultClubId }.all())
        assertEquals(listOf("Stored", "Ivan Ivanov"), account.getSettingsDbFirst("").map { it.userName }.all())

        val schedule = ScheduleLogicImpl(api, accountPrefs)
        val ids = { id: String -> schedule.getUserSchedule(id).toBlocking().single().user.map(ScheduleItem::id) }
        assertEquals(listOf("p1@1", "p2@3"), ids("rel1"))
        val item = schedule.getClubSchedule("1").toBlocking().single().first { it.id == "c2@5" }
        assertEquals(DateTime.now().plusDays(5).dayOfYear, item.realDate.dayOfYear)
        val book = { customer: String -> schedule.reserve(ClubReserveArgs.group(1, item.id, "w3", item.realDate, null, null, customer)).all() }
        book("rel2")
        assertEquals(listOf("c2@1", "c2@5"), ids("rel2"))
        assertEquals(400, status { book("") })
        assertEquals(404, status { schedule.getClubSchedule("99").all() })
    }

    @Test
    fun storages() {
        val results = ResultStorageImpl()
        val received = mutableListOf<ResultDto<String>>()
        results.putResult("key", ResultDto.success("paid"))
        repeat(2) { results.subscribe(ResultStorage.Handler<String>("key") { received.add(it) }) }
        assertEquals(listOf(ResultDto.success("paid")), received)
        assertEquals("default", ArgsStorageImpl().getArgs("unknown", "default").toBlocking().single())
    }
}
