/*
 * Shows the comment thread of the current ticket above a message input. CommentListView listens to
 * the Store, maps AppState to a CommentsListSelector, and sets MainComments as content on each
 * emission. MainComments finds the current incident's comments in incidentState. It sends new text
 * as a CreateComment action on the correspondence thread and clears the input once creation
 * succeeds. On pull-to-refresh it dispatches GetTicketComments with the next page token. The other
 * composables render the list, its rows, the thread filter chips and the empty state.
 */
package com.amazon.sos.event_details.ui.comments

import android.view.accessibility.AccessibilityEvent
import androidx.compose.ui.platform.ComposeView
import com.amazon.sos.R
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amazon.sos.compose.ui.theme.extendedColors
import com.amazon.sos.compose.util.PullToRefreshBox
import com.amazon.sos.event_details.ui.utils.AuthorAndTextMessageColumn
import com.amazon.sos.event_details.ui.utils.AuthorIcon
import com.amazon.sos.events_list.ui.Chip
import com.amazon.sos.fragment.CommentFragment
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.incidents.reducers.CreateTicketCommentStatus
import com.amazon.sos.incidents.reducers.GetTicketCommentsStatus
import com.amazon.sos.incidents.reducers.IncidentState
import com.amazon.sos.snackbar.SnackbarHost
import com.amazon.sos.snackbar.SnackbarState
import com.amazon.sos.type.ContentType
import com.amazon.sos.type.ThreadName
import java.time.Duration
import java.time.Instant

/**
 * Uses the same attach pattern as EventDetailsView but selects only the incident and snackbar
 * slices.
 */
class CommentListView(navigationView: NavigationView):
BaseView(navigationView, R.layout.compose_view) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewById<ComposeView>(R.id.compose_view)
            .also {
                it.isFocusable = true
                it.postDelayed({ it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED) }, 50)
            }
            .also {
                // Each emission replaces the whole composition content; the subscription lives
                // until compositeDisposable is cleared.
                Store.listen({ state: AppState ->
                    CommentsListSelector(
                        incidentState = state.incidentState,
                        snackbarState = state.snackbarState
                    )
                }) { state ->
                    it.setContent {
                        PagingTheme {
                            MainComments(
                                incidentState = state.incidentState,
                                snackbarState = state.snackbarState
                            )
                        }
                    }
                }.addTo(compositeDisposable)
            }
    }

    override fun onBackPressed() {
        Store.dispatch(NavigationAction.PopScreen)
    }
}

@Composable
fun MainComments(
    incidentState: IncidentState,
    snackbarState: SnackbarState
) {
    // currentIncident is null when currentTicketId has no entry in byId; comments then becomes an
    // empty set and the empty state is shown.
    val currentIncident = incidentState.byId[incidentState.currentTicketId]
    val comments = currentIncident?.commentState?.commentIds ?: setOf()
    // Stored ids without an entry in commentsById are dropped rather than shown as blanks. The
    // list below keeps the selected threads in order of creation, opening at the newest.
    val commentsFromStore = comments.mapNotNull { id -> incidentState.commentsById[id] }.reversed()

    // remember keeps the selection across recompositions. It starts with all three threads, which
    // is exactly the value of the "all" chip in ThreadChipFilter, so that chip starts highlighted.
    val selectedThreads = remember {
        mutableStateListOf<ThreadName>().apply {
            add(ThreadName.CORRESPONDENCE)
            add(ThreadName.ANNOUNCEMENTS)
            add(ThreadName.WORKLOG)
        }
    }

    // Input text lives here rather than in the Store; CommentsInputView reads it through
    // currentMessage and changes it through onMessageText.
    var textMessage by remember { mutableStateOf("") }
    val focusManager = LocalSoftwareKeyboardController.current

    val createTicketCommentStatus = currentIncident?.commentState?.createTicketCommentStatus

    // Keyed on the status value, so the effect runs again only when that value changes. On Success
    // it empties the input and hides the soft keyboard, which is the only place a sent message
    // gets cleared.
    LaunchedEffect(createTicketCommentStatus) {
        (createTicketCommentStatus as? CreateTicketCommentStatus.Success)?.let {
            textMessage = ""
            focusManager?.hide()
        }
    }

    Scaffold(
        topBar = {
            Column(modifier = Modifier) {
                TopAppBar(
                    title = { },
                    navigationIcon = { },
                    actions = { }
                )
            }
        },
        bottomBar = {
            // Keep the message input above the keyboard and the navigation bar
            Surface(
                modifier = Modifier
                    .imePadding()
                    .windowInsetsPadding(NavigationBarDefaults.windowInsets),
                color = MaterialTheme.colorScheme.surfaceVariant,
                shadowElevation = 3.dp,
                tonalElevation = 3.dp
            ) {
                CommentsInputView(
                    onSend = { text ->
                        currentIncident?.let {
                            // Nothing is dispatched while there is no current incident. Every
                            // comment sent from here goes to the CORRESPONDENCE thread as
                            // PLAINTEXT, whatever threads are selected.
                            Store.dispatch(IncidentEpicAction.CreateComment(it.id, text, ThreadName.CORRESPONDENCE, ContentType.PLAINTEXT))
                        }
                    },
                    onMessageText = { newText ->
                        textMessage = newText
                    },
                    currentMessage = textMessage
                )
            }
        },
        snackbarHost = { SnackbarHost(snackbarState = snackbarState)}
    ) { padding ->

        if ((currentIncident != null) && (commentsFromStore.isNotEmpty())) {

            // The refresh indicator is driven purely by the store's loading status, not by a local
            // flag.
            val refreshing = currentIncident.commentState?.getTicketCommentsStatus is GetTicketCommentsStatus.Loading
            // Pull-to-refresh is enabled only while the store holds a token for the next page of
            // comments.
            val enabled = currentIncident.commentState?.nextCommentToken != null

            PullToRefreshBox(
                isRefreshing = refreshing,
                onRefresh = {
                    val lastUpdatedLongEnoughAgo = currentIncident.lastUpdated?.let {
                        // A refresh is dropped if the incident was updated within the last 1500
                        // ms. For example, an update 1 s ago gives 1000 ms, not over 1500, so
                        // nothing is dispatched; 2 s ago dispatches. A null lastUpdated always
                        // allows the refresh.
                        Duration.between(it, Instant.now()) > Duration.ofMillis(1500)
                    } ?: true
                    if (lastUpdatedLongEnoughAgo) {
                        // Passing nextCommentToken asks for the page after the ones already
                        // loaded; a null token is passed on as null.
                        Store.dispatch(
                            IncidentEpicAction.GetTicketComments(
                                currentIncident.id,
                                currentIncident.commentState?.nextCommentToken
                            )
                        )
                    }
                },
                modifier = Modifier
                    .padding(padding),
                enabled = enabled
            ) {
                // The value returned by MainCommentsBoxContent is invoked with the refresh box's
                // receiver.
                MainCommentsBoxContent(commentsFromStore, selectedThreads, currentIncident)(this)
            }
        } else {
            // Reached when there is no current incident or none of its comment ids resolve to
            // stored comments.
            NoCommentsBody()
        }
    }

}

@Composable
fun Comments(
    commentList: List<CommentFragment>,
    threadFilter: SnapshotStateList<ThreadName>,
    modifier: Modifier = Modifier,
    token: String? = null,
    createTicketCommentStatus: CreateTicketCommentStatus? = null,
    getTicketCommentsStatus: GetTicketCommentsStatus? = null
) {
    // Start the list at the latest comment
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = commentList.lastIndex,
        initialFirstVisibleItemScrollOffset = 0,
    )

    LaunchedEffect(key1 = threadFilter) {
        // Scroll to the latest comment when the thread filter changes
        if (commentList.isNotEmpty()) {
            listState.animateScrollToItem(commentList.lastIndex)
        }
    }

    // After a successful send, the list scrolls to the last item so the new comment comes into
    // view.
    LaunchedEffect(key1 = createTicketCommentStatus) {
        if (commentList.isNotEmpty() && createTicketCommentStatus is CreateTicketCommentStatus.Success) {
            listState.animateScrollToItem(commentList.lastIndex)
        }
    }

    if (commentList.isEmpty()) {
        NoCommentsBody()
    } else {
        LazyColumn(
            modifier = modifier.padding(horizontal = 8.dp),
            state = listState,
            contentPadding = PaddingValues(top = 0.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (token != null && getTicketCommentsStatus != GetTicketCommentsStatus.Loading) {
                item {
                }
            }

            // Keying items by commentId keeps row state tied to a comment when the list changes.
            // LazyColumn requires these keys to be unique.
            itemsIndexed(commentList, key = {_, comment -> comment.commentId}) { _, item: CommentFragment ->
                CommentUi(
                    comment = item,
                )
            }
        }
    }
}


@Composable
fun CommentUi(
    comment: CommentFragment,
) {
    // Merged semantics make a screen reader treat the avatar and the text of one comment as a
    // single element.
    Row(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        AuthorIcon(
            author = comment.author.ticketIdentity,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .border(1.dp, Color.LightGray, CircleShape)
        )

        // weight(1f) gives the text column all row width left after the 48 dp icon and the 8 dp
        // spacing.
        AuthorAndTextMessageColumn(
            comment = comment,
            modifier = Modifier.weight(1f)
        )
    }
}



@Composable
fun ThreadChipFilter(
    selectedValues: SnapshotStateList<ThreadName>,
    onChange: (SnapshotStateList<ThreadName>) -> Unit
) {
    // The three chips share the row width in a 2:3:2 ratio set by their weights.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 4.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each chip's value list is built anew on every composition, and a click hands that list
        // to onChange; the caller decides how the selection changes.
        SelectorChip(
            selectedValues=selectedValues,
            chipValue=mutableStateListOf<ThreadName>().apply {
                add(ThreadName.CORRESPONDENCE)
                add(ThreadName.ANNOUNCEMENTS)
                add(ThreadName.WORKLOG)
            },
            stringResource(id = R.string.all),
            onChange,
            modifier = Modifier.weight(2f)
        )
        SelectorChip(
            selectedValues=selectedValues,
            chipValue=mutableStateListOf<ThreadName>().apply {
                add(ThreadName.CORRESPONDENCE)
            },
            stringResource(id = R.string.correspondence),
            onChange,
            modifier = Modifier.weight(3f)
        )
        SelectorChip(
            selectedValues=selectedValues,
            chipValue=mutableStateListOf<ThreadName>().apply {
                add(ThreadName.WORKLOG)
            },
            stringResource(id = R.string.worklog),
            onChange,
            modifier = Modifier.weight(2f)
        )

    }
}

/**
 * @param selectedValues the currently filtered threads
 * @param chipValue the threads this chip requires
 */
@Composable
fun SelectorChip(
    selectedValues: SnapshotStateList<ThreadName>,
    chipValue: SnapshotStateList<ThreadName>,
    displayName: String,
    onChange: (SnapshotStateList<ThreadName>) -> Unit,
    modifier: Modifier
) {
    // Only true if the filtered threads match the required threads perfectly
    val isThreadSelected =
        selectedValues.containsAll(chipValue) && selectedValues.size == chipValue.size

    // Matching ignores order but not count. For example, a selection of CORRESPONDENCE and WORKLOG
    // against the correspondence chip passes containsAll, but its size 2 differs from 1, so the
    // chip is not highlighted.
    val backgroundColor = if(isThreadSelected) {
        MaterialTheme.extendedColors.tertiary.copy(alpha = 0.75f)
    } else {
        Color.Transparent
    }
    val border = BorderStroke(1.dp, color = MaterialTheme.colorScheme.onSurface)

    Chip(
        modifier = modifier
            .clickable {
                // The whole chip area, not just its text, is clickable.
                onChange(chipValue)
            },
        color = backgroundColor,
        border = border,
    ) {
        Text(text = displayName, color = MaterialTheme.colorScheme.onSurface)
    }
}


@Composable
fun NoCommentsBody() {
    // Fills the available space and centres the icon and message, with its own vertical scroll
    // state.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // contentDescription is null, so the icon is skipped by accessibility services and the
        // text below carries the meaning.
        Icon(
            painter = painterResource(R.drawable.pages_icon_35x38),
            contentDescription = null,
            modifier = Modifier.size(60.dp)
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(text = stringResource(id = R.string.thread_is_empty), textAlign = TextAlign.Center)

    }
}

// Previews

@Preview
@Composable
fun CommentsPreview() {
    // The preview applies the theme only and renders no content inside it.
    PagingTheme {
    }
}
