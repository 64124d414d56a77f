/*
 * Reorders the alarm stage list by vertical drag. Each onMove swaps the adapter's stageList copy
 * and notifies the move; clearView, run at drop, dispatches UpdateStages once if anything moved.
 * The moved flag is the only state kept between those calls, and it is reset at each drop.
 */
package com.amazon.sos.profile.views

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.amazon.sos.profile.actions.ProfileUiAction
import com.amazon.sos.redux.Store

/**
 * Drag-to-reorder for the alarm stage list: a drag moves the stage in the adapter's own list, and
 * the drop saves the new order. Drags start from the adapter's long press, not from the helper.
 */
class TouchHelperCallback(private val adapter: StageListAdapter) : ItemTouchHelper.Callback() {
    /**
     * Stays true from the first move until the drop, so one drag across several rows dispatches
     * once, and a drag that never moves dispatches nothing.
     */
    private var moved = false

    /**
     * Only up and down drags are allowed; 0 disables swiping.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    /**
     * Turning off the helper's long press leaves drag starts to the adapter's startDrag call.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // Builds a new list, not an in-place edit. For example, [A,B,C] with from 0 and to 2
        // removes A, leaving [B,C], then inserts it at 2: [B,C,A].
        adapter.stageList = adapter.stageList.toMutableList().apply { add(to, removeAt(from)) }
        adapter.notifyItemMoved(from, to)
        moved = true
        return true
    }

    /**
     * Never called, because the movement flags allow no swipe.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // A drop after at least one move saves the final order from the adapter's list.
        if (moved) {
            moved = false
            Store.dispatch(ProfileUiAction.UpdateStages(adapter.stageList))
        }
    }
}
