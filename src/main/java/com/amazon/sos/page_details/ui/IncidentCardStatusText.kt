/*
 * Shows the pending edited status when there is one, otherwise the original status, as text in the
 * caller's row.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class IncidentCardStatusText(
    private val editedStatus: String?,
    private val status: String,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(text = editedStatus ?: status)
    }
}
