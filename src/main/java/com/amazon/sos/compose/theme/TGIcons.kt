/*
 * Gives screens short, stable names for a few Material icons, so they refer to CaretRight or
 * Comment rather than to Material icon paths.
 */
package com.amazon.sos.compose.theme

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.outlined.Comment
import androidx.compose.material.icons.outlined.Brightness6
import androidx.compose.material.icons.outlined.Description
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The app's icon set, drawn with Material icons.
 */
object TGIcons {
    /**
     * The AutoMirrored variant flips in right-to-left layouts, so the caret points in the reading
     * direction.
     */
    val CaretRight: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
    val Comment: ImageVector = Icons.AutoMirrored.Outlined.Comment
    val Display: ImageVector = Icons.Outlined.Brightness6
    val Document: ImageVector = Icons.Outlined.Description
}
