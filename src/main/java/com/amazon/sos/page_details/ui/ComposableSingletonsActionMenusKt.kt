/*
 * Supplies fixed composable lambdas for the page action menus: a cancel label, an overflow icon,
 * three icon-and-label rows for refresh, forward and delete, an expand icon, and an editable
 * severity row. Each lambda is a val of an internal object, so each one is built once and shared
 * by every caller. Only `lambda-7` keeps state, and it passes `lambda-6` as the third argument of
 * its RowButton.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.util.RowButton
import com.amazon.sos.compose.util.getSeverityIcon

@Suppress("ObjectPropertyName", "EnumEntryName")
internal object ComposableSingletonsActionMenusKt {
  val `lambda-1`: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.cancel))
  }

  val `lambda-2`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.MoreVert,
      stringResource(R.string.more_actions)
    )
  }

  /**
   * This row and the next two differ only in the drawable and string resource passed to
   * ActionMenuContent, so a new menu entry follows the same shape.
   */
  val `lambda-3`: @Composable RowScope.() -> Unit = {
    ActionMenuContent(
      drawableImageResource = R.drawable.ic_baseline_refresh_24,
      textResource = stringResource(R.string.refresh)
    )
  }

  val `lambda-4`: @Composable RowScope.() -> Unit = {
    ActionMenuContent(
      drawableImageResource = R.drawable.ic_baseline_forward_to_inbox_24,
      textResource = stringResource(R.string.forward_page)
    )
  }

  val `lambda-5`: @Composable RowScope.() -> Unit = {
    ActionMenuContent(
      drawableImageResource = R.drawable.ic_baseline_delete_forever_24,
      textResource = stringResource(R.string.delete)
    )
  }

  val `lambda-6`: @Composable () -> Unit = {
    Icon(
      painterResource(R.drawable.ic_baseline_expand_more_24),
      stringResource(R.string.edit_severity)
    )
  }

  /**
   * Severity starts at "2" and the picker starts hidden. Both values are remembered, so each place
   * that composes this lambda keeps its own copy across recompositions. Clicking the row toggles
   * showSeverity, and a saved value changes both the icon from getSeverityIcon and the text beside
   * it.
   */
  val `lambda-7`: @Composable () -> Unit = {
    var severity by remember { mutableStateOf("2") }
    var showSeverity by remember { mutableStateOf(false) }
    val severityOptions = listOf("1", "2", "3", "4", "5")
    RowButton(
      title = stringResource(R.string.severity),
      onClickAction = { showSeverity = !showSeverity },
      `lambda-6`,
      trailingContent = {
        Image(
          painter = painterResource(getSeverityIcon(severity)),
          contentDescription = null,
          modifier = androidx.compose.ui.Modifier.padding(horizontal = 4.dp)
        )
        Text(severity)
        if (showSeverity) {
          // The picker is composed only while showSeverity is true. onCancel flips that flag back,
          // while onDialogSave only replaces severity.
          DialogPicker(
            onCancel = { showSeverity = !showSeverity },
            text = stringResource(R.string.edit_severity),
            onDialogSave = { newVal ->
              severity = newVal
            },
            initial = severity,
            options = severityOptions
          )
        }
      }
    )
  }
}
