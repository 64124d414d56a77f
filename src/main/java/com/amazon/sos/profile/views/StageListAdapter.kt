/*
 * Displays alarm stages as cards summarising vibration, duration, sound and volume. The caller
 * sets stageList and maxAlarmStreamVolume and supplies a drag callback through setOnDragListener.
 * Each bind wires a long-press to that callback and the buttons to the constructor callbacks,
 * passing the row's own Stage. The button layout depends on how many stages there are: one stage
 * gets a single edit button, and more get a delete/edit pair.
 */
package com.amazon.sos.profile.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.amazon.sos.R
import com.amazon.sos.profile.utils.VolumeUtils
import com.amazon.sos.storage.paging_settings.alarm.Stage
import com.amazon.sos.ui.extensions.getString
import com.amazon.sos.util.DebouncedOnClickListener

class StageListAdapter(
    private val context: Context,
    private val onDeleteClicked: (Stage) -> Unit,
    private val onEditClicked: (Stage) -> Unit,
    private val onTestClicked: (Stage) -> Unit,
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * lateinit, so setOnDragListener must be called before any row is long-pressed; otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var onDrag: (ViewHolder) -> Unit
    var stageList: List<Stage> = listOf()
    /**
     * This default of 7 is used for the percentage conversion until the caller sets the device's
     * maximum.
     */
    var maxAlarmStreamVolume: Int = 7

    fun setOnDragListener(onDrag: (ViewHolder) -> Unit) {
        this.onDrag = onDrag
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.alarm_stage_item, parent, false)
        return object : ViewHolder(view) {}
    }

    override fun getItemCount(): Int {
        return stageList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.itemView

        // Hands the holder to the drag callback. Returning false leaves the long click unconsumed.
        view.findViewById<ViewGroup>(R.id.body).setOnLongClickListener {
            onDrag(holder)
            false
        }

        setStageInfo(view, stageList[position])

        view.findViewById<TextView>(R.id.item_title).apply {
            // Only the first three positions get a title; position 3 and beyond show an empty
            // string.
            text = when (position) {
                0 -> R.string.first_stage.getString(this.context)
                1 -> R.string.second_stage.getString(this.context)
                2 -> R.string.third_stage.getString(this.context)
                else -> ""
            }
        }

        // Show single button if there's only one item in the list
        if (stageList.size == 1) {
            view.findViewById<ViewGroup>(R.id.single_button).visibility = View.VISIBLE
            view.findViewById<ViewGroup>(R.id.double_button).visibility = View.GONE
        } else {
            view.findViewById<ViewGroup>(R.id.single_button).visibility = View.GONE
            view.findViewById<ViewGroup>(R.id.double_button).visibility = View.VISIBLE
        }
    }

    private fun setStageInfo(view: View, stage: Stage) {
        val vibrationString: Int = if (stage.isVibrateEnabled) R.string.enabled else R.string.disabled
        // A duration of 1 uses the one-minute template and any other value uses the general one;
        // for example, 5 formats duration_value with 5.
        val durationString = if (stage.stageDuration == 1) String.format(context.getString(R.string.duration_value_1min), stage.stageDuration) else String.format(context.getString(R.string.duration_value), stage.stageDuration)
        // Stored volume is a raw stream level, shown as a percentage of maxAlarmStreamVolume.
        val volumeString = String.format(context.getString(R.string.volume_percentage), VolumeUtils.convertStreamVolumeToPercentage(stage.notificationVolume.toInt(), maxAlarmStreamVolume))

        view.findViewById<TextView>(R.id.vibration_state).text = context.getString(vibrationString)
        view.findViewById<TextView>(R.id.until_value).text = durationString
        view.findViewById<TextView>(R.id.sound_name).text = if (stage.notificationSound == "Crazy") "Siren (Classic)" else stage.notificationSound
        view.findViewById<TextView>(R.id.volume_percentage).text = volumeString

        // Listeners are reset on every bind so a recycled view acts on its current Stage, not the
        // one it held before.
        view.findViewById<ViewGroup>(R.id.single_button).setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                onEditClicked(stage)
            }
        })

        // Click listeners for the stage action buttons
        view.findViewById<TextView>(R.id.delete_selected_items_button).setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                onDeleteClicked(stage)
            }
        })
        view.findViewById<TextView>(R.id.edit_button).setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                onEditClicked(stage)
            }
        })
        view.findViewById<ViewGroup>(R.id.test_button).setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View) {
                onTestClicked(stage)
            }
        })
    }
}
