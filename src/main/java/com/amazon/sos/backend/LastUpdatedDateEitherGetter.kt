package com.amazon.sos.backend

import arrow.core.Either
import arrow.core.left
import arrow.core.right

/**
 * Right with the last updated date when it is set, otherwise Left with the unchanged engagement.
 */
object LastUpdatedDateEitherGetter: (MaxisTicketEngagement) -> Either<MaxisTicketEngagement,String> by { engagement ->
    engagement.lastUpdatedDate?.right() ?: engagement.left()
}
