/*
 * Adds a bearer authorization header to each outgoing request, using a token from
 * StsRequestService and blocking the calling thread until it arrives. If the token call yields
 * null, the request is sent without the header.
 */
package com.amazon.sos.backend.extensions

import com.amazon.sos.backend.StsRequestService
import okhttp3.Interceptor
import okhttp3.Response

internal class ApolloAuthorizationInterceptor(
    private val stsRequestService: StsRequestService
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().apply {
            stsRequestService.retrieveFreshAuthToken().blockingGet()?.let {
                addHeader("authorization", "Bearer $it")
            }
        }.build()

        return chain.proceed(request)
    }
}
