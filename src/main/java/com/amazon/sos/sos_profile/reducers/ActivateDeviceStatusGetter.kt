package com.amazon.sos.sos_profile.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right

// Right with the activate-device status when set, otherwise Left with the unchanged state
object ActivateDeviceStatusGetter: (SosProfileState) -> Either<SosProfileState, ActivateDeviceStatus> {
    override fun invoke(sosProfileState: SosProfileState): Either<SosProfileState, ActivateDeviceStatus> {
        // Left keeps the whole state, so a missing status passes it on unchanged.
        return sosProfileState.activateDeviceStatus?.right() ?: sosProfileState.left()
    }
}
