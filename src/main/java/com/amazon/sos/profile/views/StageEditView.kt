/*
 * Shows an edit form for one alarm stage and turns it into a Stage on confirm. The form has
 * sliders for duration and volume, a vibration switch and a ringtone list that can be expanded. On
 * attach it wires the header and confirm buttons, sets up the parts that never change, then
 * subscribes to the store's profile state. Each emission refills the form from the stage being
 * edited and rebuilds the sound-list adapter with the matching ringtone preselected. Confirm reads
 * the widgets back rather than the state, so the values saved are whatever the widgets show at
 * click time.
 */
package com.amazon.sos.profile.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amazon.sos.R
import com.amazon.sos.constant.NotificationSound
import com.amazon.sos.device_metadata.reducers.DeviceMetadataState
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.profile.actions.ProfileUiAction
import com.amazon.sos.profile.actions.StageEditUiAction
import com.amazon.sos.profile.utils.ProfileViewItemModifier
import com.amazon.sos.profile.utils.SoundListAdapter
import com.amazon.sos.profile.utils.VolumeUtils
import com.amazon.sos.redux.Store
import com.amazon.sos.storage.paging_settings.alarm.Stage
import com.amazon.sos.ui.BaseView
import com.amazon.sos.ui.extensions.getString
import com.amazon.sos.util.DebouncedOnClickListener
import com.amazon.sos.util.extensions.addTo

open class StageEditView(navigationView: NavigationView) :
    BaseView(navigationView, R.layout.alarm_stage_edit_view_layout) {

    /**
     * Configures the shared slider, switch and text row layouts inside this view, looked up by
     * resource id.
     */
    private val profileViewItemModifier = ProfileViewItemModifier(this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewById<ConstraintLayout>(R.id.stage_edit_header).apply {
            findViewById<TextView>(R.id.header_title).apply {
                text = resources.getString(R.string.edit_stage)
            }

            findViewById<ImageView>(R.id.back_button).apply {
                setOnClickListener(object : DebouncedOnClickListener() {
                    override fun onDebouncedClick(v: View) {
                        onBackPressed()
                    }
                })
            }
        }

        // The cast below expects the SoundListAdapter that initializeSoundList installs. Volume is
        // taken from the slider's raw progress, which is a stream volume, not the percentage
        // shown.
        findViewById<Button>(R.id.confirm_button).apply {
            setOnClickListener(object : DebouncedOnClickListener() {
                override fun onDebouncedClick(v: View) {
                    val selectedNotificationSound = (this@StageEditView.findViewById<RecyclerView>(R.id.sound_list).adapter as SoundListAdapter).currentlySelectedSound
                    val confirmedStage = Stage(
                        notificationVolume = this@StageEditView.findViewById<ViewGroup>(R.id.volume).findViewById<SeekBar>(R.id.slider).progress.toLong(),
                        notificationSound = selectedNotificationSound.soundName,
                        notificationSoundPath = selectedNotificationSound.soundPath,
                        isVibrateEnabled = this@StageEditView.findViewById<ViewGroup>(R.id.vibration).findViewById<Switch>(R.id.switch_toggle).isChecked,
                        stageDuration = this@StageEditView.findViewById<ViewGroup>(R.id.stage_duration).findViewById<SeekBar>(R.id.slider).progress
                    )
                    onConfirmClicked(confirmedStage)
                }
            })
        }

        // This screen has no overflow menu, so the shared header's menu button is removed from
        // layout.
        findViewById<ImageView>(R.id.option_menu_button).apply {
            visibility = GONE
        }

        // Runs before the store subscription so the duration slider already has its 1–30 range
        // when the listener sets its progress.
        setDefaultView()

        // Every profile-state emission rebuilds the whole form. With no currentlyEditedStage it
        // falls back to the first alarm stage. If no ringtone name matches the stage's sound,
        // index 0 is preselected; for example, ringtones [A, B, C] with sound "B" select 1, and
        // sound "X" selects 0. The subscription is tracked in compositeDisposable.
        Store.listen(
            selector = {
                it.profileState
            },
            action = { profileState ->
                val currentlyEditedStage = profileState.currentlyEditedStage ?: profileState.pagingSettings!!.alarmSettings!!.alarmStages.first()
                updateAlarmSettingsView(currentlyEditedStage, profileState.deviceMetadataState)
                val selectedIndex = profileState.ringtoneList.indexOfFirst { it.soundName ==  currentlyEditedStage.notificationSound }
                initializeSoundList(profileState.ringtoneList, if (selectedIndex == -1) 0 else selectedIndex)
                updateSoundList(profileState.ringtoneList)
            }
        ).addTo(compositeDisposable)
    }

    /**
     * Leaves the screen through a navigation action without dispatching any edit, so unconfirmed
     * changes are dropped.
     */
    override fun onBackPressed() {
        Store.dispatch(NavigationAction.PopScreen)
    }

    /**
     * Sets up everything that does not depend on state. The duration slider gets an empty key and
     * the one-minute template, and the ringtone row becomes a toggle for the sound list.
     */
    private fun setDefaultView() {
        profileViewItemModifier.setupSliderItem(
            resourceId = R.id.stage_duration,
            key = "",
            valueTemplate = context.getString(R.string.duration_value_1min),
            minVal = 1,
            maxVal = 30
        )

        profileViewItemModifier.setSwitchItemText(
            resourceId = R.id.vibration,
            text = context.getString(R.string.vibration)
        )

        profileViewItemModifier.setViewItemText(
            resourceId = R.id.ringtone,
            text = context.getString(R.string.sound)
        )

        findViewById<View>(R.id.ringtone).apply {
            setOnClickListener(object : DebouncedOnClickListener() {
                override fun onDebouncedClick(v: View) {
                    this@StageEditView.findViewById<RecyclerView>(R.id.sound_list).apply {
                        // INVISIBLE rather than GONE keeps the list's space in the layout while it
                        // is hidden.
                        visibility = if (visibility == VISIBLE) INVISIBLE else VISIBLE

                        // The expand_more icon shows while the list is open and expand_less while
                        // it is closed. The divider below follows the list's visibility.
                        val iconResource = if (visibility == VISIBLE) R.drawable.ic_baseline_expand_more_24 else R.drawable.ic_baseline_expand_less_24

                        // Announce the new list state for accessibility
                        val iconLabel = if (visibility == VISIBLE) {
                            context.getString(R.string.sound_list_expanded)
                        } else {
                            context.getString(R.string.sound_list_collapsed)
                        }

                        announceForAccessibility(iconLabel)

                        this@StageEditView.findViewById<View>(R.id.ringtone).findViewById<ImageView>(R.id.icon).setImageResource(iconResource)
                        this@StageEditView.findViewById<View>(R.id.sound_list_divider).visibility = if (visibility == VISIBLE) VISIBLE else INVISIBLE
                    }
                }
            })
        }
    }

    /**
     * Rejects a stage that would make no sound and no vibration. Vibration off with volume 0 shows
     * a toast and dispatches nothing. Volume 0 with vibration on, or volume 1 with vibration off,
     * is dispatched as an EditStage.
     */
    open fun onConfirmClicked(confirmedStage: Stage) {
        if (!confirmedStage.isVibrateEnabled && confirmedStage.notificationVolume < 1.toLong()) {
            showToast(R.string.minimum_volume_not_met.getString(context))
        } else {
            Store.dispatch(ProfileUiAction.EditStage(confirmedStage))
        }
    }

    private fun toggleVibration(stage: Stage) {
        // The modifier is applied to the vibration item before the switch is set from the stage.
        profileViewItemModifier.disableSwitchOnToggle(R.id.vibration)
        findViewById<View>(R.id.vibration).findViewById<Switch>(R.id.switch_toggle).isChecked = stage.isVibrateEnabled
    }

    /**
     * Refills the form from one stage. The ringtone row shows the stage's sound name, with "Crazy"
     * shown as "Siren (Classic)". The volume slider's range and percentage label are set up before
     * its progress is assigned.
     */
    private fun updateAlarmSettingsView(
        stage: Stage,
        deviceMetadataState: DeviceMetadataState,
    ) {
        profileViewItemModifier.setViewItemText(
            resourceId = R.id.ringtone,
            text = context.getString(R.string.ringtone_display),
            value = if (stage.notificationSound == "Crazy") "Siren (Classic)" else stage.notificationSound
        )

        profileViewItemModifier.setSwitchItemText(
            resourceId = R.id.vibration,
            text = context.getString(R.string.vibration)
        )

        profileViewItemModifier.setupSliderItem(
            resourceId = R.id.volume,
            key = context.getString(R.string.volume),
            valueTemplate = context.getString(R.string.volume_percentage),
            minVal = 0,
            maxVal = deviceMetadataState.maxAlarmStreamVolume,
            valConverter = { streamVolume -> VolumeUtils.convertStreamVolumeToPercentage(streamVolume, deviceMetadataState.maxAlarmStreamVolume) }
        )

        findViewById<View>(R.id.stage_duration).findViewById<SeekBar>(R.id.slider).apply {
            progress = stage.stageDuration
        }

        findViewById<View>(R.id.volume).findViewById<SeekBar>(R.id.slider).apply {
            progress = stage.notificationVolume.toInt()
        }

        toggleVibration(stage)

    }

    /**
     * Hands the list to the adapter that initializeSoundList has just created with the same list.
     */
    private fun updateSoundList(ringtoneSounds: List<NotificationSound>) {
        (findViewById<RecyclerView>(R.id.sound_list).adapter as SoundListAdapter).apply {
            setSoundList(ringtoneSounds)
        }
    }

    /**
     * A new adapter is built on every call, so the selection resets to defaultSelectedIndex on
     * each state emission. Picking a sound writes its raw soundName into the ringtone row. It then
     * dispatches playback at the volume slider's current raw progress.
     */
    private fun initializeSoundList(ringtoneSounds: List<NotificationSound>, defaultSelectedIndex: Int = 0) {
        findViewById<RecyclerView>(R.id.sound_list).apply {
            // Set the current adapter with our ringtone sounds
            adapter = SoundListAdapter(context, ringtoneSounds, defaultSelectedIndex) { sound ->
                this@StageEditView.findViewById<ViewGroup>(R.id.ringtone).findViewById<TextView>(R.id.value).text = sound.soundName

                // Play the newly selected sound
                Store.dispatch(StageEditUiAction.PlaySelectedNotificationSound(sound.soundName, sound.soundPath, this@StageEditView.findViewById<ViewGroup>(R.id.volume).findViewById<SeekBar>(R.id.slider).progress))
            }

            // Default the list to have a layout manager with a vertical orientation
            this.layoutManager = LinearLayoutManager(context)
        }
    }
}
