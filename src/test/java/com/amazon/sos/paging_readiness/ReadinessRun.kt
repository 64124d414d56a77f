/*
 * Holds the steps the readiness tests share. An AppHost extension walks a fresh install to the
 * readiness tab and waits out the events list's snackbar. A StandInServer extension deletes
 * channels through the server's GraphQL endpoint, as another client would.
 */
package com.amazon.sos.paging_readiness

import org.json.JSONObject
import org.junit.Assert.assertEquals
import standin.AppHost
import standin.StandInServer
import standin.walkToEvents
import java.net.HttpURLConnection
import java.net.URL

/** From a fresh install to the "Paging readiness" tab, once the events list's snackbar has timed out. */
fun AppHost.openReadiness(): AppHost {
    walkToEvents("Checkout latency above threshold")
    click("Paging readiness")
    show("readiness", "Overview")
    // Each poll moves the compose clock 200 ms, so a snackbar timed on that clock can expire. The
    // wait gives up after 15 s.
    waitFor(15_000) { compose.mainClock.advanceTimeBy(200); "Event refreshed" !in texts() }
    return this
}

/** The user's other channels deleted on the server (as from another client); this phone's channel stays. */
fun StandInServer.deleteOtherChannels() {
    // Each channel gets its own POST, and the loop stops at the first response other than 200.
    for (id in listOf("0b6f1c2e-email", "5d2a9e41-sms", "8c3e7a10-old-phone")) {
        // The escaped \$ keeps $r a GraphQL variable instead of a Kotlin template; only $id is put
        // into the string.
        val request = JSONObject().put("query", "mutation D(\$r: DeleteDeviceRequest!) { deleteDevice(request: \$r) { success } }")
            .put("variables", JSONObject().put("r", JSONObject().put("arn", "arn:aws:sos:us-west-2:123456789012:device/amazon:jdoe/$id")))
        val http = URL(url() + "/graphql").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        // use closes the body stream once written. Reading responseCode next waits for the
        // server's reply.
        http.outputStream.use { it.write(request.toString().toByteArray()) }
        assertEquals(200, http.responseCode)
    }
}
