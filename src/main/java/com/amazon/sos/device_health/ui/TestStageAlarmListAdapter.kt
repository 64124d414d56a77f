/*
 * RecyclerView adapter that shows one button for each alarm stage. Only the size of facadeList
 * matters: the button label and the click value both come from the row position.
 */
package com.amazon.sos.device_health.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.amazon.sos.R

class TestStageAlarmListAdapter(
    private val context: Context,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Its values are never read. Only its size sets the row count, and it must hold at most three
     * entries to match buttonTextMap.
     */
    var facadeList: List<Int> = emptyList()

    companion object {
        // Keys are row positions 0 to 2, and each maps to the label for one stage.
        val buttonTextMap = mapOf(
            0 to R.string.test_first_stage_alarm,
            1 to R.string.test_second_stage_alarm,
            2 to R.string.test_third_stage_alarm
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.button_item_layout, parent, false)

        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun getItemCount(): Int {
        return facadeList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val button = holder.itemView.findViewById<Button>(R.id.button_item)
        // For position 3 or higher the map lookup gives null and the !! operator throws.
        button.setText(buttonTextMap[position]!!)
        button.setOnClickListener {
            // The callback gets the position, not the list value. For example, tapping the second
            // row passes 1.
            onClick(position)
        }
    }
}
