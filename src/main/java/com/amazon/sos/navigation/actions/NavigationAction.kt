/*
 * Defines the navigation actions that flow through the redux store as one sealed family, so an
 * exhaustive `when` over `NavigationAction` covers every case. Screen-changing variants carry a
 * `Screen`. Stateless variants are singleton objects. Analytics-bearing variants override
 * `eventTag` (and `eventMetadata` for deep links) with constructor defaults.
 */
package com.amazon.sos.navigation.actions

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector

import com.amazon.sos.constant.PushData
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.redux.core.Action

sealed interface NavigationAction : Action {
    data class Push(val screen: Screen) : NavigationAction

    object PopScreen : NavigationAction
    object PopTab : NavigationAction
    object DeselectAllOrPopTab : NavigationAction

    data class GoTo(val screen: Screen) : NavigationAction

    data class GoToPrevious(val screen: Screen) : NavigationAction

    object CheckForDeepLink : NavigationAction

    object ClearDeepLink : NavigationAction

    /**
     * `eventMetadata` is computed once from `deepLinkedPage` at construction. `PageId` is always
     * present and `IncidentId` is added only when non-null, so pageId "p1" with a null incidentId
     * gives {"PageId"="p1"}.
     */
    data class MarkDeepLink(
        val deepLinkedPage: PushData,
        override val eventTag: String = "deepLinkToPage",
        override val eventMetadata: Map<String, String> = buildMap {
            put("PageId", deepLinkedPage.pageId)
            deepLinkedPage.incidentId?.let { put("IncidentId", it) }
        },
    ) : NavigationAction

    data class GoToFeedback(val pageId: String? = null, val incidentId: String? = null) : NavigationAction
    /**
     * These tab actions carry only an event tag, so two default instances compare equal as data
     * classes.
     */
    data class SelectPagesTab(override val eventTag: String = "viewPagesTab") : NavigationAction
    data class SelectPagingReadinessTab(override val eventTag: String = "viewPagingReadinessTab") : NavigationAction
    data class SelectProfileTab(override val eventTag: String = "viewProfileTab") : NavigationAction

    companion object {
        /**
         * A single icon instance held on the companion, shared by every caller rather than created
         * per action.
         */
        val icon: ImageVector = Icons.AutoMirrored.Outlined.KeyboardArrowRight
    }
}
