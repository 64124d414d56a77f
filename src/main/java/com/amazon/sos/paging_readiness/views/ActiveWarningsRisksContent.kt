/*
 * Shows each active device-settings risk as a clickable row followed by a divider, stacked top to
 * bottom in a column. Tapping a row sends an OnViewRisk action for that risk to the global Store.
 */
package com.amazon.sos.paging_readiness.views

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.amazon.sos.paging_readiness.actions.ReadinessEpicAction
import com.amazon.sos.redux.Store
import com.amazon.sos.storage.readiness.DeviceSettingsRisk

internal class ActiveWarningsRisksContent(
    private val risks: List<DeviceSettingsRisk>
) {

    /**
     * Because this is an extension on AnimatedVisibilityScope, it can only be invoked inside an
     * AnimatedVisibility content block.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // Rows follow list order, and an empty list gives an empty column. remember keyed on
            // the risk keeps one click lambda per risk across recompositions, so a new one is
            // built only when that risk changes.
            risks.forEach { risk ->
                val onClick = remember(risk) {  { Store.dispatch(ReadinessEpicAction.OnViewRisk(risk)) } }

                DeviceSettingRiskRow(
                    risk.title,
                    risk.description,
                    onClick
                )
                Divider(
                    modifier = Modifier.padding()
                )
            }
        }
    }
}
