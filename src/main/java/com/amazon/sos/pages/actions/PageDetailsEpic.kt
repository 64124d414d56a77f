/*
 * Turns page-detail UI and epic actions into streams of follow-up actions by calling use cases for
 * read receipts, local deletion, ticket and page lookups, check-in and ticket edits. Each branch
 * of map picks a use-case chain and converts its success or failure into result actions, so errors
 * come back as actions instead of ending the stream. executeWithPageDetailsAndUser is the shared
 * fetch path for both foreground and background detail loads. It tries the remote ticket with a
 * timeout and then the stored user, and falls back to the locally stored incident; callers supply
 * lambdas that build the success and fallback actions.
 */
package com.amazon.sos.pages.actions

import com.amazon.sos.BuildConfig
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.MaxisTicket
import com.amazon.sos.backend.extensions.SosMultiRegion
import com.amazon.sos.constant.IncidentProvider
import com.amazon.sos.domain.PageUi
import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.error.exceptions.MaxisException
import com.amazon.sos.error.exceptions.MaxisExceptionUtils
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.page_details.actions.PageDetailsEpicAction
import com.amazon.sos.page_details.actions.PageDetailsUiAction
import com.amazon.sos.page_details.ui.PageDetails
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.services.GsonWrapper
import com.amazon.sos.services.UseCases
import com.amazon.sos.storage.User
import com.amazon.sos.storage.UserDao
import com.amazon.sos.storage.incident.Incident
import com.amazon.sos.util.extensions.toObservable

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * Epic whose only state is its injected collaborators, so one instance can serve every action.
 */
class PageDetailsEpic(
    private val useCases: UseCases,
    internal val gsonWrapper: GsonWrapper,
    private val federatedTokenGetter: FederatedTokenGetter,
    private val userDao: UserDao,
    private val sosMultiRegion: SosMultiRegion
) : Epic<AppState> {

    /**
     * Returns Observable.empty() for any action it does not handle, so unrelated actions produce
     * no output.
     */
    override fun map(action: Action, state: AppState): Observable<Action> =
        when (action) {
            // send the read receipt, then delete the local page
            is PageDetailsUiAction.Delete -> useCases.sendReadReceiptUseCase(action.pageUi)
                .flatMap { pagesEpicAction ->
                    when (pagesEpicAction) {
                        is PagesEpicAction.SendReceiptError -> Observable.just(
                            PageDetailsEpicAction.DeleteLocalPageError(pagesEpicAction.error)
                        )

                        is PagesEpicAction.PageAlreadyRead,
                        is PagesEpicAction.SendReceiptSuccess -> useCases.deleteLocalPageUseCase(
                            arn = action.pageUi.arn
                        ).andThen(
                            Observable.just(
                                NavigationAction.PopScreen,
                                PageDetailsEpicAction.DeleteLocalPageSuccess(action.pageUi),
                                PageDetailsUiAction.ResetErrorState
                            )
                        ).onErrorReturn {
                            // Reached when local deletion fails; a failed read receipt instead
                            // emits its own error, and other receipt results emit nothing.
                            PageDetailsEpicAction.DeleteLocalPageError(ErrorEntity.PageError.DeletePageError)
                        }

                        else -> Observable.empty()
                    }
                }

            // re-run for updates to pageUi state
            is PageDetailsUiAction.GetPageDetailsWithoutLoader -> getPageDetailsInForeground(
                pageUi = action.pageUi
            )

            // get page details
            is PageDetailsUiAction.GetPageDetailsFromForeground -> getPageDetailsInForeground(
                pageUi = action.pageUi
            )
            is PageDetailsUiAction.GetPageDetailsFromBackground -> {
                // The pushData fields come from a push notification, and any of them may be
                // missing.
                val incidentId = action.pushData.incidentId

                // Without an incident id there is no ticket to fetch, so the ARN lookup is skipped
                // entirely.
                if (incidentId == null) {
                    PageDetailsEpicAction.NoPageDetailsToRetrieve.toObservable()
                } else {
                    // The page ARN resolved here is reused in both the success action and the
                    // fallback action.
                    useCases.getPageAndEngagementArnsUseCase(
                        pageId = action.pushData.pageId,
                        engagementId = action.pushData.engagementId,
                        deviceId = action.pushData.deviceId,
                        region = if (action.pushData.awsRegion.isNullOrEmpty()) {
                            // Both null and empty strings fall back to the primary region, for
                            // example an awsRegion of "" resolves to sosMultiRegion.primaryRegion.
                            sosMultiRegion.primaryRegion
                        } else {
                            // Smart-cast to non-null is not available on the property chain, but
                            // the value is known non-empty here.
                            action.pushData.awsRegion
                        }
                    ).flatMapObservable { arns ->
                        executeWithPageDetailsAndUser(
                            incidentId = action.pushData.incidentId,
                            onSuccess = { maxisTicket, user ->
                                PageDetailsEpicAction.GetPageDetailsFromBackgroundSuccess(
                                    pageArn = arns.pageArn,
                                    maxisTicket = maxisTicket,
                                    isCheckInEnabled = maxisTicket.isCheckInEnabled(),
                                    isCheckedIn = maxisTicket.isCheckedIn(userAlias = user.alias)
                                ).toObservable()
                            },
                            onError = { incident, _ ->
                                // map local to UI
                                PageDetailsEpicAction.GetPageDetailsFromBackgroundSuccess(
                                    pageArn = arns.pageArn,
                                    maxisTicket = gsonWrapper.fromJson(
                                        incident.payload,
                                        MaxisTicket::class.java
                                    )
                                ).toObservable()
                            },
                            pageArn = arns.pageArn
                        )
                    }.onErrorReturn {
                        // Any failure of the ARN lookup, or anything executeWithPageDetailsAndUser
                        // lets through, collapses to NoPageDetailsToRetrieve.
                        PageDetailsEpicAction.NoPageDetailsToRetrieve
                    }
                }
            }
            is PageDetailsUiAction.RefreshPageDetails -> {
                // The return leaves map itself, so a null pageArn emits NoPageDetailsToRetrieve
                // without calling any use case.
                val pageArn = action.pageArn
                    ?: return PageDetailsEpicAction.NoPageDetailsToRetrieve.toObservable()

                // Page data is fetched again from the service, and the result is only kept if both
                // text fields are present.
                useCases.describePageUseCase(pageArn = pageArn)
                    .flatMapObservable { page ->
                        if (page.subject.isEmpty() || page.content.isEmpty()) {
                            // A page with an empty subject or empty content is treated as having
                            // nothing to refresh and is not saved.
                            PageDetailsEpicAction.NoPageDetailsToRetrieve.toObservable()
                        } else {
                            // The success action is emitted only after the save completes, so
                            // listeners see data that is already persisted.
                            useCases.saveRefreshedPageUseCase(page).andThen(
                                PageDetailsEpicAction.RefreshPageDetailsSuccess(
                                    pageArn = pageArn,
                                    content = page.content,
                                    subject = page.subject
                                ).toObservable()
                            )
                        }
                    }
                    .onErrorReturn { throwable ->
                        PageDetailsEpicAction.GetPageDetailsError(
                            originalError = throwable,
                            rxAndroidState = MaxisExceptionUtils.mapExceptionToPageUiState(throwable),
                            pageArn = pageArn
                        )
                    }
            }

            // checkin
            is PageDetailsUiAction.CheckInAs -> action.pageUi.incidentId?.let { incidentId ->
                useCases.checkInAsUseCase(
                    incidentId = incidentId,
                    engagement = action.engagement
                ).andThen(
                    Observable.just(
                        PageDetailsUiAction.GetPageDetailsWithoutLoader(action.pageUi)
                    )
                ).onErrorReturn {
                    // On success, the chain emits GetPageDetailsWithoutLoader so the page reloads
                    // and shows the new check-in state; a failure of the check-in call ends up
                    // here instead.
                    PageDetailsEpicAction.CheckInError(throwable = it)
                }
            } ?: Observable.just(
                PageDetailsEpicAction.CheckInError(
                    throwable = NullPointerException(
                        "IncidentId is null"
                    )
                )
            )

            is PageDetailsEpicAction.EditTicket -> useCases.updateTicketUseCase(
                incidentId = action.incidentId!!,
                status = action.status,
                severity = action.severity
            ).andThen(
                Observable.just(
                    PageDetailsUiAction.TicketUpdateSuccess(
                        incidentId = action.incidentId,
                        status = action.status,
                        severity = action.severity
                    )
                )
            ).onErrorReturn {
                // Success echoes the submitted incidentId, status and severity, so the UI can
                // apply the update without fetching again.
                PageDetailsUiAction.TicketUpdateFailure(throwable = it)
            }

            is PageDetailsEpicAction.IncludeDeepLinkedPage -> Observable.just(
                PageDetailsEpicAction.NoReadReceiptViewPage(
                    page = action.pageUi
                )
            )
            is PageDetailsEpicAction.NoReadReceiptViewPage -> Observable.just(
                NavigationAction.Push(
                    screen = Screen(
                        screen = PageDetails::class.java.name,
                        isSingleInstance = true
                    )
                )
            )
            else -> Observable.empty()
        }

    /**
     * Shared by foreground and background loads. onSuccess receives the remote ticket and the
     * stored user. onError receives the local incident and the throwable that caused the fallback.
     * pageArn is only used to tag the final error action.
     */
    fun executeWithPageDetailsAndUser(
        incidentId: String?,
        onSuccess: (MaxisTicket, User) -> Observable<Action>,
        onError: (Incident, Throwable) -> Observable<Action>,
        pageArn: String
    ): Observable<Action> =
        if (incidentId == null || BuildConfig.FLAVOR.contains(other = "cn")) {
            // A null incident id, or a build flavor whose name contains "cn", skips the remote
            // call entirely.
            PageDetailsEpicAction.NoPageDetailsToRetrieve.toObservable()
        } else {
            // The timeout runs on Schedulers.io(); a call that takes longer than five seconds
            // raises an error and goes to the fallback below.
            useCases.getPageDetailsUseCase(incidentId = incidentId)
                .timeout(
                    PAGE_DETAILS_TIMEOUT_IN_MILLIS,
                    TimeUnit.MILLISECONDS,
                    Schedulers.io()
                )
                .flatMapObservable { maxisTicket ->
                    userDao.getUser(
                        federatedTokenGetter.getSub() // use sub instead of alias
                    ).flatMapObservable { user ->
                        onSuccess(maxisTicket, user)
                    }
                }
                .onErrorResumeNext { throwable: Throwable ->
                    if (throwable is MaxisException) {
                        // A MaxisException skips the local fallback and goes straight to the
                        // onErrorReturn below, becoming GetPageDetailsError.
                        Observable.error(throwable)
                    } else {
                        // Other failures, including one raised by the user lookup or by onSuccess,
                        // are answered from the incident stored under the MAXIS provider. The
                        // original throwable is passed along to the caller.
                        useCases.getLocalPageDetailsUseCase(
                            id = incidentId,
                            incidentProvider = IncidentProvider.MAXIS.name
                        ).flatMapObservable { incident ->
                            onError(incident, throwable)
                        }
                    }
                }
                .onErrorReturn { throwable ->
                    PageDetailsEpicAction.GetPageDetailsError(
                        originalError = throwable,
                        rxAndroidState = MaxisExceptionUtils.mapExceptionToPageUiState(throwable),
                        pageArn = pageArn
                    )
                }
        }

    /**
     * Used for both foreground and without-loader requests. The check-in flags come from the
     * remote ticket and the stored user's alias. The fallback emits GetPageDetailsPartialError and
     * ignores the local incident.
     */
    private fun getPageDetailsInForeground(pageUi: PageUi) = executeWithPageDetailsAndUser(
        incidentId = pageUi.incidentId,
        onSuccess = { maxisTicket, user ->
            PageDetailsEpicAction.GetPageDetailsFromForegroundSuccess(
                pageUi = pageUi,
                maxisTicket = maxisTicket,
                isCheckInEnabled = maxisTicket.isCheckInEnabled(),
                isCheckedIn = maxisTicket.isCheckedIn(userAlias = user.alias)
            ).toObservable()
        },
        onError = { _, throwable ->
            PageDetailsEpicAction.GetPageDetailsPartialError(
                originalError = throwable,
                pageUi = pageUi,
                rxAndroidState = MaxisExceptionUtils.mapExceptionToPageUiState(throwable)
            ).toObservable()
        },
        pageArn = pageUi.arn
    )

    private companion object {
        // Timeout for the remote ticket fetch in executeWithPageDetailsAndUser: 5000 ms, which is
        // five seconds.
        const val PAGE_DETAILS_TIMEOUT_IN_MILLIS = 5000L
    }
}
