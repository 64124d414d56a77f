/*
 * Retrofit endpoint asking the backend how a given app version compares to the latest.
 */
package com.amazon.sos.backend

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface AppUpdateClient {
  @GET("android_v3/version/{version}/compare")
  fun compareVersion(@Path("version") version: String): Single<VersionCompareResponse>
}
