/*
 * Gson request body for a feature feedback ticket, with folder, requester, custom fields, next
 * step and labels beside title and description.
 */
package com.amazon.sos.backend

import com.google.gson.annotations.SerializedName

data class FeatureFeedback(

    @SerializedName("title")
    val title: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("assignedFolder")
    val assignedFolder: String,

    @SerializedName("requesterIdentity")
    val requesterIdentity: String,

    @SerializedName("customFields")
    val customFields: CustomFields,

    @SerializedName("next_step")
    val nextStep: NextStep,

    @SerializedName("labels")
    val labels: List<MaxisLabel>,
) {
    /**
     * Only the title is returned, so string templates and logs show no other field.
     */
    override fun toString(): String {
        return title
    }
}
