/*
 * Builds Retrofit service implementations that use Gson conversion and RxJava2 call adapters. One
 * variant uses a plain OkHttp client. The other uses an interceptor that blocks for STS
 * credentials and signs each request with SigV4 before passing it down the chain.
 */
package com.amazon.sos.backend.extensions

import com.amazon.sos.backend.StsCredentials
import com.amazon.sos.backend.StsRequestService
import com.amazonaws.auth.AWS4Signer
import io.reactivex.Single
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal fun <T> Class<T>.create(baseUrl: String, serviceName: String, regionName: String, stsRequestService: StsRequestService): T {
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder()
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val signer = AWS4Signer()
                    val request = chain.request()
                    // The credentials from the refresh callback complete the Single. Any exception
                    // thrown by the request call goes through tryOnError, so blockingGet rethrows
                    // it here.
                    val stsCredentials: StsCredentials = Single.create<StsCredentials> { emitter ->
                        try {
                            stsRequestService.performRequestWithRefreshedCredentials {
                                emitter.onSuccess(it)
                            }.blockingGet()
                        } catch (e: Exception) {
                            emitter.tryOnError(e)
                        }
                    }.blockingGet()

                    // A new signer is created for each request, and the signed copy replaces the
                    // original in the chain.
                    return chain.proceed(signer.sign(request, serviceName, regionName, stsCredentials))
                }
            })
            .build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(this)
}

/**
 * Uses the same Retrofit setup without an interceptor, so requests go out unsigned.
 */
internal fun <T> Class<T>.createNoAuth(baseUrl: String): T {
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(this)
}
