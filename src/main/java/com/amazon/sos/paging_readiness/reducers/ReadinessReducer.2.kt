package com.amazon.sos.paging_readiness.reducers

import com.amazon.sos.GetRisksQuery
import com.amazon.sos.type.ReadinessStatus
import com.amazon.sos.util.getResourceType

fun ReadinessStatus.isPageable(): Boolean {
    return this == ReadinessStatus.pageable
}

/**
 * A warning or at-risk result wins over loading, so a warning tile gives NotPageable even while
 * other tiles are still loading.
 */
val ReadinessState.readinessStatus: LocalReadinessStatus
    get() {
        if (isContactUnhealthy()) return LocalReadinessStatus.NotPageable
        if (tiles.any { it.type == Type.LOADING }
            || getRisksState.getRisksStatus.shouldShowLoader()
        ) {
            return LocalReadinessStatus.Loading
        }
        return LocalReadinessStatus.Pageable
    }

private fun ReadinessState.isContactUnhealthy(): Boolean {
    if (tiles.any { it.type == Type.WARNING }) return true
    if (getRisksState.insightsTilesById.values.any { it.readinessStatus.isAtRiskOrNotPageable() }) return true
    // Without any insights tiles, a failed risks fetch counts as unhealthy
    if (getRisksState.insightsTilesById.isNotEmpty() || getRisksState.getRisksStatus !is GetRisksStatus.Failed
    ) {
        // With insights tiles present, or a fetch that has not failed, only unresolved device
        // risks decide.
        return deviceRisks.values.any { !it.isResolved }
    }
    return true
}

fun ReadinessStatus.isAtRiskOrNotPageable(): Boolean {
    return this == ReadinessStatus.not_pageable || this == ReadinessStatus.at_risk
}

/**
 * Counts the same sources as isContactUnhealthy except a failed fetch, so this can be 0 while the
 * status is NotPageable.
 */
val ReadinessState.numRisks: Int
    get() {
        return tiles.count { it.type == Type.WARNING } + getRisksState.insightsTilesById.values.count {
            it.readinessStatus.isAtRiskOrNotPageable()
        } + deviceRisks.values.count { !it.isResolved }
    }

val GetRisksState.contactRisks: List<GetRisksQuery.Risk>
    get() {
        val risks = mutableListOf<GetRisksQuery.Risk>()
        // Keeps insightsTilesAllIds order, skips ids absent from the map, and adds a repeated id
        // twice.
        insightsTilesAllIds.forEach { id ->
            val resourceArn = insightsTilesById[id]?.relatedResourceArn
            val resourceType = resourceArn?.getResourceType()
            if (resourceType == "contact") {
                insightsTilesById[id]?.let { risks.add(it) }
            }
        }
        return risks
    }
