package com.elsanor.mobifitnessdemo

import ApiServer
import android.os.Looper
import com.elsanor.mobifitnessdemo.api.ApiFactory
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.AuthLogicImpl
import com.elsanor.mobifitnessdemo.domain.model.logic.impl.RxSchedulers
import com.elsanor.mobifitnessdemo.domain.model.preferences.AccountPrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.AppPrefs
import com.elsanor.mobifitnessdemo.domain.model.preferences.ClubPrefs
import com.elsanor.mobifitnessdemo.database.Club
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.schedulers.Schedulers
import java.nio.file.Paths

/**
 * Shared set-up of the app tests: the stand-in server on a free port with the app pointed at it,
 * server calls made on the calling thread, and the stored choices a test starts from.
 */
object TestSupport {

    const val PHONE = "+79001234567"

    val app get() = RuntimeEnvironment.getApplication()
    val prefs get() = ApiFactory.preferences(app)

    fun startServer(): ApiServer {
        // Port 0 lets the server pick a free port, and the actual port is read back for the base
        // URL.
        val server = ApiServer.start(Paths.get("stubs/api-server/data.json"), 0)
        // commit(), not apply(), so the URL is stored before any client reads it.
        prefs.edit().putString(ApiFactory.PREF_API_BASE_URL, "http://127.0.0.1:${server.port()}/").commit()
        // The immediate scheduler runs io work on the calling thread, so blocking calls and settle
        // see finished results.
        RxSchedulers.io = Schedulers.immediate()
        return server
    }

    /** Stores the franchise and club choice, as after the first launch. */
    fun chooseClub(franchiseId: String = "fitlife", clubId: Long = 1) {
        AppPrefs(prefs).franchiseId = franchiseId
        ClubPrefs(prefs).setClub(Club(id = clubId, franchiseId = franchiseId))
    }

    /** Logs in with the code the server printed. */
    fun logIn(server: ApiServer) {
        val auth = AuthLogicImpl(ApiFactory(app).create(), AccountPrefs(prefs))
        auth.requestCode(PHONE, "sms").toBlocking().single()
        auth.confirm(PHONE, lastCode(server)).toBlocking().single()
    }

    /**
     * The code is the last word of the latest "AUTH CODE" line. last() throws if no such line was
     * printed.
     */
    fun lastCode(server: ApiServer) = server.consoleLines().last { it.startsWith("AUTH CODE") }.substringAfterLast(' ')

    /** Runs what is posted to the main thread, including debounced view updates, until [done] or 20 s. */
    fun settle(done: () -> Boolean = { true }) {
        var rounds = 0
        // At least six rounds always run. After that, up to 800 rounds of 25 ms (about 20 s) run
        // until done() is true.
        while (rounds++ < 6 || !done() && rounds < 800) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        // One more idle drains work posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
