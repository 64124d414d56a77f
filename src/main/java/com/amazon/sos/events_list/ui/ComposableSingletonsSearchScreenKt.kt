/*
 * Holds search-screen icons and sections as composable lambdas built once, including a search
 * toolbar whose three callbacks do nothing and an empty-result body for the query ec2.
 */
package com.amazon.sos.events_list.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amazon.sos.compose.util.BackButton

internal object `ComposableSingletons$SearchScreenKt` {
  /**
   * A null contentDescription marks the search icon as decorative, so accessibility services do
   * not announce it.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Search,
      contentDescription = null,
    )
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Outlined.Clear,
      contentDescription = stringResource(com.amazon.sos.R.string.clear_text),
    )
  }

  internal val `lambda-3`: @Composable () -> Unit = { BackButton() }

  internal val `lambda-4`: @Composable () -> Unit = { SearchToolbar(onValueChange = {  }, onClearTextClicked = {  }, onCancelSearch = {  }) }

  internal val `lambda-5`: @Composable () -> Unit = { NoSearchResultsBody(searchQuery = "ec2") }
}
