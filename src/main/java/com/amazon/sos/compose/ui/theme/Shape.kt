package com.amazon.sos.compose.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

// Material 2 shapes, given to PagingThemeM2
val Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(16.dp),
)

// Same JVM getter name as Shapes otherwise (getShapes), so the alias gets its own.
@get:JvmName("getShapesAlias")
val shapes = Shapes

// Material 3 shapes with the same corners, given to PagingTheme
val ShapesM3 = androidx.compose.material3.Shapes(
    small = Shapes.small,
    medium = Shapes.medium,
    large = Shapes.large,
)
