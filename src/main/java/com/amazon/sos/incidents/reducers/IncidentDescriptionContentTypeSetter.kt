/*
 * Copies the incident with a new description content type; the description text itself is left
 * unchanged.
 */
package com.amazon.sos.incidents.reducers

import com.amazon.sos.type.ContentType

internal object IncidentDescriptionContentTypeSetter : (Incident, ContentType) -> Incident {
    override fun invoke(incident: Incident, value: ContentType): Incident {
        return incident.copy(
                descriptionContentType = value
        )
    }
}
