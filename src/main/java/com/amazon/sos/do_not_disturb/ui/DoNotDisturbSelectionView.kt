/*
 * Lets the user pick a Do Not Disturb mode, preview what it means, and confirm it to the Redux
 * store. The view listens to the store's current DND settings and rebuilds the Compose content on
 * each change. Choices from the dropdown and the Until/Recurring editors go up through
 * onSelectionSetting, which records a pending setting and enables the confirm button. Confirming,
 * or accepting the save dialog, turns the pending setting into a DoNotDisturbAction dispatch. Back
 * navigation either leaves at once or first asks to save when the pending setting differs from the
 * stored one.
 */
package com.amazon.sos.do_not_disturb.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.util.ActionAlertDialog
import com.amazon.sos.do_not_disturb.actions.DoNotDisturbAction
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.TimeUtil
import com.amazon.sos.util.extensions.addTo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import com.amazon.sos.compose.util.BackButton
import com.amazon.sos.compose.util.GenericDropdown
import com.amazon.sos.do_not_disturb.ui.DNDDropdownItem.DndOffDropDownItem
import com.amazon.sos.do_not_disturb.ui.DNDDropdownItem.DndOneDayDropDownItem
import com.amazon.sos.do_not_disturb.ui.DNDDropdownItem.DndOneHourDropDownItem
import com.amazon.sos.do_not_disturb.ui.DNDDropdownItem.DndPermanentDropDownItem
import com.amazon.sos.do_not_disturb.ui.DNDDropdownItem.DndRecurringDropDownItem
import com.amazon.sos.do_not_disturb.ui.DNDDropdownItem.DndThreeHoursDropDownItem
import com.amazon.sos.do_not_disturb.ui.DNDDropdownItem.DndUntilDropDownItem
import com.amazon.sos.do_not_disturb.util.TilesSelectionTypeForDND
import com.amazon.sos.paging_readiness.views.Img
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.util.ThemedCard

/**
 * Holds two settings: the one from the store (currentDNDSetting) and the one pending confirmation
 * (selectedDNDSetting), and decides between them on confirm and on back.
 */
class DoNotDisturbSelectionView(navigationView: NavigationView) : BaseView(navigationView, R.layout.compose_view) {
    /**
     * Written by the store listener on each emission and compared against the pending selection in
     * onBackPressed.
     */
    var currentDNDSetting: DoNotDisturbSettings? = null

    /**
     * Currently selected DND setting from the selection list.
     */
    var selectedDNDSetting: DoNotDisturbSettings? = null
    /**
     * Compose state read inside setContent, so setting it from onBackPressed makes the save dialog
     * appear.
     */
    private var showSaveDialog = mutableStateOf(false)
    /**
     * Shared with DoNotDisturbMainViewCreate, where it enables the confirm button;
     * onSelectionSetting is the only place that changes it.
     */
    private var hasChanges = mutableStateOf(false)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The ComposeView comes from the compose_view layout passed to BaseView.
        val composeView = findViewById<ComposeView>(R.id.compose_view)
        handleDoNotDisturbError()
        // The selector maps missing paging settings or a missing DND value to Off, so the listener
        // always receives a non-null setting; the subscription joins compositeDisposable so it is
        // disposed with the view's other subscriptions.
        Store.listen(
            { it.profileState.pagingSettings?.doNotDisturbSettings ?: DoNotDisturbSettings.Off }
        ) { dndSettings ->
            currentDNDSetting = dndSettings
            composeView.setContent {
                PagingTheme {
                    // The confirm lambda reads selectedDNDSetting when clicked, not when composed;
                    // the Off fallback only matters if it runs with nothing pending, which the
                    // disabled button otherwise prevents.
                    DoNotDisturbMainViewCreate(
                        dndSettings,
                        hasChanges,
                        { onBackPressed() },
                        { this@DoNotDisturbSelectionView.dndSelectionAction(selectedDNDSetting ?: DoNotDisturbSettings.Off) },
                        { onSelectionSetting(it) }
                    )
                    // Dismissing discards the pending choice and leaves the screen; Save
                    // dispatches the pending choice first and then leaves, so the store update is
                    // sent before PopScreen.
                    if (showSaveDialog.value) {
                        ActionAlertDialog(
                            onDismissRequest = { showSaveDialog.value = false; Store.dispatch(NavigationAction.PopScreen) },
                            title = stringResource(id = R.string.changes),
                            content = stringResource(id = R.string.dnd_save_confirm_content),
                            onClick = {
                                selectedDNDSetting?.let {
                                    this@DoNotDisturbSelectionView.dndSelectionAction(it)
                                }
                                showSaveDialog.value = false
                                Store.dispatch(NavigationAction.PopScreen)
                            },
                            actionName = stringResource(id = R.string.save)
                        )
                    }
                }
            }
        }.addTo(compositeDisposable)

    }

    /**
     * An Until choice is rejected when TimeUtil.isSelectedTimeExceeded returns false for its
     * timestamp, the same condition under which UntilAndRecurringBottomCard shows the until error.
     * Rejection clears the pending setting and disables confirm; any other choice becomes pending
     * and enables it.
     */
    private fun onSelectionSetting(dndSettings: DoNotDisturbSettings) {
        if (dndSettings is DoNotDisturbSettings.Until && !TimeUtil.isSelectedTimeExceeded(dndSettings.untilTimestamp)) {
            hasChanges.value = false
            selectedDNDSetting = null
        } else {
            selectedDNDSetting = dndSettings
            hasChanges.value = true
        }
    }

    override fun onBackPressed() {
        // Nothing pending, or the pending value equals the stored one: leave without prompting;
        // otherwise show the save dialog and stay.
        if (selectedDNDSetting == null || selectedDNDSetting == currentDNDSetting) {
            Store.dispatch(NavigationAction.PopScreen)
        } else {
            showSaveDialog.value = true
        }
    }

    private fun dndSelectionAction(selectedSettings: DoNotDisturbSettings) {
        // All three expiry timestamps are computed on every call, from offsets of 1 h (3,600,000
        // ms), 3 h (10,800,000 ms) and 24 h (86,400,000 ms). They are evaluated when confirmation
        // runs, not when the option was picked.
        val oneHourTimeStamp = TimeUtil.getNextTime(3_600_000L)
        val threeHoursTimeStamp = TimeUtil.getNextTime(10_800_000L)
        val oneDayTimeStamp = TimeUtil.getNextTime(86_400_000L)

        when (selectedSettings) {
            is DoNotDisturbSettings.Off -> {
                Store.dispatch(DoNotDisturbAction.SelectDoNotDisturbOff())
            }
            is DoNotDisturbSettings.Permanent -> {
                Store.dispatch(DoNotDisturbAction.SelectDoNotDisturbPermanent())
            }
            is DoNotDisturbSettings.Until -> {
                Store.dispatch(DoNotDisturbAction.SelectDoNotDisturbUntil(selectedSettings.untilTimestamp))
            }
            is DoNotDisturbSettings.Recurring -> {
                // Missing hours or minutes default to 0; for example, a Recurring setting with no
                // start or end is sent as 00:00 to 00:00.
                Store.dispatch(
                    DoNotDisturbAction.SelectDoNotDisturbRecurring(
                        startHour = selectedSettings.startHour ?: 0,
                        endHour = selectedSettings.endHour ?: 0,
                        startMinute = selectedSettings.startMinute ?: 0,
                        endMinute = selectedSettings.endMinute ?: 0,
                        dayOfWeek = selectedSettings.daysOfTheWeek
                    )
                )
            }
            is DoNotDisturbSettings.OneHour -> {
                Store.dispatch(DoNotDisturbAction.SelectDoNotDisturbOneHour(oneHourTimeStamp))
            }
            is DoNotDisturbSettings.ThreeHours -> {
                Store.dispatch(DoNotDisturbAction.SelectDoNotDisturbThreeHours(threeHoursTimeStamp))
            }
            is DoNotDisturbSettings.OneDay -> {
                Store.dispatch(DoNotDisturbAction.SelectDoNotDisturbOneDay(oneDayTimeStamp))
            }
        }
    }
}

/**
 * Screen scaffold: top bar with back, bottom confirm button, and the selection body; it only
 * forwards callbacks and reads hasChanges.value during composition, so flipping it re-enables or
 * disables the button.
 */
@Composable
fun DoNotDisturbMainViewCreate(
    doNotDisturbSettings: DoNotDisturbSettings,
    hasChanges: MutableState<Boolean>,
    onBackPressed: () -> Unit,
    onConfirmAction: () -> Unit,
    onSelectedSetting: (DoNotDisturbSettings) -> Unit,
) {

    PagingTheme {
        // Scaffold supplies the bar insets as padding values, which are passed to DoNotDisturbView
        // so the body is not hidden under the bars.
        Scaffold(topBar = { TopAppBar(title = { Text(stringResource(R.string.do_not_disturb_mode)) },
            navigationIcon = { BackButton { onBackPressed() } }) }, bottomBar = {
            Button(
                onClick = {
                    onConfirmAction()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(NavigationBarDefaults.windowInsets)
                    .padding(dimensionResource(R.dimen.sixteen_dp)),
                enabled = hasChanges.value
            ) { Text(stringResource(R.string.confirm_save)) }
        }, content = {
            DoNotDisturbView(doNotDisturbSettings, modifier = Modifier.padding(it), onSelectedSetting)
        })
    }
}

/**
 * Holds the screen-local selection, whether the bottom card is shown, and whether the Permanent
 * warning is open.
 */
@Composable
fun DoNotDisturbView(doNotDisturbSettings: DoNotDisturbSettings, modifier: Modifier, onSelectedSetting: (DoNotDisturbSettings) -> Unit) {
    // remember has no key, so this starts from the incoming settings and afterwards changes only
    // through this view's own handlers.
    var dndSelectedSettings by remember {
        mutableStateOf(doNotDisturbSettings)
    }
    var showBottomCard by remember {
        // Any starting setting other than Off opens with its bottom card visible.
        mutableStateOf(doNotDisturbSettings != DoNotDisturbSettings.Off)
    }
    var showPermanentWarning by remember {
        mutableStateOf(false)
    }
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = dimensionResource(R.dimen.ten_dp))
            .padding(top = dimensionResource(R.dimen.ten_dp)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.fifty_dp))
    ) {
        ThemedCard(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(
                    R.string.do_not_disturb_description
                )
            )
        }
        GenericDropdown(
            label = stringResource(R.string.do_not_disturb_mode),
            item = DNDDropdownMap[dndSelectedSettings.displayName] ?: DNDDropdownItem.DndOffDropDownItem,
            items = DNDOptionsList,
            onClick = {
                if (it is DNDDropdownItem) {
                    // Permanent is not applied on pick; it waits for the warning dialog, so the
                    // local selection keeps its earlier value for now.
                    if (it.dndSettings is DoNotDisturbSettings.Permanent) {
                        showPermanentWarning = true
                    } else {
                        dndSelectedSettings = it.dndSettings
                    }
                    // Reports the local selection, which after picking Permanent is still the
                    // previous value until the dialog is accepted.
                    onSelectedSetting(dndSelectedSettings)
                    // The card is hidden only for Off; every other selection shows it.
                    showBottomCard = if (dndSelectedSettings is DoNotDisturbSettings.Off) {
                        false
                    } else {
                        true
                    }
                }
            })

        if (showBottomCard) {
            ShowBottomCard(dndSelectedSettings, onSelectedSetting)
        }
    }

    // Drawn outside the Column as a dialog. Continue applies Permanent, reports it and shows the
    // card; dismissing just closes it and leaves the previous selection in place.
    if (showPermanentWarning) {
        ActionAlertDialog(
            onDismissRequest = { showPermanentWarning = false },
            title = stringResource(R.string.warning),
            content = stringResource(
                R.string.dnd_permanent_warning_full,
                stringResource(R.string.dnd_permanent_warning_title),
                stringResource(R.string.dnd_permanent_warning_message)
            ),
            onClick = {
                dndSelectedSettings = DoNotDisturbSettings.Permanent
                onSelectedSetting(dndSelectedSettings)
                showBottomCard = true
                showPermanentWarning = false
            },
            actionName = stringResource(R.string.continue_str)
        )
    }
}

/**
 * Shows a card for the chosen mode: editors for Until and Recurring, a warning for Permanent, and
 * a one-line description otherwise. Edits from the editors are kept in unSavedOptionSetting and
 * previewed in a second card below. They reach onSelectedSetting only when the editor passes
 * saveOption as true.
 */
@Composable
fun ShowBottomCard(doNotDisturbSettings: DoNotDisturbSettings, onSelectedSetting: (DoNotDisturbSettings) -> Unit) {
    //unSavedOption is a tempSetting which is displayed at the bottom card
    var unSavedOptionSetting by remember { mutableStateOf<DoNotDisturbSettings?>(null) }
    ThemedCard(modifier = Modifier.fillMaxWidth()) {
        when (doNotDisturbSettings) {
            is DoNotDisturbSettings.Until -> {
                // Every edit updates the preview, whether or not it is reported as a selection.
                UntilView(doNotDisturbSettings) { newDoNotDisturbSettings, saveOption ->
                    if (saveOption) {
                        onSelectedSetting(newDoNotDisturbSettings)
                    }
                    unSavedOptionSetting = newDoNotDisturbSettings
                }
            }
            is DoNotDisturbSettings.Recurring -> {
                RecurringView(
                    doNotDisturbSettings
                ) { newDoNotDisturbSettings, saveOption ->
                    if (saveOption) {
                        onSelectedSetting(newDoNotDisturbSettings)
                    }
                    unSavedOptionSetting = newDoNotDisturbSettings
                }
            }
            is DoNotDisturbSettings.Permanent -> {
                // Switching to Permanent clears any preview left from an earlier Until or
                // Recurring edit.
                unSavedOptionSetting = null
                Column(
                    modifier = Modifier.padding(dimensionResource(R.dimen.sixteen_dp)),
                    verticalArrangement = Arrangement.Top
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.four_dp)),
                        verticalAlignment = Alignment.Top
                    ) {
                        Img(R.drawable.ic_warning_24)
                        Text(text = stringResource(R.string.dnd_permanent_warning_title))
                    }
                    Text(
                        text = stringResource(R.string.dnd_permanent_warning_message),
                        modifier = Modifier.padding(dimensionResource(R.dimen.five_dp))
                    )
                }
            }
            else -> {
                // Switching to a mode without an editor also clears the preview, so a stale Until
                // or Recurring card does not stay below.
                unSavedOptionSetting = null
                Row(
                    modifier = Modifier.padding(dimensionResource(R.dimen.sixteen_dp)),
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.eight_dp)),
                    verticalAlignment = Alignment.Top
                ) {
                    Img(R.drawable.ic_outline_info_24)
                    // Fills the description template with the localized display name of the
                    // current setting.
                    Text(
                        LocalContext.current.getString(
                            R.string.dnd_detail_description_for_bottom_card, stringResource(
                                doNotDisturbSettings.displayName
                            )
                        )
                    )
                }
            }
        }
    }
    // The preview card appears only after an editor has produced a value.
    unSavedOptionSetting?.let { UntilAndRecurringBottomCard(it) }
}

/**
 * Preview for an edited Until or Recurring setting; other settings give an empty card. The test
 * tag lets UI tests find it.
 */
@Composable
fun UntilAndRecurringBottomCard(doNotDisturbSettings: DoNotDisturbSettings) {
    ThemedCard(modifier = Modifier
        .fillMaxWidth()
        .testTag("untilAndRecurringBottomCard")) {
        when (doNotDisturbSettings) {
            is DoNotDisturbSettings.Until -> {
                // A false result from isSelectedTimeExceeded shows the until error; otherwise the
                // message is filled with the formatted date and time of the timestamp.
                if (!TimeUtil.isSelectedTimeExceeded(doNotDisturbSettings.untilTimestamp)) {
                    Row(
                        modifier = Modifier.padding(dimensionResource(R.dimen.sixteen_dp)),
                        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.eight_dp)),
                        verticalAlignment = Alignment.Top
                    ) {
                        Img(R.drawable.ic_warning_24)
                        Text(text = stringResource(R.string.dnd_detail_description_error_until))
                    }
                } else {
                    Row(
                        modifier = Modifier.padding(dimensionResource(R.dimen.sixteen_dp)),
                        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.eight_dp)),
                        verticalAlignment = Alignment.Top
                    ) {
                        Img(R.drawable.ic_outline_info_24)
                        Text(
                            LocalContext.current.getString(
                                R.string.dnd_detail_description_for_bottom_card_until, TimeUtil.formattedDate(doNotDisturbSettings.untilTimestamp),
                                TimeUtil.formattedTime(doNotDisturbSettings.untilTimestamp)
                            )
                        )
                    }
                }
            }
            is DoNotDisturbSettings.Recurring -> {
                Row(
                    modifier = Modifier.padding(dimensionResource(R.dimen.sixteen_dp)),
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.eight_dp)),
                    verticalAlignment = Alignment.Top
                ) {
                    Img(R.drawable.ic_outline_info_24)
                    // The Recurring text comes from the shared DND description service, asked for
                    // the wording used by this selection view.
                    Text(
                        ServiceLocator.doNotDisturbDescription.getDndSubtext(
                            doNotDisturbSettings, LocalContext.current, TilesSelectionTypeForDND.DO_NOT_DISTURB_SELECTION_VIEW
                        )
                    )
                }
            }
            else -> {}
        }
    }
}

/**
 * Keyed by the same string resource ids that settings expose as displayName, which is how
 * DoNotDisturbView finds the dropdown entry for a setting.
 */
val DNDDropdownMap: Map<Int, DNDDropdownItem> = mapOf(
    R.string.off to DndOffDropDownItem,
    R.string.permanent to DndPermanentDropDownItem,
    R.string.one_hour to DndOneHourDropDownItem,
    R.string.three_hours to DndThreeHoursDropDownItem,
    R.string.one_days to DndOneDayDropDownItem,
    R.string.until to DndUntilDropDownItem,
    R.string.recurring to DndRecurringDropDownItem
)

/**
 * The order here is the order the dropdown lists its options.
 */
val DNDOptionsList: List<DNDDropdownItem> = listOf(
    DndOffDropDownItem,
    DndPermanentDropDownItem,
    DndOneHourDropDownItem,
    DndThreeHoursDropDownItem,
    DndOneDayDropDownItem,
    DndUntilDropDownItem,
    DndRecurringDropDownItem
)
