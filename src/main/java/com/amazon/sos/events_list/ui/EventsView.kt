/*
 * Builds the events screen and keeps it in step with the app's Store. Once the view is attached,
 * each Store state is reduced to an EventsViewSelector and the whole Compose tree is set again
 * from it. When the view is built, it also starts watching the WorkManager bulk-read work and
 * turns worker progress into Store actions. The composables draw a Scaffold whose top bar switches
 * to selection mode when any event is selected, above a pull-to-refresh list of page and incident
 * cards or an empty-state body. Buttons do not change state themselves: they dispatch actions, and
 * the next emitted state redraws the screen.
 */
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
import androidx.lifecycle.findViewTreeLifecycleOwner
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
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MarkEmailRead
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.SendToMobile
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalAccessibilityManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.amazon.sos.compose.TabType
import com.amazon.sos.compose.TabsLayout
import com.amazon.sos.compose.getPagingReadinessBadge
import com.amazon.sos.compose.ui.theme.extendedColors
import com.amazon.sos.compose.util.Banner
import com.amazon.sos.compose.util.PullToRefreshBox
import com.amazon.sos.do_not_disturb.util.GlobalDNDIconDropDownMenu
import com.amazon.sos.events_list.actions.EventsUiAction
import com.amazon.sos.events_list.reducers.selectEventListItems
import com.amazon.sos.events_list.reducers.selectAnyEventsAreSelected
import com.amazon.sos.events_list.reducers.selectAllEventsAreSelected
import com.amazon.sos.events_list.reducers.selectNumEventsSelected
import com.amazon.sos.incidents.reducers.IncidentState
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.pages.actions.PagesUiAction
import com.amazon.sos.pages.reducers.PageListState
import com.amazon.sos.pages.reducers.PagesState
import com.amazon.sos.paging_readiness.reducers.ReadinessState
import com.amazon.sos.send_page.actions.SendPageEpicAction
import com.amazon.sos.send_page.ui.SendPageView
import com.amazon.sos.snackbar.SnackbarHost
import com.amazon.sos.snackbar.SnackbarState
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings

/**
 * Screen shown inside a NavigationView, inflated from R.layout.compose_view. The bulk-operation
 * observer is registered in init, so navigationView must already have a view-tree LifecycleOwner
 * when this view is built; otherwise the !! in addBulkOperationListener throws.
 */
class EventsView(navigationView: NavigationView) :
    BaseView(navigationView, R.layout.compose_view) {

    init {
        addBulkOperationListener()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The ComposeView is made focusable and sent a focus event so accessibility services move
        // to the newly shown screen. The event is posted 50 ms later rather than sent at once, so
        // it runs after the current attach pass instead of inside it.
        val composeView: ComposeView = findViewById(R.id.compose_view)
        composeView.run {
            isFocusable = true
            postDelayed({ sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED) }, 50)
        }

        handleDoNotDisturbError()

        // Maps each Store state to an EventsViewSelector and hands it to the subscriber
        // destructured in field order. If that order changes, the names bound here no longer
        // match. The disposable goes into compositeDisposable, so the subscription ends with the
        // view's other subscriptions.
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
                // Every emission calls setContent again with the new values, so all screen data
                // reaches the composables as parameters and not through observed state.
                PagingTheme {
                    EventsScreenContent(
                        pagesState = pagesState,
                        incidentState = incidentState,
                        snackbarState = snackbarState,
                        readinessState = readinessState,
                        dndSettings = dnd
                    )

                    // Show the bulk operations banner while bulk reading
                    val isBulkAccepting =
                        pagesState.bulkReadingState.isBulkReading &&
                            pagesState.bulkReadingState.showBulkReadingStatus

                    // The banner shows only while workers are bulk reading and showing that status
                    // is turned on. If either flag is false, it slides up and shrinks away.
                    AnimatedVisibility(
                        visible = isBulkAccepting,
                        enter = expandVertically().plus(slideInVertically()),
                        exit = slideOutVertically().plus(shrinkVertically())
                    ) {
                        // The count shown is the number of pages accepted through the bulk
                        // operation, not the number of events currently selected.
                        BulkOperationsBanner(
                            numSelected =
                            pagesState.numOfAcceptedPagesThroughBulkOperation,
                        )
                    }
                }
            }
        }.addTo(compositeDisposable)
    }

    /**
     * Observes every WorkInfo under the unique bulk-read work name. On each emission, if a RUNNING
     * worker reports a processed page id in its progress, that page's receipt success is
     * dispatched with its read time. Then the bulk-reading flag is always dispatched as true while
     * any worker is still alive. For example, [SUCCEEDED, RUNNING with page "p1"] dispatches a
     * receipt for "p1" and status true, while [SUCCEEDED] dispatches only status false.
     */
    private fun addBulkOperationListener() {
        val workInfosLiveData: LiveData<List<WorkInfo>> = WorkManager
            .getInstance(ServiceLocator.context)
            .getWorkInfosForUniqueWorkLiveData(EnqueueBulkReadWorkerUseCase.BULK_OPERATION_WORK_NAME)
        // LiveData delivers updates only while this owner is at least STARTED and drops the
        // observer when the owner is destroyed. The observer is tied to the navigation view's
        // lifecycle, not to this view's attach and detach.
        val lifecycleOwner: LifecycleOwner = (navigationView as View).findViewTreeLifecycleOwner()!!
        workInfosLiveData.observe(lifecycleOwner) { incomingWorkInfos ->
            val filteredWorkers = incomingWorkInfos.filter { isWorkerAlive(it.state) }
            // Only the first RUNNING worker's progress is read; any other running workers are
            // ignored for receipts.
            val runningWorkInfo =
                incomingWorkInfos.firstOrNull { it.state == WorkInfo.State.RUNNING }
            val readPageId = runningWorkInfo?.progress?.getString(BulkReadPageWorker.PAGE_PROCESSED)
            if (readPageId != null) {
                // When the worker did not report a read time, the current clock time from timeUtil
                // is used instead.
                val sendReceiptTime = runningWorkInfo.progress.getLong(
                    BulkReadPageWorker.PAGE_READ_TIME,
                    ServiceLocator.timeUtil.currentTimeMillis()
                )
                Store.dispatch(PagesEpicAction.IndividualBulkSendReceiptSuccess(readPageId, sendReceiptTime))
            }
            Store.dispatch(PagesEpicAction.UpdateBulkReadingStatus(filteredWorkers.isNotEmpty()))
        }
    }

    /**
     * A worker counts as alive while it is ENQUEUED, RUNNING or BLOCKED. SUCCEEDED, FAILED and
     * CANCELLED all mean finished, so once only those remain the bulk-reading flag becomes false.
     */
    private fun isWorkerAlive(workerState: WorkInfo.State) =
        workerState == WorkInfo.State.ENQUEUED || workerState == WorkInfo.State.RUNNING || workerState == WorkInfo.State.BLOCKED

    /**
     * Back is not handled here: the action lets the navigation reducer decide whether to clear the
     * selection or pop the tab.
     */
    override fun onBackPressed() {
        Store.dispatch(NavigationAction.DeselectAllOrPopTab)
    }

    companion object {
        const val MCC__DENY_PAGE_CONTENT_PREFIX = "Engaged by "
    }
}

/**
 * The list is cached with remember and rebuilt only when one of the four keyed collections changes
 * by equality. A change to any other field of either state reuses the previous list.
 */
@Composable
fun buildEventListItems(pagesState: PagesState, incidentState: IncidentState): List<EventListItem> =
    remember(
        pagesState.byId,
        pagesState.selectedIds,
        incidentState.byId,
        incidentState.selectedIds
    ) {
        selectEventListItems(pagesState, incidentState)
    }

@Composable
fun EventsScreenContent(
    pagesState: PagesState,
    incidentState: IncidentState,
    snackbarState: SnackbarState,
    readinessState: ReadinessState,
    dndSettings: DoNotDisturbSettings?
) {
    val accessibilityManager = LocalAccessibilityManager.current

    // The top bar is chosen on every recomposition: the selection bar while at least one page or
    // incident is selected, the default bar otherwise.
    Scaffold(
        topBar = {
            if (selectAnyEventsAreSelected(pagesState, incidentState)) {
                EventsTopAppBarSelection(
                    numSelected = selectNumEventsSelected(pagesState, incidentState),
                    isAllSelected = selectAllEventsAreSelected(pagesState, incidentState)
                )
            } else {
                // A missing do-not-disturb setting is shown as Off.
                EventsTopAppBarDefault(pagesState = pagesState,
                    dndSettings = dndSettings ?: DoNotDisturbSettings.Off)
            }
        },
        bottomBar = {
            TabsLayout(TabType.EVENTS, {}, getPagingReadinessBadge(readinessState))
        },
        snackbarHost = { SnackbarHost(snackbarState) }) { innerPadding ->
        EventsContent(
            pagesState,
            incidentState,
            modifier = Modifier.padding(innerPadding),
            state = rememberLazyListState()
        )
    }
}

/**
 * The default top bar. Search first clears the query to "" and then pushes the search screen, so
 * it always opens empty. Send-page first resets the send engagement and then pushes the send
 * screen, so each visit starts fresh.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventsTopAppBarDefault(
    pagesState: PagesState,
    modifier: Modifier = Modifier,
    dndSettings: DoNotDisturbSettings
) {
    TopAppBar(title = { Text(text = stringResource(R.string.your_pages_from_illumio_sos)) },
        actions = {
            IconButton(onClick = {
                Store.dispatch(PagesUiAction.OnSearchQueryChanged(""))
                Store.dispatch(NavigationAction.Push(Screen(SearchView::class.java.name, true)))
            }) {
                Icon(
                    Icons.Filled.Search,
                    contentDescription = stringResource(id = R.string.search)
                )
            }

            IconButton(onClick = {
                Store.dispatch(SendPageEpicAction.ResetSendEngagement)
                Store.dispatch(NavigationAction.Push(Screen(SendPageView::class.java.name, true)))
            }) {
                Icon(
                    Icons.Filled.SendToMobile,
                    contentDescription = stringResource(id = R.string.send_page)
                )
            }

            GlobalDNDIconDropDownMenu(dndSettings)
        })
}

/**
 * The selection-mode top bar. The outer column is an assertive live region carrying a description,
 * so screen readers announce the switch to bulk actions. The count text is a polite live region,
 * so each change in the number selected is read out without interrupting.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventsTopAppBarSelection(numSelected: Int, isAllSelected: Boolean, modifier: Modifier = Modifier) {
    val toolbarDescription =
        stringResource(R.string.showing_toolbar_for_bulk_actions_navigate_up_to_select_a_bulk_action)
    Column(modifier = modifier.semantics {
        this.contentDescription = toolbarDescription
        this.liveRegion = LiveRegionMode.Assertive
    }) {
        TopAppBar(title = {
            Text(modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
                text = numSelected.toString())
        }, navigationIcon = {
            Icon(Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(id = R.string.back))
        }, actions = {
            if (numSelected > 0) {
                // The delete and mark-as-read buttons appear only when the count is above zero.
                // Both act on the current selection in the Store, not on values passed in here.
                IconButton(onClick = { Store.dispatch(EventsUiAction.DeleteSelected()) }) {
                    Icon(
                        Icons.Filled.Delete,
                        contentDescription = stringResource(id = R.string.delete)
                    )
                }
                IconButton(onClick = { Store.dispatch(EventsUiAction.MarkSelectedAsRead()) }) {
                    Icon(Icons.Filled.MarkEmailRead,
                        contentDescription = stringResource(id = R.string.mark_all_as_read))
                }
            }
        })
        TopAppSelectorMenu(contentPadding = PaddingValues(
            start = 4.dp,
            end = 4.dp,
            bottom = 4.dp)) {
            // One button toggles between the two bulk selections, and its label names the action
            // it will perform. For example, with 3 of 5 selected, isAllSelected is false, so the
            // label reads "select all" and a tap dispatches SelectAllEvents. With 5 of 5 selected,
            // the label reads "select none" and a tap dispatches DeselectAllEvents(true).
            TextButton(onClick = {
                if (isAllSelected) {
                    Store.dispatch(EventsUiAction.DeselectAllEvents(true))
                } else {
                    Store.dispatch(EventsUiAction.SelectAllEvents)
                }
            }) {
                Text(
                    text = if (!isAllSelected) {
                        stringResource(R.string.select_all)
                    } else {
                        stringResource(R.string.select_none)
                    }
                )
            }
        }
    }
}

/**
 * A strip styled like a top app bar, used under the selection TopAppBar to hold extra controls.
 * Its content color is derived from the container color unless given, and its children are laid
 * out in a full-width, vertically centered row inside the padding.
 */
@Composable
fun TopAppSelectorMenu(
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = contentColorFor(containerColor),
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    contentPadding: PaddingValues = TopSelectorMenuDefaults.contentPadding,
    shape: Shape = RectangleShape,
    content: @Composable RowScope.() -> Unit
) {
    Surface(
        modifier.testTag("topAppSelectorMenu"),
        shape = shape,
        color = containerColor,
        contentColor = contentColor,
        elevation = elevation
    ) {
        // Lowers the Material 2 content alpha to medium, so children that read LocalContentAlpha
        // are drawn dimmed.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
                verticalAlignment = Alignment.CenterVertically,
                content = content
            )
        }
    }
}

@Composable
fun EventsContent(
    pagesState: PagesState,
    incidentState: IncidentState,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState()
) {
    // The refresh indicator is tied to the page list loading state, and pulling dispatches a page
    // refresh. The indicator clears when the Store reports loading has finished.
    PullToRefreshBox(isRefreshing = pagesState.pageListState == PageListState.Loading,
        onRefresh = { Store.dispatch(PagesUiAction.RefreshPages()) }) {
        // The empty state depends only on pages. With zero pages but some incidents, NoPagesBody
        // is shown and the incidents are not listed.
        if (pagesState.allIds.isEmpty()) {
            NoPagesBody()
        } else {
            EventList(buildEventListItems(pagesState, incidentState), modifier, state)
        }
    }
}

@Composable
fun EventList(
    eventListItems: List<EventListItem>,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState()
) {
    // Spacers pad the top and bottom of the list. Items are keyed by id, so ids must be unique
    // within the list (LazyColumn rejects duplicate keys), and each row's swipe state stays with
    // its item when the list changes.
    LazyColumn(modifier = modifier
        .fillMaxSize()
        .testTag("eventList"), state = state) {
        item {
            Spacer(Modifier.height(PagingTheme.dimen.sm.dp))
        }

        itemsIndexed(eventListItems, key = { _, eventsList -> eventsList.id }) { _, eventListItem ->
            Box(modifier = Modifier.clip(RoundedCornerShape(PagingTheme.borderRadius.sm.dp))) {
                swipeToDismissEvent(eventListItems = eventListItems, event = eventListItem)
            }
        }

        item {
            Spacer(Modifier.height(PagingTheme.dimen.sm.dp))
        }
    }
}

/**
 * One row of the event list: the swipeable card of a page or of a ticket, which handle the swipe
 * to read and to delete themselves.
 */
@Composable
fun swipeToDismissEvent(eventListItems: List<EventListItem>, event: EventListItem) = when (event) {
    is EventListItem.Page -> PageCard(event)
    is EventListItem.Incident -> IncidentCard(event)
}

@Composable
fun NoPagesBody() {
    // The body is scrollable even though its content is short, so a vertical drag on the empty
    // state is a scroll gesture the enclosing PullToRefreshBox can react to.
    Column(modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(
            painter = painterResource(id = R.drawable.pages_icon_35x38),
            contentDescription = null,
            modifier = Modifier.size(60.dp)
        )
        Spacer(Modifier.height(10.dp))
        Text(text = stringResource(id = R.string.you_have_no_pages),
            textAlign = TextAlign.Center)
    }
}

/**
 * Draws what is revealed behind a card during a swipe. Nothing is drawn until a swipe direction
 * exists. The background takes the error or success color only if that direction is in
 * swipeDirection and is transparent otherwise, although the icon is still drawn. For example,
 * swiping start-to-end on a card that allows only EndToStart shows the mark-read icon over a
 * transparent background.
 */
@Composable
fun SwipeBackground(dismissState: DismissState, swipeDirection: Set<DismissDirection>) {
    val direction = dismissState.dismissDirection ?: return
    // This re-reads the nullable property rather than the non-null direction, so the when needs a
    // null branch to be exhaustive.
    val color = when (dismissState.dismissDirection) {
        DismissDirection.EndToStart -> if (swipeDirection.contains(DismissDirection.EndToStart)) MaterialTheme.colorScheme.error else Color.Transparent
        DismissDirection.StartToEnd -> if (swipeDirection.contains(DismissDirection.StartToEnd)) MaterialTheme.extendedColors.success else Color.Transparent
        null -> Color.Transparent
    }
    // The icon sits on the side the card moves away from: at the end for delete, at the start for
    // mark-read.
    val alignment = when (direction) {
        DismissDirection.EndToStart -> Alignment.CenterEnd
        DismissDirection.StartToEnd -> Alignment.CenterStart
    }
    val icon = when (direction) {
        DismissDirection.StartToEnd -> ImageVector.vectorResource(id = R.drawable.outline_mark_email_read_24)
        DismissDirection.EndToStart -> Icons.Outlined.Delete
    }

    // The icon stays at 0.8 scale while releasing would snap the card back, and springs to full
    // size once the swipe has passed the dismiss threshold.
    val scale by animateFloatAsState(
        if (dismissState.targetValue == DismissValue.Default) 0.8f else 1f,
        spring(dampingRatio = Spring.DampingRatioHighBouncy)
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color)
            .padding(horizontal = 20.dp),
        contentAlignment = alignment
    ) {
        Icon(
            icon, contentDescription = null, modifier = Modifier
                .size(36.dp)
                .scale(scale), tint = MaterialTheme.colorScheme.surface
        )
    }
}

@Composable
fun BulkOperationsBanner(numSelected: Int) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.fillMaxSize()
    ) {
        // The count is inserted into the resource template with String.format, so the template
        // must hold exactly one integer placeholder.
        Banner(bannerText = String.format(
            stringResource(R.string.bulk_operations_banner_text), numSelected
        ), Modifier.padding(horizontal = 16.dp))
    }
}

@Composable
fun EventListDivider() {
    // A divider inset 14 dp on each side, colored with the surface color and tagged for UI tests
    // to find.
    Divider(
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .testTag("eventListDivider"),
        color = MaterialTheme.colorScheme.surface
    )
}

/**
 * Previews the selection bar with three items selected and not all selected, so the delete and
 * mark-read buttons and the "select all" label are shown.
 */
@Preview(showBackground = true)
@Composable
fun EventsTopAppBarSelectionPreview() {
    PagingTheme {
        EventsTopAppBarSelection(3, isAllSelected = false)
    }
}

@Preview(showBackground = true)
@Composable
fun EventsTopAppBarDefaultPreview() {
    // Previews the default bar with an empty PagesState and do-not-disturb off.
    PagingTheme {
        EventsTopAppBarDefault(PagesState(), dndSettings = DoNotDisturbSettings.Off)
    }
}

@Preview(showBackground = true)
@Composable
fun NoPagesBodyPreview() {
    PagingTheme {
        NoPagesBody()
    }
}
