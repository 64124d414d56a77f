/*
 * Callable Compose icon: invoking it draws the given vector with the edit-status content
 * description from resources, so it fits anywhere a composable lambda is expected.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R

internal class IncidentCardEditIcon(
    private val icon: ImageVector,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            imageVector = icon,
            contentDescription = stringResource(id = R.string.edit_status_description)
        )
    }
}
