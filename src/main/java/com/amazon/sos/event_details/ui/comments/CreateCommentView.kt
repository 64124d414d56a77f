/*
 * Lets the user write a comment on the ticket currently selected in the store and send it, as
 * plain text or as Markdown. CreateCommentView subscribes to the store, leaves the screen when the
 * current ticket is missing, and otherwise renders CommentEditView with the incident and snackbar
 * state. The draft lives in Compose state seeded from the incident's saved draft. Each composition
 * copies the draft text and the incident id into view fields, so the system back path can hand
 * them to LeaveCreateCommentView, as the toolbar back button does directly. Sending dispatches
 * CreateComment, and the incident's comment send status then switches the toolbar between the send
 * icon and a spinner and shows any failure message.
 */
package com.amazon.sos.event_details.ui.comments

import android.app.Activity
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.TextFieldValue
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.incidents.reducers.IncidentUiAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amazon.sos.compose.ui.theme.extendedColors
import com.amazon.sos.compose.ui.theme.loading
import com.amazon.sos.compose.util.BackButton
import com.amazon.sos.event_details.ui.utils.MultiSelector
import com.amazon.sos.incidents.reducers.CreateTicketCommentStatus
import com.amazon.sos.incidents.reducers.Incident
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.snackbar.SnackbarHost
import com.amazon.sos.snackbar.SnackbarState
import com.amazon.sos.type.ContentType
import com.amazon.sos.type.ThreadName
import com.colintheshots.twain.MarkdownEditor
import com.colintheshots.twain.MarkdownText

/**
 * Hosts the Compose editor inside the compose_view layout and links it to the store; the two
 * fields below exist so the non-Compose back path can read the latest draft.
 */
class CreateCommentView(navigationView: NavigationView) : BaseView(navigationView, R.layout.compose_view) {
    /**
     * Both stay null until the first composition, so a back press before that dispatches nulls.
     */
    private var incidentId: String? = null
    private var inputStr: String? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val composeView = findViewById<ComposeView>(R.id.compose_view)

        // Move accessibility focus to the compose view shortly after attaching
        composeView.isFocusable = true
        // Posted rather than sent inline, so the focus event goes out at least 50 ms after this
        // attach call returns; isFocusable is set first so the view can take that focus.
        composeView.postDelayed({
            composeView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }, 50)

        // The selector narrows the store to incident and snackbar state; the subscription is
        // collected in the compositeDisposable from BaseView.
        Store.listen(
            { CommentsListSelector(it.incidentState, it.snackbarState) },
            { state ->
                val incident = state.incidentState.byId[state.incidentState.currentTicketId]
                    ?: return@listen onBackPressed()

                // Each store emission replaces the content lambda, so the latest incident and
                // snackbar state drive the UI.
                composeView.setContent {
                    // Seeded from the incident's saved draft, or an empty string when there is
                    // none; edits change only this local state until the user leaves or sends.
                    val input = remember {
                        mutableStateOf(TextFieldValue(incident.commentState.createCommentInput ?: ""))
                    }

                    // Keep the latest values for onBackPressed
                    inputStr = input.value.text
                    // These writes run during composition, so they follow every edit that triggers
                    // a recomposition.
                    incidentId = incident.id

                    PagingTheme {
                        // The callback writes each edit back into the remembered state, which
                        // recomposes the editor with the new value.
                        CommentEditView(incident, state.snackbarState, input.value) { newValue ->
                            input.value = newValue
                        }
                    }
                }
            }
        ).addTo(compositeDisposable)
    }

    /**
     * System back path: hides the keyboard, then hands the stored id and draft to the store; the
     * toolbar back button dispatches the same action from the composable's own values.
     */
    override fun onBackPressed() {
        hideKeyboard()
        Store.dispatch(
            IncidentUiAction.LeaveCreateCommentView(incidentId, inputStr)
        )
    }

    private fun hideKeyboard() {
        // The application context from ServiceLocator supplies the service, while this view's
        // window token selects which window's keyboard is closed; flag 0 adds no restriction on
        // hiding.
        val imm = ServiceLocator.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
}

/**
 * Keeps no draft of its own: the text arrives as input and every edit leaves through onChange,
 * while Markdown mode, preview mode and focus stay in local remembered state.
 */
@Composable
fun CommentEditView(
    incident: Incident,
    snackbarState: SnackbarState,
    input: TextFieldValue,
    onChange: (TextFieldValue) -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // showPreview is not reset when Markdown is switched off, so turning Markdown back on returns
    // to the last chosen tab.
    var enableMarkdown by remember { mutableStateOf(false) }
    var showPreview by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = "Add a comment",
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontWeight = FontWeight.SemiBold,
                    )
                },
                navigationIcon = {
                    BackButton {
                        // Hides the keyboard before leaving; input.text here is the draft as of
                        // this composition.
                        keyboardController?.hide()

                        Store.dispatch(
                            IncidentUiAction.LeaveCreateCommentView(
                                incidentId = incident.id,
                                input = input.text,
                            ),
                        )
                    }
                },
                actions = {
                    when (incident.commentState.createTicketCommentStatus) {
                        is CreateTicketCommentStatus.Loading -> {
                            // Runs on every composition while the status is Loading, keeping the
                            // keyboard closed during the send; the spinner also takes the send
                            // icon's place, so no second send can be tapped.
                            keyboardController?.hide()

                            CircularProgressIndicator(
                                color = MaterialTheme.colorScheme.onPrimary,
                            )
                        }

                        else -> {
                            // Sending needs at least three characters: "ok" (length 2) leaves the
                            // icon disabled and tinted with the loading color, while "yes" (length
                            // 3) enables it. Spaces count toward the length.
                            val noMessage = input.text.length <= 2

                            Icon(
                                imageVector = Icons.AutoMirrored.Outlined.Send,
                                contentDescription = "Send message",
                                modifier =
                                    Modifier
                                        .padding(end = 8.dp)
                                        .clickable(enabled = !noMessage) {
                                            // The thread is always CORRESPONDENCE; the content
                                            // type follows the Markdown checkbox, so text sent
                                            // while Markdown is on goes out as MARKDOWN even if
                                            // the Write tab is showing.
                                            Store.dispatch(
                                                IncidentEpicAction.CreateComment(
                                                    ticketId = incident.id,
                                                    message = input.text,
                                                    threadName = ThreadName.CORRESPONDENCE,
                                                    contentType =
                                                        when (enableMarkdown) {
                                                            true -> ContentType.MARKDOWN
                                                            else -> ContentType.PLAINTEXT
                                                        },
                                                ),
                                            )
                                        },
                                tint =
                                    when (noMessage) {
                                        true -> MaterialTheme.colorScheme.loading
                                        else -> MaterialTheme.extendedColors.textLink
                                    },
                            )
                        }
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarState = snackbarState) },
    ) { contentPadding ->
        Column(
            modifier =
                Modifier
                    .padding(contentPadding)
                    .padding(8.dp)
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A null or blank title is skipped rather than shown as an empty line.
            incident.title?.let { title ->
                if (title.isNotBlank()) {
                    Text(
                        text = title,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }

            // The whole row is the toggle target with checkbox semantics; the Checkbox has a null
            // onCheckedChange, so it only shows the state and clicks are handled by the row.
            Row(
                modifier =
                    Modifier
                        .toggleable(
                            value = enableMarkdown,
                            role = Role.Checkbox,
                            onValueChange = { enableMarkdown = !enableMarkdown },
                        ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Checkbox(
                    checked = enableMarkdown,
                    onCheckedChange = null,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    colors =
                        CheckboxDefaults.colors(
                            checkedColor = MaterialTheme.extendedColors.textLink,
                        ),
                )

                Text(stringResource(R.string.enable_markdown))
            }

            AnimatedVisibility(visible = enableMarkdown) {
                // selectedIndex takes the option label, not a number; picking "Preview" sets
                // showPreview and any other label clears it.
                MultiSelector(
                    options = listOf("Write", "Preview"),
                    selectedIndex = if (showPreview) "Preview" else "Write",
                    onSelectedIndexChange = { showPreview = it == "Preview" },
                    modifier =
                        Modifier
                            .padding(horizontal = 16.dp, vertical = 4.dp)
                            .height(32.dp),
                )
            }

            // Only a Failure status adds content here, showing its message in the error color;
            // every other status renders nothing.
            when (val status = incident.commentState.createTicketCommentStatus) {
                is CreateTicketCommentStatus.Failure -> {
                    Text(
                        text = status.message,
                        color = MaterialTheme.extendedColors.errorText,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }

                else -> {}
            }

            Divider()

            // Exactly one of the three editors is composed at a time, and each attaches the same
            // focusRequester, so the requester always refers to the visible one.
            when (enableMarkdown) {
                // The plain field passes the whole TextFieldValue through onChange, so selection
                // and composition state are kept.
                false ->
                    TextField(
                        value = input,
                        onValueChange = {
                            onChange(it)
                        },
                        modifier = Modifier.fillMaxWidth().focusable().focusRequester(focusRequester),
                        textStyle = MaterialTheme.typography.titleMedium,
                        placeholder = { Text(stringResource(id = R.string.write_your_message)) },
                        colors =
                            OutlinedTextFieldDefaults.colors(
                                focusedTextColor = MaterialTheme.colorScheme.primary,
                                unfocusedTextColor = MaterialTheme.colorScheme.primary,
                                focusedBorderColor = Color.Transparent,
                                unfocusedBorderColor = Color.Transparent,
                            ),
                    )

                true -> {
                    if (showPreview) {
                        MarkdownText(
                            text = input.text,
                            modifier = Modifier.padding(8.dp).focusable().focusRequester(focusRequester),
                            style = MaterialTheme.typography.titleMedium,
                        )
                    } else {
                        // The Markdown editor reports plain strings, so each change is wrapped in
                        // a new TextFieldValue that carries only the text; its 512-character and
                        // 8-line limits apply only in this mode.
                        MarkdownEditor(
                            input.text,
                            { onChange(TextFieldValue(it)) },
                            modifier = Modifier.padding(horizontal = 4.dp).focusable().focusRequester(focusRequester),
                            maxLength = 512,
                            maxLines = 8,
                            hintText = R.string.write_your_message,
                        )
                    }
                }
            }

            // Move focus to the visible editor whenever the editing mode changes
            LaunchedEffect(showPreview, enableMarkdown) {
                // The effect also runs on the first composition, so the editor takes focus when
                // the screen opens; its keys make it run again after each checkbox toggle or tab
                // change.
                focusRequester.requestFocus()
            }
        }
    }
}

@Preview
@Composable
fun CommentEditPreview() {
    PagingTheme {
    }
}
