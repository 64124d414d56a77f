/*
 * Holds the events screen's top-bar title, toolbar icons, list spacers and a few whole sections as
 * composable lambdas built once with the object. Icons take their labels from string resources, so
 * each content description follows the device locale. Among the lambdas in this object, lambda-5
 * holds the one click handler written here, and it dispatches an action to the shared Store.
 */
package com.amazon.sos.events_list.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.events_list.actions.EventsUiAction
import com.amazon.sos.pages.reducers.PagesState
import com.amazon.sos.redux.Store
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings

internal object `ComposableSingletons$EventsViewKt` {
  internal val `lambda-1`: @Composable () -> Unit = {
    Text(
      text = stringResource(com.amazon.sos.R.string.events),
      style = MaterialTheme.typography.headlineSmall,
    )
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Outlined.Search,
      contentDescription = stringResource(com.amazon.sos.R.string.search),
    )
  }

  /**
   * Loads the icon from a vector drawable resource rather than from a built-in Icons entry.
   */
  internal val `lambda-3`: @Composable () -> Unit = {
    Icon(
      imageVector = ImageVector.vectorResource(com.amazon.sos.R.drawable.ic_baseline_forward_to_inbox_24),
      contentDescription = stringResource(com.amazon.sos.R.string.send_page),
    )
  }

  internal val `lambda-4`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
      contentDescription = stringResource(com.amazon.sos.R.string.done),
    )
  }

  /**
   * Back-arrow button that reuses lambda-4 as its icon; a click dispatches DeselectAllEvents with
   * false to Store.
   */
  internal val `lambda-5`: @Composable () -> Unit = {
    IconButton(
      onClick = { Store.dispatch(EventsUiAction.DeselectAllEvents(false)) },
      content = `lambda-4`,
    )
  }

  internal val `lambda-6`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Outlined.Delete,
      contentDescription = stringResource(com.amazon.sos.R.string.delete),
    )
  }

  /**
   * Unlike the vector icons above, this icon paints a drawable through painterResource and pins
   * its size to 24 dp.
   */
  internal val `lambda-7`: @Composable () -> Unit = {
    Icon(
      painter = painterResource(com.amazon.sos.R.drawable.outline_mark_email_read_24),
      contentDescription = stringResource(com.amazon.sos.R.string.acknowledge),
      modifier = Modifier.size(24.dp),
    )
  }

  /**
   * Lazy-list spacers 4 dp and 64 dp tall; their LazyItemScope receiver means they are passed as
   * list item content.
   */
  internal val `lambda-8`: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(4.dp)) }

  internal val `lambda-9`: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(64.dp)) }

  internal val `lambda-10`: @Composable () -> Unit = { EventsTopAppBarSelection(0, false) }

  /**
   * Default top bar built with a freshly constructed PagesState and do-not-disturb turned off.
   */
  internal val `lambda-11`: @Composable () -> Unit = { EventsTopAppBarDefault(pagesState = PagesState(), dndSettings = DoNotDisturbSettings.Off) }

  internal val `lambda-12`: @Composable () -> Unit = { NoPagesBody() }
}
