/*
 * Signs an OkHttp request with AWS Signature Version 4. The URL, query parameters, method and body
 * are copied into an AWS SDK DefaultRequest, which a signer set to the given service and region
 * signs with the STS credentials. The signed headers are then added to a copy of the OkHttp
 * request.
 */
package com.amazon.sos.backend.extensions

import com.amazon.sos.backend.StsCredentials
import com.amazonaws.DefaultRequest
import com.amazonaws.auth.AWS4Signer
import com.amazonaws.http.HttpMethodName
import okhttp3.Request
import okio.Buffer
import java.io.ByteArrayInputStream

internal fun AWS4Signer.sign(
        request: Request,
        serviceName: String,
        regionName: String,
        stsCredentials: StsCredentials
): Request {
    val builder = request.newBuilder()
    val awsRequest = DefaultRequest<Any>(serviceName)

    // The builder also gets the URL with the trailing slash, so the path that is sent matches the
    // path that was signed.
    val url = request.url.let {
        if (it.pathSegments.last().isNotEmpty()) {
            // Append an empty path segment so the path ends with a trailing slash
            it.newBuilder().addPathSegment("").build().also { builder.url(it) }
        } else {
            it
        }
    }

    awsRequest.apply {
        endpoint = url.toUri()

        request.url.queryParameterNames.forEach {
            this.addParameter(it, request.url.queryParameter(it))
        }
        httpMethod = HttpMethodName.valueOf(request.method)
    }

    // Copy the body and add a content-length header for requests with a body
    request.body?.let { body ->
        val buffer = Buffer()
        awsRequest.apply {
            body.writeTo(buffer)
            content = ByteArrayInputStream(buffer.readByteArray())
            addHeader("Content-Length", body.contentLength().toString())
        }
        buffer.close()
    }

    AWS4Signer().apply {
        setRegionName(regionName)
        setServiceName(serviceName)
        sign(awsRequest, stsCredentials)
    }

    // Signed headers, including those the signer added, are appended to the original request's
    // headers.
    awsRequest.headers.forEach {
        builder.addHeader(it.key, it.value)
    }

    return builder.build()
}
