/*
 * Defines five composable lambdas as fields of one object, so each is built once and the same
 * instance is reused wherever it is passed. Three take no receiver and provide a one-line title, a
 * back button and a sort icon. The two with a LazyItemScope receiver are lazy-list item bodies: a
 * "no engagements found" message and a 64 dp PingGif.
 */
package com.amazon.sos.event_details.ui.engagements

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.util.BackButton
import com.amazon.sos.paging_readiness.views.tiles.PingGif

@Suppress("ClassName")
internal object ComposableSingletonsEngagementListViewKt {
  /**
   * The title is limited to one line, and longer text is cut off with an ellipsis.
   */
  val `lambda-1`: @Composable () -> Unit = {
    Text(stringResource(R.string.engagements), overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.titleMedium)
  }
  
  val `lambda-2`: @Composable () -> Unit = {
    BackButton()
  }
  
  /**
   * The icon's content description comes from the sort string resource, so screen readers announce
   * it.
   */
  val `lambda-3`: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_baseline_sort_24), contentDescription = stringResource(R.string.sort))
  }
  
  /**
   * The LazyItemScope receiver means this can only be run as item content inside a lazy list.
   */
  val `lambda-4`: @Composable LazyItemScope.() -> Unit = {
    
    Text(
      text = stringResource(R.string.no_engagements_found),
      modifier = Modifier.padding(top = 16.dp),
      style = MaterialTheme.typography.bodyLarge,
    )
  }
  
  val `lambda-5`: @Composable LazyItemScope.() -> Unit = {
    PingGif(angry = false, modifier = Modifier.size(64.dp))
  }
}
