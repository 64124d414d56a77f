/*
 * Draws one dropdown entry inside a row: a flexible spacer, the severity icon looked up by the
 * entry's key, and the entry's value as the visible text.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.compose.util.getSeverityIcon

internal class EditDropdownItemContent(private val entry: Map.Entry<String, String>) {
    @Composable
    operator fun invoke(scope: RowScope) {
        with(scope) {
            // A weight of 1f takes all leftover row width, so the icon and text sit against the
            // row's end.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = getSeverityIcon(entry.key)!!),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 4.dp),
            )
            Text(text = entry.value)
        }
    }
}
