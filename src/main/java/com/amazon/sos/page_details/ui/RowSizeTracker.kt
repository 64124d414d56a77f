/*
 * Layout callback that stores a row's measured size in shared state, turning the integer pixel
 * size into a float Size for later layout use.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

internal class RowSizeTracker(private val rowSize: MutableState<Size>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        rowSize.value = coordinates.size.toSize()
    }
}
