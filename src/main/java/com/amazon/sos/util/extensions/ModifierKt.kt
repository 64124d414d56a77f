/*
 * Lets any Compose element react to clicks without showing visual press feedback.
 */
package com.amazon.sos.util.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Clickable without the ripple: no indication is drawn on press.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // composed lets remember run per element, so each element keeps one interaction source across
    // recompositions.
    clickable(indication = null, interactionSource = remember { MutableInteractionSource() }, onClick = onClick)
}
