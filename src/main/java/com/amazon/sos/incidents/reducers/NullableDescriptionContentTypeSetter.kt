/*
 * Returns a copy of the incident with descriptionContentType replaced; null clears it, leaving
 * description unchanged.
 */
package com.amazon.sos.incidents.reducers

import com.amazon.sos.type.ContentType

class NullableDescriptionContentTypeSetter : Function2<Incident, ContentType?, Incident> by ({ incident, value -> incident.copy(descriptionContentType = value) })
