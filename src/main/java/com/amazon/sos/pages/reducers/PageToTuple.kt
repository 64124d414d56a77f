/*
 * Flattens a Page into an arrow Tuple12 in a fixed slot order: id, incidentId, arn, sentTime,
 * readStatus, subject, content, from, to, then the flags hasRefreshed, isSelected, isDeleted;
 * TupleToPage reads the slots back in this same order.
 */
package com.amazon.sos.pages.reducers

import arrow.core.Tuple12
import java.time.Instant

class PageToTuple: (Page) -> Tuple12<String, String?, String, Instant, ReadStatus, String?, String?, String?, String?, Boolean, Boolean, Boolean> {
    override fun invoke(page: Page) = Tuple12(
        first = page.id,
        second = page.incidentId,
        third = page.arn,
        fourth = page.sentTime,
        fifth = page.readStatus,
        sixth = page.subject,
        seventh = page.content,
        eighth = page.from,
        ninth = page.to,
        tenth = page.hasRefreshed,
        eleventh = page.isSelected,
        twelfth = page.isDeleted
    )
}
