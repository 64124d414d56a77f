/*
 * Builds the Material text field color set used by paging screens. Cursor and focused indicator
 * use the extended tertiary color, and error cursor, indicator, label and trailing icon use the
 * extended error text color. Everything else comes from the local content color or onSurface at
 * fixed alphas. Callers override single parameters by name and get a TextFieldColors to pass to a
 * Material text field.
 */
package com.amazon.sos.compose

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.amazon.sos.compose.ui.theme.extendedColors

object PagingTextFieldDefaults {

    /**
     * Defaults may refer to earlier parameters, so overriding one color also moves the colors
     * built from it unless those are passed too. For example, textColor feeds disabledTextColor
     * and focusedLabelColor. Color.copy(alpha) replaces alpha rather than multiplying it:
     * unfocusedIndicatorColor at 0.42 yields a disabled indicator at exactly
     * ContentAlpha.disabled, not 0.42 times it. errorLeadingIconColor defaults to
     * leadingIconColor, so the leading icon keeps its normal color in the error state while the
     * trailing icon switches to error text.
     */
    @Composable
    fun textFieldColors(
        textColor: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
        disabledTextColor: Color = textColor.copy(ContentAlpha.disabled),
        backgroundColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
        cursorColor: Color = MaterialTheme.extendedColors.tertiary,
        errorCursorColor: Color = MaterialTheme.extendedColors.errorText,
        focusedIndicatorColor: Color = MaterialTheme.extendedColors.tertiary,
        unfocusedIndicatorColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.42f),
        disabledIndicatorColor: Color = unfocusedIndicatorColor.copy(alpha = ContentAlpha.disabled),
        errorIndicatorColor: Color = MaterialTheme.extendedColors.errorText,
        leadingIconColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.54f),
        disabledLeadingIconColor: Color = leadingIconColor.copy(alpha = ContentAlpha.disabled),
        errorLeadingIconColor: Color = leadingIconColor,
        trailingIconColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.54f),
        disabledTrailingIconColor: Color = trailingIconColor.copy(alpha = ContentAlpha.disabled),
        errorTrailingIconColor: Color = MaterialTheme.extendedColors.errorText,
        focusedLabelColor: Color = textColor.copy(alpha = ContentAlpha.high),
        unfocusedLabelColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.high),
        disabledLabelColor: Color = unfocusedLabelColor.copy(ContentAlpha.disabled),
        errorLabelColor: Color = MaterialTheme.extendedColors.errorText,
        placeholderColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
        disabledPlaceholderColor: Color = placeholderColor.copy(ContentAlpha.disabled)
    ): TextFieldColors {
        // The arguments are positional and all of type Color, so their order must match the
        // library function's parameter order. A swap would still compile but would silently mix up
        // states.
        return TextFieldDefaults.textFieldColors(
            textColor,
            disabledTextColor,
            backgroundColor,
            cursorColor,
            errorCursorColor,
            focusedIndicatorColor,
            unfocusedIndicatorColor,
            disabledIndicatorColor,
            errorIndicatorColor,
            leadingIconColor,
            disabledLeadingIconColor,
            errorLeadingIconColor,
            trailingIconColor,
            disabledTrailingIconColor,
            errorTrailingIconColor,
            focusedLabelColor,
            unfocusedLabelColor,
            disabledLabelColor,
            errorLabelColor,
            placeholderColor,
            disabledPlaceholderColor
        )
    }
}
