package com.amazon.sos.backend

import arrow.core.Either
import arrow.core.left
import arrow.core.right

/**
 * Right with the email when it is set, otherwise Left with the unchanged engagement.
 */
object EmailEitherGetter: (MaxisTicketEngagement) -> Either<MaxisTicketEngagement,String> by { engagement ->
    engagement.email?.right() ?: engagement.left()
}
