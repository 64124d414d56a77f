/*
 * A holder that rebuilds its row on every bind. It inflates a fresh sound_list_item, attaches the
 * shared debounced click listener, sets the sound name, applies the highlight according to
 * isSelected, and swaps the new row into its FrameLayout. The click listener reads
 * notificationSound when the click happens, so it always reports the sound bound most recently.
 * Because every bind creates a new view, no styling carries over from the previous sound.
 */
package com.amazon.sos.profile.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amazon.sos.R
import com.amazon.sos.constant.NotificationSound
import com.amazon.sos.util.DebouncedOnClickListener

class SoundViewHolder(
    private val context: Context,
    private val container: FrameLayout,
    private val onItemClick: (notificationSound: NotificationSound) -> Unit
) : RecyclerView.ViewHolder(container) {
    var notificationSound: NotificationSound?  = null

    /**
     * One listener instance is shared by every row this holder inflates.
     */
    var soundItemOnClickListener: DebouncedOnClickListener = object : DebouncedOnClickListener(100) {
         override fun onDebouncedClick(view: View) {
            // The !! relies on a bind having happened first; the listener is attached only in
            // createLayout, which runs after notificationSound is assigned.
            onItemClick(notificationSound!!)
        }
    }

    fun setSoundItemView(notificationSound: NotificationSound, index: Int) {
        this.notificationSound = notificationSound
        val newView = createLayout(notificationSound, index)
        setView(newView)
    }

     private fun setView(view: View) {
        // Clearing the container first means it holds exactly one row at a time.
        container.removeAllViews()
        container.addView(view)
    }

    private fun createLayout(notificationSound: NotificationSound, index: Int) : View {
        val parent = LayoutInflater.from(container.context)
                                   .inflate(R.layout.sound_list_item,null)
        parent.setOnClickListener (soundItemOnClickListener)
        parent.findViewById<TextView>(R.id.key).text = notificationSound.soundName

        if (notificationSound.isSelected) {
            selectListItem(parent)
        } else {
            deselectListItem(parent)
        }
        return parent
    }

    fun selectListItem(view: View) {
            view.findViewById<TextView>(R.id.key).setTextColor(context.getColor(R.color.subtext))
            view.setBackgroundColor(context.getColor(R.color.primary_light))
    }

     /**
      * This sets the same text color as selection but no background; the freshly inflated view
      * already has its default background.
      */
     fun deselectListItem(view: View) {
        view.findViewById<TextView>(R.id.key).setTextColor(context.getColor(R.color.subtext))
    }
}
