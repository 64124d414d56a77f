/*
 * Shows the device-settings risks from the readiness state as a Compose screen, and sends back
 * navigation to the paging readiness screen. When the view attaches, it listens to the store's
 * device risks, and for each value delivered it replaces the composition with
 * RecommendationsViewHolder, which wraps a Scaffold in PagingTheme. RecommendationsView splits a
 * risk list by isResolved() into an active section and a resolved section. Each section has a
 * clickable header whose arrow rotation and body visibility follow a remembered expanded flag.
 * WhatsThisAbout gives an explanation and the device's maker and OS release, and the two row
 * composables draw one risk with an icon, texts and an action button.
 */
package com.amazon.sos.paging_readiness.views

import androidx.compose.ui.platform.ComposeView
import com.amazon.sos.R
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView
import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.storage.readiness.DeviceSettingsRisk
import com.amazon.sos.type.SettingsLocation

/**
 * Inflates R.layout.compose_view through BaseView, so the ComposeView looked up on attach is
 * expected to exist in that layout.
 */
class DeviceSettingsView(navigationView: NavigationView) : BaseView(navigationView, R.layout.compose_view) {
    /**
     * The listener is registered only here, so the screen has no content until the view is
     * attached and the store delivers a risk map.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The selector picks the deviceRisks map out of the state, and the block receives that
        // map, not the whole state.
        Store.listen({ state -> state.readinessState.deviceRisks }) { risks ->
            findViewById<ComposeView>(R.id.compose_view).apply {
                // Each delivery calls setContent again, which replaces the previous composition;
                // the list order is the map's value iteration order.
                setContent {
                    RecommendationsViewHolder(
                        risks = risks.values.toList(),
                    ) {
                        // The back arrow in the composed top bar goes through the same navigation
                        // as the system back press below.
                        onBackPressed()
                    }
                }
            }
        }

    }

    /**
     * Navigation is a store action, not a direct view change; the screen is identified by the
     * fully qualified class name of PagingReadinessView.
     */
    override fun onBackPressed() {
        Store.dispatch(NavigationAction.GoTo(Screen(PagingReadinessView::class.java.name, false)))
    }
}

/**
 * The opt-in covers the experimental Material 3 Scaffold and top-bar APIs used by the helpers
 * called inside.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RecommendationsViewHolder(
    risks: List<DeviceSettingsRisk>,
    onBackPressed: () -> Unit
) {
    // RecommendationsTopBarContent and RecommendationsListContent each return a value that is
    // invoked straight away, the list one with the Scaffold's inner padding.
    PagingTheme {
        // innerPadding from the Scaffold is passed on so the list starts below the top bar rather
        // than under it; each risk row opens that risk.
        Scaffold(
            topBar = { RecommendationsTopBarContent(onBackPressed)() },
            content = { innerPadding -> RecommendationsListContent(risks)(innerPadding) }
        )
    }
}

/**
 * The caller's modifier is extended with vertical scrolling, so the explanation and both sections
 * scroll together as one column.
 */
@Composable
fun RecommendationsView(
    risks: List<DeviceSettingsRisk>,
    modifier: Modifier,
) {

    // partition keeps the input order and puts risks whose isResolved() is true in the first list;
    // for example, three risks with one resolved give resolvedRisks of size 1 and activeRisks of
    // size 2.
    val (resolvedRisks, activeRisks) = risks.partition { it.isResolved() }

    Column(
        modifier = modifier.verticalScroll(rememberScrollState())
    ) {
        // The explanation block is drawn whether or not there are risks.
        WhatsThisAbout()

        // Only a completely empty input shows the nothing-to-address message; if every risk is
        // resolved, the active section hides itself instead.
        if (risks.isEmpty()) {
            Row(
                Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                Text(stringResource(R.string.nothing_to_address))
            }
        } else {
            ActiveWarnings(risks = activeRisks)
            ResolvedWarnings(risks = resolvedRisks)
        }
    }
}

/**
 * Draws the unresolved risks as a collapsible section; the whole section is hidden when the list
 * is empty.
 */
@Composable
fun ActiveWarnings(risks: List<DeviceSettingsRisk>) {
    // The section starts expanded; remember keeps the flag across recompositions but not across a
    // new setContent.
    var expanded by remember { mutableStateOf(true) }
    // The arrow turns to 180 degrees while expanded and back to 0 when collapsed, animated between
    // the two.
    val rotationState by animateFloatAsState(if (expanded) 180f else 0f, label = "")

    // The test tag lets UI tests locate this section apart from the resolved one.
    Column(modifier = Modifier.testTag("activeWarnings")) {
        // With an empty list the header and count are not shown at all, rather than showing a
        // count of zero.
        AnimatedVisibility(visible = risks.isNotEmpty()) {
            Column {
                // The whole header box toggles the flag on click, in the same way as the arrow
                // button inside it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { expanded = !expanded }
                        .border(
                            width = 2.dp,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = .12f)
                        )
                        .background(
                            color = MaterialTheme.colorScheme.surface
                        )
                ) {
                    // mergeDescendants joins the title text and the arrow button into one
                    // accessibility node for the header.
                    Row(
                        modifier = Modifier
                            .padding(8.dp)
                            .semantics(mergeDescendants = true) {},
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The count is appended after the localized title; with three active risks
                        // the title ends in " (3)".
                        Text(
                            text = stringResource(R.string.active_risks) + " (${risks.size})",
                            style = MaterialTheme.typography.titleSmall,
                            modifier = Modifier.weight(1f)
                        )
                        // The 0.8 alpha and the rotation apply to the button, so the arrow turns
                        // as a whole.
                        IconButton(
                            onClick = { expanded = !expanded },
                            Modifier
                                .alpha(0.8f)
                                .rotate(rotationState)
                        ) {
                            Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                        }
                    }
                }
                // The risk rows are shown or hidden with animation as the header is toggled.
                AnimatedVisibility(visible = expanded) {
                    // ActiveWarningsRisksContent(risks) returns an object whose invoke() is called
                    // in this scope to draw the rows.
                    with(ActiveWarningsRisksContent(risks)) { invoke() }
                }
            }
        }
    }
}

/**
 * Same structure as ActiveWarnings, but for resolved risks, with its own tag, title string,
 * content builder and separate expanded flag.
 */
@Composable
fun ResolvedWarnings(risks: List<DeviceSettingsRisk>) {
    var expanded by remember { mutableStateOf(true) }
    val rotationState by animateFloatAsState(if (expanded) 180f else 0f, label = "")
    // The separate test tag lets UI tests tell this section apart from the active one.
    Column(modifier = Modifier.testTag("resolvedWarnings")) {
        AnimatedVisibility(visible = risks.isNotEmpty()) {
            Column {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { expanded = !expanded }
                        .border(
                            width = 2.dp,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = .12f)
                        )
                        .background(
                            color = MaterialTheme.colorScheme.surface
                        )
                ) {
                    Row(
                        modifier = Modifier
                            .padding(8.dp)
                            .semantics(mergeDescendants = true) {},
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.resolved_risks) + " (${risks.size})",
                            style = MaterialTheme.typography.titleSmall,
                            modifier = Modifier.weight(1f)
                        )
                        IconButton(
                            onClick = { expanded = !expanded },
                            Modifier
                                .alpha(0.8f)
                                .rotate(rotationState)
                        ) {
                            Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                        }
                    }
                }
                AnimatedVisibility(visible = expanded) {
                    // The rows come from ResolvedWarningsRisksContent, invoked the same way as the
                    // active content.
                    with(ResolvedWarningsRisksContent(risks)) { invoke() }
                }
            }
        }
    }
}

/**
 * Static intro text plus a device line built from android.os.Build, stacked with 8 dp gaps.
 */
@Composable
fun WhatsThisAbout() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(R.string.what_s_this_about),
            style = MaterialTheme.typography.titleSmall
        )
        Text(
            stringResource(R.string.some_settings_can_stop_amazon_paging_from_working_right_but_we_have_some_tips_to_keep_your_page_alarms_reliable),
            style = MaterialTheme.typography.bodyMedium
        )
        Text(
            stringResource(R.string.about_this_device),
            style = MaterialTheme.typography.titleSmall
        )
        // capitalize upper-cases the first character in the current locale; a manufacturer
        // "google" with release "14" gives "Google, OS 14".
        Text(
            text = Build.MANUFACTURER.capitalize(Locale.current) + ", " + "OS " + Build.VERSION.RELEASE,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * One unresolved risk: a red warning icon beside a column of title, description and an action
 * button.
 */
@Composable
fun DeviceSettingRiskRow(title: String, description: String, onClickAction: () -> Unit) {
    // Padding arguments are start 0, top 8, end 8, bottom 0, so rows are spaced from the one above
    // but not from the one below.
    Row(
        Modifier.padding(0.dp, 8.dp, 8.dp, 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            imageVector = Icons.Outlined.Warning,
            contentDescription = null,
            modifier = Modifier.padding(
                horizontal = 12.dp,
            ),
            tint = Color.Red
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = androidx.compose.material3.MaterialTheme.typography.titleSmall
            )
            Text(text = description, style = androidx.compose.material3.MaterialTheme.typography.bodySmall)

            // The button is the only part of the row that runs onClickAction; the title and
            // description are not clickable.
            Button(
                onClick = { onClickAction() },
                modifier = Modifier.padding(vertical = 8.dp)
            ) {
                Text(
                    stringResource(R.string.action_title),
                )
            }
        }
    }
}

/**
 * Same layout as DeviceSettingRiskRow, but it draws a check-circle drawable in place of the red
 * warning icon.
 */
@Composable
fun ResolvedDeviceSettingRiskRow(title: String, description: String, onClickAction: () -> Unit) {
    Row(
        Modifier.padding(0.dp, 8.dp, 8.dp, 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_baseline_check_circle_24),
            contentDescription = null,
            modifier = Modifier.padding(
                horizontal = 12.dp,
            )
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = androidx.compose.material3.MaterialTheme.typography.titleSmall
            )
            Text(text = description, style = androidx.compose.material3.MaterialTheme.typography.bodySmall)

            // As in the active row, only this button triggers the supplied action.
            Button(
                onClick = { onClickAction() },
                modifier = Modifier.padding(vertical = 8.dp)
            ) {
                Text(
                    stringResource(R.string.action_title),
                )
            }
        }
    }
}

/**
 * The stacked preview annotations render this sample in several font scales and screen sizes, with
 * a no-op back handler.
 */
@Composable
@PreviewFontScale
@Preview(showBackground = true)
@PreviewScreenSizes
fun DeviceSettingsRiskListPreview() {
    RecommendationsViewHolder(
        listOf(
            DeviceSettingsRisk(
                "id1",
                "testuser",
                "Adaptive Battery",
                "Adaptive Battery can affect app performance and notification delivery based on how frequently the app is used. To extend battery life, it may reduce performance and delay notifications.",
                "",
                false,
                SettingsLocation.SYSTEM
            ),
            DeviceSettingsRisk(
                "id2",
                "testuser",
                "App Hibernation",
                "If you don't interact with the Paging app very often, your app's permissions may be reset. You may miss pages if your app is prevented from processing your Page notifications jobs or alerts from the background.",
                "",
                true,
                SettingsLocation.SYSTEM
            )
        ),
        onBackPressed = {}
    )
}
