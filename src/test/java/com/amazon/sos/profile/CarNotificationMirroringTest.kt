/*
 * Toggles the car mirroring switch, checks the summary under its profile entry, and reopens the
 * app to see the stored value read back. A second toggle then has to flip it from that read-back
 * Disabled to Enabled, so both directions are covered.
 */
package com.amazon.sos.profile

import org.junit.Assert.assertEquals
import org.junit.Test
import standin.back
import standin.scrollToAndClick
import standin.tick

/** The Android Auto mirroring switch is saved and read back after the app is opened again. */
class CarNotificationMirroringTest : ProfileRun() {
    @Test
    fun carNotificationMirroringIsSavedAndReadBack() {
        val host = openProfile()
        host.scrollToAndClick("Car notification mirroring")
        host.show("car", "Android Auto notifications")
        host.tick()
        host.back()
        // awaitUnder waits until the text under the named entry passes the check.
        host.awaitUnder("Car notification mirroring") { it == "Disabled" }

        host.reopenOnProfile()
        // After reopening the value is read at once, since it comes from storage.
        assertEquals("Disabled", host.shownUnder("Car notification mirroring"))
        host.scrollToAndClick("Car notification mirroring")
        host.show("car", "Android Auto notifications")
        host.tick()
        host.back()
        host.awaitUnder("Car notification mirroring") { it == "Enabled" }
    }
}
