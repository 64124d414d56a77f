/*
 * Shows a header and a scrolling list of labelled rows; subclasses supply the title, rows and
 * selection test by overriding getTitle, getList and isSelected. On attach it fills the header,
 * makes back pop the screen through the store, hides the options button and connects the adapter.
 * The adapter calls getList on every count and bind, and each row's click runs the lambda paired
 * with its label.
 */
package com.amazon.sos.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amazon.sos.R
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store

open class ListItemSelectionView(navigationView: NavigationView) :
    BaseView(navigationView, R.layout.list_item_selection_layout) {

    protected val listAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(context)
            val view = layoutInflater.inflate(R.layout.list_item_layout, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        // getList is called again on each count query, so its size must match what was last bound
        // or the adapter falls out of step.
        override fun getItemCount() = getList().size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = holder.itemView
            val listItem = getList()[position]

            item.findViewById<TextView>(R.id.text).text = listItem.first

            // Selection is tested by label, so two rows with the same label are tinted or cleared
            // together.
            if (isSelected(listItem.first)) {
                item.findViewById<ViewGroup>(R.id.text_container)
                    .setBackgroundColor(item.context.getColor(R.color.selectedTint))
            } else {
                // The transparent reset is needed because a recycled holder may still carry the
                // tint from a row bound earlier.
                item.findViewById<ViewGroup>(R.id.text_container)
                    .setBackgroundColor(Color.TRANSPARENT)
            }

            // Setting the listener replaces the one from any earlier bind, so a recycled row runs
            // only its current item's action.
            item.setOnClickListener { listItem.second() }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        findViewById<ViewGroup>(R.id.list_item_selection_header).apply {
            findViewById<TextView>(R.id.header_title).text = getTitle()

            findViewById<ImageButton>(R.id.back_button).setOnClickListener {
                onBackPressed()
            }

            findViewById<ImageButton>(R.id.option_menu_button).visibility = View.GONE
        }

        findViewById<RecyclerView>(R.id.list).apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
            // Forces a full rebind so rows reflect getList and isSelected as they stand at attach
            // time.
            listAdapter.notifyDataSetChanged()
        }
    }

    open fun getTitle(): String {
        return ""
    }

    open fun getList(): List<Pair<String, () -> Unit>> {
        return emptyList()
    }

    open fun isSelected(item: String): Boolean {
        return false
    }

    override fun onBackPressed() {
        Store.dispatch(NavigationAction.PopScreen)
    }
}
