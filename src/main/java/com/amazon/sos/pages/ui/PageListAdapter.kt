/*
 * Shows pages in a RecyclerView, ordered newest first by sent time unless the caller passes
 * another comparator. setPageList sorts on the calling thread. It then swaps in the list, the
 * bulk-edit flag and the search text together on the main thread and redraws every row. Each bind
 * hands these three values to a PageViewHolder, which rebuilds the row, and gives the row an
 * accessibility label built from its position.
 */
package com.amazon.sos.pages.ui

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.amazon.sos.R
import com.amazon.sos.domain.PageUi
import com.amazon.sos.ui.extensions.getString
import com.amazon.sos.util.TimeUtil

class PageListAdapter(
        private val timeUtil: TimeUtil,
        private val onItemSelected: (PageUi) -> Unit
) : RecyclerView.Adapter<PageViewHolder>() {
    /**
     * Held in display order and replaced only inside the main-thread post in setPageList.
     */
    private var pageUiList: List<PageUi> = emptyList()
    private var isBulkEditMode: Boolean = false
    private var searchText: String? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, index: Int): PageViewHolder {
        val layout = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.page_view_holder_layout, viewGroup, false) as FrameLayout
        return PageViewHolder(layout, timeUtil, onItemSelected)
    }

    override fun getItemCount() = pageUiList.size

    override fun onBindViewHolder(viewHolder: PageViewHolder, index: Int) {
        viewHolder.setPageData(pageUiList[index], isBulkEditMode, searchText)
        // The position is zero-based, so the first row's description is formatted with "0".
        viewHolder.itemView.contentDescription = String.format(R.string.list_item_description.getString(viewHolder.itemView.context),
                index.toString())
    }

    fun setPageList(pageUiList: List<PageUi>,
                    isBulkEditMode: Boolean,
                    searchText: String?,
                    sortComparator: Comparator<PageUi> = compareByDescending { it.sentTime }) {
        // Sorting happens before the post, so only the finished list reaches the main thread; the
        // default comparator puts the largest sentTime first.
        val sortedList = pageUiList.sortedWith(sortComparator)

        // Posted to the main thread so this can be called from any thread. The fields change and
        // rows are redrawn together when the post runs.
        Handler(Looper.getMainLooper()).post {
            this.pageUiList = sortedList
            this.isBulkEditMode = isBulkEditMode
            this.searchText = searchText
            // Every row is rebound because a change of mode or search text can alter rows whose
            // page did not change.
            notifyDataSetChanged()
        }
    }
}
