/*
 * Holds fixed composable lambdas for theme previews, in pairs: each even-numbered lambda draws a
 * Surface that fills the available space with the theme's background color and renders the
 * odd-numbered lambda just before it as its content. Because the Surface reads MaterialTheme, the
 * background comes from whatever theme wraps the caller.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("unused")
internal object ComposableSingletonsThemePreviewKt {
  internal val lambda_1: @Composable() (() -> Unit) = {
      ColorPalettePreview()
  }

  /**
   * Renders lambda_1, which is the colour palette preview.
   */
  internal val lambda_2: @Composable() (() -> Unit) = {
      Surface(
          modifier = Modifier.fillMaxSize(),
          color = MaterialTheme.colorScheme.background,
          content = lambda_1
      )
  }

  internal val lambda_3: @Composable() (() -> Unit) = {
      ColorPalettePreview()
  }

  /**
   * Renders lambda_3, which is the colour palette preview.
   */
  internal val lambda_4: @Composable() (() -> Unit) = {
      Surface(
          modifier = Modifier.fillMaxSize(),
          color = MaterialTheme.colorScheme.background,
          content = lambda_3
      )
  }

  internal val lambda_5: @Composable() (() -> Unit) = {
      TypographyPreview()
  }

  /**
   * Renders lambda_5, which is the typography preview.
   */
  internal val lambda_6: @Composable() (() -> Unit) = {
      Surface(
          modifier = Modifier.fillMaxSize(),
          color = MaterialTheme.colorScheme.background,
          content = lambda_5
      )
  }
}
