/*
 * Renders a button that, when pressed, opens a confirmation dialog instead of acting at once; the
 * caller's action runs only from the dialog's confirm button. Dialog visibility combines a local
 * open flag with the caller-supplied loading flag, so while loading is true the dialog stays on
 * screen, shows a spinner on the disabled confirm button, and closes only after loading ends.
 */
@file:JvmName("ButtonWithAlertKt")

package com.amazon.sos.compose.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.typog

/**
 * The enabled flag applies only to the outer trigger button, not to the dialog's buttons; by
 * default both the trigger and the confirm button use the same background color resource.
 */
@Composable
fun ButtonWithAlert(buttonText: String, title: String, content: String, onClick: () -> Unit, modifier: Modifier, colors: ButtonColors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.buttons)), enabled: Boolean = true, isLoading: Boolean = false) {
    // Remembered across recompositions; the trigger button is the only place that sets it to true,
    // and every dialog path sets it back to false.
    var isOpen by remember { mutableStateOf(false) }

    Button(onClick = { isOpen = true },
        modifier,
        enabled = enabled,
        colors = colors,
    ) {
        Text(buttonText)
    }

    // Because of the OR, closing, cancelling or confirming only clears isOpen; while isLoading is
    // true the dialog remains, and it also appears if isLoading turns true without the button
    // being pressed.
    if (isOpen || isLoading) {
        AlertDialog(
            onDismissRequest = {
                isOpen = false
            },
            confirmButton = {
                Column {
                    Row(
                        modifier = Modifier.padding(8.dp,0.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Runs the caller's action, then clears isOpen; if the action makes
                        // isLoading true, the dialog stays up with this button disabled until
                        // loading finishes.
                        Button(
                            onClick = {
                                onClick()
                                isOpen = false
                            },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = !isLoading,
                            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.buttons))
                        ) {
                            if (isLoading) {
                                // The size is 16 sp converted to dp through the current density,
                                // so the spinner follows the font scale like the label text it
                                // replaces.
                                CircularProgressIndicator(
                                    modifier = Modifier.size(with(LocalDensity.current) { 16.sp.toDp() }),
                                    color = LocalContentColor.current
                                )
                            } else {
                                Text(stringResource(id = R.string.confirm))
                            }
                        }
                    }
                    Row(
                        modifier = Modifier.padding(8.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Cancel only clears isOpen and never calls onClick; it stays enabled even
                        // during loading, though the dialog won't close until isLoading is false.
                        Button(
                            onClick = {
                                isOpen = false
                            },
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.loading))
                        ) {
                            Text(stringResource(id = R.string.cancel))
                        }
                    }
                }
            },
            title = {
                Row(
                    modifier = Modifier.fillMaxWidth(0.9f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = title,
                        style = typog.h2,
                    )
                }
            },
            text = {
                Text(text = content,
                    style = typog.body1,)
            },
        )
    }
}
