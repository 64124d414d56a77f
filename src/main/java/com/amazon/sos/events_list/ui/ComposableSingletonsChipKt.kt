/*
 * Holds chip content as composable lambdas in object-level vals, each built once; the two text
 * lambdas render a row's label and the two outer lambdas wrap them in OutlinedChip.
 */
package com.amazon.sos.events_list.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$ChipKt` {
  internal val `lambda-1`: @Composable RowScope.() -> Unit = {
    Text(
      text = "Sev 2: V123456789",
    )
  }

  internal val `lambda-2`: @Composable () -> Unit = {
    OutlinedChip(
      content = `lambda-1`,
    )
  }

  internal val `lambda-3`: @Composable RowScope.() -> Unit = {
    Text(
      text = "Hi",
    )
  }

  internal val `lambda-4`: @Composable () -> Unit = {
    OutlinedChip(
      content = `lambda-3`,
    )
  }
}
