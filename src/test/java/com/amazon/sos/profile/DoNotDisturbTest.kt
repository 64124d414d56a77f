/*
 * Drives every do-not-disturb choice through the profile screen. It checks the summary under its
 * entry, the readiness tile, and how a page is posted while the mode is on and after it is off.
 * choose is the shared path into the edit screen and out through save, and
 * DoNotDisturbUntilDateTest and ExpiredDoNotDisturbTest reuse it. Player shadows are collected as
 * they are created, so the test can tell whether an alarm sound began.
 */
package com.amazon.sos.profile

import androidx.core.app.NotificationCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowMediaPlayer
import standin.AppHost
import standin.back
import standin.playSounds
import standin.scrollToAndClick
import standin.tapIcon
import standin.tapOnTop
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/** Each do-not-disturb choice sets the state that Profile and the Readiness tile then show. */
class DoNotDisturbTest : ProfileRun() {
    @Test
    fun eachDoNotDisturbChoiceSetsWhatProfileAndReadinessShow() {
        playSounds()
        val players = CopyOnWriteArrayList<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        val host = openProfile()
        // shows waits until the summary under the settings entry passes the given check.
        fun shows(state: (String) -> Boolean) = host.awaitUnder("Do not disturb settings", state)
        // The summary shows the end time to the minute, so the expected text is built for now plus
        // the hours, and for a minute either side. For example, a save at 10:00:59 shows 11:00; a
        // check at 10:01:01 builds 11:01, and its minus-a-minute variant 11:00 matches.
        fun endingIn(hours: Int): (String) -> Boolean = { shown ->
            listOf(-60_000L, 0L, 60_000L).any {
                shown == "Enabled " + SimpleDateFormat("EEE, d MMM yyyy hh:mm a z", Locale.getDefault())
                    .format(System.currentTimeMillis() + hours * 3_600_000L + it)
            }
        }

        choose(host, "1 hour")
        shows(endingIn(1))
        choose(host, "3 hours")
        shows(endingIn(3))
        choose(host, "1 day")
        shows(endingIn(24))
        choose(host, "Until") {
            // the time picker (an hour from now) confirmed as it is, and closed
            host.tapOnTop(host.texts().last { it.matches(Regex("\\d\\d:\\d\\d [AP]M")) })
            host.show("dnd-until-time", "OK")
            host.tapOnTop("OK")
            host.waitFor(10_000) { "OK" !in host.texts() }
        }
        shows { it.startsWith("Enabled until ") }
        choose(host, "Recurring")
        shows { it.startsWith("Recurring on ") }
        // Permanent asks for confirmation, which Continue accepts.
        choose(host, "Permanent", "Continue")
        shows { it == "Permanent" }
        host.click("Paging readiness")
        // The readiness tile reflects the saved mode.
        host.show("readiness-dnd", "Do not disturb on")

        // a page during do-not-disturb: posted quietly, with no alarm and no snooze or acknowledge action
        val quiet = page(host, "Page during do not disturb")
        assertEquals(NotificationCompat.PRIORITY_LOW, quiet.priority)
        assertNull(quiet.actions)
        // A player neither started nor preparing means no alarm sound was begun.
        assertTrue(players.none { it.state == ShadowMediaPlayer.State.STARTED || it.state == ShadowMediaPlayer.State.PREPARING })

        // a choice left without saving asks first, and cancelling keeps the saved one
        host.click("Profile")
        host.scrollToAndClick("Do not disturb settings")
        host.show("dnd", "Save changes")
        host.click("Do not disturb mode")
        host.show("dnd-menu", "Off")
        // Off is picked but not saved, so going back raises the unsaved-changes prompt.
        host.tapOnTop("Off")
        host.back()
        host.show("dnd-unsaved", "Save these do not disturb settings?")
        host.click("Cancel")
        host.waitFor(10_000) { "Save changes" !in host.texts() }
        // The saved Permanent is still in place.
        shows { it == "Permanent" }

        choose(host, "Off")
        shows { it == "Off" }
        host.click("Paging readiness")
        host.show("readiness-dnd-off", "Do not disturb off")
        // With the mode off, the page carries two actions, where the quiet page carried none.
        assertEquals(2, page(host, "Page after do not disturb").actions.size)
        // This time an alarm sound has to start.
        host.waitFor(10_000) { players.any { it.state == ShadowMediaPlayer.State.STARTED } }
    }

    companion object {
        /** Opens the do-not-disturb screen from Profile, picks the choice (confirms it if asked, sets its details), and saves. */
        fun choose(host: AppHost, choice: String, confirm: String? = null, details: () -> Unit = {}) {
            host.scrollToAndClick("Do not disturb settings")
            host.show("dnd", "Save changes")
            host.click("Do not disturb mode")
            // Waiting for the choice's own text proves the menu is open before tapping it.
            host.show("dnd-menu", choice)
            host.tapOnTop(choice)
            if (confirm != null) host.click(confirm)
            // details runs after the choice and any confirmation, while the edit screen is still
            // open, so any picker it opens is closed before saving.
            details()
            host.click("Save changes")
            // The edit screen closing signals that the save has finished.
            host.waitFor(10_000) { "Save changes" !in host.texts() }
        }
    }
}

/** The Until choice: a later day picked in its date picker and confirmed, the time left as it is, is the day saved. */
class DoNotDisturbUntilDateTest : ProfileRun() {
    @Test
    fun untilSavesTheDayPickedWithoutATimeChange() {
        val host = openProfile()
        // The hour is added before the day is set, to match the default end an hour from now. For
        // example, at 23:30 on a month's last day, the day rolls into the next month first, and
        // the target becomes the 15th of the month after that.
        val nextMonth = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 1); set(Calendar.DAY_OF_MONTH, 15); add(Calendar.MONTH, 1) }
        DoNotDisturbTest.choose(host, "Until") {
            // the date picker (today's month) turned to next month, its 15th picked and confirmed; the time left as it is
            host.tapOnTop(host.texts().last { it.matches(Regex("[A-Z][a-z]{2} \\d\\d \\d{4}")) })
            host.show("dnd-until-date", "OK")
            host.tapIcon("Change to next month")
            // The day cell is found by its full-date label, formatted in the default locale.
            host.tapOnTop(SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.getDefault()).format(nextMonth.time))
            host.tapOnTop("OK")
            host.waitFor(10_000) { "OK" !in host.texts() }
        }
        host.awaitUnder("Do not disturb settings") {
            // Only the day is checked. The spaces around it stop day 5 from matching inside day
            // 15.
            it.startsWith("Enabled until ") && SimpleDateFormat(" d MMM yyyy ", Locale.getDefault()).format(nextMonth.time) in it
        }
    }
}
