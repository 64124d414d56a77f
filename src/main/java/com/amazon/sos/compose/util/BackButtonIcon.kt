/*
 * Shows the back-arrow drawable as an image with a localized accessibility description, tinted
 * with the current Material 3 onSurface color.
 */
package com.amazon.sos.compose.util

import androidx.compose.foundation.Image
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R

@Composable
fun BackButtonIcon() {
    Image(
        painter = painterResource(R.drawable.back_icon_26dp),
        contentDescription = stringResource(R.string.back),
        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
    )
}
