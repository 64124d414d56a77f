/*
 * Previews HoldsSection with two CloudWatch holds, one in ALARM and one OK, and an empty error
 * list, so both hold states render side by side.
 */
package com.amazon.sos.event_details.ui.holds

import androidx.compose.runtime.Composable
import com.amazon.sos.incidents.reducers.HoldData
import com.amazon.sos.incidents.reducers.HoldDetails
import com.amazon.sos.type.HoldState
import com.amazon.sos.type.HoldType

/**
 * The two holds also differ in region and url: the ALARM hold carries a url and the OK hold has
 * url null, so one preview covers both cases. lastTransitionDate is null in both. hasActiveHolds
 * is passed in directly as true, not computed from the hold states.
 */
val HoldsSectionPreviewAlarmAndOk: @Composable () -> Unit = {
    HoldsSection(
        holdDetails = HoldDetails(
            holds = listOf(
                HoldData(
                    arn = "arn:aws:cloudwatch:us-west-2:123:alarm:CPUAlarm",
                    name = "CPUAlarm",
                    state = HoldState.ALARM,
                    lastTransitionDate = null,
                    type = HoldType.CLOUDWATCH,
                    url = "https://console.aws.amazon.com",
                    region = "us-west-2",
                ),
                HoldData(
                    arn = "arn:aws:cloudwatch:us-east-1:123:alarm:DiskAlarm",
                    name = "DiskAlarm",
                    state = HoldState.OK,
                    lastTransitionDate = null,
                    type = HoldType.CLOUDWATCH,
                    url = null,
                    region = "us-east-1",
                ),
            ),
            errors = emptyList(),
            hasActiveHolds = true,
        ),
    )
}
