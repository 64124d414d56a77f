package com.amazon.sos.events_list.ui

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.pages.actions.PagesEpicAction
import com.amazon.sos.pages.usecases.EnqueueBulkReadWorkerUseCase
import com.amazon.sos.redux.Store
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo
import com.amazon.sos.workers.BulkReadPageWorker

class EventsView(navigationView: NavigationView) :
    BaseView(navigationView, R.layout.compose_view) {

    init {
        addBulkOperationListener()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val composeView: ComposeView = findViewById(R.id.compose_view)
        composeView.run {
            isFocusable = true
            // Focus is announced 50 ms after attach, not immediately.
            postDelayed({ sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED) }, 50)
        }

        handleDoNotDisturbError()

        Store.listen({ state ->
            EventsViewSelector(
                pagesState = state.pagesState,
                incidentState = state.incidentState,
                snackbarState = state.snackbarState,
                readinessState = state.readinessState,
                dndSettings = state.profileState.pagingSettings?.doNotDisturbSettings
            )
        }) { (pagesState, incidentState, snackbarState, readinessState, dnd) ->
            composeView.setContent {
                PagingTheme {
                    EventsScreenContent(
                        pagesState = pagesState,
                        incidentState = incidentState,
                        snackbarState = snackbarState,
                        readinessState = readinessState,
                        doNotDisturbSettings = dnd
                    )

                    // Show the bulk operations banner while bulk reading
                    val isBulkAccepting =
                        pagesState.bulkReadingState.isBulkReading &&
                            pagesState.bulkReadingState.showBulkReadingStatus

                    // Shown only when bulk reading is active and its status is flagged for
                    // display.
                    AnimatedVisibility(
                        visible = isBulkAccepting,
                        enter = expandVertically().plus(slideInVertically()),
                        exit = slideOutVertically().plus(shrinkVertically())
                    ) {
                        BulkOperationsBanner(
                            numOfAcceptedPagesThroughBulkOperation =
                            pagesState.numOfAcceptedPagesThroughBulkOperation,
                        )
                    }
                }
            }
        }.addTo(compositeDisposable)
    }

    private fun addBulkOperationListener() {
        val workInfosLiveData: LiveData<List<WorkInfo>> = WorkManager
            .getInstance(ServiceLocator.context)
            .getWorkInfosForUniqueWorkLiveData(EnqueueBulkReadWorkerUseCase.BULK_OPERATION_WORK_NAME)
        // Throws if the navigation view has no lifecycle owner yet, because this runs from init,
        // before the view is attached.
        val lifecycleOwner: LifecycleOwner = ViewTreeLifecycleOwner.get(navigationView as View)!!
        // The observer is bound to that owner, so updates stop once the owner is destroyed.
        workInfosLiveData.observe(lifecycleOwner) { incomingWorkInfos ->
            val filteredWorkers = incomingWorkInfos.filter { isWorkerAlive(it.state) }
            // Only the first RUNNING entry's progress is read, even if several are running.
            val runningWorkInfo =
                incomingWorkInfos.firstOrNull { it.state == WorkInfo.State.RUNNING }
            val readPageId = runningWorkInfo?.progress?.getString(BulkReadPageWorker.PAGE_PROCESSED)
            if (readPageId != null) {
                // Progress without a read time falls back to the current clock time.
                val sendReceiptTime = runningWorkInfo.progress.getLong(
                    BulkReadPageWorker.PAGE_READ_TIME,
                    ServiceLocator.timeUtil.currentTimeMillis()
                )
                Store.dispatch(PagesEpicAction.IndividualBulkSendReceiptSuccess(readPageId, sendReceiptTime))
            }
            // Dispatched on every emission, whether or not a page id was found.
            Store.dispatch(PagesEpicAction.UpdateBulkReadingStatus(filteredWorkers.isNotEmpty()))
        }
    }

    /**
     * These are WorkManager's non-terminal states. SUCCEEDED, FAILED and CANCELLED count as not
     * alive.
     */
    private fun isWorkerAlive(workerState: WorkInfo.State) =
        workerState == WorkInfo.State.ENQUEUED || workerState == WorkInfo.State.RUNNING || workerState == WorkInfo.State.BLOCKED

    override fun onBackPressed() {
        Store.dispatch(NavigationAction.DeselectAllOrPopTab)
    }

    companion object {
        const val MCC__DENY_PAGE_CONTENT_PREFIX = "Engaged by "
    }
}
