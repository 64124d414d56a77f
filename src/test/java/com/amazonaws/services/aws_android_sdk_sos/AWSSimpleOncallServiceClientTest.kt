/*
 * Exercises the generated SOS client against a JDK HttpServer on a loopback port that the OS
 * picks. The server's handler logs each request's X-Amz-Target header and body into received, then
 * answers with the status and reply the test set beforehand. Each test therefore fills status and
 * reply first, calls through a fresh client(), and then checks both what reached the server and
 * what the client returned or threw. JUnit builds a new instance for each test, so these fields
 * start over every time.
 */
package com.amazonaws.services.aws_android_sdk_sos

import com.amazonaws.ClientConfiguration
import com.amazonaws.Protocol
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.services.aws_android_sdk_sos.model.ListPagesRequest
import com.amazonaws.services.aws_android_sdk_sos.model.ResourceNotFoundException
import com.amazonaws.services.aws_android_sdk_sos.model.TimeRange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.Date

/** The SOS client against a local endpoint: the JSON it sends, the models it reads back, and a service error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AWSSimpleOncallServiceClientTest {
    private lateinit var server: HttpServer
    /**
     * One (X-Amz-Target, body) pair per request, in the order the requests arrive.
     */
    private val received = mutableListOf<Pair<String, String>>()
    /**
     * Any value but 200 also adds x-amzn-ErrorType to the reply; the error test sends this header
     * together with the __type field.
     */
    private var status = 200
    private var reply = ""

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            received += exchange.requestHeaders.getFirst("X-Amz-Target") to exchange.requestBody.readBytes().decodeToString()
            val bytes = reply.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/x-amz-json-1.1")
            if (status != 200) exchange.responseHeaders.add("x-amzn-ErrorType", "ResourceNotFoundException")
            // A length of 0, which an empty reply gives, makes the JDK server send the body
            // chunked; -1 would mean no body.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    /**
     * With no retries, a 400 reply still produces exactly one request for single() to find, and
     * the endpoint uses the port the OS assigned in start().
     */
    private fun client() = AWSSimpleOncallServiceClient(
        BasicAWSCredentials("key", "secret"), ClientConfiguration().withProtocol(Protocol.HTTP).withMaxErrorRetry(0)
    ).apply { setEndpoint("http://127.0.0.1:${server.address.port}") }

    @Test
    fun listPagesSendsTheFiltersAndReadsEveryPage() {
        // sentTime is given in seconds; the last assertion expects 1700000100 to come back as a
        // Date of 1700000100000 ms.
        reply = """{"nextToken":"t2","pages":[
            {"arn":"arn:page/1","contactArn":"arn:contact/me","subject":"Disk full","sentTime":1700000000},
            {"arn":"arn:page/2","contactArn":"arn:contact/me","subject":"CPU high","sentTime":1700000100}]}"""
        val result = client().listPages(
            ListPagesRequest().withContactArn("arn:contact/me").withMaxResults(50)
                .withTimeRange(TimeRange().withFromTime(Date(1_000)).withToTime(Date(2_000)))
        )

        // single() fails unless exactly one request arrived.
        val (target, body) = received.single()
        assertEquals("AwsSOSInterfaceService.ListPages", target)
        val json = JSONObject(body)
        assertEquals("arn:contact/me", json.getString("contactArn"))
        assertEquals(50, json.getInt("maxResults"))
        assertTrue(json.has("timeRange"))
        assertEquals("t2", result.nextToken)
        assertEquals(listOf("arn:page/1", "arn:page/2"), result.pages.map { it.arn })
        assertEquals("CPU high", result.pages[1].subject)
        assertEquals(1_700_000_100_000L, result.pages[1].sentTime.time)
    }

    @Test
    fun aServiceErrorComesBackAsItsExceptionClass() {
        status = 400
        reply = """{"__type":"ResourceNotFoundException","message":"no such contact"}"""
        try {
            client().listPages(ListPagesRequest().withContactArn("arn:contact/none"))
            fail("expected ResourceNotFoundException")
        } catch (e: ResourceNotFoundException) {
            assertEquals("ResourceNotFoundException", e.errorCode)
            assertEquals(400, e.statusCode)
        }
    }
}
