/*
 * Lists resolved device-settings risks top to bottom, each as a resolved-style row followed by a
 * divider. Tapping a row dispatches the same OnViewRisk action that the active list uses.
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

internal class ResolvedWarningsRisksContent(
    private val risks: List<DeviceSettingsRisk>
) {
    /**
     * This extension on AnimatedVisibilityScope must be called from inside an AnimatedVisibility
     * content block.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // List order is kept, and an empty list draws nothing. Keying remember on the risk
            // reuses each row's click lambda until that risk changes.
            risks.forEach { risk ->
                val onClick = remember(risk) {  { Store.dispatch(ReadinessEpicAction.OnViewRisk(risk)) } }

                ResolvedDeviceSettingRiskRow(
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
