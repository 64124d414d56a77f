/*
 * Hosts the profile screens as a Compose navigation graph inside a view-based screen, and redraws
 * that graph whenever the store listener fires with the selected profile and snackbar state.
 * Attaching to the window creates the navigator and the store subscription, and `onBackPressed`
 * and every route rely on that navigator. When composed, each route registers its own back action
 * on the navigator, and `ViewWithScaffold` wraps most routes in a shared top bar with a back arrow
 * and a snackbar host. Success and failure toasts are fired from `LaunchedEffect` blocks keyed on
 * the state that triggers them.
 */
package com.amazon.sos.sos_profile.views.nav

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.amazon.sos.R
import com.amazon.sos.login.ui.nav.Navigator
import com.amazon.sos.login.ui.nav.NavigatorImpl
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.snackbar.SnackbarState
import com.amazon.sos.snackbar.SnackbarHost
import com.amazon.sos.sos_profile.actions.SosProfileEpicAction
import com.amazon.sos.sos_profile.reducers.DeleteDeviceState
import com.amazon.sos.sos_profile.reducers.EditDeviceState
import com.amazon.sos.sos_profile.reducers.SosProfileState
import com.amazon.sos.sos_profile.views.DeviceDetails
import com.amazon.sos.sos_profile.views.SosProfileListView
import com.amazon.sos.sos_profile.views.createDevice.LoadingDeviceView
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo
import com.amazon.sos.util.extensions.noRippleClickable

/**
 * A view that inflates `R.layout.compose_view` through `BaseView` and places the navigation graph
 * inside the `ComposeView` found in that layout.
 */
class SosProfileController(navigationView: NavigationView) : BaseView(navigationView, R.layout.compose_view) {
    /**
     * Assigned only in `onAttachedToWindow`, so calling `onBackPressed` or composing before attach
     * throws `UninitializedPropertyAccessException`.
     */
    internal lateinit var navigator: Navigator

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val videoView = findViewById<ComposeView>(R.id.compose_view)
        // The `ComposeView` is made focusable so it can take the accessibility focus event posted
        // below.
        videoView.isFocusable = true
        // The focus event is posted with a 50 ms delay rather than sent during attach, so it runs
        // on a later pass of the view's message queue.
        videoView.postDelayed({
            videoView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }, 50)
        // A fresh navigator is created on every attach, and `onDetachedFromWindow` clears it.
        navigator = NavigatorImpl()
        // The selector narrows the store to the profile and snackbar state, and each callback
        // calls `setContent` again with that pair. The returned subscription goes into
        // `compositeDisposable`.
        Store.listen(
            { Pair(
                it.sosProfileState,
                it.snackbarState
            ) },
            { (sosProfileState, snackbarState) -> videoView.setContent {
                SosProfileNavController(
                    sosProfileState = sosProfileState,
                    snackbarState = snackbarState
                )
            } }
        ).addTo(compositeDisposable)
    }

    override fun onBackPressed() {
        // The back action each route registers through `setBackPressAction` lives on this same
        // navigator.
        navigator.popBackStack()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The navigator is cleared after the superclass detach, because the next attach builds a
        // new one.
        navigator.clear()
    }

    private fun hideKeyboard() {
        // `windowToken` belongs to this view, so the keyboard is hidden for the window holding the
        // profile screens; flag 0 passes no extra hide options.
        val imm = ServiceLocator.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Gives each route the same top bar, snackbar host and padded content box, so only the title
     * and the body differ between screens.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ViewWithScaffold(
        title: String,
        snackbarState: SnackbarState,
        content: @Composable BoxScope.() -> Unit
    ) {
        Scaffold(
            topBar = {
                val clickableModifier = Modifier.noRippleClickable(onClick = { hideKeyboard() })
                TopAppBar(
                    title = {
                        Text(
                            text = title,
                            fontWeight = FontWeight.Light,
                            style = MaterialTheme.typography.headlineLarge,
                            maxLines = 1
                        )
                    },
                    modifier = clickableModifier,
                    navigationIcon = {
                        IconButton(
                            onClick = {
                                onBackPressed()
                            }
                        ) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.primary
                            )
                        }
                    }
                )
            },
            snackbarHost = {
                SnackbarHost(snackbarState = snackbarState)
            },
            content = {
                BoxWithConstraints(content = {
                    content()
                }, modifier = Modifier.padding(it))
            }
        )
    }

    @Composable
    fun SosProfileNavController(
        sosProfileState: SosProfileState,
        snackbarState: SnackbarState
    ) {
        // The remembered controller survives recompositions, and it is handed to the navigator on
        // every composition so the navigator always drives the live graph.
        val navController = rememberNavController()
        val localFocusManager = LocalFocusManager.current
        navigator.setController(navController)
        NavHost(
            navController = navController,
            startDestination = sosProfileState.initialNavigatorRoute,
            builder = {
                composable(route = "root") {
                    navigator.setBackPressAction {
                        // Back from the list leaves the profile feature altogether by popping the
                        // screen in the store.
                        Store.dispatch(action = NavigationAction.PopScreen)
                    }
                    ViewWithScaffold(
                        title = stringResource(id = R.string.paging_profile),
                        snackbarState = snackbarState,
                        content = {
                            SosProfileListView(
                                navigator = navigator,
                                contact = sosProfileState.contact,
                                devices = sosProfileState.allDeviceArns.mapNotNull { arn -> sosProfileState.devicesByArn[arn] },
                                plans = sosProfileState.plans,
                                thisDeviceArn = sosProfileState.thisDeviceArn,
                                isRefreshing = sosProfileState.isRefreshing
                            )
                        }
                    )
                }
                composable(route = "device_detail") {
                    navigator.setBackPressAction {
                        // Back from the detail screen returns to the root route and also clears
                        // the selection in the store, so the next detail view starts with no
                        // selected device.
                        navigator.navigate(RootRoute)
                        Store.dispatch(SosProfileEpicAction.DeselectDevice)
                    }
                    ViewWithScaffold(
                        title = stringResource(id = R.string.channel),
                        snackbarState = snackbarState,
                        content = {
                            DeviceDetails(
                                navigator = navigator,
                                device = sosProfileState.selectedDevice,
                                deleteDeviceState = sosProfileState.deleteDeviceState,
                                enabled = (sosProfileState.thisDeviceArn == sosProfileState.selectedDevice.arn)
                            )
                        }
                    )
                }
                composable(route = "device_edit") {
                    // The edit and selection routes build their own scaffolds in helpers that
                    // receive the back-stack entry and the focus manager.
                    EditDeviceScreen(it, sosProfileState, snackbarState, localFocusManager)
                }
                composable(route = "device_selection") {
                    CreateDeviceScreen(it, snackbarState, sosProfileState, localFocusManager)
                }
                composable(route = "device_verification") {
                    ViewWithScaffold(
                        title = stringResource(id = R.string.verify_device),
                        snackbarState = snackbarState,
                        content = {
                            DeviceVerificationContent(this@SosProfileController, sosProfileState, localFocusManager)
                        }
                    )
                    // Adding the verified channel to the plan ends the flow at the root route.
                    LaunchedEffect(sosProfileState.addToPlanStatus) {
                        // The effect restarts each time `addToPlanStatus` changes, so the helper
                        // reacts once to every status transition.
                        addToPlanEffect(sosProfileState, localFocusManager, this@SosProfileController)
                    }
                }
                composable(route = "adding_device") {
                    ViewWithScaffold(
                        title = stringResource(id = R.string.paging_profile),
                        snackbarState = snackbarState,
                        content = {
                            LoadingDeviceView(navigator, sosProfileState.addToPlanStatus)
                        }
                    )
                }
            }
        )

        // Each toast shows once per change of its state, not on every composition.
        if (sosProfileState.deleteDeviceState is DeleteDeviceState.Success) {
            // The string is resolved outside `LaunchedEffect` because `stringResource` is
            // composable and cannot be called inside the coroutine.
            val message = stringResource(R.string.channel_deletion_message)
            LaunchedEffect(sosProfileState.deleteDeviceState) { showToast(message, Toast.LENGTH_SHORT) }
        }

        if (sosProfileState.editDeviceState is EditDeviceState.Success) {
            val message = stringResource(R.string.channel_update_message)
            LaunchedEffect(sosProfileState.editDeviceState) { showToast(message, Toast.LENGTH_SHORT) }
        }

        if (sosProfileState.profileFailure.isNotBlank()) {
            // Blank text means no failure. Keying on the message text means a new failure message
            // toasts, while recomposing with the same message does not.
            LaunchedEffect(sosProfileState.profileFailure) { showToast(sosProfileState.profileFailure, Toast.LENGTH_SHORT) }
        }
    }
}
