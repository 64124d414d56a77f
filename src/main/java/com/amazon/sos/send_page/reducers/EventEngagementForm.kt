/*
 * Holds send-page form values; only pageId is read-only, and a new form starts as CREATE with
 * blank subject, content and reason.
 */
package com.amazon.sos.send_page.reducers

import com.amazon.sos.type.EngagementType

data class EventEngagementForm(
    val pageId: String? = null,
    var incident: String? = null,
    var shortIncidentId: String? = null,
    var content: String? = "",
    var subject: String = "",
    var selectedRecipient: EngagementRecipient? = null,
    var sendPageFormType: EngagementType = EngagementType.CREATE,
    var reason: String = "",
)
