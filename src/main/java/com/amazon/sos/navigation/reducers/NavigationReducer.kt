/*
 * Turns navigation actions into a new AppState by copying, never mutating, the state and its
 * stacks. The tabs stack records the history of selected tabs, and each tab owns its own screen
 * stack. Tab actions edit tabs directly. Screen actions go through updatedNavigationState, which
 * edits only the stack of the tab on top of tabs. Actions it does not handle return the state
 * unchanged.
 */
package com.amazon.sos.navigation.reducers

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.feedback_form.reducers.FeedbackFormState
import com.amazon.sos.feedback_form.ui.SendFeedbackView
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.extensions.copyAndGoToPrevious
import com.amazon.sos.navigation.extensions.copyAndPop
import com.amazon.sos.navigation.extensions.copyAndPush
import com.amazon.sos.navigation.extensions.copyAndPushOrGoToPrevious
import com.amazon.sos.navigation.extensions.copyAndReplace
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Reducer
import java.util.Stack

class NavigationReducer : Reducer<AppState> {
    /**
     * MarkDeepLink stores the push data and records incidentId as the deep-linked event in
     * pagesState, falling back to pageId when incidentId is null.
     */
    override fun reduce(action: Action, state: AppState) = when (action) {
        is NavigationAction.MarkDeepLink -> state.copy(
            navigationState = state.navigationState.copy(deepLinkedPage = action.deepLinkedPage),
            pagesState = state.pagesState.copy(deepLinkedEventId = action.deepLinkedPage.incidentId ?: action.deepLinkedPage.pageId)
        )

        is NavigationAction.ClearDeepLink -> state.copy(
            navigationState = state.navigationState.copy(deepLinkedPage = null)
        )

        is NavigationAction.SelectPagesTab -> state.copy(
            navigationState = state.navigationState.copy(tabs = state.navigationState.tabs.copyAndPushOrGoToPrevious(Tab.Pages))
        )

        is NavigationAction.SelectPagingReadinessTab -> state.copy(
            navigationState = state.navigationState.copy(tabs = state.navigationState.tabs.copyAndPushOrGoToPrevious(Tab.PagingReadiness))
        )

        is NavigationAction.SelectProfileTab -> state.copy(
            navigationState = state.navigationState.copy(tabs = state.navigationState.tabs.copyAndPushOrGoToPrevious(Tab.Profile))
        )

        is NavigationAction.PopTab -> state.copy(
            navigationState = state.navigationState.copy(tabs = state.navigationState.tabs.copyAndPop())
        )

        is NavigationAction.Push -> state.copy(
            navigationState = state.updatedNavigationState { stack ->
                stack.copyAndPush(action.screen)
            }
        )

        is NavigationAction.PopScreen -> state.copy(
            navigationState = state.updatedNavigationState { stack ->
                // We should never pop the root screen
                if (stack.size != 1) {
                    // An empty stack also reaches copyAndPop, which returns an empty copy, so a
                    // size of 0 never throws here.
                    stack.copyAndPop()
                } else {
                    stack
                }
            }
        )

        is NavigationAction.DeselectAllOrPopTab -> state.copy(
            navigationState = state.updatedNavigationState { stack ->
                // We should never pop the root screen
                if (stack.size != 1) {
                    // Behaves like PopScreen: only the top screen of the current tab's stack is
                    // removed, and tabs stays unchanged.
                    stack.copyAndPop()
                } else {
                    stack
                }
            }
        )

        is NavigationAction.GoTo -> state.copy(
            navigationState = state.updatedNavigationState { stack ->
                stack.copyAndReplace(action.screen)
            }
        )

        is NavigationAction.GoToPrevious -> state.copy(
            navigationState = state.updatedNavigationState { stack ->
                stack.copyAndGoToPrevious(action.screen)
            }
        )

        is NavigationAction.GoToFeedback -> {
            // Sets the feedback form to Creating and pushes a full-screen SendFeedbackView screen
            // onto the current tab's stack, both in one state copy.
            state.copy(
                feedbackFormState = FeedbackFormState.Creating(pageId = action.pageId, incidentId = action.incidentId),
                navigationState = state.updatedNavigationState { stack ->
                    stack.copyAndPush(Screen(SendFeedbackView::class.java.name, isFullScreen = true))
                }
            )
        }

        else -> state
    }

    /**
     * Applies operation to the screen stack of the tab on top of tabs and returns a
     * NavigationState with only that stack replaced. For example, with Profile on top, a Push
     * changes profile and leaves pages and pagingReadiness as they were.
     */
    private fun AppState.updatedNavigationState(operation: (Stack<Screen>) -> Stack<Screen>): NavigationState {
        return if (navigationState.tabs.isNotEmpty()) {
            // This when is exhaustive over the sealed Tab objects, so a new Tab subclass needs its
            // own branch here.
            when (navigationState.tabs.peek()) {
                Tab.Pages -> navigationState.copy(pages = operation(navigationState.pages))
                Tab.PagingReadiness -> navigationState.copy(pagingReadiness = operation(navigationState.pagingReadiness))
                Tab.Profile -> navigationState.copy(profile = operation(navigationState.profile))
            }
        } else {
            // With no tab selected, operation never runs and screen actions leave navigation
            // unchanged.
            navigationState
        }
    }
}
