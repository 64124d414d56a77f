/*
 * Wraps the Material 3 TextField with the app's colours and a smaller set of options, turning
 * plain strings into the label, placeholder and supporting-text slots. The caller owns the
 * TextFieldValue and must pass onChange's value back in as value. The field holds no text of its
 * own, so without that step typing shows nothing.
 */
package com.amazon.sos.compose

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Filled text field with a label, an optional placeholder and an error line under it; a non-empty
 * error marks the field as in error.
 */
@Composable
fun ReusableTextField(
    value: TextFieldValue,
    onChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: String,
    placeholder: String? = null,
    error: String? = null,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    imeAction: ImeAction = ImeAction.Done,
    keyboardType: KeyboardType = KeyboardType.Text,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    enabled: Boolean = true,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    // Empty and null errors are treated the same: error = "" gives no supporting text and isError
    // false, while error = "Required" shows that line in the error colours. maxLines defaults from
    // singleLine, 1 when true and Int.MAX_VALUE otherwise. A null placeholder passes null, so no
    // placeholder slot is drawn.
    TextField(
        value = value,
        onValueChange = onChange,
        modifier = modifier,
        enabled = enabled,
        label = { Text(label) },
        placeholder = placeholder?.let { { Text(it) } },
        trailingIcon = trailingIcon,
        supportingText = error?.takeIf { it.isNotEmpty() }?.let { { Text(it) } },
        isError = !error.isNullOrEmpty(),
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        singleLine = singleLine,
        maxLines = maxLines,
        colors = PagingTextFieldDefaultsM3.filledTextFieldColors(),
    )
}
