/*
 * Shows an error string centred in a box that fills the space left inside 24 dp of padding, styled
 * as titleMedium.
 */
package com.amazon.sos.event_details.ui.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun FullScreenErrorText(errorString: String) {
  // Padding is applied before fillMaxSize, so the centred text stays at least 24 dp from every
  // edge.
  Box(
    modifier = Modifier
      .padding(24.dp)
      .fillMaxSize(),
    contentAlignment = Alignment.Center,
  ) {
    Text(
      text = errorString,
      style = MaterialTheme.typography.titleMedium,
    )
  }
}
