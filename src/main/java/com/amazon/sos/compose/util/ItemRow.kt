/*
 * Composable list rows that lay out a leading icon, a middle content slot and an optional trailing
 * action icon inside a Material Surface. Each public overload fills in defaults and funnels into
 * the overload taking clickAndSemanticsModifier, which draws the Surface and the Row. The
 * clickable and non-clickable variants differ only in the modifier they pass down: a clickable
 * chain, or a bare Modifier. The title/description overloads supply a two-line text column as the
 * content and route to the clickable or plain variant depending on whether onClick is given.
 */
package com.amazon.sos.compose.util

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Non-clickable row: passing the empty Modifier as clickAndSemanticsModifier leaves the Surface
 * with only the caller's modifier, so it gets no click handling or click semantics.
 */
@Composable
fun ItemRow(
    icon : @Composable () -> Unit,
    actionIcon : @Composable () -> Unit,
    modifier : Modifier = Modifier,
    shape : Shape = RectangleShape,
    containerColor : Color = MaterialTheme.colorScheme.surface,
    contentColor : Color = MaterialTheme.colorScheme.onSurface,
    border : BorderStroke? = null,
    shadowElevation : Dp = 0.dp,
    contentPadding : PaddingValues = PaddingValues(vertical = 8.dp),
    content : @Composable RowScope.() -> Unit
) {
    ItemRow(icon = icon, actionIcon = actionIcon, modifier = modifier, shape = shape,
        containerColor = containerColor, contentColor = contentColor, border = border,
        shadowElevation = shadowElevation, clickAndSemanticsModifier = Modifier,
        contentPadding = contentPadding, content = content)
}

@Composable
fun ItemRow(
    icon : @Composable () -> Unit,
    actionIcon : @Composable () -> Unit,
    onClick : () -> Unit,
    modifier : Modifier = Modifier,
    shape : Shape = RectangleShape,
    containerColor : Color = MaterialTheme.colorScheme.surface,
    contentColor : Color = MaterialTheme.colorScheme.onSurface,
    border : BorderStroke? = null,
    shadowElevation : Dp = 0.dp,
    interactionSource : MutableInteractionSource? = remember { MutableInteractionSource() },
    indication : Indication? = LocalIndication.current,
    enabled : Boolean = true,
    label : String? = null,
    role : Role? = null,
    contentPadding : PaddingValues = PaddingValues(vertical = 8.dp),
    content : @Composable RowScope.() -> Unit
) {
    // The clickable chain starts from a fresh Modifier rather than from the caller's modifier.
    // Because it is appended after that modifier, caller modifiers such as padding or size wrap
    // it, and the click target and indication cover only the area inside them.
    val clickModifier = Modifier
        .run {
            // enabled = false keeps the row drawn but stops onClick from firing; label becomes the
            // accessibility click label and role the semantic role.
            clickable(
                interactionSource = interactionSource,
                indication = indication,
                enabled = enabled,
                onClickLabel = label,
                role = role,
                onClick = onClick
            )
        }
    ItemRow(icon = icon, actionIcon = actionIcon, modifier = modifier, shape = shape,
        containerColor = containerColor, contentColor = contentColor, border = border,
        shadowElevation = shadowElevation, clickAndSemanticsModifier = clickModifier,
        contentPadding = contentPadding, content = content)
}

// clickAndSemanticsModifier is chained after modifier on the surface
@Composable
fun ItemRow(
    icon : @Composable () -> Unit,
    actionIcon : (@Composable () -> Unit)?,
    modifier : Modifier = Modifier,
    shape : Shape = RectangleShape,
    containerColor : Color = MaterialTheme.colorScheme.surface,
    contentColor : Color = MaterialTheme.colorScheme.onSurface,
    border : BorderStroke? = null,
    shadowElevation : Dp = 0.dp,
    clickAndSemanticsModifier : Modifier,
    contentPadding : PaddingValues = PaddingValues(vertical = 8.dp),
    content : @Composable RowScope.() -> Unit
) {
    // The default contentPadding is vertical only, 8.dp top and bottom, so the icon and actionIcon
    // sit flush against the Surface's left and right edges.
    Surface(
        modifier = modifier.then(clickAndSemanticsModifier), shape = shape,
        color = containerColor, contentColor = contentColor,
        shadowElevation = shadowElevation, border = border
    ) {
        // Sets bodyMedium as the default style for any Text inside icon, content or actionIcon
        // that does not set its own style.
        ProvideTextStyle(MaterialTheme.typography.bodyMedium) {
            // The slots are placed left to right in call order; a null actionIcon adds nothing, so
            // the content slot becomes the last child.
            Row(modifier = Modifier.padding(contentPadding)) {
                icon()
                content()
                actionIcon?.invoke()
            }
        }
    }
}

/**
 * Clickable title/description row; containerColor, contentColor and shadowElevation are not
 * forwarded, so those take the defaults of the clickable overload.
 */
@Composable
fun ItemRow(
    title : String, description : String, icon : @Composable () -> Unit,
    actionIcon : @Composable () -> Unit, onClick : () -> Unit, modifier : Modifier = Modifier,
    enabled : Boolean = true, shape : Shape = RectangleShape, border : BorderStroke? = null,
    contentPadding : PaddingValues = PaddingValues(vertical = 8.dp)
) {
    ItemRow(icon = icon, actionIcon = actionIcon, onClick = onClick, modifier = modifier,
        shape = shape, border = border, enabled = enabled, contentPadding = contentPadding) {
        // A weight of 1f makes the Row measure the icons first and give all remaining width to the
        // text, which pushes actionIcon to the far end.
        ItemRowTitleDescriptionContent(title, description, Modifier.weight(1f))
    }
}

/**
 * Same title/description layout without onClick, so it resolves to the non-clickable overload and
 * adds shadowElevation in place of enabled.
 */
@Composable
fun ItemRow(
    title : String, description : String, icon : @Composable () -> Unit,
    actionIcon : @Composable () -> Unit, modifier : Modifier = Modifier,
    shadowElevation : Dp = 0.dp, shape : Shape = RectangleShape, border : BorderStroke? = null,
    contentPadding : PaddingValues = PaddingValues(vertical = 8.dp)
) {
    ItemRow(icon = icon, actionIcon = actionIcon, modifier = modifier,
        shape = shape, border = border, shadowElevation = shadowElevation,
        contentPadding = contentPadding) {
        ItemRowTitleDescriptionContent(title, description, Modifier.weight(1f))
    }
}

@Composable
private fun ItemRowTitleDescriptionContent(
    title : String, description : String,
    modifier : Modifier = Modifier
) {
    // The inner Surface uses its own default colour, so the text block's background and text
    // colour come from it and not from the row's containerColor or contentColor.
    Surface(modifier = modifier) {
        Column {
            // The explicit styles here override the bodyMedium default set by the enclosing row.
            Text(text = title, style = MaterialTheme.typography.bodyLarge)
            Text(text = description, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
