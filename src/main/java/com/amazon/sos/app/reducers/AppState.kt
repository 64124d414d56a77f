/*
 * Holds the whole app's state as one immutable value implementing State, with one field for each
 * feature's own state. Every field has a default, so calling AppState() with no arguments gives a
 * complete starting state. The navigation default seeds each back stack with its first screen.
 */
package com.amazon.sos.app.reducers

import com.amazon.sos.android_auto.CarConnectionType
import com.amazon.sos.developer_tools.DeveloperSettings
import com.amazon.sos.device_health.reducers.DeviceHealthState
import com.amazon.sos.events_list.ui.EventsView
import com.amazon.sos.feedback_form.reducers.FeedbackFormState
import com.amazon.sos.incidents.reducers.IncidentState
import com.amazon.sos.login.reducers.DeviceActivationState
import com.amazon.sos.login.reducers.DeviceCreationState
import com.amazon.sos.login.ui.nav.LoginNavController
import com.amazon.sos.navigation.reducers.NavigationState
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.navigation.reducers.Tab
import com.amazon.sos.pages.reducers.PagesState
import com.amazon.sos.paging_readiness.reducers.ReadinessState
import com.amazon.sos.paging_readiness.views.PagingReadinessView
import com.amazon.sos.profile.reducers.ProfileState
import com.amazon.sos.profile.views.Profile
import com.amazon.sos.redux.core.State
import com.amazon.sos.snackbar.SnackbarState
import com.amazon.sos.sos_profile.reducers.SosProfileState
import com.amazon.sos.survey.SurveyState
import java.util.Stack

data class AppState(
    val deviceActivationState: DeviceActivationState = DeviceActivationState.None,
    val deviceCreationState: DeviceCreationState = DeviceCreationState(),
    val pagesState: PagesState = PagesState(),
    val incidentState: IncidentState = IncidentState(),
    val surveyState: SurveyState = SurveyState(),
    val readinessState: ReadinessState = ReadinessState(),
    val profileState: ProfileState = ProfileState(),
    val feedbackFormState: FeedbackFormState = FeedbackFormState.None,
    val sosProfileState: SosProfileState = SosProfileState(),
    val navigationState: NavigationState = NavigationState(
        pages = Stack<Screen>().apply {
            /**
             * Stack is last-in-first-out, so the events view pushed first sits beneath the login
             * screen and surfaces once login is popped.
             */
            push(Screen(EventsView::class.java.name))
            /**
             * Pushed last, the login screen is on top of the stack at startup.
             */
            push(Screen(LoginNavController::class.java.name, true))
        },
        pagingReadiness = Stack<Screen>().apply {
            push(Screen(PagingReadinessView::class.java.name))
        },
        profile = Stack<Screen>().apply {
            push(Screen(Profile::class.java.name))
        },
        tabs = Stack<Tab>().apply{
            // The starting tab is Pages.
            push(Tab.Pages)
        },
    ),
    val developerSettings: DeveloperSettings = DeveloperSettings(),
    val carConnection: CarConnectionType? = null,
    val snackbarState: SnackbarState = SnackbarState.None,
    val deviceHealthState: DeviceHealthState = DeviceHealthState.None
) : State {
    // The empty companion gives other code a place to attach extension members called as
    // AppState.name.
    companion object
}
