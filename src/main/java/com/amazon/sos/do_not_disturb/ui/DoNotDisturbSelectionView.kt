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

class DoNotDisturbSelectionView(navigationView: NavigationView) : BaseView(navigationView, R.layout.compose_view) {
    /**
     * Holds the store's last value, or Off when paging settings or DND settings are absent.
     */
    var currentDNDSetting: DoNotDisturbSettings? = null

    /**
     * Currently selected DND setting from the selection list.
     */
    var selectedDNDSetting: DoNotDisturbSettings? = null
    private var showSaveDialog = mutableStateOf(false)
    private var hasChanges = mutableStateOf(false)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val composeView = findViewById<ComposeView>(R.id.compose_view)
        handleDoNotDisturbError()
        Store.listen(
            { it.profileState.pagingSettings?.doNotDisturbSettings ?: DoNotDisturbSettings.Off }
        ) { dndSettings ->
            currentDNDSetting = dndSettings
            // Content is rebuilt on every store emission. The dialog and change flags live in
            // fields, so they survive the rebuild.
            composeView.setContent {
                PagingTheme {
                    // The save callback dispatches Off when nothing is selected.
                    DoNotDisturbMainViewCreate(
                        dndSettings,
                        hasChanges,
                        { onBackPressed() },
                        { this@DoNotDisturbSelectionView.dndSelectionAction(selectedDNDSetting ?: DoNotDisturbSettings.Off) },
                        { onSelectionSetting(it) }
                    )
                    if (showSaveDialog.value) {
                        // Dismissing leaves the screen without saving. Confirming dispatches the
                        // selection first, then pops.
                        ActionAlertDialog(
                            onDismiss = { showSaveDialog.value = false; Store.dispatch(NavigationAction.PopScreen) },
                            title = stringResource(id = R.string.changes),
                            text = stringResource(id = R.string.dnd_save_confirm_content),
                            onConfirmDismiss = {
                                selectedDNDSetting?.let {
                                    this@DoNotDisturbSelectionView.dndSelectionAction(it)
                                }
                                showSaveDialog.value = false
                                Store.dispatch(NavigationAction.PopScreen)
                            },
                            confirmButtonText = stringResource(id = R.string.save)
                        )
                    }
                }
            }
        }.addTo(compositeDisposable)

    }

    private fun onSelectionSetting(dndSettings: DoNotDisturbSettings) {
        // An Until choice that TimeUtil.isSelectedTimeExceeded reports false for is discarded. The
        // selection resets to null and hasChanges turns off, so back pops without prompting.
        if (dndSettings is DoNotDisturbSettings.Until && !TimeUtil.isSelectedTimeExceeded(dndSettings.untilTimestamp)) {
            hasChanges.value = false
            selectedDNDSetting = null
        } else {
            selectedDNDSetting = dndSettings
            hasChanges.value = true
        }
    }

    override fun onBackPressed() {
        // Nothing picked, or the same setting as the store's, leaves without the save prompt.
        if (selectedDNDSetting == null || selectedDNDSetting == currentDNDSetting) {
            Store.dispatch(NavigationAction.PopScreen)
        } else {
            showSaveDialog.value = true
        }
    }

    private fun dndSelectionAction(selectedSettings: DoNotDisturbSettings) {
        // Timestamps are taken when the setting is saved, not when it was picked. 3_600_000 ms is
        // 1 hour, 10_800_000 is 3 hours and 86_400_000 is 24 hours. All three are computed on
        // every call, though at most one is dispatched.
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
                // Missing hours or minutes are sent as 0, so an unset start or end becomes 00:00.
                Store.dispatch(
                    DoNotDisturbAction.SelectDoNotDisturbRecurring(
                        startHour = selectedSettings.startHour ?: 0,
                        endHour = selectedSettings.endHour ?: 0,
                        startMinute = selectedSettings.startMinute ?: 0,
                        endMinute = selectedSettings.endMinute ?: 0,
                        daysOfTheWeek = selectedSettings.daysOfTheWeek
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
