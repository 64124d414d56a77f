/*
 * Draws a labelled, multi-line text input inside a card, with an optional description above it and
 * an optional error message below it. The caller owns the text: each edit is passed to onChange,
 * and the field shows only the value handed back on the next recomposition. A non-empty fieldError
 * turns on both the field's error colours and the message beneath it, so the two always appear
 * together. Pressing the keyboard's Done action clears focus.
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
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.typog

/*
 * Reusable TextField for to include standard labels and error messages as needed.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ReusableTextField(
    text: TextFieldValue,
    description: String,
    onChange: (TextFieldValue) -> Unit,
    fieldError: String,
    modifier: Modifier,
    label: String,
    placeholder: String,
    maxLines: Int = 2,
    isRequired: Boolean = false,
    imeAction: ImeAction = ImeAction.Done,
    keyboardType: KeyboardType = KeyboardType.Text
) {
    // The focus manager is read from the composition so the Done action can clear focus from
    // whichever element currently holds it, which drops the cursor from this field.
    val focusManager = LocalFocusManager.current
    // The requester is remembered so the same instance survives recompositions and stays attached
    // to the field through the focusRequester modifier.
    val focusRequester = remember { FocusRequester() }

    // The card uses the theme's surface colour, the same background given to the field below, so
    // the field blends into the card.
    Card(modifier = modifier, backgroundColor = MaterialTheme.colors.surface) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            /*
             * Description shown above the field
             */
            if (description.isNotEmpty()) {
                // A required field gets a "* " prefix, so "Email" is shown as "* Email"; when the
                // description is empty nothing is drawn and isRequired has no visible effect.
                Text(
                    text = if (isRequired) "* $description" else description,
                    modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 0.dp),
                    style = typog.h5
                )
            }

            // The selection handle uses the link colour, and selected text is highlighted with
            // that same colour at 40% opacity.
            val selectionColors = TextSelectionColors(
                handleColor = colorResource(id = R.color.link),
                backgroundColor = colorResource(id = R.color.link).copy(alpha = 0.4f)
            )

            // Providing the selection colours here scopes them to this one field instead of
            // changing them for the rest of the screen.
            CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
                // Because singleLine is false, the field grows with its content up to maxLines
                // (two by default) and scrolls after that. The indicator line is transparent when
                // unfocused, uses the label colour when focused and the error colour in the error
                // state.
                TextField(
                    value = text,
                    onValueChange = { onChange(it) },
                    readOnly = false,
                    textStyle = typog.body1,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        imeAction = imeAction,
                        keyboardType = keyboardType
                    ),
                    label = {
                        Text(
                            text = label,
                            style = typog.body1
                        )
                    },
                    placeholder = {
                        Text(
                            text = placeholder,
                            style = typog.body1
                        )
                    },
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                    isError = if (fieldError.isNotEmpty()) { true } else false,
                    singleLine = false,
                    maxLines = maxLines,
                    shape = MaterialTheme.shapes.large,
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = colorResource(id = R.color.mainText),
                        disabledTextColor = Color.Transparent,
                        backgroundColor = MaterialTheme.colors.surface,
                        cursorColor = colorResource(id = R.color.labels),
                        errorCursorColor = colorResource(id = R.color.labels),
                        focusedIndicatorColor = colorResource(id = R.color.labels),
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = colorResource(id = R.color.error),
                        focusedLabelColor = colorResource(id = R.color.labels),
                        unfocusedLabelColor = colorResource(id = R.color.labels),
                        errorLabelColor = colorResource(id = R.color.error)
                    )
                )
            }

            // This uses the same non-empty check as isError above, so the message and the error
            // styling are always shown or hidden together.
            if (fieldError.isNotEmpty()) {
                // The padding adds 8dp on the left and right and none above or below, so the
                // message sits directly under the field.
                Text(
                    modifier = modifier.padding(8.dp, 0.dp),
                    text = fieldError,
                    style = typog.body2,
                    color = colorResource(id = R.color.error)
                )
            }
        }
    }
}
