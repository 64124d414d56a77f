/*
 * Supplies the three pager pages, one empty FrameLayout per tab, and fills each with that tab's
 * screens that are not full-screen. Binding a position stores its container in the matching public
 * field and subscribes to that tab's stack in the store. Each emission syncs the container from
 * the previous stack to the new one, then records the new stack. Subscriptions are tracked per
 * holder so that a rebind replaces the old one, and all of them are disposed when the adapter is
 * detached.
 */
package com.amazon.sos.navigation.ui

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.amazon.sos.navigation.extensions.copy
import com.amazon.sos.navigation.extensions.sync
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.redux.Store
import com.amazon.sos.util.extensions.addTo

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.Stack

class ViewPagerAdapter(private val navigationView: NavigationView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val compositeDisposable = CompositeDisposable()
    /**
     * Maps each holder to its current subscription, so onBindViewHolder can drop it on rebind.
     */
    private val holderListeners = HashMap<RecyclerView.ViewHolder, Disposable>()
    /**
     * Holds the last stack each tab listener saw, null before its first emission. The stack is
     * stored as received and copied when read.
     */
    private var previousPagesStack: Stack<Screen>? = null
    private var previousPagingReadinessStack: Stack<Screen>? = null
    private var previousProfileStack: Stack<Screen>? = null

    var pagesTabView: FrameLayout? = null
    var pagingReadinessTabView: FrameLayout? = null
    var profileTabView: FrameLayout? = null

    /**
     * Every position gets the same full-size container, and viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = FrameLayout(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // The holder holds nothing beyond the view, so an anonymous subclass is enough.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val view = viewHolder.itemView as FrameLayout
        // A rebound holder drops the listener of its previous binding.
        holderListeners.remove(viewHolder)?.let { compositeDisposable.remove(it) }

        // Only screens that are not full-screen are shown inside the tab.
        when (position) {
            PAGES_TAB_INDEX -> {
                // NavigationView.onBackPressed reads this field to reach the top screen of the
                // pages tab.
                pagesTabView = view
                Store.listen({ it.navigationState.pages }, { navigationStack ->
                    view.sync(navigationView, previousPagesStack?.let { it.copy() }, navigationStack.copy()) { !it.isFullScreen }
                    // The new stack is stored after the sync, so the next emission compares
                    // against it.
                    previousPagesStack = navigationStack
                }).also { holderListeners[viewHolder] = it }.addTo(compositeDisposable)
            }
            PAGING_READINESS_TAB_INDEX -> {
                pagingReadinessTabView = view
                Store.listen({ it.navigationState.pagingReadiness }, { navigationStack ->
                    view.sync(navigationView, previousPagingReadinessStack?.let { it.copy() }, navigationStack.copy()) { !it.isFullScreen }
                    previousPagingReadinessStack = navigationStack
                }).also { holderListeners[viewHolder] = it }.addTo(compositeDisposable)
            }
            PROFILE_TAB_INDEX -> {
                profileTabView = view
                Store.listen({ it.navigationState.profile }, { navigationStack ->
                    view.sync(navigationView, previousProfileStack?.let { it.copy() }, navigationStack.copy()) { !it.isFullScreen }
                    previousProfileStack = navigationStack
                }).also { holderListeners[viewHolder] = it }.addTo(compositeDisposable)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // In RxJava, a disposed CompositeDisposable disposes anything added later at once, so
        // listeners bound after detachment stop immediately.
        compositeDisposable.dispose()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * There is one page per tab; the index constants below must stay within 0..2 and match the
     * mapping in NavigationView.syncViewPager.
     */
    override fun getItemCount() = 3

    companion object {
        const val PAGES_TAB_INDEX = 0
        const val PAGING_READINESS_TAB_INDEX = 1
        const val PROFILE_TAB_INDEX = 2
    }
}
