/*
 * Sets up a signed-in user and a registered device with no network. A PAGE push then goes to
 * NotificationMessagingService on a worker thread, and the test reads the page back through
 * ServiceLocator's use cases. The push must still be stored, unread, and shown as one
 * notification, even though its delivery receipt cannot be sent. The use cases run on
 * Schedulers.io() and block, so each step ends before the next starts.
 */
package com.amazon.sos.notification.handler.impl

import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.util.Base64
import com.amazon.sos.notification.NotificationMessagingService
import com.amazon.sos.services.ServiceLocator
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.schedulers.Schedulers
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.onWorker

/** A PAGE push whose delivery receipt can't be sent (the phone is offline) is still stored and shown. */
@RunWith(RobolectricTestRunner::class)
class PageHandlerReceiptTest {
    /**
     * NO_WRAP keeps each encoded part on one line, so the dotted token has no line breaks.
     */
    private fun b64(json: String) = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)

    @Test
    fun pageIsStoredAndShownWhenItsReceiptFails() {
        standin.DeviceKeyStore.install()
        val context = RuntimeEnvironment.getApplication()
        // Signed in as "me", with this phone as the channel dev1, and no network.
        val token = "${b64("{}")}.${b64("""{"sub":"me"}""")}.sig"
        val sso = AuthorizationServiceConfiguration(Uri.parse("https://sso.example/authorize"), Uri.parse("https://sso.example/token"))
        val request = AuthorizationRequest.Builder(sso, "app", ResponseTypeValues.CODE, Uri.parse("app:/done")).build()
        // The same token is set as both the ID token and the access token, and the exception
        // argument is null.
        ServiceLocator.authStateSyncHelper.updateAfterAuthorization(AuthorizationResponse.Builder(request).setIdToken(token).setAccessToken(token).build(), null)
        // Registers the device whose ARN ends in dev1 for user "me". blockingAwait ensures the row
        // exists before the push is handled.
        ServiceLocator.useCases.addUserToDbUseCase("fcm-token", "arn:aws:sos:us-west-2:123456789012:device/amazon:me/dev1", "me", "PERSONAL").subscribeOn(Schedulers.io()).blockingAwait()
        // With no active default network, the delivery receipt cannot be sent.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)

        // deviceId "dev1" matches the device ARN stored above. pageId, engagementId and awsRegion
        // are the keys looked up below.
        val push = """{"dataType":"PAGE","pageId":"p1","deviceId":"dev1","timestamp":1700000000000,"ackCode":"ack",
            "engagementId":"e1","subject":"Disk full","content":"host1","awsRegion":"us-west-2"}"""
        // Builds the service through Robolectric so that its lifecycle has run before
        // onMessageReceived is called.
        val service = Robolectric.setupService(NotificationMessagingService::class.java)
        // The platform hands pushes over on a worker thread; the main looper runs meanwhile.
        onWorker { service.onMessageReceived(RemoteMessage.Builder("sos@fcm.googleapis.com").addData("data", push).build()) }

        // Resolves the page and engagement ARNs from the push's ids, device and region.
        val arns = ServiceLocator.useCases.getPageAndEngagementArnsUseCase.invoke("p1", "e1", "dev1", "us-west-2").subscribeOn(Schedulers.io()).blockingGet()
        val page = ServiceLocator.useCases.getPageUseCase(arns.pageArn).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals("Disk full", page.subject)
        // No read time: the page was stored but not read.
        assertNull(page.readTime)
        // Exactly one notification, the page's own.
        assertEquals(1, shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }
}
