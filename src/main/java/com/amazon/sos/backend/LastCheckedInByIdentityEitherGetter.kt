package com.amazon.sos.backend

import arrow.core.Either
import arrow.core.left
import arrow.core.right

/**
 * Right with the last check-in identity when it is set, otherwise Left with the unchanged engagement.
 */
object LastCheckedInByIdentityEitherGetter: (MaxisTicketEngagement) -> Either<MaxisTicketEngagement,String> by { engagement ->
    engagement.lastCheckedInByIdentity?.right() ?: engagement.left()
}
