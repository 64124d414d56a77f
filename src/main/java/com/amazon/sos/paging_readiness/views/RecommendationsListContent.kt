/*
 * Wraps RecommendationsView so a caller can pass in its padding values. The risk list is fixed
 * when the object is constructed.
 */
package com.amazon.sos.paging_readiness.views

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.amazon.sos.storage.readiness.DeviceSettingsRisk

internal class RecommendationsListContent(
    private val risks: List<DeviceSettingsRisk>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        RecommendationsView(risks, Modifier.padding(paddingValues))
    }
}
