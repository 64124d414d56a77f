/*
 * Gson request body for a feedback ticket, like FeatureFeedback but with FeedbackExtensions under
 * extensions instead of next step and labels; toString returns just the title.
 */
package com.amazon.sos.backend

import com.google.gson.annotations.SerializedName

data class Feedback(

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

    @SerializedName("extensions")
    val extensions: FeedbackExtensions

) {
    override fun toString(): String {
        return title
    }
}
