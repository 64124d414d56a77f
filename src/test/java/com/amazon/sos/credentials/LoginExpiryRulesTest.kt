/*
 * Maps CredentialsEpic's expiry-check action over a state with a chosen expiry distance. It then
 * reads the texts of the notifications posted to the Robolectric NotificationManager shadow. The
 * three distances cover no warning, the last day before the 30-day threshold and an expired login.
 * The last check runs the token getter's distance calculation for a login that began almost three
 * years ago.
 */
package com.amazon.sos.credentials

import android.app.Notification
import android.app.NotificationManager
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.credentials.actions.CredentialsAction
import com.amazon.sos.credentials.actions.CredentialsEpic
import com.amazon.sos.profile.reducers.ProfileState
import com.amazon.sos.services.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A login lasts three years: under 30 days left, the expiry check warns with the days left, or says it has expired. */
@RunWith(RobolectricTestRunner::class)
class LoginExpiryRulesTest {
    private val day = 86_400_000L

    /**
     * blockingSubscribe waits for the epic to finish, so any notification is posted before the
     * shadow is read.
     */
    private fun warningWith(left: Long): List<String> {
        CredentialsEpic(ServiceLocator.useCases)
            .map(CredentialsAction.CheckForAuthExpiration, AppState(profileState = ProfileState(authExpiryDistance = left)))
            .blockingSubscribe()
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
            .map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }
    }

    @Test
    fun warningStartsUnderThirtyDaysLeftAndTellsTheDaysOrTheExpiry() {
        // Exactly 30 days left raises no notification.
        assertEquals(emptyList<String>(), warningWith(30 * day))
        // 30 days minus 1 ms reads as 29 days, so the day count rounds down.
        assertEquals(listOf("Your login expires in 29 days"), warningWith(30 * day - 1))
        // A single text is expected, so the expired notice replaces the earlier warning rather
        // than adding a second one.
        assertEquals(listOf("Your login has expired. Log in again to keep receiving pages."), warningWith(-1))

        // A login that began three years minus ten days ago leaves ten days; the range allows up
        // to a minute between the two clock reads.
        val left = ServiceLocator.federatedTokenGetter.calculateAuthExpiryDistance(System.currentTimeMillis() - 3 * 365 * day + 10 * day)
        assertTrue(left in 10 * day - 60_000..10 * day)
    }
}
