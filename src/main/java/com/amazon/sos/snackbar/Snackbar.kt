/*
 * Shows a snackbar driven by a SnackbarState held in app state. SnackbarHost animates the snackbar
 * in while the state is Show and out otherwise, and keeps the last Show value so the message stays
 * on screen during the exit animation. Snackbar wraps the Material snackbar and adds an optional
 * text button that dismisses the state and then dispatches the stored action through Store. Its
 * default action colour depends on whether the theme is light or dark.
 */
package com.amazon.sos.snackbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.amazon.sos.compose.ui.theme.extendedColors
import com.amazon.sos.redux.Store

@Composable
fun Snackbar(snackbarState: SnackbarState.Show,
             modifier: Modifier = Modifier,
             actionOnNewLine: Boolean = false,
             shape: Shape = MaterialTheme.shapes.small,
             backgroundColor: Color = SnackbarDefaults.backgroundColor,
             contentColor: Color = MaterialTheme.colors.surface,
             actionColor: Color = getPrimaryActionColor(),
             elevation: Dp = 6.dp,)
{
    // The label is read into a local so the null check below smart-casts it to non-null for Text
    // inside the lambda.
    val actionLabel = snackbarState.actionLabel
    // When there is no label, action stays null and the Material snackbar draws no action slot.
    val action =
        if (actionLabel != null) {
            @Composable {
            val buttonColors =
                ButtonDefaults.textButtonColors(
                    contentColor = actionColor)
                    // A click first dismisses the snackbar state, then dispatches the optional
                    // action; if the action is null, only the dismiss happens.
                    TextButton(onClick = {
                        snackbarState.dismiss()
                        snackbarState.action?.let { Store.dispatch(it) }
                    }, colors = buttonColors) {
                Text(actionLabel)
                }}
        } else {
            null
        }
    // The fully qualified name reaches Material's Snackbar, since this file's own Snackbar hides
    // the short name; 12.dp padding is added after whatever the caller's modifier already holds.
    androidx.compose.material.Snackbar(
        modifier = modifier.padding(12.dp),
        action = action,
        actionOnNewLine = actionOnNewLine,
        shape = shape,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
        content = { Text(snackbarState.message) },
    )
}

@Composable
fun SnackbarHost(snackbarState: SnackbarState,
                 modifier: Modifier = Modifier,
                 content: @Composable (snackbarData: SnackbarState.Show) -> Unit =
                    @Composable { data -> Snackbar(data) })
{
    // We use such snackbarData, so we can animate out the Snackbar without losing its data
    val extendedLifecycleState =
        remember { mutableStateOf<SnackbarState.Show>(SnackbarState.Show("", SnackbarDuration.Short)) }

    //If snackbarState is of type SnackbarState.Show then it's True
    val visible = snackbarState is SnackbarState.Show

    // Only a Show state updates the remembered copy; when the state leaves Show, the copy keeps
    // the last message so the shrinking snackbar still has text to draw.
    if (snackbarState is SnackbarState.Show) {
        extendedLifecycleState.value = snackbarState
    }

    // The snackbar enters by expanding from the top over 100 ms and exits by shrinking toward the
    // top over 150 ms.
    AnimatedVisibility(
        visible = visible,
        enter = expandVertically(
            animationSpec = tween(durationMillis = 100),
            expandFrom = Alignment.Top
        ),
        exit = shrinkVertically(
            animationSpec = tween(durationMillis = 150),
            shrinkTowards = Alignment.Top
        )
    ) {
        Box(Modifier
                .semantics(mergeDescendants = false)
                {
                    // A polite live region lets accessibility services announce the message
                    // without cutting into current speech.
                    liveRegion = LiveRegionMode.Polite
                    // The dismiss semantics action returns true to report that it was handled.
                    dismiss { snackbarState.dismiss(); true }
                }
        )
        {content(extendedLifecycleState.value)}
    }
}

@Composable
private fun getPrimaryActionColor() : Color
{
    // In a light theme, surface at 60% alpha is drawn over tertiary; if tertiary is opaque, each
    // channel is 0.6 × surface + 0.4 × tertiary. A dark theme uses primaryVariant as it is.
    return if (MaterialTheme.colors.isLight)
    {
        val tertiary = MaterialTheme.extendedColors.tertiary
        val textColor = MaterialTheme.colors.surface.copy(alpha = 0.6f).compositeOver(tertiary)
        textColor
    }
    else
    {
        MaterialTheme.colors.primaryVariant
    }
}
