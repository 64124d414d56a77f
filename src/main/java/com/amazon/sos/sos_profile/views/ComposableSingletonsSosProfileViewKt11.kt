/*
 * Draws the profile screen's top app bar as one composer function object, taking its title,
 * navigation icon and actions from lambda_6 to lambda_8 of the profile view's singleton holder.
 */
package com.amazon.sos.sos_profile.views

import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composer

@Suppress("MaxLineLength")
internal object ComposableSingletonsSosProfileViewKt11 : Function2<Composer, Int, Unit> {
  public override fun invoke(`$composer`: Composer, `$changed`: Int) {
    // Skips the whole bar under the same condition as the empty block.
    if ((`$changed` and 0xb) == 2 && `$composer`.skipping) {
      `$composer`.skipToGroupEnd()
    } else {
      TopAppBar(
        title = `ComposableSingletons$SosProfileViewKt`.lambda_6,
        navigationIcon = `ComposableSingletons$SosProfileViewKt`.lambda_7,
        actions = `ComposableSingletons$SosProfileViewKt`.lambda_8
      )
    }
  }
}
