/*
 * Feeds AppAction values straight into AppReducer, with no epic or store, and checks which
 * AppState slices each action sets. Both activation outcomes take their slices from the state they
 * carry but keep the current navigation. The not-activated, consent and error actions move the
 * device to a logged-out state and set a login stage. Reset goes back to defaults, and an
 * unrelated action returns the same instance.
 */
package com.amazon.sos.app.reducers

import com.amazon.sos.app.actions.AppAction
import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.login.reducers.DeviceActivationState
import com.amazon.sos.login.reducers.LoginStage
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.NavigationReducer
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.pages.reducers.PagesState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start-up outcomes AppEpic dispatches and what each leaves in the state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppReducerTest {
    private val reducer = AppReducer()

    @Test
    fun activationTakesTheHydratedSlicesAndCompletesLogin() {
        val start = AppState()
        // The hydrated state differs from the default only in its search text and its None
        // activation state, so each assertion shows which state a field came from.
        val hydrated = AppState(pagesState = PagesState(searchText = "hydrated"), deviceActivationState = DeviceActivationState.None)

        val activated = reducer.reduce(AppAction.Activated(hydrated), start)
        assertEquals(DeviceActivationState.DeviceActivated, activated.deviceActivationState)
        assertEquals(LoginStage.Complete, activated.deviceCreationState.stage)
        assertEquals("hydrated", activated.pagesState.searchText)
        // Checked by reference: navigation is the start object, not one taken from hydrated.
        assertSame(start.navigationState, activated.navigationState)

        val failed = reducer.reduce(AppAction.FailedActivation(hydrated), start)
        assertEquals(DeviceActivationState.FailedActivation, failed.deviceActivationState)
        assertEquals("hydrated", failed.pagesState.searchText)
    }

    @Test
    fun unactivatedStartsLeadToTheLoginStages() {
        val start = AppState(deviceActivationState = DeviceActivationState.DeviceActivated)
        // Each pair links an action to the login stage it must set; both start from an activated
        // device to show it drops to LoggedOut.
        listOf(
            AppAction.NotActivated to LoginStage.Login.RequiresAuth,
            AppAction.RequestConsent to LoginStage.Login.RequestConsent
        ).forEach { (action, stage) ->
            val state = reducer.reduce(action, start)
            assertEquals(DeviceActivationState.LoggedOut, state.deviceActivationState)
            assertEquals(stage, state.deviceCreationState.stage)
        }
        // A start-up error with any throwable gives a failed login stage carrying the unknown auth
        // error.
        assertEquals(
            LoginStage.Login.Failed(ErrorEntity.AuthError.Unknown),
            reducer.reduce(AppAction.StartUpError(RuntimeException()), start).deviceCreationState.stage
        )
    }

    @Test
    fun resetStartsOverAndOtherActionsLeaveTheStateAlone() {
        // A pushed screen makes the navigation differ from the default, so Reset has something to
        // undo.
        val navigated = NavigationReducer().reduce(NavigationAction.Push(Screen("Details")), AppState())
        val reset = reducer.reduce(AppAction.Reset, navigated)
        assertEquals(AppState().navigationState.pages, reset.navigationState.pages)
        // StartUp is not handled here: the reducer returns the very same instance.
        assertSame(navigated, reducer.reduce(AppAction.StartUp, navigated))
    }
}
