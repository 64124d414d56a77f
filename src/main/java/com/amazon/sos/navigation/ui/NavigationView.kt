/*
 * Keeps a three-page tab pager and an overlay root layout in step with the store's navigation
 * state, and routes back presses and dialogs through them. Each navigation emission either
 * finishes the activity, when the tab stack is empty, or selects the pager page for the current
 * tab and then syncs that tab's full-screen screens into the root layout. Screens that are not
 * full-screen are drawn inside the pager by ViewPagerAdapter, which also exposes the tab
 * containers that back handling falls back to. previousNavigationState is written only at the end
 * of syncRootLayout and is read by onBackPressed, so back handling follows the last synced state.
 */
package com.amazon.sos.navigation.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import com.amazon.sos.R
import com.amazon.sos.app.actions.AppAction
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.extensions.copy
import com.amazon.sos.navigation.extensions.peek
import com.amazon.sos.navigation.extensions.sync
import com.amazon.sos.navigation.reducers.NavigationState
import com.amazon.sos.navigation.reducers.Tab
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView
import com.amazon.sos.ui.Dialog
import com.amazon.sos.ui.Loader
import com.amazon.sos.util.extensions.addTo

import io.reactivex.disposables.CompositeDisposable

/**
 * The lint check is silenced because the only constructor takes an Activity, which the finish and
 * recreate calls below need.
 */
@SuppressLint("ViewConstructor")
class NavigationView(val activity: Activity) : FrameLayout(activity) {
    /**
     * The adapter gets this view so that its tab containers can sync screens against it.
     */
    private val viewPagerAdapter = ViewPagerAdapter(this)
    private val compositeDisposable = CompositeDisposable()
    /**
     * Null until the first sync, so the first full-screen sync has no previous stack to compare
     * with.
     */
    private var previousNavigationState: NavigationState? = null
    private var loader: View? = null

    /**
     * This class only reads the flag; while it is true, showDialog shows nothing.
     */
    var isRedirectInProgress = false

    init {
        LayoutInflater.from(context).inflate(R.layout.tab_view_container_layout, this)

        val viewPager = findViewById<ViewPager2>(R.id.view_pager)
        viewPager.adapter = viewPagerAdapter
        // With swiping off, the pages change only through syncViewPager.
        viewPager.isUserInputEnabled = false

        Store.listen(
            { it.navigationState },
            { navigationState ->
                if (navigationState.tabs.isEmpty()) {
                    Store.dispatch(NavigationAction.SelectPagesTab())
                    activity.finish()
                } else {
                    // The pager is switched first; syncRootLayout records the state last, after
                    // its own sync.
                    syncViewPager(viewPager, navigationState)
                    syncRootLayout(navigationState)
                }
            }
        ).addTo(compositeDisposable)
    }

    /**
     * Stopping the listeners first keeps the Reset dispatch from reaching this view's subscribers
     * before recreate() rebuilds the activity.
     */
    fun restartApp() {
        Store.stopListeners()
        Store.dispatch(AppAction.Reset)
        activity.recreate()
    }

    /**
     * The topmost view in the root layout gets the back press first. Only when it is neither a
     * Dialog, a Loader nor a BaseView is the press passed to the top view of the current tab's
     * container. With no synced state yet, or no tab, nothing happens.
     */
    fun onBackPressed() {
        val rootLayout = findViewById<ViewGroup>(R.id.root_layout)
        val topView = rootLayout.peek()
        if (topView is Dialog) {
            topView.cancel()
        } else if (topView is Loader) {
            activity.finish()
        } else if (topView is BaseView) {
            topView.onBackPressed()
        } else {
            (
                when (previousNavigationState?.tabs?.peek()) {
                    is Tab.Pages -> viewPagerAdapter.pagesTabView?.peek()
                    is Tab.PagingReadiness -> viewPagerAdapter.pagingReadinessTabView?.peek()
                    is Tab.Profile -> viewPagerAdapter.profileTabView?.peek()
                    else -> null
                } as BaseView?
            )?.onBackPressed()
        }
    }

    /**
     * Popping the tab stack re-enters the store listener, which either shows the new top tab or
     * finishes the activity once no tab remains.
     */
    fun delegateBackPressToViewPager() {
        Store.dispatch(NavigationAction.PopTab)
    }

    fun showDialog(
        title: String,
        message: String,
        leftButtonText: String,
        rightButtonText: String,
        onLeftButtonClick: (() -> Unit)?,
        onRightButtonClick: () -> Unit
    ) {
        if (!isRedirectInProgress) {
            val rootLayout = findViewById<ViewGroup>(R.id.root_layout)
            Dialog(
                rootLayout,
                title,
                message,
                leftButtonText,
                rightButtonText,
                onLeftButtonClick,
                onRightButtonClick
            ).show()
        }
    }

    /**
     * Only the latest Loader is kept in the field, so hideLoader removes that one.
     */
    fun showLoader(message: String?) {
        val rootLayout = findViewById<ViewGroup>(R.id.root_layout)
        loader = Loader(rootLayout, message).show()
    }

    fun hideLoader() {
        // The null check makes repeated hideLoader calls do nothing.
        if (loader != null) {
            findViewById<ViewGroup>(R.id.root_layout).removeView(loader)
            loader = null
        }
    }

    private fun syncViewPager(viewPager: ViewPager2, navigationState: NavigationState) {
        // The false argument switches pages without smooth scrolling. Each Tab maps to a fixed
        // adapter index.
        when (navigationState.tabs.peek()) {
            Tab.Pages -> viewPager.setCurrentItem(ViewPagerAdapter.PAGES_TAB_INDEX, false)
            Tab.PagingReadiness -> viewPager.setCurrentItem(ViewPagerAdapter.PAGING_READINESS_TAB_INDEX, false)
            Tab.Profile -> viewPager.setCurrentItem(ViewPagerAdapter.PROFILE_TAB_INDEX, false)
        }
    }

    // Full-screen screens of the current tab are shown in the root layout, above the view pager.
    private fun syncRootLayout(navigationState: NavigationState) {
        // Each branch passes the previous and current stack of the current tab, plus a filter that
        // keeps only full-screen screens. This is the complement of the filter the tab containers
        // use, so each screen appears in exactly one place.
        val rootLayout = findViewById<ViewGroup>(R.id.root_layout)
        when (navigationState.tabs.peek()) {
            Tab.Pages -> {
                val previousStack = previousNavigationState?.pages?.let { it.copy() }
                val currentStack = navigationState.pages.copy()
                rootLayout.sync(this, previousStack, currentStack) { it.isFullScreen }
            }
            Tab.PagingReadiness -> {
                val previousStack = previousNavigationState?.pagingReadiness?.let { it.copy() }
                val currentStack = navigationState.pagingReadiness.copy()
                rootLayout.sync(this, previousStack, currentStack) { it.isFullScreen }
            }
            Tab.Profile -> {
                val previousStack = previousNavigationState?.profile?.let { it.copy() }
                val currentStack = navigationState.profile.copy()
                rootLayout.sync(this, previousStack, currentStack) { it.isFullScreen }
            }
        }
        // The next emission compares against this state, and onBackPressed reads its tab.
        previousNavigationState = navigationState
    }
}
