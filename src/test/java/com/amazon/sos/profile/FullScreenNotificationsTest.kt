/*
 * Locks the phone and turns the full-screen switch on in Profile. Until the permission is granted
 * the switch stays ineffective and its settings button opens the system permission screen. Once
 * granted, a page carries a full-screen intent. Switching it off stores false, and the next page
 * has none.
 */
package com.amazon.sos.profile

import android.provider.Settings
import com.amazon.sos.services.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import standin.allowFullScreenIntents
import standin.back
import standin.lockScreen
import standin.nextStartedActivity
import standin.onWorker
import standin.scrollToAndClick
import standin.tick

/** The full-screen switch turns the full-screen alarm on and off; a PAGE push then uses the full-screen intent or not. */
class FullScreenNotificationsTest : ProfileRun() {
    @Test
    fun theFullScreenSwitchDecidesWhetherAPageRaisesAFullScreenAlarm() {
        val host = openProfile()
        // Locking first means the pages below arrive on a locked phone.
        lockScreen()
        assertEquals("Disabled", host.shownUnder("Full screen notifications"))
        host.scrollToAndClick("Full screen notifications")
        host.show("full-screen", "Open settings")

        // stored on, but without the phone's permission the switch is off and does nothing
        host.tick()
        host.show("full-screen-no-permission", "Pages will not show full screen")
        host.click("Open settings")
        // Open settings must launch the system screen for the full-screen intent permission.
        assertEquals(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, host.nextStartedActivity()!!.action)
        allowFullScreenIntents()
        // Each 500 ms clock step gives the screen a chance to notice the granted permission and
        // drop its prompt.
        host.waitFor(10_000) { compose.mainClock.advanceTimeBy(500); "Open settings" !in host.texts() }
        host.show("full-screen-allowed", "Show pages full screen on the lock screen")
        host.back()
        host.awaitUnder("Full screen notifications") { it == "Enabled" }
        // page returns the posted notification, whose full-screen intent is checked.
        assertNotNull(page(host, "Full screen page").fullScreenIntent)

        host.scrollToAndClick("Full screen notifications")
        host.show("full-screen", "Show pages full screen on the lock screen")
        host.tick()
        host.show("full-screen-off", "Pages will not show full screen")
        host.back()
        host.awaitUnder("Full screen notifications") { it == "Disabled" }
        // The stored flag is read through the DAO, not from the screen.
        assertFalse(onWorker { ServiceLocator.pagingSettingsDao.getSupportsFullScreenNotification("jdoe").blockingGet() })
        assertNull(page(host, "Plain page").fullScreenIntent)
    }
}
