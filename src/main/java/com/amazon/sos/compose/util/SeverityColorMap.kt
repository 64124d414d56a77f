/*
 * Maps incident severity to display resources: a Compose color for a Severity value and a drawable
 * id for a severity string.
 */
package com.amazon.sos.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.amazon.sos.R
import com.amazon.sos.incidents.reducers.Severity

@Composable
fun getSeverityColor(severity: Severity?): Color = colorResource(colorFromSeverity(severity))

private fun colorFromSeverity(severity: Severity?): Int =
    when (severity) {
        Severity.SEV_1 -> R.color.sev1
        // SEV_2_5 shares the SEV_2 color, and null or any unlisted value falls to sevOther.
        Severity.SEV_2, Severity.SEV_2_5 -> R.color.sev2
        Severity.SEV_3 -> R.color.sev3
        else -> R.color.sevOther
    }
private val severityIconMap =
    mapOf(
        "1" to R.drawable.page_avatar_sev1,
        "2" to R.drawable.page_avatar_sev2,
        "3" to R.drawable.page_avatar_sev3,
        "4" to R.drawable.page_avatar_sev4,
        "5" to R.drawable.page_avatar_sev5,
        null to R.drawable.page_avatar_raw,
    )

/**
 * Any string other than "1" through "5" is not a key, so a value such as "6" returns null.
 */
fun getSeverityIcon(severity: String): Int? {
    return severityIconMap[severity]
}
