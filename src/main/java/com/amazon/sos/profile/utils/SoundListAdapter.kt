/*
 * A RecyclerView adapter that lists notification sounds. Each holder gets a callback that records
 * the tapped sound in currentlySelectedSound before passing it on to onSelect. The row highlight
 * comes from each sound's isSelected flag, not from this adapter's selection field.
 */
package com.amazon.sos.profile.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.amazon.sos.R
import com.amazon.sos.constant.NotificationSound

class SoundListAdapter constructor(val context: Context,
                                   var sounds: List<NotificationSound>,
                                   val defaultSelectedIndex: Int = 0,
                                   val onSelect: (NotificationSound) -> Unit )
                                   : RecyclerView.Adapter<SoundViewHolder>() {

    /**
     * This is set once, at construction. The list must be non-empty and defaultSelectedIndex must
     * be in range, or construction throws IndexOutOfBoundsException. setSoundList does not reset
     * it.
     */
    var currentlySelectedSound: NotificationSound = sounds[defaultSelectedIndex]

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SoundViewHolder {
        // attachToRoot is false because RecyclerView attaches holder views itself.
        val layout: FrameLayout = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.sound_view_holder_layout, viewGroup, false) as FrameLayout
        return SoundViewHolder(context, layout) { notificationSound ->
                                                    currentlySelectedSound = notificationSound
                                                    onSelect(notificationSound) }
    }

    override fun getItemCount(): Int {
        return sounds.size
    }

    override fun onBindViewHolder(viewHolder: SoundViewHolder, index: Int) {
        viewHolder.setSoundItemView(sounds[index],index)
    }

    fun setSoundList(soundList: List<NotificationSound>) {
        sounds = soundList
        // Rebinds every visible row, so each holder rebuilds its row from the new list.
        notifyDataSetChanged()
    }
}
