/*
 * Takes the alarm stage list on the profile screen through add, edit, reopen, test and delete, and
 * checks both the screens and the stored paging settings. A create listener records each media
 * player's shadow, so the waits can tell which sound a player loaded and whether it is playing.
 * sound builds the data source a player gets for a raw resource id.
 */
package com.amazon.sos.profile

import android.net.Uri
import com.amazon.sos.R
import com.amazon.sos.services.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import standin.onWorker
import standin.playSounds
import standin.scrollToAndClick
import standin.slide
import standin.tapOnTop
import java.util.concurrent.CopyOnWriteArrayList

/** Alarm stages listed, added, edited (sound previewed), tested, stopped and deleted; they stay after the app is opened again. */
class AlarmStagesTest : ProfileRun() {
    @Test
    fun alarmStagesAreAddedEditedTestedStoppedAndDeletedAndStayAfterReopening() {
        playSounds()
        // A copy-on-write list lets the listener add players while the wait loops read the list.
        val players = CopyOnWriteArrayList<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        val host = openProfile()
        host.scrollToAndClick("Alarm settings")
        host.show("stages", "First stage")
        assertTrue(host.texts().containsAll(listOf("30 minutes", "Disabled", "Siren (Classic)")))

        // add: a sound chosen in the edit screen is previewed, then the stage is saved
        host.click("Add stage")
        host.show("stage-add", "Confirm")
        host.scrollToAndClick("Sound")
        host.show("stage-sounds", "Bell")
        host.scrollToAndClick("Bell")
        // The preview is proven by a player loaded with the bell resource, not by anything on
        // screen.
        host.waitFor(10_000) { players.any { it.dataSource == sound(R.raw.bellshort) } }
        host.scrollToAndClick("Vibration")
        host.click("Confirm")
        host.waitFor(10_000) { "Confirm" !in host.texts() }
        host.show("stages-added", "Second stage")
        // The new stage is listed second, with its interval, sound and vibration shown.
        assertTrue(host.texts().containsAll(listOf("15 minutes", "Bell", "Enabled")))

        // edit: volume 0 without vibration is refused, then the edited stage is saved
        host.tapOnTop("Edit")
        host.show("stage-edit", "Edit stage")
        host.scrollToAndClick("Vibration")
        // slide(index, toEnd) drags one slider to an end. Slider 1 moved to its start, with
        // vibration just turned off, produces the refused 0% minimum.
        host.slide(1, toEnd = false)
        host.click("Confirm")
        host.show("stage-edit-refused", "Minimum Volume must not be 0% if Vibration is disabled.")
        // Both sliders pushed to their ends satisfy the rule, and the list later shows 100%.
        host.slide(0, toEnd = true)
        host.slide(1, toEnd = true)
        host.click("Confirm")
        host.waitFor(10_000) { "Edit stage" !in host.texts() }
        host.show("stages-edited", "100%")
        // Two stages now show 30 minutes, the edited one matching the first.
        assertEquals(2, host.texts().count { it == "30 minutes" })

        // Reopening proves the stages were stored, not just held on screen.
        host.reopenOnProfile()
        assertTrue(host.texts().containsAll(listOf("1:", "2:", "Bell", "100%")))
        host.scrollToAndClick("Alarm settings")
        host.show("stages-reopened", "Second stage")

        // test and stop: the media player holds the first stage's raw sound while the check runs
        host.scrollToAndClick("Test alarm")
        host.show("stage-test", "OK")
        // Testing plays the first stage's raw sound. The wait allows up to 20 s for it to reach
        // STARTED.
        host.waitFor(20_000) { players.any { it.dataSource == sound(R.raw.crazy) && it.state == ShadowMediaPlayer.State.STARTED } }
        host.click("OK")
        // OK must leave no player in STARTED.
        host.waitFor(10_000) { players.none { it.state == ShadowMediaPlayer.State.STARTED } }

        // delete
        host.tapOnTop("Delete")
        host.show("stage-delete", "Delete stage")
        // The first Delete opens the confirmation; this topmost one confirms it.
        host.tapOnTop("Delete")
        host.waitFor(10_000) { "Second stage" !in host.texts() }
        assertTrue(host.texts().contains("First stage"))
        // The DAO's blocking read runs through onWorker, and exactly one stored stage must remain.
        assertEquals(1, onWorker { ServiceLocator.pagingSettingsDao.getPagingSettings("jdoe").blockingGet() }.alarmSettings!!.alarmStages.size)
    }

    private fun sound(id: Int) =
        DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse("android.resource://${RuntimeEnvironment.getApplication().packageName}/$id"))
}
