package com.amazon.sos.sos_profile.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

// Right with the add-to-plan status when set, otherwise Left with the unchanged state
object AddToPlanStatusGetter: (SosProfileState) -> Either<SosProfileState, AddToPlanStatus> {
    override fun invoke(sosProfileState: SosProfileState): Either<SosProfileState, AddToPlanStatus> {
        // A null status yields Left with the state itself, never a default status.
        return sosProfileState.addToPlanStatus?.right() ?: sosProfileState.left()
    }
}
