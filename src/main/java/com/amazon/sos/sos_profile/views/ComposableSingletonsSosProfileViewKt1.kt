/*
 * Supplies an empty composable block as one object implementing the two-argument composer
 * function; it draws nothing and skips its group when allowed.
 */
package com.amazon.sos.sos_profile.views

import androidx.compose.runtime.Composer

@Suppress("MaxLineLength")
internal object ComposableSingletonsSosProfileViewKt1 : Function2<Composer, Int, Unit> {
  @Suppress("UNUSED_PARAMETER")
  public override fun invoke(`$composer`: Composer, `$changed`: Int) {
    // Empty content: only honours the skip request
    if ((`$changed` and 0xb) == 2 && `$composer`.skipping) {
      `$composer`.skipToGroupEnd()
    }
  }
}
