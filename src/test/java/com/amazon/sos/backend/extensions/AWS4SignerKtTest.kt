/*
 * Calls the sign extension on AWS4Signer with an OkHttp POST and STS session credentials wrapped
 * in StsCredentials, then inspects the returned request. It checks path normalization, the SigV4
 * Authorization scope, the date and session-token headers, the computed Content-Length and that
 * the body carries over.
 */
package com.amazon.sos.backend.extensions

import com.amazon.sos.backend.StsCredentials
import com.amazonaws.auth.AWS4Signer
import com.amazonaws.services.securitytoken.model.Credentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The SigV4 signing that the ticket clients' interceptor puts on each request. */
class AWS4SignerKtTest {
    @Test
    fun signsWithTheStsSessionAndKeepsTheBody() {
        val credentials = StsCredentials(
            Credentials().withAccessKeyId("AKIDEXAMPLE").withSecretAccessKey("secret").withSessionToken("session-1")
        )
        val request = Request.Builder().url("https://issues.example/issues/abc/edits?x=1")
            .post("""{"pathEdits":[]}""".toRequestBody("application/json".toMediaType())).build()

        val signed = AWS4Signer().sign(request, "sim", "us-east-1", credentials)

        // The signed URL gains a trailing slash on the path before the query.
        assertEquals("https://issues.example/issues/abc/edits/?x=1", signed.url.toString())
        val authorization = signed.header("Authorization")!!
        assertTrue(authorization, authorization.startsWith("AWS4-HMAC-SHA256 Credential=AKIDEXAMPLE/"))
        // The scope is date/region/service/aws4_request; the date itself is only checked through
        // the X-Amz-Date format.
        assertTrue(authorization, authorization.contains("/us-east-1/sim/aws4_request"))
        assertTrue(signed.header("X-Amz-Date")!!.matches(Regex("\\d{8}T\\d{6}Z")))
        assertEquals("session-1", signed.header("x-amz-security-token"))
        // The body {"pathEdits":[]} is 16 bytes in UTF-8, so the header comes from the body's
        // length.
        assertEquals("16", signed.header("Content-Length"))
        assertEquals(request.body, signed.body)
    }
}
