/*
 * Reads the ContentType recorded for the incident's description, or null when absent.
 */
package com.amazon.sos.incidents.reducers

import com.amazon.sos.type.ContentType

class NullableDescriptionContentTypeGetter : Function1<Incident, ContentType?> by ({ incident -> incident.descriptionContentType })
