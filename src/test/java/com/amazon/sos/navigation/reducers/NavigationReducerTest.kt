/*
 * Folds sequences of navigation actions over a fresh AppState with the reducer and compares the
 * resulting tab stacks as plain lists. Every test starts from AppState(), so the default root
 * screens of each tab are the baseline. Because each reduce returns a new state, the starting
 * state is also checked afterwards to show it was not changed.
 */
package com.amazon.sos.navigation.reducers

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.navigation.actions.NavigationAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** One screen stack per tab: pushes and pops reach only the current tab's stack, and back stops at its root. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NavigationReducerTest {
    private val reducer = NavigationReducer()
    private val a = Screen("A")
    private val b = Screen("B", isFullScreen = true)

    /**
     * Applies the actions left to right, each reduce taking the previous result, so run(Push(a),
     * Push(b)) equals reduce(Push(b), reduce(Push(a), this)).
     */
    private fun AppState.run(vararg actions: NavigationAction) = actions.fold(this) { state, action -> reducer.reduce(action, state) }

    @Test
    fun screenStackOfTheCurrentTabPushesPopsAndGoesBack() {
        val start = AppState()
        val root = start.navigationState.pages.toList()
        val pushed = start.run(NavigationAction.Push(a), NavigationAction.Push(b))
        assertEquals(root + listOf(a, b), pushed.navigationState.pages.toList())
        // start still holds only the roots after the pushes, so reduce must leave the state it
        // receives unchanged.
        assertEquals(root, start.navigationState.pages.toList())

        assertEquals(root + a, pushed.run(NavigationAction.PopScreen).navigationState.pages.toList())
        // GoTo replaces the top screen instead of adding one: root + a becomes root + b, not root
        // + a + b.
        assertEquals(root + b, start.run(NavigationAction.Push(a), NavigationAction.GoTo(b)).navigationState.pages.toList())
        // GoToPrevious with the first root screen drops everything above it, so even with a and b
        // pushed only that one screen is left.
        assertEquals(root.take(1), pushed.run(NavigationAction.GoToPrevious(root.first())).navigationState.pages.toList())
    }

    @Test
    fun backNeverPopsATabsRootScreen() {
        // On a profile tab holding only its root, both PopScreen and DeselectAllOrPopTab leave the
        // profile stack exactly as a fresh state has it.
        val profile = AppState().run(NavigationAction.SelectProfileTab(), NavigationAction.PopScreen, NavigationAction.DeselectAllOrPopTab)
        assertEquals(AppState().navigationState.profile.toList(), profile.navigationState.profile.toList())
    }

    @Test
    fun tabsKeepTheirOwnStacksAndHistory() {
        val start = AppState()
        val onProfile = start.run(NavigationAction.SelectProfileTab(), NavigationAction.Push(a))
        // Selecting a tab appends it to the tab history after the starting Pages tab.
        assertEquals(listOf(Tab.Pages, Tab.Profile), onProfile.navigationState.tabs.toList())
        assertEquals(start.navigationState.profile.toList() + a, onProfile.navigationState.profile.toList())
        assertEquals(start.navigationState.pages.toList(), onProfile.navigationState.pages.toList())

        val readinessThenPages = onProfile.run(NavigationAction.SelectPagingReadinessTab(), NavigationAction.SelectPagesTab())
        // Selecting Pages after the readiness tab leaves the history as Pages alone, not as three
        // entries.
        assertEquals(listOf(Tab.Pages), readinessThenPages.navigationState.tabs.toList())
        // PopTab after selecting readiness returns the history to Pages then Profile, so readiness
        // had been added on top of it.
        assertEquals(listOf(Tab.Pages, Tab.Profile), onProfile.run(NavigationAction.SelectPagingReadinessTab(), NavigationAction.PopTab).navigationState.tabs.toList())
    }
}
