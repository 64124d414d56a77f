/*
 * Holds extra theme colors in one immutable value: fill and on-color pairs, error text, link and
 * three shimmer shades.
 */
package com.amazon.sos.compose.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * As a data class, copy() can change a single color and leave the rest as they are.
 */
data class ExtendedColors(
    val tertiary: Color,
    val onTertiary: Color,
    val success: Color,
    val onSuccess: Color,
    val secondarySuccess: Color,
    val onSecondarySuccess: Color,
    val errorText: Color,
    val textLink: Color,
    val shimmer1: Color,
    val shimmer2: Color,
    val shimmer3: Color
)
