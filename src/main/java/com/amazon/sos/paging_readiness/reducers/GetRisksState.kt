/*
 * Immutable snapshot of risk tiles, kept as an ordered id list plus a map from the same risk type
 * to its query result.
 */
package com.amazon.sos.paging_readiness.reducers

import com.amazon.sos.GetRisksQuery
import com.amazon.sos.type.MobileRiskType
import java.time.Instant

data class GetRisksState(
    val insightsTilesAllIds : List<MobileRiskType> = emptyList(),

    val insightsTilesById : Map<MobileRiskType, GetRisksQuery.Risk> = emptyMap(),

    val getRisksStatus: GetRisksStatus = GetRisksStatus.None,
    val lastSuccessInstant: Instant? = null,
) {
    /**
     * An empty companion lets extension members be declared on GetRisksState itself.
     */
    companion object
}
