package com.amazon.sos.event_details.ui.holds

import androidx.compose.runtime.Composable
import com.amazon.sos.incidents.reducers.HoldData
import com.amazon.sos.incidents.reducers.HoldDetails
import com.amazon.sos.incidents.reducers.HoldErrorData
import com.amazon.sos.type.HoldState
import com.amazon.sos.type.HoldType

/**
 * Gives the dialog one hold in ALARM plus one lookup error, so both lists render together. The
 * confirm and dismiss callbacks are empty, so pressing either button here does nothing.
 */
val ActiveHoldsWarningDialogPreview: @Composable () -> Unit = {
    ActiveHoldsWarningDialog(
        holdDetails = HoldDetails(
            holds = listOf(
                HoldData(
                    arn = "arn:1",
                    name = "CPUAlarm",
                    state = HoldState.ALARM,
                    lastTransitionDate = null,
                    type = HoldType.CLOUDWATCH,
                    url = null,
                    region = "us-west-2",
                ),
            ),
            errors = listOf(
                HoldErrorData(
                    arn = "arn:err",
                    code = "NOT_FOUND",
                    message = "resource not found",
                ),
            ),
            hasActiveHolds = true,
        ),
        onConfirm = {},
        onDismiss = {},
    )
}
