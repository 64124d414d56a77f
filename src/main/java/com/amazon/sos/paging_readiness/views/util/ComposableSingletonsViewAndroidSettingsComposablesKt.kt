/*
 * Holds one shared composable lambda that draws a row's content: a settings icon followed by the
 * open-settings label. The lambda takes a RowScope receiver, so it fits the content slot of a
 * row-shaped container. It is built once with composableLambdaInstance and reused, rather than
 * being created again on each recomposition.
 */
package com.amazon.sos.paging_readiness.views.util

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.amazon.sos.R

@Suppress("NonAsciiCharacters")
object `ComposableSingletons$ViewAndroidSettingsComposablesKt` {
    internal val `lambda-1`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        1703122502, false,
        @Composable { rowScope: RowScope, composer: Composer, i: Int ->
            // Skip the group when nothing changed and the composer allows skipping
            if ((i and 0x51) != 0x10 || !composer.skipping) {
                // The content description is null, so accessibility services read only the label
                // text that follows.
                Icon(
                    painter = painterResource(R.drawable.ic_baseline_settings_24),
                    contentDescription = null, modifier = Modifier.padding(8.dp)
                )
                // Size and font are set inline here; the font comes from a bundled font resource
                // rather than from the theme.
                Text(
                    stringResource(R.string.open_settings), style = TextStyle(
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(R.font.amazon_ember_rg))
                    )
                )
            } else composer.skipToGroupEnd()
        }) as Function3<RowScope, Composer, Int, Unit>
}
