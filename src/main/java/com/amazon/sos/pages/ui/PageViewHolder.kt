/*
 * Builds a fresh view for one page row on every bind and puts it in the holder's FrameLayout in
 * place of the previous one. setPageData picks a variant by page type. Both variants start from a
 * shared base layout that fills in the subject, content, age, unread dot, search highlights and
 * touch handling, and then set the avatar and severity. Taps and menu choices dispatch
 * PagesUiAction values keyed by pageId to Store, except a plain tap in normal mode, which calls
 * onItemSelected. Each row is in one of three states: selected, bulk edit or normal.
 */
package com.amazon.sos.pages.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.amazon.sos.R
import com.amazon.sos.domain.PageUi
import com.amazon.sos.pages.actions.PagesUiAction
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.extensions.highlight
import com.amazon.sos.util.TimeUtil

class PageViewHolder(
        private val container: FrameLayout,
        private val timeUtil: TimeUtil,
        private val onItemSelected: (PageUi) -> Unit
) : RecyclerView.ViewHolder(container) {

    fun setPageData(pageUi: PageUi, isBulkEditMode: Boolean, searchText: String?) {
        when (pageUi) {
            is PageUi.BasePage -> setView(rawPageListItemLayout(pageUi, isBulkEditMode, searchText))
            is PageUi.DetailedPage -> setView(detailedPageListItemLayout(pageUi, isBulkEditMode, searchText))
        }
    }

    private fun setView(view: View) {
        // Clearing first leaves the container with exactly one child, so a recycled holder never
        // shows a row from an earlier page.
        container.removeAllViews()
        container.addView(view)
    }

    private fun rawPageListItemLayout(pageUi: PageUi.BasePage, isBulkEditMode: Boolean, searchText: String?): View {
        val layout = basePageListItemLayout(pageUi, isBulkEditMode, searchText)

        layout.findViewById<ImageView>(R.id.page_avatar)
                .setImageResource(R.drawable.page_avatar_raw)

        // Raw pages carry no severity, so the text is cleared explicitly.
        layout.findViewById<TextView>(R.id.severity)
                .text = ""

        return layout
    }

    private fun detailedPageListItemLayout(pageUi: PageUi.DetailedPage, isBulkEditMode: Boolean, searchText: String?): View {
        val layout = basePageListItemLayout(pageUi, isBulkEditMode, searchText)

        val severity = pageUi.severity
        if (severity != null) {
            // The drawable is looked up by a name built from the severity, so severity "2" looks
            // for page_avatar_sev2. getIdentifier returns ID_NULL when no such drawable exists.
            val avatarId = layout.context.resources.getIdentifier("page_avatar_sev$severity", "drawable", layout.context.packageName)
            // With no matching drawable, the avatar and severity text stay as the base layout
            // inflated them.
            if (avatarId != ResourcesCompat.ID_NULL) {
                layout.findViewById<ImageView>(R.id.page_avatar)
                        .setImageResource(avatarId)

                layout.findViewById<TextView>(R.id.severity)
                        .text = severity
            }
        }

        return layout
    }

    private fun basePageListItemLayout(pageUi: PageUi, isBulkEditMode: Boolean, searchText: String?): View {
        val layoutInflater = LayoutInflater.from(container.context)
        // A new layout is inflated with no parent on every bind, so no child views carry over
        // between binds.
        val layout = layoutInflater.inflate(R.layout.base_page_list_item_layout, null)
        // Pages are keyed in the store by the last ':'-separated segment of their ARN.
        val pageId = pageUi.arn.split(":").last()

        // let the main layout relay touch events to the parent view in order to have the recycler view to scroll
        // normally when our constraint layout is touched it receives the touch handling, making it impossible
        // to trigger a scroll
        layout.findViewById<ConstraintLayout>(R.id.subject_and_content)
                .setOnTouchListener { _, event -> layout.onTouchEvent(event) }

        layout.findViewById<TextView>(R.id.subject)
                .text = pageUi.subject ?: container.context.getString(R.string.no_subject)

        layout.findViewById<TextView>(R.id.content)
                .text = pageUi.content ?: container.context.getString(R.string.no_content)

        // The contains checks are case-sensitive, so a search for "Disk" triggers no highlight
        // call on "disk".
        if (searchText != null) {
            if (pageUi.subject?.contains(searchText) == true) {
                val subjectTextView = layout.findViewById<TextView>(R.id.subject)
                subjectTextView.highlight(searchText)
            }

            if (pageUi.content?.contains(searchText) == true) {
                val contentTextView = layout.findViewById<TextView>(R.id.content)
                contentTextView.highlight(searchText)
            }
        }

        // The age text is recomputed from sentTime only when the row is bound.
        layout.findViewById<TextView>(R.id.time_since_delivery)
                .text = timeUtil.getMinimalistTimeSinceTimestamp(pageUi.sentTime)

        // if read time exists, page has been read
        layout.findViewById<View>(R.id.unread_indicator).visibility = if (pageUi.readTime == null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The selected state takes priority over bulk-edit mode: a tap toggles the page back out
        // of the selection, and the menu and long press are disabled.
        if (pageUi.isSelected) {
            layout.findViewById<ViewGroup>(R.id.main_container)
                    .setBackgroundColor(container.context.getColor(R.color.selectedTint))

            layout.setOnClickListener { Store.dispatch(PagesUiAction.ToggleSelect(pageId)) }

            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift between states.
            layout.findViewById<ImageButton>(R.id.menu_button).visibility = View.INVISIBLE

            layout.setOnLongClickListener(null)
        } else {
            layout.findViewById<ViewGroup>(R.id.main_container)
                    .setBackgroundColor(container.context.getColor(R.color.background))

            // In bulk-edit mode a single tap adds an unselected page to the selection.
            if (isBulkEditMode) {
                layout.setOnClickListener { Store.dispatch(PagesUiAction.ToggleSelect(pageId)) }

                layout.findViewById<ImageButton>(R.id.menu_button).visibility = View.INVISIBLE

                layout.setOnLongClickListener(null)
            } else {
                // In normal mode a long press starts selection with this page. Returning true
                // consumes the event, so the click listener does not also fire.
                layout.setOnLongClickListener {
                    Store.dispatch(PagesUiAction.ToggleSelect(pageId))

                    true
                }

                layout.setOnClickListener { onItemSelected(pageUi) }

                layout.findViewById<ImageButton>(R.id.menu_button).visibility = View.VISIBLE

                layout.findViewById<ImageButton>(R.id.menu_button).setOnClickListener { menuButton ->
                    val menuButtonLayout = layoutInflater.inflate(R.layout.one_button_menu_layout, null)

                    // The popup wraps its single-button content, and the final argument makes it
                    // focusable.
                    val menuPopup = PopupWindow(
                            menuButtonLayout,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            true
                    )

                    menuButtonLayout.findViewById<TextView>(R.id.single_menu_button).let { menuButtonView ->
                        if (pageUi.readTime != null) {
                            menuButtonView.text = menuButtonLayout.resources.getString(R.string.delete)

                            menuButtonView.setOnClickListener {
                                Store.dispatch(
                                        PagesUiAction.Delete(listOf(pageId))
                                )

                                // The popup is dismissed after the dispatch so it does not stay
                                // open over the updated list.
                                menuPopup.dismiss()
                            }
                        } else {
                            menuButtonView.text = menuButtonLayout.resources.getString(R.string.mark_as_read)

                            menuButtonView.setOnClickListener {
                                Store.dispatch(
                                        PagesUiAction.MarkAsRead(pageId)
                                )

                                menuPopup.dismiss()
                            }
                        }
                    }

                    // Anchored just below the tapped menu button.
                    menuPopup.showAsDropDown(menuButton)
                }
            }
        }

        return layout
    }
}
