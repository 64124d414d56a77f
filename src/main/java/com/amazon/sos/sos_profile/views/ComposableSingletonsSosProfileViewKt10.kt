/*
 * Supplies the profile top bar's action as one object implementing the row-scoped composer
 * function: an info button titled for paging profiles with the channels info text.
 */
package com.amazon.sos.sos_profile.views

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R
import com.amazon.sos.compose.util.InfoButton

@Suppress("MaxLineLength")
internal object ComposableSingletonsSosProfileViewKt10 : Function3<RowScope, Composer, Int,
    Unit> {
  @Suppress("UNUSED_PARAMETER")
  public override fun invoke(
    it: RowScope,
    `$composer`: Composer,
    `$changed`: Int,
  ) {
    // When the change flags allow it and the composer is skipping, the earlier output is kept.
    if ((`$changed` and 0x51) == 16 && `$composer`.skipping) {
      `$composer`.skipToGroupEnd()
    } else {
      InfoButton(
        title = stringResource(R.string.paging_profile), 
        content = stringResource(R.string.channels_info),
      )
    }
  }
}
