/*
 * Shows one device-settings risk as a scrolling screen. A null risk gives an empty title and an
 * empty body. Risks the app cannot detect itself add a checkbox, and ticking or clearing it
 * dispatches AcknowledgeDeviceRisk to the Store. The checkbox shows risk.isAcknowledged as passed
 * in, so it changes only when the caller recomposes with an updated risk.
 */
package com.amazon.sos.paging_readiness.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.util.BackButton
import com.amazon.sos.paging_readiness.actions.ReadinessEpicAction
import com.amazon.sos.paging_readiness.views.util.OpenSettingsButton
import com.amazon.sos.redux.Store
import com.amazon.sos.storage.readiness.DeviceSettingsRisk

/**
 * One device-settings risk: what it is, the steps to resolve it, a button to the settings screen
 * it names and, for a risk the app can't detect itself, the acknowledgement the steps end with.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResolutionViewHolder(risk: DeviceSettingsRisk?, onBackButtonClick: () -> Unit) {
    PagingTheme {
        Scaffold(
            topBar = { TopAppBar(title = { Text(risk?.title.orEmpty()) }, navigationIcon = { BackButton(onBackButtonClick) }) },
        ) { padding ->
            if (risk == null) return@Scaffold
            Column(
                Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text(risk.description, style = MaterialTheme.typography.bodyMedium)
                // Risks without instructions skip this text.
                risk.instructions?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
                // The risk itself knows its settings screen and starts it.
                OpenSettingsButton(onClick = { risk.startSettingsActivity() })
                // Detectable risks are cleared by the app's own check, so they need no manual
                // acknowledgement.
                if (!risk.isDetectable()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(
                            checked = risk.isAcknowledged,
                            onCheckedChange = { Store.dispatch(ReadinessEpicAction.AcknowledgeDeviceRisk(risk.riskId, it)) },
                        )
                        Text(stringResource(R.string.acknowledge))
                    }
                }
            }
        }
    }
}
