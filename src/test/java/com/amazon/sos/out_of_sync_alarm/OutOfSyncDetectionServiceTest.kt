/*
 * Drives OutOfSyncDetectionService.whenOutOfSync(online check, minutes, scheduler) on a
 * TestScheduler, so time moves only through advanceTimeBy. With 2 minutes and the phone never
 * online, it emits 120 and completes at 120 s and not at 90 s. If the phone is online by the 90 s
 * mark, it completes with no value.
 */
package com.amazon.sos.out_of_sync_alarm

import io.reactivex.schedulers.TestScheduler
import org.junit.Test
import java.util.concurrent.TimeUnit

/** The offline check's threshold: raised only once offline for the user's minutes, never after the connection returns. */
class OutOfSyncDetectionServiceTest {
    /**
     * Virtual time shared by both tests' streams.
     */
    private val scheduler = TestScheduler()

    @Test
    fun raisesOnceOfflineForTheUsersMinutes() {
        // 2 minutes offline; the check lambda always reports offline.
        val check = OutOfSyncDetectionService.whenOutOfSync({ false }, 2, scheduler).test()
        scheduler.advanceTimeBy(90, TimeUnit.SECONDS)
        check.assertNotComplete()
        scheduler.advanceTimeBy(30, TimeUnit.SECONDS)
        // Emits the seconds offline, 2 × 60 = 120, and then completes.
        check.assertValue(120L).assertComplete()
    }

    @Test
    fun staysSilentWhenTheConnectionReturnsInTime() {
        var online = false
        // The lambda reads `online` each time it runs, so the flip below is seen on the next
        // check.
        val check = OutOfSyncDetectionService.whenOutOfSync({ online }, 2, scheduler).test()
        scheduler.advanceTimeBy(60, TimeUnit.SECONDS)
        online = true
        scheduler.advanceTimeBy(30, TimeUnit.SECONDS)
        // Completed by 90 s without a value, before the 120 s threshold.
        check.assertNoValues().assertComplete()
    }
}
