/*
 * Wraps a Material 3 outlined text field in the paging colours and drives both its error state and
 * its supporting text from one errorMessage string. The caller owns the value.
 */
package com.amazon.sos.compose.util

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.amazon.sos.compose.PagingTextFieldDefaultsM3

/**
 * A form field: the label (starred when required), a placeholder, and under the field the error
 * when there is one, else the helper text.
 */
@Composable
fun FormTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String,
    placeholder: String,
    helperText: String,
    errorMessage: String,
    isRequired: Boolean = false,
) {
    // An empty errorMessage means no error, so the helper text shows. Any non-empty message, e.g.
    // "Required", turns the field to its error state and replaces the helper text.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = { Text(if (isRequired) "$label *" else label) },
        placeholder = { Text(placeholder) },
        supportingText = { Text(errorMessage.ifEmpty { helperText }) },
        isError = errorMessage.isNotEmpty(),
        colors = PagingTextFieldDefaultsM3.filledTextFieldColors(),
    )
}
