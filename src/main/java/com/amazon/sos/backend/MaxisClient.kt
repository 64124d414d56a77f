/*
 * Declares the Retrofit interface for the Maxis REST endpoints and the constants its callers
 * share. Reads come back as RxJava Singles that emit one parsed body, and writes come back as
 * Completables that only signal success or failure. MaxisClientWrapper puts a permission check in
 * front of the read and edit calls. The shared JvmName together with JvmMultifileClass places this
 * file's top-level declarations and those of MaxisClientKt.kt in a single facade class.
 */
@file:JvmName("MaxisClientKt")
@file:JvmMultifileClass

package com.amazon.sos.backend

import com.amazon.sos.constant.MaxisOperation
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Kotlin treats these aliases as plain String, so the compiler does not stop a field key from
 * being passed where a field value is expected.
 */
typealias MaxisFieldKey = String
typealias MaxisFieldValue = String

/**
 * Client for accessing Maxis resources.
 */
interface MaxisClient {

    /**
     * fetches authorization decisions between an actor and a ticket.
     */
    @GET("authorization")
    fun checkTicketPermissions(
        @Query("resource") ticketId: String,
        @Query("operation") operation: MaxisOperation,
        @Query("actor") maxisUser: MaxisUser
    ): Single<Permission>

    /**
     * fetches a ticket for a given ticket id.
     */
    @GET("issues/{id}")
    fun getTicket(
        @Path("id") ticketId: String,
    ): Single<MaxisTicket>

    /**
     * Updates the fields for a given ticket id and ticket update payload.
     */
    @POST("issues/{id}/edits")
    fun editTicket(
        @Path("id") ticketId: String,
        @Body pathEdits: PathEdits
    ): Completable

    /**
     * The response body is ignored, and the Completable only reports whether the POST of the
     * Feedback payload succeeded.
     */
    @POST("issues")
    fun createTicket(
        @Body feedback: Feedback
    ): Completable

    /**
     * Field keys are typed MaxisFieldKey, while the untyped strings here are values or labels.
     */
    companion object {
        /**
         * The single %s is filled through String.format with the user part of an identity.
         */
        const val ENGAGEMENT_ID_FORMAT = "kerberos:%s@corp.example"
        const val SOS_MOBILE_ARN = "awssosmobile"

        /**
         * These label identifiers are opaque, so compare them only for equality and never parse
         * them.
         */
        const val ANDROID_LABEL_ID: String = "63bf708a-6a9f-4414-9a1a-5a6315073826"
        const val FEATURE_REQUEST_LABEL_ID: String = "f1f3e61f-4bb5-4744-b568-c453163ba4a1"
        const val PENDING_GROOMING_LABEL_ID: String = "c78e938e-8fb0-4377-9561-252cd9d955c7"
        const val CONTACT_ARN: MaxisFieldKey = "contact_arn"
        const val DEVICE_ARN: MaxisFieldKey = "device_arn"
        const val ALLOW: MaxisFieldValue = "ALLOW"
        const val APP_VERSION: MaxisFieldKey = "app_version"
        const val BUILD_TYPE: MaxisFieldKey = "build_type"
        const val FLAVOR: MaxisFieldKey = "flavor"
        const val MODEL: MaxisFieldKey = "model"
        const val OS_VERSION: MaxisFieldKey = "os_version"
        /**
         * This is a value written under the TASKEI_TASK_TYPE key, not a key itself.
         */
        const val TASKEI_TASK = "TASK"
        const val TASKEI_TASK_TYPE: MaxisFieldKey = "taskei_task_type"
        const val TASKEI_WORKFLOW_STEP = "Input Queue"
        const val INCIDENT_ID: MaxisFieldKey = "related_incident_id"
        const val PAGE_ID: MaxisFieldKey = "related_page_id"
    }
}
