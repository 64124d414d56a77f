package com.amazon.sos.sos_profile.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

// Right with the create-device status when set, otherwise Left with the unchanged state
object CreateDeviceStatusGetter: (SosProfileState) -> Either<SosProfileState, CreateDeviceStatus> {
    override fun invoke(sosProfileState: SosProfileState): Either<SosProfileState, CreateDeviceStatus> {
        // A null status gives Left with the same state; no default status is made.
        return sosProfileState.createDeviceStatus?.right() ?: sosProfileState.left()
    }
}
