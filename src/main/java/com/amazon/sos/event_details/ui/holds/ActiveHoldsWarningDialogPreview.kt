package com.amazon.sos.event_details.ui.holds

import androidx.compose.runtime.Composable
import com.amazon.sos.incidents.reducers.HoldData
import com.amazon.sos.incidents.reducers.HoldDetails
import com.amazon.sos.incidents.reducers.HoldErrorData
import com.amazon.sos.type.HoldState
import com.amazon.sos.type.HoldType

/**
 * Gives the dialog one hold in ALARM plus one lookup error, so both lists render together. The
 * resolve and dismiss callbacks are empty, so pressing either button here does nothing.
 */
val ActiveHoldsWarningDialogPreview: @Composable () -> Unit = {
    ActiveHoldsWarningDialog(
        holdDetails = HoldDetails(
            holds = listOf(
                HoldData(
                    id = "arn:1",
                    name = "CPUAlarm",
                    status = HoldState.ALARM,
                    details = null,
                    type = HoldType.CLOUDWATCH,
                    consoleLink = null,
                    region = "us-west-2",
                ),
            ),
            errors = listOf(
                HoldErrorData(
                    resourceId = "arn:err",
                    errorCode = "NOT_FOUND",
                    message = "resource not found",
                ),
            ),
            singleHoldResolution = true,
        ),
        onResolve = {},
        onDismiss = {},
    )
}
