package com.amazon.sos.incidents.reducers

/**
 * Reads descriptionContentType as stored; null passes through without a default.
 */
class NullableDescriptionContentTypeGetter : Function1<Incident, ContentType?> by ({ incident -> incident.descriptionContentType })
