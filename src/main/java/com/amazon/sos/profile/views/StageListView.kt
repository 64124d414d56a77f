/*
 * Shows the profile's alarm stages as a list and sends the user's actions on them to the shared
 * Store. When the view is attached, it sets up the header, back and add buttons, builds a
 * StageListAdapter and attaches drag reordering through ItemTouchHelper. The adapter's delete,
 * edit and test callbacks dispatch profile or stage-list actions, and delete and test also open
 * dialogs. A Store listener on profileState then refills the adapter, shows or hides the add
 * button by stage count, and reports a failed stage update once, with the subscription tied to
 * compositeDisposable.
 */
package com.amazon.sos.profile.views

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.amazon.sos.R
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.profile.actions.ProfileUiAction
import com.amazon.sos.profile.actions.StageListUiAction
import com.amazon.sos.profile.reducers.ProfileUiState
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView
import com.amazon.sos.ui.extensions.getString
import com.amazon.sos.util.DebouncedOnClickListener
import com.amazon.sos.util.extensions.addTo

class StageListView(navigationView: NavigationView) :
    BaseView(navigationView, R.layout.alarm_stage_list_view_layout) {

    /**
     * Pops this screen off the navigation stack; the header back button also calls this.
     */
    override fun onBackPressed() {
        Store.dispatch(NavigationAction.PopScreen)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        findViewById<TextView>(R.id.header_title).text = R.string.alarming.getString(context)
        findViewById<ImageButton>(R.id.back_button).setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                onBackPressed()
            }
        })

        // Pushes StageAddView as a full-screen screen, identified by its class name.
        findViewById<Button>(R.id.add_stage_button).setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                Store.dispatch(
                    NavigationAction.Push(
                        screen = Screen(
                            StageAddView::class.java.name, isFullScreen = true
                        )
                    )
                )
            }
        })

        // This screen has no option menu, so the shared header's menu button is hidden.
        findViewById<ImageButton>(R.id.option_menu_button).visibility = View.GONE

        val recyclerView = findViewById<RecyclerView>(R.id.stage_list)

        // Delete only dispatches DeleteStage after the user confirms in the dialog. Test starts
        // the readiness check right away and opens a dialog whose only action, Stop, dispatches
        // StopAlarmStagesReadinessCheck.
        val adapter = StageListAdapter(
            context = context,
            onDeleteClicked = { stage ->
                showDialog(
                    title = R.string.confirm.getString(context),
                    message = R.string.confirm_delete_stage_message.getString(context),
                    leftButtonText = R.string.dialog_no.getString(context),
                    rightButtonText = R.string.dialog_yes.getString(context),
                    onLeftButtonClick = {},
                    onRightButtonClick = {
                        Store.dispatch(ProfileUiAction.DeleteStage(stage))
                    }
                )
            },
            onEditClicked = { stage ->
                Store.dispatch(StageListUiAction.StartStageEdit(stage))
            },
            onTestClicked = {
                Store.dispatch(StageListUiAction.StartAlarmStagesReadinessCheck(it))
                showDialog(
                    title = context.getString(R.string.playing_alarm),
                    message = context.getString(R.string.playing_alarm_description),
                    leftButtonText = context.getString(R.string.stop),
                    rightButtonText = "",
                    onLeftButtonClick = {
                        Store.dispatch(StageListUiAction.StopAlarmStagesReadinessCheck)
                    },
                    onRightButtonClick = { }
                )


            },
        )

        recyclerView.adapter = adapter

        val callback: ItemTouchHelper.Callback =
            TouchHelperCallback(adapter)
        val touchHelper = ItemTouchHelper(callback)
        // Dragging starts only when the adapter reports a view holder through this listener, which
        // passes it to the touch helper.
        adapter.setOnDragListener {
            touchHelper.startDrag(it)
        }
        // TouchHelperCallback wraps the same adapter, so moves made by dragging act on the list
        // that the adapter holds.
        touchHelper.attachToRecyclerView(recyclerView)

        Store.listen(
            { it.profileState },
            {
                // Both pagingSettings and alarmSettings must be non-null here, or the !! throws
                // inside the listener.
                val alarmStages = it.pagingSettings!!.alarmSettings!!.alarmStages
                // Copies into a new ArrayList, so changes the adapter makes to its list do not
                // touch the list held in the Store's state.
                adapter.stageList = ArrayList(alarmStages)
                adapter.maxAlarmStreamVolume = it.deviceMetadataState.maxAlarmStreamVolume
                // Replaces the whole list and volume cap at once, so every row is rebound.
                adapter.notifyDataSetChanged()
                // At most three alarm stages can be added
                findViewById<Button>(R.id.add_stage_button).visibility =
                    if (alarmStages.count() < 3) View.VISIBLE else View.GONE
                // Dispatching ResetUiState right after the toast clears the failed state. Without
                // it, each later profileState emission would show the same toast again.
                if (it.profileUiState is ProfileUiState.UpdateStageSettingsFailed) {
                    showToast(R.string.failed_to_update_stages.getString(context))
                    Store.dispatch(ProfileUiAction.ResetUiState)
                }
            }
        ).addTo(compositeDisposable)
    }
}
