package com.amazon.sos.login

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import com.amazon.sos.GetSosProfileQuery
import com.amazon.sos.services.ServiceLocator
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.AppHost
import standin.StandInServer
import standin.answerPermissionRequest
import standin.finishSignInInBrowser
import standin.losePushes
import standin.onWorker
import standin.pressBack
import standin.scrollTo
import standin.walkToEvents

/**
 * Runs of the login host (LoginNavController) from a fresh
 * install against the stand-in server. The app keeps its state in process-wide singletons, so each job is a class of
 * its own (surefire gives each class its own JVM, a fresh install).
 */
@RunWith(RobolectricTestRunner::class)
abstract class LoginHostRun {
    /**
     * Launches nothing; each test's host starts the app.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    companion object {
        lateinit var server: StandInServer

        @JvmStatic @BeforeClass
        fun startServer() {
            // Port 0 picks a free port; the app is pointed at the returned server.
            server = StandInServer.start(0, "stubs/server/seed.json").pointApp()
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }
}

/** The back key on each stage (channel creation, channel name, contact, sign-in) goes to the stage before it. */
class LoginHostTest : LoginHostRun() {
    @Test
    fun theBackKeyTakesEachLoginStageBackToTheOneBeforeAndClosesFromSignIn() {
        val host = AppHost(compose, server).start()
        // Brings the app to the last stage, so each back press below has a stage to return to.
        host.toChannelCreation()

        host.pressBack()
        // Also waits until the previous screen's text is gone, because its exit animation keeps it
        // on screen for a while.
        host.showsOnly("back-to-naming", "Name this channel", gone = "Create new channel")
        host.pressBack()
        host.showsOnly("back-to-contacts", "Select contact", gone = "Name this channel")
        host.pressBack()
        host.showsOnly("back-to-sign-in", "Login", gone = "Select contact")
        // Sign-in is the first stage, so the activity is still open here.
        assertFalse(host.main.get().isFinishing)
        host.pressBack()
        // Back on the sign-in stage finishes the activity.
        assertTrue(host.main.get().isFinishing)
    }
}

/** "No" to the consent leaves the user on sign-in, whose Login asks for consent again; "Yes" goes on to sign-in. */
class ConsentTest : LoginHostRun() {
    @Test
    fun declinedConsentOpensNoBrowserAndAcceptedConsentGoesOnToSignIn() {
        val host = AppHost(compose, server).start()
        host.show("consent", "No")
        host.click("No")
        // Declining leads to the sign-in screen, with the consent button gone.
        host.showsOnly("declined", "Login", gone = "Yes")
        host.click("Login")
        host.show("consent-again", "Yes")
        // No activity was started, so declining opened no browser.
        assertNull(shadowOf(host.main.get()).peekNextStartedActivityForResult())

        host.click("Yes")
        host.show("sign-in", "Login")
        host.click("Login")
        host.finishSignInInBrowser("jdoe")
        // The signed-in user appears among the contacts.
        assertTrue(host.show("contacts", "Select contact").contains("jdoe"))
    }
}

/** Sign-in's harmless mistake: the browser closed unsigned gives AppAuth's cancel result; the sign-in stage says so and offers Retry. */
class SignInCancelledTest : LoginHostRun() {
    @Test
    fun aSignInCancelledInTheBrowserStaysOnSignInAndRetrySignsIn() {
        val host = AppHost(compose, server).start()
        host.show("consent", "Yes")
        host.click("Yes")
        host.show("sign-in", "Login")
        host.click("Login")
        // Null ends the browser step with no user, which the app takes as a cancel.
        host.finishSignInInBrowser(null)
        val texts = host.show("cancelled", "Login cancelled")
        // The error screen keeps the Login title and offers Retry.
        assertTrue(texts.toString(), texts.containsAll(listOf("Error", "Retry", "Login")))

        host.click("Retry")
        host.finishSignInInBrowser("jdoe")
        // Retry opens sign-in again; this time it is completed, the contacts show and the error
        // text goes.
        host.showsOnly("contacts", "Select contact", gone = "Login cancelled")
    }
}

/**
 * Signed in again after a log out, the phone reuses its channel: a new activation code (MCC ResetActivationCode)
 * and its push activate it, with no new channel. Another user signing in on the phone first is offered no reuse.
 */
class ReuseChannelTest : LoginHostRun() {
    @Test
    fun afterALogOutTheSameUserReusesThisPhonesChannelAndActivatesItAgain() {
        val host = AppHost(compose, server).start()
        host.walkToEvents("Checkout latency above threshold")
        // This phone's channel, found by its push token, is active before the log out.
        val before = channels("jdoe")
        assertEquals("ACTIVATED", before.single { it.deliveryAddress == host.pushToken }.status)

        host.click("Profile")
        // Waits for the events list's snackbar to leave before scrolling to Log out.
        host.showsOnly("profile", "Log out", gone = "Event refreshed")
        host.scrollTo("Log out")
        host.click("Log out")
        host.show("logout-dialog", "Are you sure you want to log out?")
        // Both the button and the dialog's confirm read "Log out"; the last node is the dialog's.
        compose.onAllNodesWithText("Log out", useUnmergedTree = true).onLast().performClick()
        host.show("signed-out", "Login")
        host.click("Login")
        // Another user signs in first; picking their contact leads to naming a new channel, not to
        // reuse.
        host.finishSignInInBrowser("rkumar")
        host.show("other-user", "Select contact")
        host.click("rkumar")
        host.click("Continue")
        host.show("other-user-naming", "Name this channel")
        // Backs out of the other user's flow to sign-in without creating a channel.
        host.pressBack()
        host.showsOnly("other-user-contacts", "Select contact", gone = "Name this channel")
        host.pressBack()
        host.showsOnly("signed-out-again", "Login", gone = "Select contact")

        host.click("Login")
        host.finishSignInInBrowser("jdoe")
        host.show("contacts", "Select contact")
        host.click("jdoe")
        host.click("Continue")
        // The first user picking the same contact again gets the reuse screen instead of channel
        // naming.
        host.show("welcome-back", "Welcome back")
        // Waits up to 120 s for the push that carries the new activation code.
        host.waitFor(120_000) { host.deliverPushes() > 0 }
        // The new code's expiry is scheduled from the last activation in this process, a minute after it at most.
        host.show("activated", "Open paging")

        val after = channels("jdoe")
        // The channel ARNs are the same before and after, so the channel was reused, not added.
        assertEquals(before.map { it.arn }, after.map { it.arn })
        assertEquals("ACTIVATED", after.single { it.deliveryAddress == host.pushToken }.status)
    }
}

/**
 * A contact with other push channels merges them: the ticked ones are deleted (MCC DeleteDevice) before this
 * phone's channel is made; the rest stay. With none ticked, "Merge and create" does nothing.
 */
class MergeChannelsTest : LoginHostRun() {
    @Test
    fun mergingDeletesTheTickedOldChannelsKeepsTheRestAndCreatesThisPhonesChannel() {
        val host = AppHost(compose, server).start()
        host.show("consent", "Yes")
        host.click("Yes")
        host.show("sign-in", "Login")
        host.click("Login")
        // This user's seeded contact already has other channels, so the merge choice appears.
        host.finishSignInInBrowser("rkumar")
        host.show("contacts", "Select contact")
        host.click("rkumar")
        host.click("Continue")
        host.show("channel-name", "Name this channel")
        host.click("Continue")
        host.show("merge-choice", "Found existing channels")
        host.click("MERGE EXISTING")
        val listed = host.show("merge-selection", "Merge and create")
        // Only push channels are offered for merging; the email channel is not.
        assertTrue(listed.toString(), listed.containsAll(listOf("Old Pixel", "Kitchen tablet")))
        assertFalse(listed.toString(), listed.contains("Work email"))
        // Clicking the two channels leaves neither ticked, so the merge button below does nothing.
        host.click("Kitchen tablet")
        host.click("Old Pixel")
        host.click("Merge and create")
        compose.waitForIdle()
        // No merge started, because nothing was ticked.
        assertFalse(host.texts().contains("Merging channels"))
        // Ticks one channel again; it is the only one deleted.
        host.click("Old Pixel")
        host.click("Merge and create")
        host.show("merging", "Merging channels")
        host.waitFor(120_000) { host.deliverPushes() > 0 }
        host.show("activated", "Open paging")

        val names = channels("rkumar").associate { it.name to it.status }
        // The ticked channel is gone, the unticked tablet stays NOT_ACTIVATED and the email
        // channel stays active.
        assertNull(names["Old Pixel"])
        assertEquals("NOT_ACTIVATED", names["Kitchen tablet"])
        assertEquals("ACTIVATED", names["Work email"])
        // This phone's new channel is active.
        assertEquals("ACTIVATED", channels("rkumar").single { it.deliveryAddress == host.pushToken }.status)
    }
}

/** With the ACTIVATE push lost, the waiting screen polls and after 60 s resets the code (MCC ResetActivationCode), whose push activates. */
class ActivationWaitTest : LoginHostRun() {
    @Test
    fun withoutAnActivatePushTheCodeIsResetAfterAMinuteAndItsPushActivates() {
        val host = AppHost(compose, server).start()
        host.toChannelCreation()
        host.click("Create new channel")
        // Waits until the server's push is lost rather than delivered, so no ACTIVATE push
        // arrives.
        host.waitFor(120_000) { host.losePushes(server) > 0 }
        host.show("waiting", "Activating your channel")

        // After its wait, the screen moves on to resetting the code by itself.
        host.show("code-reset", "Resetting activation code...")
        // The reset's push is delivered this time and activates the channel.
        host.waitFor(120_000) { host.deliverPushes() > 0 }
        host.show("activated", "Open paging")
        assertEquals("ACTIVATED", channels("jdoe").single { it.deliveryAddress == host.pushToken }.status)
    }
}

/** On SDK 33+ the activation stage asks for POST_NOTIFICATIONS; granted, activation goes on. */
class NotificationPermissionTest : LoginHostRun() {
    @Test
    fun theActivationStageAsksToPostNotificationsAndOnceGrantedActivationGoesOn() {
        val host = AppHost(compose, server).start()
        host.toChannelCreation()
        host.click("Create new channel")
        // Granting the request that channel creation raised returns the permissions asked for,
        // which are only POST_NOTIFICATIONS.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), host.answerPermissionRequest(grant = true))
        host.waitFor(120_000) { host.deliverPushes() > 0 }
        host.show("activated", "Open paging")
        // The grant is recorded on the activity.
        assertEquals(PackageManager.PERMISSION_GRANTED, host.main.get().checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS))
    }
}

/** The user's way from a fresh install to the channel-creation stage: consent, sign-in as jdoe, the contact jdoe, the suggested name. */
private fun AppHost.toChannelCreation() {
    // Each step waits for its screen before clicking, so no click lands on the screen before it.
    show("consent", "Yes")
    click("Yes")
    show("sign-in", "Login")
    click("Login")
    // Completes the browser sign-in as the test user.
    finishSignInInBrowser("jdoe")
    show("contacts", "Select contact")
    click("jdoe")
    click("Continue")
    show("channel-name", "Name this channel")
    // Accepts the suggested channel name.
    click("Continue")
    show("channel-create", "Create new channel")
}

/** Waits until the text shows and the other is gone (a route's exit animation ends). */
private fun AppHost.showsOnly(name: String, until: String, gone: String) {
    show(name, until)
    // Advances the compose clock by 100 ms on each poll, so animations move on while the test
    // waits, for up to 60 s.
    waitFor(60_000) {
        compose.mainClock.advanceTimeBy(100)
        texts().none { it == gone }
    }
}

/** The contact's channels as the server now holds them, read through the app's own MCC client. */
private fun channels(alias: String): List<GetSosProfileQuery.Device> =
    onWorker { ServiceLocator.useCases.getSosProfileUseCase(alias).blockingGet() }.sosProfile!!.devices!!
