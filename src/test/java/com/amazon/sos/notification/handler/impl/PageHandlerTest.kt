/*
 * Checks PageHandler.soundOutcome(page, now, third flag, settings) directly, with no Android
 * setup. The third argument set to true turns Played into BypassedDND. Missing alarm settings or
 * missing paging settings give PlayedDefault. A stored page that was read, or is snoozed past
 * `now`, is bypassed.
 */
package com.amazon.sos.notification.handler.impl

import com.amazon.sos.notification.handler.SoundOutcome
import com.amazon.sos.storage.PageEntity
import com.amazon.sos.storage.paging_settings.PagingSettings
import com.amazon.sos.storage.paging_settings.alarm.AlarmSettings
import com.amazon.sos.storage.paging_settings.alarm.Stage
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings
import org.junit.Assert.assertEquals
import org.junit.Test

/** Which sound a page gets: do-not-disturb on and off, a page already read or snoozed, no alarm stages. */
class PageHandlerTest {
    private val now = 1_000_000L
    /**
     * Do-not-disturb Off with a single alarm stage, so that a fresh page takes the Played path.
     */
    private val staged = PagingSettings("me", DoNotDisturbSettings.Off, false, AlarmSettings(listOf(Stage(5, "siren", "", true, 1))), false)

    @Test
    fun newPageSoundsUnlessDoNotDisturbIsOn() {
        // A null page is a page not yet stored.
        assertEquals(SoundOutcome.Played, PageHandler.soundOutcome(null, now, false, staged))
        assertEquals(SoundOutcome.BypassedDND, PageHandler.soundOutcome(null, now, true, staged))
        assertEquals(SoundOutcome.PlayedDefault, PageHandler.soundOutcome(null, now, false, staged.copy(alarmSettings = null)))
        assertEquals(SoundOutcome.PlayedDefault, PageHandler.soundOutcome(null, now, false, null))
    }

    @Test
    fun pageAlreadySeenStaysSilentWhileReadOrSnoozed() {
        // Default page whose fields are overridden one at a time below.
        val seen = PageEntity.createDefault()
        assertEquals(SoundOutcome.BypassedLocallyRead, PageHandler.soundOutcome(seen.copy(readTime = now - 1), now, false, staged))
        // The third argument is true here, yet the outcome is BypassedLocallyRead, not
        // BypassedDND, so the read check comes first.
        assertEquals(SoundOutcome.BypassedLocallyRead, PageHandler.soundOutcome(seen.copy(isLocallyRead = true), now, true, staged))
        // now + 1 is still snoozed. On the next line snoozeUntil == now counts as expired, so the
        // snooze end is exclusive.
        assertEquals(SoundOutcome.BypassedSnoozed, PageHandler.soundOutcome(seen.copy(snoozeUntil = now + 1), now, false, staged))
        // Once the snooze has run out, the page alarms again.
        assertEquals(SoundOutcome.Played, PageHandler.soundOutcome(seen.copy(snoozeUntil = now), now, false, staged))
    }
}
