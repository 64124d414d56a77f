/*
 * Maps navigation actions plus the current `AppState` to follow-up actions. `CheckForDeepLink`
 * turns a stored deep link into a page by blocking on a use case, then emits `ClearDeepLink`,
 * `PopScreen` and `IncludeDeepLinkedPage` in that order. Only `PopScreen` is emitted when there is
 * no deep link or resolution throws. `DeselectAllOrPopTab` picks between deselecting events and
 * popping the tab, and every other action yields an empty stream.
 */
package com.amazon.sos.navigation.actions

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.backend.extensions.SosMultiRegion
import com.amazon.sos.credentials.actions.CredentialsAction
import com.amazon.sos.events_list.actions.EventsUiAction
import com.amazon.sos.events_list.reducers.selectAnyEventsAreSelected
import com.amazon.sos.notification.handler.utils.PageHandlerUtils
import com.amazon.sos.pages.actions.PagesEpicAction
import com.amazon.sos.redux.Store
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.services.UseCases

import io.reactivex.Observable

class NavigationEpic(
    private val useCases: UseCases,
    private val sosMultiRegion: SosMultiRegion,
) : Epic<AppState> {
    override fun map(action: Action, state: AppState): Observable<out Action> {
        return when (action) {
            is NavigationAction.CheckForDeepLink -> {
                // Dispatched straight to the `Store` as a side effect, separately from the
                // returned stream, and before the deep link is examined.
                Store.dispatch(CredentialsAction.CheckForAuthExpiration)
                state.navigationState.deepLinkedPage?.let { deepLinkedPage ->
                    val awsRegion = if (deepLinkedPage.awsRegion.isNullOrEmpty()) {
                        sosMultiRegion.getPrimaryRegion()
                    } else {
                        deepLinkedPage.awsRegion
                    }

                    try {
                        // `blockingGet` holds the calling thread until the use case emits, and it
                        // rethrows its errors here so the catch below handles them.
                        val pageAndEngagementArns = useCases.getPageAndEngagementArnsUseCase.invoke(
                            pageId = deepLinkedPage.pageId,
                            engagementId = deepLinkedPage.engagementId,
                            deviceId = deepLinkedPage.deviceId,
                            region = awsRegion
                        ).blockingGet()

                        Observable.just(
                            NavigationAction.ClearDeepLink,
                            NavigationAction.PopScreen,
                            PagesEpicAction.IncludeDeepLinkedPage(
                                PageHandlerUtils.createPage(
                                    pushData = deepLinkedPage,
                                    pageAndEngagementArns = pageAndEngagementArns
                                ),
                            ),
                        )
                    } catch (e: Exception) {
                        // Any exception, including one from `createPage`, emits only `PopScreen`;
                        // no `ClearDeepLink` is emitted on this path.
                        Observable.just(NavigationAction.PopScreen)
                    }
                } ?: Observable.just(NavigationAction.PopScreen)
            }

            is NavigationAction.DeselectAllOrPopTab -> {
                // While any event is selected, this action deselects events instead of popping;
                // only with nothing selected does it pop the tab.
                if (selectAnyEventsAreSelected(state)) {
                    Observable.just(EventsUiAction.DeselectAllEvents(false))
                } else {
                    Observable.just(NavigationAction.PopTab)
                }
            }

            else -> Observable.empty()
        }
    }
}
