/*
 * Sets a one-hour do-not-disturb, then moves the phone's clock and revisits Profile so the app
 * checks again. After 59 minutes the mode stays enabled. Two more minutes, 61 in all, turn it off
 * both on screen and in the stored settings.
 */
package com.amazon.sos.profile

import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import standin.clockMovesOn
import standin.onWorker
import standin.phoneClockSetToNow

/**
 * A timed do-not-disturb whose end has passed resets to off at the next check, and not before. The app reads
 * the clock through TimeUtil; instrumented by Robolectric, TimeUtil reads the phone's clock that the host moves on.
 */
@Config(instrumentedPackages = ["com.amazon.sos.util.TimeUtil"])
class ExpiredDoNotDisturbTest : ProfileRun() {
    @Test
    fun anExpiredDoNotDisturbResetsToOffAtTheNextCheck() {
        // The clock starts at real time so that moving it on is measured from the saved end's
        // base.
        phoneClockSetToNow()
        val host = openProfile()
        // Leaving for Pages and coming back to Profile is what triggers the next check.
        fun checkAgain() {
            host.click("Pages")
            host.click("Profile")
            host.show("profile", "Theme")
        }
        DoNotDisturbTest.choose(host, "1 hour")
        host.awaitUnder("Do not disturb settings") { it.startsWith("Enabled ") }

        host.clockMovesOn(59 * 60_000L)
        checkAgain()
        assertTrue(host.shownUnder("Do not disturb settings").startsWith("Enabled "))

        host.clockMovesOn(2 * 60_000L)
        checkAgain()
        host.awaitUnder("Do not disturb settings") { it == "Off" }
        // The stored value is polled too, since the write can land after the screen updates.
        host.waitFor(10_000) { onWorker { ServiceLocator.pagingSettingsDao.pagingSettingsDao.getDoNotDisturbSettings("jdoe").blockingGet() } == DoNotDisturbSettings.Off }
    }
}
