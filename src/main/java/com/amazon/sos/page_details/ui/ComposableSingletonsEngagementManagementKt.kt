/*
 * Holds one shared composable lambda, built once in an internal object, that draws a right-arrow
 * icon whose content description comes from a string resource.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R

@Suppress("ObjectPropertyName", "EnumEntryName")
internal object ComposableSingletonsEngagementManagementKt {
  val `lambda-1`: @Composable () -> Unit = {
    Icon(Icons.Default.KeyboardArrowRight, stringResource(R.string.view_list_of_engagements))
  }
}
