/*
 * Two composables that lay out the current Material theme for inspection: one shows a colour
 * swatch per colour role, the other a sample line per text style. Both read from the nearest
 * MaterialTheme, so they show whichever theme wraps them, or the Material defaults when none does.
 * Each one builds a fixed list of name-and-value pairs and draws one row or line per pair in an 8
 * dp padded Column.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The theme's colour roles, one swatch and name a row (ComposableSingletonsThemePreviewKt shows it
 * on the background surface).
 */
@Composable
fun ColorPalettePreview() {
    // The colour scheme is read once and then indexed by role, so the swatches follow the theme
    // that encloses this call.
    val colors = MaterialTheme.colorScheme
    Column(Modifier.padding(8.dp)) {
        listOf(
            "primary" to colors.primary,
            "secondary" to colors.secondary,
            "tertiary" to colors.tertiary,
            "surface" to colors.surface,
            "error" to colors.error,
        ).forEach { (name, color) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Each swatch is a 32 dp square filled with the role's colour. The Row centres the
                // label vertically against it, and the label's 8 dp start padding keeps it off the
                // swatch.
                Box(Modifier.size(32.dp).background(color))
                Text(name, Modifier.padding(start = 8.dp))
            }
        }
    }
}

/**
 * The theme's text styles, one sample line each.
 */
@Composable
fun TypographyPreview() {
    // The typography is read from the enclosing theme, so each sample line is drawn in that
    // theme's own style.
    val typography = MaterialTheme.typography
    // Each line's text is the style's name, drawn in that same style, so size and weight can be
    // compared directly.
    Column(Modifier.padding(8.dp)) {
        listOf(
            "headlineSmall" to typography.headlineSmall,
            "titleMedium" to typography.titleMedium,
            "bodyMedium" to typography.bodyMedium,
            "labelSmall" to typography.labelSmall,
        ).forEach { (name, style) -> Text(name, style = style) }
    }
}
