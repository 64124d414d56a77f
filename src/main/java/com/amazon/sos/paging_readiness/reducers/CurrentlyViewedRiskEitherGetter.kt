package com.amazon.sos.paging_readiness.reducers

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.amazon.sos.storage.readiness.DeviceSettingsRisk

/**
 * This is the Either form of NullableCurrentlyViewedRiskGetter, for callers that branch on whether
 * any risk is currently viewed.
 */
object CurrentlyViewedRiskEitherGetter : (ReadinessState) -> Either<ReadinessState, DeviceSettingsRisk> {
    // Right with the viewed risk, or Left with the unchanged state when no risk is viewed
    override fun invoke(readinessState: ReadinessState): Either<ReadinessState, DeviceSettingsRisk> =
        readinessState.currentlyViewedRisk?.right() ?: readinessState.left()
}
