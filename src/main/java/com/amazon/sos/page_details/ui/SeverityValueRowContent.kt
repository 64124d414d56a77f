/*
 * Shows the severity value in a row. It prefers the edited severity when one is set and otherwise
 * uses the stored severity.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.compose.util.getSeverityIcon

internal class SeverityValueRowContent(
    private val editedSeverity: String?,
    private val severity: String,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        with(scope) {
            Image(
                painter = painterResource(id = getSeverityIcon(editedSeverity ?: severity)!!),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 4.dp),
            )
            Text(
                text = editedSeverity ?: severity,
            )
        }
    }
}
