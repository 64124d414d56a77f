package com.amazon.sos.storage.incident

import com.amazon.sos.incidents.reducers.TicketEngagement
import com.amazon.sos.log.Logger
import com.amazon.sos.services.GsonWrapper
import com.amazon.sos.services.ServiceLocator
import com.google.gson.reflect.TypeToken

/**
 * Tag passed to Logger when stored JSON fails to parse.
 */
private const val TAG = "TicketEngagementListConverter"

/**
 * A converter for creating a JSON string from a list of TicketEngagements and back.
 */
class TicketEngagementListConverter {
    val gson: GsonWrapper = ServiceLocator.gsonWrapper

    /**
     * @param stringifiedList A json string containing a list of ticket engagements
     * @return The list of ticket engagements represented by the json stored in the db.
     */
    fun fromString(stringifiedList: String): List<TicketEngagement> {
        // Any parse failure is logged and yields an empty list instead of throwing, so a corrupt
        // stored value reads the same as having no engagements.
        return try {
            gson.fromJson(
                stringifiedList,
                object : TypeToken<List<TicketEngagement>>() {}.type
            )
        } catch (e: Exception) {
            Logger.e(TAG, "fromString", "Error deserializing ticket engagement: ${e.localizedMessage}", e)
            emptyList()
        }
    }
    /**
     * @param planList A list of ticket engagements
     * @return The json string representing the list of ticket engagements that will be stored in
     *              the db.
     */
    fun toString(planList: List<TicketEngagement>): String {
        return gson.toJson(planList)
    }
}
