/*
 * Holds the signIn helper shared by the backend tests and a test of the SOS client's page calls
 * against the seeded server. signIn plays both sides of the authorization-code flow: it requests
 * the authorize URL directly, reads the code from the redirect, and lets the app's token use case
 * do the exchange. The page test lists a three-hour window and describes the first page. It then
 * accepts that page with a READ receipt and describes it again to see the change.
 */
package com.amazon.sos.backend

import android.net.Uri
import com.amazon.sos.services.ServiceLocator
import com.amazonaws.services.aws_android_sdk_sos.model.ReceiptType
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL
import standin.onWorker
import java.util.Date

/** Signs in as jdoe the way the app does, on a phone that is online: the sign-in page (the browser's part) gives a code, the app exchanges it for tokens. */
internal fun signIn(server: standin.StandInServer) {
    // Runs before any auth call, so the token exchange later finds a device key store and a
    // network that reports online.
    standin.DeviceKeyStore.install()
    standin.online(ServiceLocator.context)
    val sso = AuthorizationServiceConfiguration(Uri.parse("${server.url()}/api/oauth2/v1/authorize"), Uri.parse("${server.url()}/api/oauth2/v2/token"))
    // The login hint names the seeded user whose contacts, pages and tickets the backend tests
    // read.
    val request = AuthorizationRequest.Builder(sso, "YOUR_CLIENT_ID", ResponseTypeValues.CODE, Uri.parse("com.amazon.sos:/oauth2redirect"))
        .setScope("openid").setLoginHint("jdoe").build()
    // Requesting the authorize URL over plain HTTP plays the browser's part.
    val browser = URL(request.toUri().toString()).openConnection() as HttpURLConnection
    // Redirects are not followed, so the Location header holding the app's redirect URI with the
    // code stays readable.
    browser.instanceFollowRedirects = false
    // fromUri takes the authorization code and state from the redirect's query into the response.
    val response = AuthorizationResponse.Builder(request).fromUri(Uri.parse(browser.getHeaderField("Location"))).build()
    val exchange = ServiceLocator.useCases.performAuthTokenRequestUseCase
    // The exchange is awaited, so tokens are stored before signIn returns; every backend test
    // depends on that.
    onWorker { exchange(response, null).blockingGet() }
}

/** The app's SOS client lists the user's pages, describes one and marks it read on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SosPagesTest {
    companion object {
        lateinit var server: standin.StandInServer
        @JvmStatic @BeforeClass fun startServer() { server = standin.StandInServer.start(0, "stubs/server/seed.json").pointApp() }
        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }

    @Test
    fun pagesAreListedDescribedAndMarkedRead() {
        signIn(server)
        val sos = ServiceLocator.sosClient
        val now = System.currentTimeMillis()
        // The window runs from three hours ago (3 × 3,600,000 = 10,800,000 ms) to now; both seeded
        // pages must fall inside it, in this order.
        val pages = onWorker { sos.listPages("arn:aws:sos:us-west-2:123456789012:contact/amazon:jdoe", Date(now - 3 * 3_600_000), Date(now)).blockingGet() }.pages
        assertEquals(listOf("Checkout latency above threshold", "Disk space low on batch host"), pages.map { it.subject })

        val arn = pages[0].arn
        val page = onWorker { sos.describePage(arn).blockingGet() }
        assertEquals("p99 checkout latency is 2.4 s (threshold 1 s). Ticket attached.", page.content)
        assertEquals("3f1e2d4c-5b6a-4789-8abc-0123456789ab", page.incidentId)
        // readTime starts null; it is the field the accept call is expected to set.
        assertNull(page.readTime)

        // acceptCode and engagementArn come from describePage, so describe must run before accept.
        onWorker { sos.acceptPage(ReceiptType.READ, arn, page.acceptCode, page.engagementArn).blockingGet() }
        val read = onWorker { sos.describePage(arn).blockingGet() }
        assertNotNull(read.readTime)
        assertEquals(listOf("READ"), read.receipts.map { it.receiptType })
    }
}
