/*
 * Hosts the login flow as a Compose navigation graph inside a view and picks the shown screen from
 * the store's device creation state. When the view attaches, a navigator is created and the
 * compose content is set. The composable then hands its nav controller to that navigator and
 * subscribes to the store. Each emission is written into a mutable state that every screen reads,
 * and its stage chooses both the route to show and the action the back button runs.
 */
package com.amazon.sos.login.ui.nav

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.amazon.sos.R
import com.amazon.sos.app.actions.AppAction
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.login.actions.LoginEpicAction
import com.amazon.sos.login.reducers.DeviceCreationState
import com.amazon.sos.login.reducers.LoginStage
import com.amazon.sos.login.ui.ActivationController
import com.amazon.sos.login.ui.ContactsController
import com.amazon.sos.login.ui.DevicesController
import com.amazon.sos.login.ui.LoginScreen
import com.amazon.sos.login.ui.MergeController
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo

class LoginNavController(navigationView: NavigationView) : BaseView(navigationView, R.layout.compose_view) {
    /**
     * Assigned only in onAttachedToWindow, so calling onBackPressed or onDetachedFromWindow before
     * attach would throw on this uninitialized lateinit property.
     */
    lateinit var navigator: Navigator

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Must be assigned before setContent, because LoginController reads navigator during
        // composition to register its nav controller.
        navigator = NavigatorImpl()

        findViewById<ComposeView>(R.id.compose_view).setContent {
            PagingTheme(false) {
                LoginController(navigationView.activity)
            }
        }
    }

    override fun onBackPressed() {
        // super is not called, so the navigator alone decides what a back press does.
        navigator.popBackStack()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the navigator once the view leaves the window.
        navigator.clear()
    }

    @Composable
    fun LoginController(activity: Activity) {
        // rememberNavController keeps the same controller across recompositions, so setController
        // below receives that same instance on each pass.
        val controller = rememberNavController()
        // Holds the latest DeviceCreationState for every destination; writing it from the store
        // listener recomposes whichever screen is showing.
        val state = remember { mutableStateOf(DeviceCreationState()) }
        navigator.setController(controller)

        // Starts on an empty destination, so nothing is drawn until the first store emission picks
        // a real route.
        NavHost(controller, startDestination = "startup") {
            composable("startup") {
                // does not need to show anything
            }
            composable("consent", content = ComposableSingletons.LoginNavControllerLambdas.`lambda-2`)
            composable("login") {
                LoginScreen(state.value)
            }
            composable("contacts") {
                ContactsController(state.value) { navigator.popBackStack() }
            }
            composable("devices") {
                DevicesController(state.value) { navigator.popBackStack() }
            }
            composable("merge") {
                MergeController(state.value) { navigator.popBackStack() }
            }
            composable("activation") {
                ActivationController(state.value)
            }
        }

        // remember makes this subscription run once rather than on every recomposition; its
        // disposable is added to compositeDisposable. The selector maps each AppState to its
        // deviceCreationState.
        remember { Store.listen({ appState: AppState -> appState.deviceCreationState }) {
                state.value = it
                // Each branch sets the back action before navigating, so the handler matches the
                // screen being entered. For example, Contacts.Loading installs a no-op so back
                // does nothing while contacts load, while any other Contacts stage makes back
                // return to login and clear the login state.
                when (it.stage) {
                    is LoginStage.Login.RequestConsent -> {
                        // During consent, back dispatches NotActivated instead of leaving the
                        // activity.
                        navigator.setBackPressAction {
                            Store.dispatch(AppAction.NotActivated)
                        }
                        navigator.navigate(ConsentRoute)
                    }
                    else -> {
                        when (it.stage) {
                            is LoginStage.Login.PendingBrowser,
                            is LoginStage.Login.Failed,
                            is LoginStage.Login.RequiresAuth -> {
                                // From PendingBrowser, Failed or RequiresAuth, back finishes the
                                // activity.
                                navigator.setBackPressAction {
                                    activity.finish()
                                }
                                navigator.navigate(LoginRoute)
                            }
                            is LoginStage.Contacts -> {
                                when (it.stage) {
                                    is LoginStage.Contacts.Loading -> {
                                        // No-op: back is disabled while contacts are loading.
                                        navigator.setBackPressAction { }
                                    }
                                    else -> {
                                        navigator.setBackPressAction {
                                            // The route moves to login first, and then ClearState
                                            // is dispatched to the store.
                                            navigator.navigate(LoginRoute)
                                            Store.dispatch(LoginEpicAction.ClearState)
                                        }
                                    }
                                }
                                navigator.navigate(ContactsRoute)
                            }
                            is LoginStage.Devices -> {
                                when (it.stage) {
                                    is LoginStage.Devices.Naming, is LoginStage.Devices.CreateDeviceFailure, -> {
                                        // Naming and a failed creation both step back to contacts,
                                        // changing the route and the store together.
                                        navigator.setBackPressAction {
                                            navigator.navigate(ContactsRoute)
                                            Store.dispatch(LoginEpicAction.GoBackToContacts)
                                        }
                                    }
                                    is LoginStage.Devices.Confirm -> {
                                        // From Confirm, back only dispatches GoToNaming and leaves
                                        // the route on devices.
                                        navigator.setBackPressAction {
                                            Store.dispatch(LoginEpicAction.GoToNaming)
                                        }
                                    }
                                    is LoginStage.Devices.Creating, is LoginStage.Devices.Loading -> {
                                        // Back is ignored while a device is being created or
                                        // devices are loading.
                                        navigator.setBackPressAction { }
                                    }
                                    else -> {}
                                }
                                // Any Devices stage not matched above keeps the back action that
                                // was already set.
                                navigator.navigate(DevicesRoute)
                            }
                            is LoginStage.Merge -> {
                                when (it.stage) {
                                    is LoginStage.Merge.Choice -> {
                                        // Choice returns to the devices route and tells the store
                                        // to go back to devices.
                                        navigator.setBackPressAction {
                                            navigator.navigate(DevicesRoute)
                                            Store.dispatch(LoginEpicAction.GoBackToDevices)
                                        }
                                    }
                                    is LoginStage.Merge.Selection -> {
                                        navigator.setBackPressAction {
                                            // Selection re-dispatches MergeChoice with the device
                                            // name held in the shared state.
                                            Store.dispatch(LoginEpicAction.MergeChoice(
                                                state.value.deviceName))
                                        }
                                    }
                                    is LoginStage.Merge.Merging -> {
                                        // Back is ignored while merging.
                                        navigator.setBackPressAction {}
                                    }
                                }
                                navigator.navigate(MergeRoute)
                            }
                            is LoginStage.Activation -> {
                                when (it.stage) {
                                    is LoginStage.Activation.Loading -> {
                                        navigator.navigate(ActivationRoute)
                                    }
                                    else -> {
                                        // Any Activation stage other than Loading makes back
                                        // finish the activity; Loading leaves the earlier back
                                        // action in place.
                                        navigator.setBackPressAction {
                                            activity.finish()
                                        }
                                    }
                                }
                                navigator.navigate(ActivationRoute)
                            }
                            is LoginStage.Complete -> {
                                // Complete pushes no route and instead asks the store to check for
                                // a deep link.
                                Store.dispatch(NavigationAction.CheckForDeepLink)
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
            .addTo(compositeDisposable) }
    }
}
