package com.amazon.sos.event_details.ui.holds

import androidx.compose.runtime.Composable
import com.amazon.sos.incidents.reducers.HoldData
import com.amazon.sos.incidents.reducers.HoldDetails
import com.amazon.sos.type.HoldState
import com.amazon.sos.type.HoldType

/**
 * A single OK hold with null region and null console link, and hasActiveHolds false, to
 * cover those null fields and that flag value.
 */
val HoldsSectionPreviewOkOnly: @Composable () -> Unit = {
    HoldsSection(
        holdDetails = HoldDetails(
            holds = listOf(
                HoldData(
                    arn = "arn:1",
                    name = "OKAlarm",
                    state = HoldState.OK,
                    lastTransitionDate = null,
                    type = HoldType.CLOUDWATCH,
                    url = null,
                    region = null,
                ),
            ),
            errors = emptyList(),
            hasActiveHolds = false,
        ),
    )
}
