/*
 * Previews HoldsSection with an empty holds list and a single NOT_FOUND lookup error, so only the
 * error list renders.
 */
package com.amazon.sos.event_details.ui.holds

import androidx.compose.runtime.Composable
import com.amazon.sos.incidents.reducers.HoldDetails
import com.amazon.sos.incidents.reducers.HoldErrorData

/**
 * hasActiveHolds is true although holds is empty, since the flag is passed independently of the
 * list.
 */
val HoldsSectionPreviewErrorOnly: @Composable () -> Unit = {
    HoldsSection(
        holdDetails = HoldDetails(
            holds = emptyList(),
            errors = listOf(
                HoldErrorData(
                    arn = "arn:aws:cloudwatch:us-west-2:123:alarm:Deleted",
                    code = "NOT_FOUND",
                    message = "resource not found",
                ),
            ),
            hasActiveHolds = true,
        ),
    )
}
