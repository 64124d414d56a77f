/*
 * Holds one fixed composable that draws a right-pointing arrow icon whose content description is
 * the localized "view list of engagements" string.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R

@Suppress("unused")
internal object ComposableSingletonsEngagementListButtonKt {
  /**
   * The icon's direction follows the layout direction, so it flips in right-to-left locales.
   */
  internal val lambda_1: @Composable() (() -> Unit) = {
      Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, stringResource(R.string.view_list_of_engagements))
  }
}
