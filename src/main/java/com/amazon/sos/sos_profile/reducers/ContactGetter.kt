package com.amazon.sos.sos_profile.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.amazon.sos.GetSosProfileQuery

// Right with the contact when set, otherwise Left with the unchanged state
object ContactGetter: (SosProfileState) -> Either<SosProfileState, GetSosProfileQuery.Contact> {
    override fun invoke(sosProfileState: SosProfileState): Either<SosProfileState, GetSosProfileQuery.Contact> {
        // A null contact yields Left carrying the unchanged state, so nothing is lost.
        return sosProfileState.contact?.right() ?: sosProfileState.left()
    }
}
