/*
 * Turns send-page actions into streams of follow-up actions. Sending a page starts an engagement,
 * a successful engagement pops the screen, and contact or plan lookups run a use case and wrap its
 * result in an update action. Any other action maps to an empty stream, so it triggers nothing
 * here.
 */
package com.amazon.sos.send_page.actions

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.services.UseCases
import io.reactivex.Observable

class SendPageEpic(private val useCases: UseCases) : Epic<AppState> {
    override fun map(action: Action, state: AppState): Observable<Action> {
        return when (action) {
            is SendPageEpicAction.SendPage -> useCases.createEngagementUseCase.invoke(action.pageForm)
            is SendPageEpicAction.CreateEngagementSuccess -> Observable.just(NavigationAction.PopScreen)
            is SendPageEpicAction.ListContacts ->
                useCases.listContactsWithPrefixUseCase(action.aliasPrefix.lowercase())
                    .flatMapObservable {
                        // The lookup's one result is re-emitted as a single UpdateContactList. The
                        // prefix was lowercased first, which in Kotlin is locale-independent, so
                        // "Ab" and "ab" query the same.
                        Observable.just(SendPageEpicAction.UpdateContactList(it))
                    }
            is SendPageEpicAction.ListPlans -> {
                // Uses the same pattern for plans, keyed by contactArn exactly as given, with no
                // case change.
                useCases.listPlansUseCase(action.contactArn)
                    .flatMapObservable {
                        Observable.just(SendPageEpicAction.UpdatePlanList(it))
                    }
            }
            else -> Observable.empty()
        }
    }
}
