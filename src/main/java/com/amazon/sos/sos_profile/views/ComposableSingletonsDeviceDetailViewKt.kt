/*
 * Holds fixed composable lambdas for the channel detail screen as fields of one object, so each is
 * created once and then handed out again wherever it is used. lambda_5 and lambda_9 each build a
 * top app bar with a headline-style channel title, a back button as the navigation icon, and an
 * info button about paging channels as the action. lambda_5 draws on lambda_2 to lambda_4, and
 * lambda_9 on lambda_6 to lambda_8. lambda_1 stands apart as the edit-channel label.
 */
package com.amazon.sos.sos_profile.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R
import com.amazon.sos.compose.util.BackButton
import com.amazon.sos.compose.util.InfoButton

@Suppress("MaxLineLength")
internal object `ComposableSingletons$DeviceDetailViewKt` {
  /**
   * Has a RowScope receiver, so it fits only slots that expect row-scoped content.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = @Composable {
    Text(
      text = stringResource(R.string.edit_channel)
    )
  }
  internal val lambda_2: @Composable () -> Unit = @Composable {
    Text(
      text = stringResource(R.string.channel),
      style = MaterialTheme.typography.headlineSmall
    )
  }
  internal val lambda_3: @Composable () -> Unit = @Composable {
    BackButton()
  }
  internal val lambda_4: @Composable RowScope.() -> Unit = @Composable {
    InfoButton(
      title = stringResource(R.string.paging_channels), 
      content = stringResource(R.string.channels_info)
    )
  }
  internal val lambda_5: @Composable () -> Unit = @Composable {
    TopAppBar(
      title = lambda_2,
      navigationIcon = lambda_3,
      actions = lambda_4
    )
  }
  internal val lambda_6: @Composable () -> Unit = @Composable {
    Text(
      text = stringResource(R.string.channel),
      style = MaterialTheme.typography.headlineSmall
    )
  }
  internal val lambda_7: @Composable () -> Unit = @Composable {
    BackButton()
  }
  internal val lambda_8: @Composable RowScope.() -> Unit = @Composable {
    InfoButton(
      title = stringResource(R.string.paging_channels), 
      content = stringResource(R.string.channels_info)
    )
  }
  /**
   * Builds the same bar as lambda_5 from its own copies, so the two can be passed separately.
   */
  internal val lambda_9: @Composable () -> Unit = @Composable {
    TopAppBar(
      title = lambda_6,
      navigationIcon = lambda_7,
      actions = lambda_8
    )
  }
}
