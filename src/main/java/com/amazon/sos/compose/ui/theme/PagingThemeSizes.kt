/*
 * Holds fixed integer steps: 8 for small spacing and 4 for small corners. They are plain Ints, so
 * a caller needs .dp to use them as sizes.
 */
package com.amazon.sos.compose.ui.theme

/**
 * The theme's size steps in dp, read as PagingTheme.dimen.sm and PagingTheme.borderRadius.sm
 * beside the PagingTheme composable: the small spacing and the small card corner of Shape.kt.
 */
object PagingTheme {
    val dimen = Sizes(sm = 8)
    val borderRadius = Sizes(sm = 4)

    class Sizes(val sm: Int)
}
