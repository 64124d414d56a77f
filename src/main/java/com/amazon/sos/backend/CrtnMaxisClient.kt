/*
 * Retrofit API of suspend calls: both createTicket overloads post their body to issues, editTicket
 * posts to issues/{id}/edits, and getTicket reads issues/{id}.
 */
package com.amazon.sos.backend

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CrtnMaxisClient {
    @POST("issues")
    suspend fun createTicket(@Body createTicket: Feedback)

    @POST("issues")
    suspend fun createTicket(@Body createFeatureFeedback: FeatureFeedback)

    @POST("issues/{id}/edits")
    suspend fun editTicket(@Path(value = "id") ticketId: String, @Body pathEdits: PathEdits)

    @GET("issues/{id}")
    suspend fun getTicket(@Path(value = "id") ticketId: String?): MaxisTicket?
}
