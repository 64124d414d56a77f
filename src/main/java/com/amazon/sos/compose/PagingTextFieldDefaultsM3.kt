/*
 * Supplies the colour set that ReusableTextField passes to its Material 3 TextField.
 */
package com.amazon.sos.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable

import com.amazon.sos.compose.ui.theme.extendedColors

/**
 * Material 3 counterpart of PagingTextFieldDefaults: cursor, focus and error colours come from the
 * extended theme.
 */
object PagingTextFieldDefaultsM3 {
    @Composable
    fun filledTextFieldColors(): TextFieldColors = TextFieldDefaults.colors(
        cursorColor = MaterialTheme.extendedColors.tertiary,
        errorCursorColor = MaterialTheme.extendedColors.errorText,
        focusedIndicatorColor = MaterialTheme.extendedColors.tertiary,
        errorIndicatorColor = MaterialTheme.extendedColors.errorText,
        errorLabelColor = MaterialTheme.extendedColors.errorText,
        errorSupportingTextColor = MaterialTheme.extendedColors.errorText,
    )
}
