/*
 * Renders one severity option as row content: the severity's icon, its name, and then its
 * description from mapSeverityToDescription, all in body1 style.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.compose.ui.theme.typog
import com.amazon.sos.compose.util.getSeverityIcon

/**
 * Implementing the RowScope extension function type lets an instance be passed wherever row
 * content is expected, and the row's receiver arrives as scope.
 */
internal class EditSeverityItemContent(private val item: String) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        with(scope) {
            Image(
                painter = painterResource(id = getSeverityIcon(item)),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 4.dp),
            )
            Text(text = item, style = typog.body1)
            // This fixed 4 dp gap keeps the severity name and its description from touching.
            Spacer(modifier = Modifier.width(4.dp))
            Text(text = mapSeverityToDescription(item), style = typog.body1)
        }
    }
}
