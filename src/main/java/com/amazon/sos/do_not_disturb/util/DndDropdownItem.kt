/*
 * Holds one dropdown entry: a text resource id, its alignment (left by default) and a callback for
 * it.
 */
package com.amazon.sos.do_not_disturb.util

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.style.TextAlign

@Stable
class DndDropdownItem(
    val itemText: Int,
    val textAlign: TextAlign = TextAlign.Left,
    val action: () -> Unit
)
