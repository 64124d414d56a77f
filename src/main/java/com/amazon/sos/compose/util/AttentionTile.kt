/*
 * Draws a warning banner: a card with the theme's error background and a 2dp border from the error
 * color resource. Inside it, a single row holds a warning icon, the given text in the h3 style,
 * and any extra content from the caller.
 */
package com.amazon.sos.compose.util

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.typog

@Composable
fun AttentionTile(
    text: String,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit = {}
) {
    // The caller's modifier sizes and places only the card, while the inner row always fills the
    // card's width.
    Card(
        modifier = modifier,
        backgroundColor = MaterialTheme.colors.error,
        border = BorderStroke(2.dp, colorResource(R.color.error))
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 8dp padding around the icon also keeps the text away from the card edge.
            Image(
                painter = painterResource(R.drawable.ic_warning_24),
                contentDescription = "warning",
                modifier = Modifier.padding(8.dp)
            )
            Text(
                text = text,
                modifier = Modifier.padding(vertical = 4.dp),
                style = typog.h3
            )
            // Caller content runs in RowScope, so it can use weight or align. It is placed after
            // the text, and the empty default adds nothing.
            content()
        }
    }
}
