/*
 * Holds three shared composable lambdas for the ticket communication UI: two icons and one
 * TicketCommunication call made with empty arguments.
 */
package com.amazon.sos.event_details.ui.comments

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R

object `ComposableSingletons$TicketCommunicationKt` {
  /**
   * A null contentDescription makes accessibility services treat this icon as decorative and skip
   * it.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.outline_comment_24),
      contentDescription = null,
    )
  }

  /**
   * The auto-mirrored arrow flips in right-to-left layouts. Its spoken label comes from the
   * view_more_comments string resource.
   */
  internal val lambda_2: @Composable () -> Unit = {
    Icon(
      imageVector =
        Icons.AutoMirrored.Filled.KeyboardArrowRight,
      contentDescription =
        stringResource(id = R.string.view_more_comments),
    )
  }

  internal val lambda_3: @Composable () -> Unit = {
    TicketCommunication(
      emptyList(),
      "",
      false
    )
  }
}
