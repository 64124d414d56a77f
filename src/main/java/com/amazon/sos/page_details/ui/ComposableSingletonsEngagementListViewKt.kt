/*
 * Supplies fixed composable lambdas for the engagement list screen: a title, a back button and a
 * sort icon. Each is built once as a val of an internal object and shared by every caller.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.typog
import com.amazon.sos.compose.util.BackButton

@Suppress("ObjectPropertyName", "EnumEntryName")
internal object ComposableSingletonsEngagementListViewKt {
  /**
   * The title is held to one line in h1 style and ends in an ellipsis when it is too long.
   */
  val `lambda-1`: @Composable () -> Unit = {
    Text(
      stringResource(R.string.engagements),
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = typog.h1
    )
  }

  val `lambda-2`: @Composable () -> Unit = {
    BackButton()
  }

  val `lambda-3`: @Composable () -> Unit = {
    Icon(
      painterResource(R.drawable.ic_baseline_sort_24),
      stringResource(R.string.sort)
    )
  }
}
