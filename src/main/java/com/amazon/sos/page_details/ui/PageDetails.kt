/*
 * Screen that shows one page at a time in a horizontal pager. PageDetails subscribes to the
 * store's pagesState and rebuilds its Compose content on every emission, checking the viewed index
 * before handing the list to MainContent. MainContent adds the top bar, and HorizontalPagerScreen
 * hosts the pager inside swipe-to-refresh. On each page change it dispatches mark-as-read and
 * refresh actions, and it maps the current PageDetailsState to the spinner, toasts and error-card
 * state. The remaining composables render the cards inside each page (error tile, conference call,
 * delivery info, titled text), followed by previews.
 */
package com.amazon.sos.page_details.ui

import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.log.Logger
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Call
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amazon.sos.backend.ConfCallDetails
import com.amazon.sos.compose.ui.theme.typog
import com.amazon.sos.compose.util.AttentionTile
import com.amazon.sos.compose.util.LinkifyText
import com.amazon.sos.compose.util.SelectionContainer
import com.amazon.sos.domain.PageUi
import com.amazon.sos.domain.PageUiTicketState
import com.amazon.sos.error.exceptions.MaxisUnauthorizedException
import com.amazon.sos.page_details.disabledHorizontalPointerInputScroll
import com.amazon.sos.page_details.actions.PageDetailsUiAction
import com.amazon.sos.page_details.reducers.PageDetailsState
import com.amazon.sos.pages.actions.PagesUiAction
import com.amazon.sos.paging_readiness.util.ComposeDebouncer
import com.amazon.sos.paging_readiness.util.get
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * View wrapper whose layout holds a single ComposeView; all UI is set from the store listener in
 * onAttachedToWindow.
 */
class PageDetails(
    navigationView: NavigationView
): BaseView(navigationView,R.layout.compose_view) {
    /**
     * Read once when the view is constructed and passed down unchanged to every composable that
     * needs the current user.
     */
    private val userAlias = ServiceLocator.federatedTokenGetter.sub

    companion object {
        const val TAG = "PageDetails"
        const val SWIPE_REFRESH_DELAY: Long = 1500
        const val EDIT_PAGE_REFRESH_DELAY: Long = 2000
        const val ARN_PARSER = "arn:"
        /**
         * SimpleDateFormat pattern: abbreviated month, day without padding, 24-hour time and zone,
         * e.g. "Jan 5 14:03 UTC"; DeliveryInfo writes the same pattern inline.
         */
        const val DATE_PATTERN = "MMM d HH:mm z"
        const val SUBJECT_EMAIL_PARSER = "To:[A-Z0-9a-z._%+-]+@company\\.example"
    }

    /**
     * The listener's disposable is added to compositeDisposable, so the subscription is tracked
     * with the other disposables BaseView holds.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val composeView = findViewById<ComposeView>(R.id.compose_view)
        // Every pagesState emission calls setContent again, replacing the whole composition with
        // one built from the new list and state.
        Store.listen({ it.pagesState }) {  pagesState ->
                composeView.setContent {
                PagingTheme {
                    val context = LocalContext.current
                    val size = pagesState.pageUis.size
                    val currentlyViewedIdx = pagesState.currentlyViewedIdx
                    // Guards the index before MainContent uses it: with 3 pages, index 3 or -1
                    // shows a toast and pops the screen instead of composing the pager.
                    if (currentlyViewedIdx < 0 || currentlyViewedIdx >= size) {
                        Logger.e(
                            TAG,
                            "onAttachedToWindow",
                            "Warning: unable to open page. OutOfBoundsException averted"
                        )
                        Toast.makeText(context, context.getString(R.string.error_opening_page), Toast.LENGTH_SHORT)
                            .show()
                        Store.dispatch(NavigationAction.PopScreen)
                    }
                    else {
                        // The viewed index becomes the pager's initial page; the remembered pager
                        // state keeps its own position on later recompositions.
                        MainContent(pagesState.pageUis,userAlias, pagesState.pageDetailsState, pagesState.currentlyViewedIdx)
                    }
                }
            }

            }.addTo(compositeDisposable)
    }

    override fun onBackPressed() {
        Store.dispatch(NavigationAction.PopScreen)
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun MainContent(pageUis: List<PageUi>, userAlias: String, pageDetailsState: PageDetailsState, initialPageIdx: Int = 0) {
    val context = LocalContext.current

    // The initial page is applied when the pager state is first created; afterwards currentPage
    // follows user swipes and programmatic scrolls.
    val pagerState = rememberPagerState(initialPage = initialPageIdx)
    // The pager state outlives a single list, so a new, shorter list can leave currentPage past
    // the end. For example, 5 pages viewed at index 4, then a list of 4, pops the screen.
    if (pagerState.currentPage !in pageUis.indices) {
        Logger.e("PageDetails", "MainContent", "Warning: unable to navigate to page ${pagerState.currentPage}/${pageUis.indices}. OutOfBoundsException averted")
        Toast.makeText(context, context.getString(R.string.error_navigating_to_page), Toast.LENGTH_SHORT).show()
        Store.dispatch(NavigationAction.PopScreen)
    } else {
        // Empty-titled top bar: the back arrow dispatches PopScreen, the same action onBackPressed
        // sends.
        Scaffold(topBar = {
            TopAppBar(
                title = { Text(text = "") },

                navigationIcon = {
                    IconButton(onClick = { Store.dispatch(NavigationAction.PopScreen) }) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = "back button"
                        )
                    }
                },
                actions = {
                    MainContentActions(pageUis, pagerState, userAlias)
                }
            )
        }) { paddingValues ->

            HorizontalPagerScreen(
                modifier = Modifier.padding(paddingValues),
                pageUis = pageUis, userAlias = userAlias, pagerState = pagerState, pageDetailsState = pageDetailsState
            )
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun HorizontalPagerScreen(
    pageUis: List<PageUi>, userAlias: String,
    pagerState: PagerState, pageDetailsState: PageDetailsState, modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Drives the SwipeRefresh spinner. A pull or the Loading state turns it on, and most terminal
    // states below turn it off.
    val isRefreshing = remember { mutableStateOf(false) }

    // Plain local, not Compose state. It is recomputed from the pager on every recomposition, and
    // reassigning it inside the effect triggers no recomposition.
    var currentlyViewedPage = pageUis[pagerState.currentPage]
    var job: Job? = null
    // Keyed on the current page, so it runs on first composition and after each page change. The
    // coroutine launched here is a child of the effect, so a page change cancels it along with the
    // effect.
    LaunchedEffect(key1 = pagerState.currentPage) {
        job?.cancel()
        // Re-checks the bounds because the effect can run against a list that changed since the
        // pager moved.
        if (pagerState.currentPage !in pageUis.indices) {
            Logger.e("PageDetails", "HorizontalPagerScreen", "On swipe, tried refreshing to ${pagerState.currentPage}/${pageUis.indices}. (pager's PageCount: ${pagerState.pageCount}) OutOfBoundsException averted")
            Toast.makeText(context, context.getString(R.string.error_navigating_to_page), Toast.LENGTH_SHORT).show()
            Store.dispatch(NavigationAction.PopScreen)
        } else {
            job = launch { pageSwipeAction(pageUis, pagerState) }

            currentlyViewedPage = pageUis[pagerState.currentPage]
            // A null readTime means the page is unread, so it is marked read as soon as it is
            // viewed.
            if (currentlyViewedPage.readTime == null) {
                Store.dispatch(PagesUiAction.MarkAsRead(currentlyViewedPage))
            }
            if (currentlyViewedPage.requiresRefresh) {
                Store.dispatch(PageDetailsUiAction.RefreshPageDetails(currentlyViewedPage.arn))
            }
        }
    }
    // Pulling down shows the spinner at once and requests fresh details for the visible page; the
    // spinner clears when a later state such as GetPageDetailsFromForegroundSuccess or an error
    // arrives.
    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing = isRefreshing.value), onRefresh = {
            isRefreshing.value = true // start spinning the refresh icon
            Store.dispatch(PageDetailsUiAction.GetPageDetailsFromForeground(pageUis[pagerState.currentPage]))
        }
    ) {
        // Error-card state lives here rather than per page, so every page's cards and the bottom
        // animated card share one message and action value.
        val aggregateErrorMessage = remember { mutableStateOf<String?>(null) }
        val aggregateErrorActionElement = remember { mutableStateOf<String?>(null) }
        // The card counts as visible when either value is set; the pager modifier and the animated
        // card both use this flag.
        val isErrorCardVisible = aggregateErrorMessage.value != null || aggregateErrorActionElement.value != null
        // Passed as a MutableState to PagerAnimatedContent; while true, the bottom error card
        // stays hidden. Both edit-result branches reset it to false.
        val isEditError = remember { mutableStateOf(false) }

        // One pager page per PageUi; reverseLayout lays the pages out in reverse order, so swipe
        // direction runs opposite to index order.
        HorizontalPager(
            count = pageUis.size, modifier = Modifier.disabledHorizontalPointerInputScroll(isErrorCardVisible),
            state = pagerState, reverseLayout = true
        ) { page ->
            val pageUi = pageUis[page]
            MainContentCards(
                pageUi, userAlias, isErrorCardVisible,
                aggregateErrorMessage, aggregateErrorActionElement
            )
        }
        // The weighted Spacer pushes the pager card to the bottom of the full-height column,
        // overlaying the pager.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.weight(1f))
            Card(shape = MaterialTheme.shapes.small, elevation = 5.dp, modifier = Modifier.padding(bottom = 4.dp)) {
                PagerCardContent(pagerState)
            }
        }
        // One debouncer is obtained here and shared with the animated card.
        val composeDebouncer = ComposeDebouncer.get()

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Same bottom-anchoring trick for the error card, which slides vertically using the
            // offset functions passed in.
            Spacer(modifier = Modifier.weight(1f))
            AnimatedVisibility(
                visible = isErrorCardVisible && !isEditError.value,
                enter = slideInVertically(initialOffsetY = ::pagerSlideInOffset),
                exit = slideOutVertically(targetOffsetY = ::pagerSlideOutOffset)
            ) {
                // Message, action and refresh states are passed as lambdas returning the
                // MutableState objects, so the card can read and write the shared values. The page
                // is the one current at this composition.
                PagerAnimatedContent({ aggregateErrorMessage }, { aggregateErrorActionElement }, {isRefreshing}, composeDebouncer, isEditError, currentlyViewedPage)
            }
        }
        // Runs in the composition body, not in an effect, so each branch's toast and dispatch
        // happen every time this scope composes with that state. Branches that dispatch
        // ResetErrorState ask the store to move past the one-off state.
        when (pageDetailsState) {
            is PageDetailsState.None -> {
                isRefreshing.value = false
            }


            is PageDetailsState.CheckInError -> {
                isRefreshing.value = false
                // Unauthorized failures get their own message; every other throwable gets the
                // generic check-in failure text.
                if (pageDetailsState.throwable is MaxisUnauthorizedException) {
                    Toast.makeText(context, context.getString(R.string.check_in_unauthorized_ticket_failure), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, context.getString(R.string.check_in_failure), Toast.LENGTH_SHORT).show()
                }
            }

            is PageDetailsState.CheckInSuccess -> {
                isRefreshing.value = false
                Toast.makeText(context, context.getString(R.string.check_in_success), Toast.LENGTH_SHORT).show()
            }

            is PageDetailsState.Loading -> {
                // Turns the spinner on even when the load was not started by a pull.
                isRefreshing.value = true
            }

            is PageDetailsState.PageDeletedError -> {
                isRefreshing.value = false
                Toast.makeText(context, context.getString(R.string.delete_page_failure), Toast.LENGTH_SHORT).show()
            }

            is PageDetailsState.PageDeletedSuccess -> {
                isRefreshing.value = false
            }

            is PageDetailsState.MarkAsReadError -> {
                isRefreshing.value = false
                Toast.makeText(context, context.getString(R.string.mark_as_read_failure), Toast.LENGTH_SHORT).show()
            }

            is PageDetailsState.GetPageDetailsError -> {
                isRefreshing.value = false
                // Same unauthorized-versus-generic split as check-in, followed by a reset so the
                // error is not reported again.
                if (pageDetailsState.throwable is MaxisUnauthorizedException) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.retrieving_unauthorized_ticket_failure),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(context, context.getString(R.string.retrieving_page_details_failure), Toast.LENGTH_SHORT).show()
                }
                Store.dispatch(PageDetailsUiAction.ResetErrorState)
            }

            is PageDetailsState.GetPageDetailsFromForegroundSuccess -> {
                isRefreshing.value = false
            }

            is PageDetailsState.EditTicketSuccess -> {
                // Clearing both values makes isErrorCardVisible false, which hides the bottom card
                // and the per-page error state.
                aggregateErrorMessage.value = null
                aggregateErrorActionElement.value = null

                isRefreshing.value = false
                isEditError.value = false
                Toast.makeText(
                    context,
                    context.getString(R.string.ticket_updated_successfully),
                    Toast.LENGTH_SHORT
                ).show()

                // The success effect runs in a coroutine scope tied to this composition, with the
                // page shown when the state arrived.
                val coroutineScope = rememberCoroutineScope()
                coroutineScope.launch {
                    editTicketSuccessEffect(currentlyViewedPage)
                }
            }

            is PageDetailsState.EditTicketError -> {
                isRefreshing.value = false
                // The message is built from the throwable's localized message inside a fixed
                // English sentence, not from a string resource.
                isEditError.value = false
                Toast.makeText(
                    context,
                    "An error occurred while editing the ticket: ${pageDetailsState.throwable.localizedMessage}",
                    Toast.LENGTH_SHORT
                ).show()
                Store.dispatch(PageDetailsUiAction.ResetErrorState)
            }

            is PageDetailsState.DeepLinking -> {
                // deepLinkingEffect gets the pager state, so it can act on the pager. launch
                // returns immediately, so ResetErrorState is dispatched before that effect
                // finishes.
                val coroutineScope = rememberCoroutineScope()
                coroutineScope.launch {
                    deepLinkingEffect(pagerState, pageDetailsState)
                }

                Store.dispatch(PageDetailsUiAction.ResetErrorState)
            }
            is PageDetailsState.PageOutOfBoundsError -> {
                // Unlike most branches, this one leaves isRefreshing as it was.
                Toast.makeText(
                    context,
                    context.getString(R.string.unable_to_find_page_error),
                    Toast.LENGTH_SHORT
                ).show()
                Store.dispatch(PageDetailsUiAction.ResetErrorState)
            }
            else -> {}
        }
    }
}

/**
 * Maps a ticket state to an attention message. CAN_ACCESS_TICKET yields null, so nothing is drawn.
 */
@Composable
fun ErrorTile(
    state: PageUiTicketState
) {
    // Used as an expression over the enum with no else, so adding a PageUiTicketState constant
    // fails compilation until it is handled here.
    val errorMessage = when (state) {
        PageUiTicketState.MISC_TICKET_ERROR -> {
            stringResource(id = R.string.miscellaneous_error)
        }
        PageUiTicketState.CAN_ACCESS_TICKET -> null
        PageUiTicketState.UNAUTHORIZED_TICKET -> {
            stringResource(id = R.string.retrieving_unauthorized_ticket_failure)
        }
        PageUiTicketState.MALFORMED_TICKET -> {
            stringResource(id = R.string.malformed_ticket_failure)
        }

        PageUiTicketState.APP_ROLE_NOT_ONBOARDED_ERROR -> {
            stringResource(id = R.string.app_role_not_onboarded_ticket_failure)
        }
    }
    errorMessage?.let { AttentionTile(it) }
}

@Composable
fun ConferenceCall(confCallDetails: ConfCallDetails, modifier: Modifier = Modifier) {
    Card {
        // IntrinsicSize.Min sizes the row to its tallest child, which lets the button's
        // fillMaxHeight match the text column.
        Row(modifier = modifier
            .padding(16.dp)
            .height(IntrinsicSize.Min)) {
            TitleContentVertical(
                stringResource(R.string.conf_call_label),
                confCallDetails.displayCall!!,
                modifier = Modifier.weight(0.7f)
            )
            val composeDebouncer = ComposeDebouncer.get()
            val context = LocalContext.current
            OutlinedButton(
                onClick = { conferenceCallClick(confCallDetails, composeDebouncer, context) },
                modifier = Modifier
                    .weight(0.3f)
                    .fillMaxHeight()
            ) {
                Icon(
                    Icons.Default.Call,
                    stringResource(id = R.string.make_a_phone_call),
                    tint = colorResource(id = R.color.labels)
                )
            }
        }
    }
}

@Composable
fun DeliveryInfo(
    readTime: Long?,
    sentTime: Long?,
    from: String?,
    to: String?,
    modifier: Modifier = Modifier
) {
    Card(modifier = modifier) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // ARN senders are shortened to their last segment
            val fromValue = (if (from?.startsWith("arn:") == true)
                from.substring(from.lastIndexOf(":") + 1)
            else
                from) ?: ""
            Row {
                TitleContentVertical(
                    title = stringResource(R.string.from),
                    content = fromValue,
                    modifier = Modifier.weight(0.5f)
                )
                Spacer(Modifier.width(8.dp))
                TitleContentVertical(
                    title = stringResource(R.string.sent),
                    content = sentTime?.let {
                        // A new SimpleDateFormat on each composition, using the device's default
                        // locale and time zone; the Long is taken as epoch milliseconds.
                        SimpleDateFormat("MMM d HH:mm z").format(
                            Date(
                                it
                            )
                        )
                    } ?: stringResource(R.string.no_date),
                    horizontalAlignment = Alignment.End,
                    modifier = Modifier.weight(0.5f)
                )
            }
            Divider()
            Row {
                TitleContentVertical(
                    title = stringResource(R.string.to),
                    content = to ?: "",
                    modifier = Modifier.weight(0.5f)
                )
                Spacer(Modifier.width(8.dp))
                // Read time is right-aligned to mirror the sent time above it.
                TitleContentVertical(
                    title = stringResource(R.string.read),
                    content = readTime?.let {
                        SimpleDateFormat("MMM d HH:mm z").format(
                            Date(
                                it
                            )
                        )
                    } ?: stringResource(R.string.no_date),
                    horizontalAlignment = Alignment.End,
                    modifier = Modifier.weight(0.5f)
                )
            }
        }
    }
}

@Composable
fun TitleContentCard(
    title: String,
    content: String,
    modifier: Modifier = Modifier
) {
    Card(modifier = modifier) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            TitleContentVertical(title = title, content = content, urlsToHyperLink = true)
        }
    }
}

@Composable
private fun TitleContentVertical(
    title: String, content: String, horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    urlsToHyperLink: Boolean = false, modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment
    ) {
        Text(
            text = title,
            color = colorResource(id = R.color.labels),
            style = typog.h5
        )
        // Both content variants are wrapped in SelectionContainer.
        SelectionContainer {
            if (urlsToHyperLink) {
                LinkifyText(text = content)
            } else {
                Text(
                    text = content,
                    style = typog.body1
                )
            }
        }
    }
}

/**
 * Previews wrap each composable in PagingTheme so it renders with the app's theme.
 */
@Preview(name = "card icons", group = "light mode")
@Composable
fun TitleContentCardPreview() {
    PagingTheme {
        TitleContentCard("test", "test")
    }
}

@Preview(name = "conference call", group = "light mode")
@Composable
fun ConferenceCallPreview() {
    PagingTheme {
        // Sample details with a display string and its number list; displayCall must be non-null
        // here too, for the assertion in ConferenceCall.
        ConferenceCall(ConfCallDetails("555-555-0100 , PC 1234", listOf(555, 555, 100, 1234)))
    }
}

@Preview(name = "Title/Content", group = "light mode")
@Composable
fun TitleContentVerticalPreview() {
    PagingTheme {
        TitleContentVertical(
            title = "Title",
            content = stringResource(id = R.string.lorem_ipsum)
        )
    }
}

/**
 * Exercises ARN shortening, so "From" shows only the last segment. The sent time is 10 seconds
 * before the read time.
 */
@Preview(name = "test card end", group = "light mode", widthDp = 500)
@Composable
fun TruncatedArnDeliveryInfoTilePreview() {
    PagingTheme {
        DeliveryInfo(
            sentTime = System.currentTimeMillis() - 10_000,
            readTime = System.currentTimeMillis(),
            from = "arn:aws:sos:us-east-1:123456789012:account:pagerduty",
            to = "jdoe"
        )
    }
}
