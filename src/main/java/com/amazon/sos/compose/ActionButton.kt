package com.amazon.sos.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme

/**
 * A reusable action button component.
 * 
 * Supports a loading state, an optional icon and different button styles.
 * 
 * @param text The text to display on the button
 * @param onClick Callback invoked when the button is clicked
 * @param modifier Modifier for customizing the button's layout and appearance
 * @param enabled Whether the button is enabled for interaction
 * @param isLoading Whether to show a loading indicator in place of the icon
 * @param buttonStyle The style variant of the button (Primary or AmazonOrange)
 * @param icon Optional icon to display before the text
 * @param testTag Optional test tag for UI testing
 */
@Composable
fun ActionButton(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  isLoading: Boolean = false,
  buttonStyle: ActionButtonStyle = ActionButtonStyle.Primary,
  icon: Painter? = null,
  testTag: String? = null,
) {
  // Elevation is null, so the button draws with no shadow in any state.
  Button(
    onClick = onClick,
    modifier = modifier
      .then(
        testTag?.let {
          // The tag is added only when one is given; otherwise the plain Modifier leaves the chain
          // unchanged.
          Modifier.Companion.testTag(it)
        } ?: Modifier
      )
      .fillMaxWidth(),
    enabled = enabled,
    elevation = null,
    colors = ButtonDefaults.buttonColors(
      backgroundColor = when (buttonStyle) {
        ActionButtonStyle.Primary -> MaterialTheme.colorScheme.primary
        // AmazonOrange draws from the enclosing theme's secondary color, so its shade comes from
        // that theme.
        ActionButtonStyle.AmazonOrange -> MaterialTheme.colorScheme.secondary
      }
    ),
    border = if (buttonStyle == ActionButtonStyle.AmazonOrange) {
      // Only AmazonOrange gets a border, and it uses the disabled-border color whether or not the
      // button is enabled.
      BorderStroke(1.dp, colorResource(R.color.buttonBorderDisabled))
    } else null
  ) {
    // Items align to the top, so with wrapping text the icon or spinner sits beside the first
    // line.
    Row(
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalAlignment = Alignment.Top
    ) {
      // Loading takes precedence, so the icon is hidden while the spinner shows, and the leading
      // slot stays 16dp either way.
      if (isLoading) {
        CircularProgressIndicator(
          modifier = Modifier.size(16.dp),
          color = getProgressIndicatorColor(enabled, buttonStyle),
          strokeWidth = 1.5.dp
        )
      } else if (icon != null) {
        Icon(
          painter = icon,
          contentDescription = null, // Decorative icon
          modifier = Modifier.size(16.dp),
          tint = LocalContentColor.current
        )
      }

      // The color comes from LocalContentColor, which Button provides from its colors, so disabled
      // text follows the button's disabled content color.
      Text(
        text = text,
        style = TextStyle(
          color = LocalContentColor.current,
          fontFamily = FontFamily(Font(R.font.amazon_ember_bold))
        )
      )
    }
  }
}

/**
 * Picks a spinner color that contrasts with the background chosen for each style.
 */
@Composable
fun getProgressIndicatorColor(
  enabled: Boolean,
  buttonStyle: ActionButtonStyle,
): Color {
  // A disabled button ignores the style and always uses onSurface.
  return if (enabled) {
    when (buttonStyle) {
      ActionButtonStyle.Primary -> MaterialTheme.colorScheme.onPrimary
      ActionButtonStyle.AmazonOrange -> MaterialTheme.colorScheme.onSecondary
    }
  } else {
    MaterialTheme.colorScheme.onSurface
  }
}

@Composable
@Preview(name = "Primary Button - Enabled", showBackground = true)
fun ActionButtonPrimaryPreview() {
  PagingTheme {
    ActionButton(
      text = "Continue",
      onClick = { /* Preview click handler */ },
      modifier = Modifier.padding(16.dp)
    )
  }
}

@Composable
@Preview(name = "AmazonOrange Button - Enabled", showBackground = true)
fun ActionButtonAmazonOrangePreview() {
  PagingTheme {
    ActionButton(
      text = "Get Help",
      onClick = { /* Preview click handler */ },
      buttonStyle = ActionButtonStyle.AmazonOrange,
      modifier = Modifier.padding(16.dp)
    )
  }
}

@Composable
@Preview(name = "Loading Button", showBackground = true)
fun ActionButtonLoadingPreview() {
  PagingTheme {
    ActionButton(
      text = "Loading...",
      onClick = { /* Preview click handler */ },
      isLoading = true,
      modifier = Modifier.padding(16.dp)
    )
  }
}

@Composable
@Preview(name = "Disabled Button", showBackground = true)
fun ActionButtonDisabledPreview() {
  PagingTheme {
    ActionButton(
      text = "Disabled",
      onClick = { /* Preview click handler */ },
      enabled = false,
      modifier = Modifier.padding(16.dp)
    )
  }
}
