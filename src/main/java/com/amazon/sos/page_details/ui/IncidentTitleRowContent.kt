/*
 * Shows the incident id as text inside a row.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("FunctionName")
internal class IncidentTitleRowContent(
    private val incidentId: String,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        with(scope) {
            Text(
                text = incidentId,
                modifier = Modifier.weight(1f, fill = false),
            )
        }
    }
}
