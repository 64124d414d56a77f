/*
 * Sets the stored sign-in time back so that the login is near expiry, then restarts the app in a
 * new process and waits for the warning. It then ends the process again and taps the warning,
 * which must open the events list with "Your pages" showing.
 */
package com.amazon.sos.notification.actions

import android.content.Context
import com.amazon.sos.storage.SharedPrefDao
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import standin.closeApp
import standin.newProcess
import standin.openApp
import standin.tapNotification

/** The login-expiry warning, tapped once the app's process has ended, opens the app on its pages. */
class LoginExpiryNotificationTest : NotificationRun() {
    @Test
    fun tappingTheLoginExpiryWarningOpensTheApp() {
        val host = walk()
        assertNull(notification("Login expiring"))

        // Three years less ten days after the sign-in (the clock can't be moved that far: the sign-in time that the app keeps is set back).
        val app = RuntimeEnvironment.getApplication()
        // The stored time is now − 94,608,000,000 ms (1,095 days × 86,400,000 ms) + 864,000,000 ms
        // (10 days). commit writes it synchronously, before the process ends.
        app.getSharedPreferences("shared_storage", Context.MODE_PRIVATE).edit()
            .putLong(SharedPrefDao.LAST_LOGIN_TIMESTAMP, System.currentTimeMillis() - 94_608_000_000L + 10 * 86_400_000L).commit()
        host.closeApp()
        host.newProcess()
        host.openApp()
        host.show("reopened", "Your pages")
        host.waitFor(10_000) { notification("Login expiring") != null }

        host.closeApp()
        host.newProcess()
        // The process is new, so the tap has to start the app from nothing.
        host.tapNotification("Login expiring")
        val texts = host.show("opened", "Checkout latency above threshold")
        assertTrue(texts.toString(), "Your pages" in texts)
    }
}
