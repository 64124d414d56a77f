/*
 * Renders a card holding an optional description heading, a single text field and an optional
 * error line. The field shows the caller's MutableState value but never writes to it: each edit
 * goes only to onChange, so the caller must update that state or the typed text will not appear.
 * An empty fieldError string means no error. When it is non-empty, the field is drawn in error
 * colours and the message is shown below it.
 */
package com.amazon.sos.login.ui.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.typog

/**
 * An empty description or fieldError hides that element. isRequired only changes the output when
 * description is non-empty.
 */
@Composable
fun DeviceNameTextField(
    text: MutableState<TextFieldValue>,
    description: String,
    onChange: (TextFieldValue) -> Unit,
    fieldError: String,
    modifier: Modifier,
    label: String,
    placeholder: String,
    maxLines: Int = 2,
    isRequired: Boolean = false,
    imeAction: ImeAction = ImeAction.Done,
) {
    // Captured during composition so the keyboard's Done action can clear focus later, taking the
    // cursor off the field.
    val focusManager = LocalFocusManager.current
    Card(
        modifier = modifier
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With isRequired set, a description of "Name" renders as "* Name".
            if (description.isNotEmpty()) {
                Text(
                    text = if (isRequired) "* $description" else description,
                    modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 0.dp),
                    style = typog.h5
                )
            }

            // Text selection inside the field uses the link colour for the handles and the same
            // colour at 40% alpha for the highlighted background.
            CompositionLocalProvider(
                LocalTextSelectionColors provides TextSelectionColors(
                    handleColor = colorResource(R.color.link),
                    backgroundColor = colorResource(R.color.link).copy(alpha = 0.4f)
                )
            ) {
                // Only the IME action is changed from the defaults. Only an onDone handler is
                // supplied, so with any other imeAction the key keeps its default behaviour and
                // focus is not cleared.
                val textFieldKeyboardOptions = KeyboardOptions.Default.copy(imeAction = imeAction)
                val textFieldKeyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus()
                })

                // maxLines defaults to 2, which bounds the visible height rather than the text
                // length. The unfocused and disabled indicators are transparent, so only focus or
                // an error draws an underline.
                TextField(
                    value = text.value,
                    onValueChange = { onChange(it) },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = typog.body1,
                    label = { Text(text = label, style = typog.body1) },
                    placeholder = { Text(text = placeholder, style = typog.body1) },
                    isError = fieldError.isNotEmpty(),
                    keyboardOptions = textFieldKeyboardOptions,
                    keyboardActions = textFieldKeyboardActions,
                    maxLines = maxLines,
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = colorResource(R.color.mainText),
                        disabledTextColor = Color.Transparent,
                        backgroundColor = colorResource(R.color.formInput),
                        focusedIndicatorColor = colorResource(R.color.labels),
                        cursorColor = colorResource(R.color.labels),
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = colorResource(R.color.error),
                        errorLabelColor = colorResource(R.color.error),
                        unfocusedLabelColor = colorResource(R.color.labels),
                        focusedLabelColor = colorResource(R.color.labels)
                    )
                )
            }
            // Repeats the fieldError check used for isError, so the red field styling and this
            // message always appear together.
            if (fieldError.isNotEmpty()) {
                Text(
                    text = fieldError,
                    modifier = modifier.padding(horizontal = 8.dp, vertical = 0.dp),
                    color = colorResource(R.color.error),
                    style = typog.body2
                )
            }
        }
    }
}
