/*
 * Runs AppEpic's StartUp against a state that already holds a profile, after storing a signed-in,
 * activated user and two pages of different ages in the app's database. The sign-in is a token
 * built from two Base64 parts and a fixed tail, passed to the auth-state helper as a completed
 * authorization. The network is turned off before the epic runs. The test then polls the page
 * store until the older page is gone or a minute passes. The user and the pages are stored before
 * StartUp is mapped, so the start-up path has both to work on.
 */
package com.amazon.sos.app.actions

import android.net.ConnectivityManager
import android.net.Uri
import android.util.Base64
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.log.Logger
import com.amazon.sos.profile.reducers.ProfileState
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.storage.PageEntity
import io.reactivex.schedulers.Schedulers
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.onWorker

/** Start-up restore of an app whose state is already hydrated: pages kept past 30 days are deleted, newer ones stay. */
@RunWith(RobolectricTestRunner::class)
class AppEpicRestoreTest {
    /**
     * NO_WRAP keeps each encoded part on one line, so the parts can be joined with dots into a
     * header.payload.signature shape.
     */
    private fun b64(json: String) = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)

    @Test
    fun warmStartDeletesPagesOlderThanThirtyDays() {
        standin.DeviceKeyStore.install()
        // Signed in as "me" on an activated channel; no network, so the device sync fails and is skipped.
        val token = "${b64("{}")}.${b64("""{"sub":"me"}""")}.sig"
        val sso = AuthorizationServiceConfiguration(Uri.parse("https://sso.example/authorize"), Uri.parse("https://sso.example/token"))
        val request = AuthorizationRequest.Builder(sso, "app", ResponseTypeValues.CODE, Uri.parse("app:/done")).build()
        // One string serves as both ID token and access token; the null exception argument makes
        // this a successful authorization update.
        ServiceLocator.authStateSyncHelper.updateAfterAuthorization(AuthorizationResponse.Builder(request).setIdToken(token).setAccessToken(token).build(), null)
        ServiceLocator.useCases.addUserToDbUseCase("fcm-token", "arn:aws:sos:us-west-2:123456789012:device/amazon:me/dev1", "me", "PERSONAL")
            .andThen(ServiceLocator.userDao.setIsActivated("me", true)).subscribeOn(Schedulers.io()).blockingAwait()
        // The Robolectric shadow reports no active default network, which is why the device sync
        // fails and is skipped.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)

        // Milliseconds in a day: 24 × 60 × 60 × 1000.
        val day = 86_400_000L
        // The page's time is now minus age, so 31 days puts it past the 30-day cutoff and 29 days
        // keeps it inside.
        fun page(id: String, age: Long) = PageEntity("me/$id", "arn:aws:sos:us-west-2:123456789012:page/amazon:me/$id", "me", null, null, null,
            System.currentTimeMillis() - age, false, "s", "c", null, false, "a", "e", sourceRegion = "us-west-2")
        // Each insert runs on the IO scheduler and is awaited, so both rows exist before StartUp.
        listOf(page("old", 31 * day), page("recent", 29 * day)).forEach { ServiceLocator.pageDao.insertPage(it).subscribeOn(Schedulers.io()).blockingAwait() }

        val hydrated = AppState(profileState = ProfileState(authExpiryDistance = 1))
        val epic = AppEpic(ServiceLocator.useCases, Logger, ServiceLocator.timeUtil, ServiceLocator.outOfSyncAlarmScheduler, ServiceLocator.surveyDao)
        // StartUp blocks its caller on the device sync; the main looper runs meanwhile, as in the app.
        val result = onWorker { epic.map(AppAction.StartUp, hydrated).blockingFirst() }
        // The expected action wraps the very hydrated state that was passed in.
        assertEquals(AppAction.Activated(hydrated), result)

        fun stored() = ServiceLocator.pageDao.getPages("me").subscribeOn(Schedulers.io()).blockingGet().map { it.pageId }
        // The deletion can finish after StartUp has emitted, so the loop rechecks every 50 ms for
        // up to 60 s; if the old page stays, the loop ends at the deadline and the next assertion
        // fails.
        val end = System.currentTimeMillis() + 60_000
        while ("me/old" in stored() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertEquals(listOf("me/recent"), stored())
    }
}
