/*
 * Renders the profile and settings screen from the Redux store's profileState and turns taps into
 * store actions. On attach it fills in the static labels, wires the click listeners and subscribes
 * to the store. Each profileState emission refreshes the rows, once both settings objects carry an
 * owner id, and then reacts to the current ProfileUiState by showing or hiding the loader, showing
 * toasts or restarting the app. Navigation works by dispatching NavigationAction.Push with a
 * full-screen Screen named after the target view class, and every subscription and timer is added
 * to compositeDisposable.
 */
package com.amazon.sos.profile.views

import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.amazon.sos.R
import com.amazon.sos.feedback_form.ui.SendFeedbackView
import com.amazon.sos.login.actions.LoginEpicAction
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.profile.actions.ProfileUiAction
import com.amazon.sos.profile.extensions.getFormattedString
import com.amazon.sos.profile.extensions.getResId
import com.amazon.sos.profile.reducers.ProfileState
import com.amazon.sos.profile.reducers.ProfileUiState
import com.amazon.sos.profile.utils.ProfileViewItemModifier
import com.amazon.sos.profile.utils.VolumeUtils
import com.amazon.sos.redux.Store
import com.amazon.sos.release_notes.ui.ReleaseNotesView
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.storage.paging_settings.PagingSettings
import com.amazon.sos.storage.paging_settings.alarm.AlarmSettings
import com.amazon.sos.storage.paging_settings.do_not_disturb.DayOfWeek
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings
import com.amazon.sos.storage.user_settings.UserSettings
import com.amazon.sos.ui.BaseView
import com.amazon.sos.ui.extensions.getString
import com.amazon.sos.util.DebouncedOnClickListener
import com.amazon.sos.util.extensions.addTo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class ProfileView(
    navigationView: NavigationView
) : BaseView(navigationView, R.layout.profile_view_layout) {
    companion object {
        /**
         * Delay between confirming logout and dispatching LogoutClick, so the "logging out" loader
         * stays visible for two seconds before the logout work starts.
         */
        const val TIME_TO_SHOW_LOADER_BEFORE_LOGOUT_IN_MILLI = 2000L
    }

    /**
     * Receives this view so it can look up rows by id and set their title, description, color and
     * switch behaviour.
     */
    private val profileViewItemModifier = ProfileViewItemModifier(this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        findViewById<TextView>(R.id.header_title).text = resources.getText(R.string.profile)
        // The header's option menu button is not used on this screen, so it is removed from layout
        // with GONE rather than just hidden.
        findViewById<ImageView>(R.id.option_menu_button).visibility = GONE

        // Labels and listeners are set before subscribing, so rows already show their titles while
        // settings are still missing and only their values change later.
        setOnClickListeners()
        setDefaultText()
        hideBuildUniqueFeatures()

        // The switch itself ignores touches, so taps land on the row's debounced listener, which
        // dispatches ToggleOutOfSyncAlarm; the checked state is only ever written from store data
        // in updateProfileView.
        findViewById<View>(R.id.out_of_sync_alarm_toggle).findViewById<Switch>(R.id.switch_toggle).isClickable = false

        Store.listen(
            { it.profileState },
            { profileState ->
                val pagingSettingsReady =
                    profileState.pagingSettings?.ownerId != null && profileState.userSettings?.ownerId != null

                if (pagingSettingsReady) {
                    updateProfileView(profileState)

                    // Non-null is guaranteed by the readiness check above.
                    val pagingSettings = profileState.pagingSettings!!

                    // if DoNotDisturb has a timer, check if the until time has passed
                    val doNotDisturbCompleted =
                        (pagingSettings.doNotDisturbSettings is DoNotDisturbSettings.Until) &&
                        (pagingSettings.doNotDisturbSettings as DoNotDisturbSettings.Until).untilTimestamp <= ServiceLocator.timeUtil.currentTimeMillis()

                    // Only checked when the store emits, so a timed Do Not Disturb whose end
                    // passes between emissions is not reset until the next emission. For example,
                    // an untilTimestamp of 1000 against a current time of 1000 already counts as
                    // completed and dispatches ResetDoNotDisturb.
                    if (doNotDisturbCompleted) {
                        Store.dispatch(ProfileUiAction.ResetDoNotDisturb)
                    }
                }

                when (profileState.profileUiState) {
                    is ProfileUiState.None -> {
                        hideLoader()
                    }
                    is ProfileUiState.Loading -> {
                        showLoader()
                    }
                    is ProfileUiState.LogUploadSuccess -> {
                        // handleUploadLogsResult hides the loader, shows the toast and dispatches
                        // ResetUiState, so the toast is not shown again on the next emission.
                        handleUploadLogsResult(profileState.profileUiState)
                    }
                    is ProfileUiState.LogoutFailed -> {
                        hideLoader()
                        showToast(R.string.logout_failed.getString(context))
                    }
                    is ProfileUiState.LogoutComplete -> {
                        // A completed logout leaves this screen by restarting the whole app
                        // instead of navigating.
                        navigationView.restartApp()
                    }
                    is ProfileUiState.ToggleOutOfSyncFailed -> {
                        hideLoader()
                        val errorMessage = context.getString(R.string.failed_to_toggle_oos)
                        showToast(errorMessage)
                    }
                }
            }
        ).addTo(compositeDisposable)
    }

    /**
     * Makes the feedback, release notes and app version rows visible, whatever the layout's
     * default visibility for them.
     */
    private fun hideBuildUniqueFeatures() {
        findViewById<View>(R.id.submit_feedback).visibility = VISIBLE
        findViewById<View>(R.id.release_notes).visibility = VISIBLE
        findViewById<View>(R.id.app_version).visibility = VISIBLE
    }

    private fun updateProfileView(profileState: ProfileState) {
        // Both !! assertions depend on the caller having confirmed the ownerIds, which implies
        // both objects are non-null; deviceName is asserted separately below.
        val userSettings = profileState.userSettings!!
        val pagingSettings = profileState.pagingSettings!!

        profileViewItemModifier.setViewItemText(R.id.device_name, context.getString(R.string.device_name), userSettings.deviceName!!)

        // The listener is re-picked on every refresh, so a tap opens the editor that matches the
        // current mode. Recurring opens the recurring editor, Until opens the duration editor, and
        // Off and Permanent both open the mode selection screen.
        findViewById<View>(R.id.do_not_disturb_settings).setOnClickListener(
            when (pagingSettings.doNotDisturbSettings) {
                is DoNotDisturbSettings.Recurring -> recurringDndSettingsClickListener
                is DoNotDisturbSettings.Until -> durationDndSettingsClickListener
                is DoNotDisturbSettings.Off,
                is DoNotDisturbSettings.Permanent -> doNotDisturbSettingsClickListener
            }
        )

        profileViewItemModifier.setViewItemText(R.id.do_not_disturb_settings, context.getString(R.string.in_app_do_not_disturb), when(val setting = pagingSettings.doNotDisturbSettings!!) {
            is DoNotDisturbSettings.Off -> R.string.off.getString(context)
            is DoNotDisturbSettings.Permanent -> R.string.permanent.getString(context)
            is DoNotDisturbSettings.Until -> context.getString(R.string.enabled_until, setting.getFormattedString())
            is DoNotDisturbSettings.Recurring -> context.getString(
                R.string.recurring_on_from_to,
                when {
                    // Day labels are chosen in this order. 7 days gives everyday; 5 days without
                    // SAT and SUN gives weekdays; exactly SAT and SUN gives weekends. Anything
                    // else, e.g. {WED, MON}, is sorted by enum ordinal and joined with ", " into
                    // the localized names of MON and then WED.
                    setting.daysOfTheWeek.size == 7 -> R.string.everday.getString(context)
                    setting.daysOfTheWeek.size == 5 && !setting.daysOfTheWeek.contains(DayOfWeek.SAT) && !setting.daysOfTheWeek.contains(DayOfWeek.SUN) -> R.string.weekdays.getString(context)
                    setting.daysOfTheWeek.size == 2 && setting.daysOfTheWeek.containsAll(listOf(DayOfWeek.SAT, DayOfWeek.SUN)) -> R.string.weekends.getString(context)
                    else -> setting.daysOfTheWeek
                        .sortedBy { dayOfWeek -> dayOfWeek.ordinal }
                        .joinToString { dayOfWeek -> dayOfWeek.getResId().getString(context) }
                },
                SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, setting.startHour!!)
                    set(Calendar.MINUTE, setting.startMinute!!)
                }.time),
                SimpleDateFormat("hh:mm a z", Locale.getDefault()).format(Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, setting.endHour!!)
                    set(Calendar.MINUTE, setting.endMinute!!)
                }.time)
            )
        })
        profileViewItemModifier.setViewItemColor(R.id.do_not_disturb_settings, R.color.primary)

        // The device's maximum alarm stream volume is passed so that each stage's raw stream
        // volume can be shown as a percentage.
        profileViewItemModifier.setViewItemText(R.id.alarm_settings, context.getString(R.string.alarm_settings), buildAlarmSettingsTooltip(pagingSettings.alarmSettings!!, profileState.deviceMetadataState.maxAlarmStreamVolume))
        profileViewItemModifier.setViewItemColor(R.id.alarm_settings, R.color.primary)

        setFullScreenPageNotificationSwitch(pagingSettings)

        // The checked state mirrors userSettings.outOfSyncAlarm; the switch does not keep its own
        // state.
        findViewById<View>(R.id.out_of_sync_alarm_toggle).findViewById<Switch>(R.id.switch_toggle).isChecked = userSettings.outOfSyncAlarm

        profileViewItemModifier.setViewItemText(R.id.visual_mode_toggle, context.getString(R.string.visual_mode), buildVisualModeSettingsTooltip(userSettings))
        profileViewItemModifier.setViewItemColor(R.id.visual_mode_toggle, R.color.primary)
        findViewById<View>(R.id.visual_mode_toggle).setOnClickListener(visualModeSettingsClickListener)
    }

    /**
     * Maps the stored night-mode value to a tooltip. MODE_NIGHT_NO (1) gives light, MODE_NIGHT_YES
     * (2) gives dark, and 0 or any other value falls back to the system tooltip.
     */
    private fun buildVisualModeSettingsTooltip(userSettings: UserSettings): String {
        return when(userSettings.darkMode) {
            0 -> context.getString(R.string.system_tooltip)
            AppCompatDelegate.MODE_NIGHT_NO -> context.getString(R.string.light_tooltip)
            AppCompatDelegate.MODE_NIGHT_YES -> context.getString(R.string.dark_tooltip)
            else -> context.getString(R.string.system_tooltip)
        }
    }

    private fun buildAlarmSettingsTooltip(alarmSettings: AlarmSettings, maxAlarmStreamVolume: Int): String {
        // Each stage adds "<sound> <percent>% | ", with the sound name "Crazy" shown as "Siren
        // (Classic)". For stages Crazy at 50% and Chime at 100%, the result is "Siren (Classic)
        // 50% | Chime 100% ".
        val alarmsString = buildString {
            alarmSettings.alarmStages.forEach { alarmStage ->
                append("${if (alarmStage.notificationSound == "Crazy") "Siren (Classic)" else alarmStage.notificationSound} ${VolumeUtils.convertStreamVolumeToPercentage(alarmStage.notificationVolume.toInt(), maxAlarmStreamVolume)}% | ")
            }
        }
        // Only the trailing "| " is removed, which leaves the space before it at the end. No
        // stages produce an empty string.
        return alarmsString.removeSuffix("| ")
    }

    /**
     * Fills titles and placeholder descriptions before any settings arrive; updateProfileView
     * later overwrites the device name, alarm and Do Not Disturb rows with real values.
     */
    private fun setDefaultText() {
        profileViewItemModifier.setViewItemText(R.id.app_version, context.getString(R.string.app_version), "3.1.4")
        profileViewItemModifier.setViewItemText(R.id.alarm_settings, context.getString(R.string.alarm_settings), description = context.getString(R.string.alarm_settings_description))
        profileViewItemModifier.setViewItemText(R.id.full_screen_notification_toggle, context.getString(R.string.page_full_screen_intent))
        profileViewItemModifier.setSwitchItemText(R.id.out_of_sync_alarm_toggle, context.getString(R.string.sound_alarm_when_offline))
        profileViewItemModifier.setViewItemText(R.id.device_name, context.getString(R.string.device_name))
        profileViewItemModifier.setViewItemText(R.id.upload_logs, context.getString(R.string.upload_logs))
        profileViewItemModifier.setViewItemText(R.id.log_out, context.getString(R.string.log_out))
        profileViewItemModifier.setViewItemText(R.id.submit_feedback, R.string.submit_feedback.getString(context))
        profileViewItemModifier.setViewItemText(R.id.privacy_notice, R.string.privacy_notice.getString(context))
        profileViewItemModifier.setViewItemText(R.id.release_notes, R.string.release_notes.getString(context))
    }

    private fun setOnClickListeners() {
        // Each tap on the row flips the alarm through the store; the switch updates only when the
        // new state comes back.
        findViewById<View>(R.id.out_of_sync_alarm_toggle).setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                Store.dispatch(ProfileUiAction.ToggleOutOfSyncAlarm)
            }
        })

        findViewById<View>(R.id.alarm_settings).setOnClickListener(alarmSettingsOnClickListener)
        findViewById<View>(R.id.log_out).setOnClickListener(logoutOnClickListener)
        findViewById<View>(R.id.upload_logs).setOnClickListener(uploadLogsOnClickListener)
        findViewById<View>(R.id.submit_feedback).setOnClickListener(submitFeedbackClickListener)
        findViewById<View>(R.id.privacy_notice).setOnClickListener(privacyNoticeClickListener)
        findViewById<View>(R.id.release_notes).setOnClickListener(releaseNotesClickListener)
    }

    private fun setFullScreenPageNotificationSwitch(pagingSettings: PagingSettings) {
        // Keep this order: the programmatic isChecked write sits between disableSwitchOnToggle and
        // enableSwitchOnToggle, so showing the stored value is not treated as a user toggle that
        // dispatches ToggleSupportsFullScreenNotification.
        profileViewItemModifier.disableSwitchOnToggle(R.id.full_screen_notification_toggle)
        findViewById<View>(R.id.full_screen_notification_toggle).findViewById<Switch>(R.id.switch_toggle).isChecked = pagingSettings.supportsFullScreenNotification
        profileViewItemModifier.enableSwitchOnToggle(R.id.full_screen_notification_toggle, ProfileUiAction.ToggleSupportsFullScreenNotification)
    }

    /**
     * Logout needs confirmation; cancelling does nothing. Confirming shows the loader, waits
     * TIME_TO_SHOW_LOADER_BEFORE_LOGOUT_IN_MILLI on the io scheduler and then dispatches
     * LogoutClick on the main thread. Because the timer is added to compositeDisposable, disposing
     * it before the two seconds pass means LogoutClick is never dispatched.
     */
    private val logoutOnClickListener = object : DebouncedOnClickListener() {
        override fun onDebouncedClick(v: View) {
            showDialog(
                title = R.string.confirm.getString(context),
                message = R.string.confirm_logout_message.getString(context),
                negativeButtonText = R.string.cancel.getString(context),
                positiveButtonText = R.string.log_out.getString(context),
                negativeOnClick = {
                    // do nothing
                },
                positiveOnClick = {
                    showLoader(R.string.logging_out.getString(context))
                    Observable.timer(TIME_TO_SHOW_LOADER_BEFORE_LOGOUT_IN_MILLI, TimeUnit.MILLISECONDS, Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { Store.dispatch(LoginEpicAction.LogoutClick) }
                        .addTo(compositeDisposable)
                }
            )
        }
    }

    private fun handleUploadLogsResult(profileUiState: ProfileUiState) {
        hideLoader()
        // Any state other than LogUploadSuccess selects the failure message.
        val result = if (profileUiState == ProfileUiState.LogUploadSuccess)
                context.getString(R.string.upload_logs_success)
            else
                context.getString(R.string.upload_logs_failure)
        showToast(result)
        // Returns the UI state to None so the same upload result is not handled twice.
        Store.dispatch(ProfileUiAction.ResetUiState)
    }

    /**
     * Uses a 250 ms debounce window instead of the default. The loader is shown here straight
     * away, and the store's upload result later replaces it with a toast.
     */
    private val uploadLogsOnClickListener = object : DebouncedOnClickListener(250L) {
        override fun onDebouncedClick(v: View) {
            showLoader(context.getString(R.string.uploading_logs))
            Store.dispatch(ProfileUiAction.UploadLogs)
        }
    }

    /**
     * Like the navigation listeners below, this pushes a full-screen Screen identified by the
     * target view's class name, leaving the actual screen change to the navigation reducer.
     */
    private val alarmSettingsOnClickListener = object : DebouncedOnClickListener() {
        override fun onDebouncedClick(v: View) {
            val screen = Screen(StageListView::class.java.name, isFullScreen = true)
            Store.dispatch(NavigationAction.Push(screen))
        }
    }

    private val submitFeedbackClickListener = object : DebouncedOnClickListener() {
        override fun onDebouncedClick(v: View) {
            val screen = Screen(SendFeedbackView::class.java.name, isFullScreen = true)
            Store.dispatch(NavigationAction.Push(screen))
        }
    }

    private val privacyNoticeClickListener = object : DebouncedOnClickListener() {
        override fun onDebouncedClick(v: View) {
            val screen = Screen(PrivacyNotice::class.java.name, isFullScreen = true)
            Store.dispatch(NavigationAction.Push(screen))
        }
    }

    private val releaseNotesClickListener = object : DebouncedOnClickListener() {
        override fun onDebouncedClick(v: View) {
            val screen = Screen(ReleaseNotesView::class.java.name, isFullScreen = true)
            Store.dispatch(NavigationAction.Push(screen))
        }
    }

    /**
     * Used when the current Do Not Disturb setting is Recurring.
     */
    private val recurringDndSettingsClickListener = object : DebouncedOnClickListener() {
        override fun onDebouncedClick(v: View) {
            val screen = Screen(DoNotDisturbRecurringView::class.java.name, isFullScreen = true)
            Store.dispatch(NavigationAction.Push(screen))
        }
    }

    /**
     * Used when the current Do Not Disturb setting is Until.
     */
    private val durationDndSettingsClickListener = object : DebouncedOnClickListener() {
        override fun onDebouncedClick(v: View) {
            val screen = Screen(DoNotDisturbUntilView::class.java.name, isFullScreen = true)
            Store.dispatch(NavigationAction.Push(screen))
        }
    }

    /**
     * Used when Do Not Disturb is Off or Permanent.
     */
    private val doNotDisturbSettingsClickListener = object : DebouncedOnClickListener() {
        override fun onDebouncedClick(v: View) {
            val screen = Screen(DoNotDisturbSelectionView::class.java.name, isFullScreen = true)
            Store.dispatch(NavigationAction.Push(screen))
        }
    }

    /**
     * Attached again on each refresh in updateProfileView rather than in setOnClickListeners.
     */
    private val visualModeSettingsClickListener = object : DebouncedOnClickListener() {
        override fun onDebouncedClick(v: View) {
            val screen = Screen(VisualModeSelectionView::class.java.name, isFullScreen = true)
            Store.dispatch(NavigationAction.Push(screen))
        }
    }
}
