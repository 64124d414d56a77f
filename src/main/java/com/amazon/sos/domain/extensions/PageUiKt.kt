/*
 * Returns a copy of either PageUi variant with only isSelected replaced, leaving the receiver
 * unchanged.
 */
package com.amazon.sos.domain.extensions

import com.amazon.sos.domain.PageUi

fun PageUi.updateIsSelected(isSelected: Boolean): PageUi {
    return when (this) {
        is PageUi.BasePage -> this.copy(isSelected = isSelected)
        is PageUi.DetailedPage -> this.copy(isSelected = isSelected)
    }
}
