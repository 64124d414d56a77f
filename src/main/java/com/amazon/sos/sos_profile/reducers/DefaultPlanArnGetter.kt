/*
 * Yields Right with the default plan ARN when it is present; when it is null, Left carries the
 * unchanged state instead, so callers can branch.
 */
package com.amazon.sos.sos_profile.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

object DefaultPlanArnGetter: (SosProfileState) -> Either<SosProfileState,String> {
    override fun invoke(sosProfileState: SosProfileState): Either<SosProfileState, String> {
        return sosProfileState.defaultPlanArn?.right() ?: sosProfileState.left()
    }
}
