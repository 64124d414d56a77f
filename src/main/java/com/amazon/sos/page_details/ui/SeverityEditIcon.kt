/*
 * Composable icon slot that draws the given vector and uses the localized edit_severity string as
 * its accessibility description.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R

internal class SeverityEditIcon(private val icon: ImageVector) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            imageVector = icon,
            contentDescription = stringResource(id = R.string.edit_severity),
        )
    }
}
