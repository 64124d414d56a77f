/*
 * Builds the engage-event form in Compose and sends it through the Redux store. EngagePageForm
 * keeps local state for the recipient, reason, subject and content, and re-checks them on every
 * recomposition through isSendPageFormValid, whose setters update the error text shown under the
 * fields. Text edits go to saveable Compose state and are also written back into the passed
 * EventEngagementForm. On confirmation it dispatches SendPageEpicAction.SendPage with a copy of
 * the form carrying the current values. The reason dropdown and its required check apply only to
 * FORWARD forms, and two previews render a plain form and a forward form.
 */
package com.amazon.sos.send_page.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.amazon.sos.compose.ColumnWithBottomActionBar
import com.amazon.sos.compose.ReusableTextField
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.util.ButtonWithAlert
import com.amazon.sos.compose.util.GenericDropdown
import com.amazon.sos.compose.util.autoSelectTextAfterFocus
import com.amazon.sos.incidents.reducers.Identity
import com.amazon.sos.paging_readiness.util.ComposeDebouncer
import com.amazon.sos.paging_readiness.util.get
import com.amazon.sos.redux.Store
import com.amazon.sos.send_page.actions.SendPageEpicAction
import com.amazon.sos.send_page.reducers.EventEngagementForm
import com.amazon.sos.send_page.reducers.SearchContactsUiState
import com.amazon.sos.type.EngagementType
import com.amazonaws.services.aws_android_sdk_sos.model.Contact
import com.amazon.sos.R

// This file houses UI components for EngageEventView

@Composable
fun EngagePageForm(
    sendPageForm: EventEngagementForm,
    engageTargets: List<Identity>,
    listContacts: List<Contact>,
    state: SearchContactsUiState = SearchContactsUiState.Success,
) {
    // The keyboard controller hides the keyboard before sending, and the focus manager clears
    // focus when the user taps the background.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()

    // This is seeded from the form only once, because remember has no key, so a later sendPageForm
    // instance does not reset it. The search component below gets this same state to write the
    // chosen recipient.
    val selectedRecipient = remember { mutableStateOf(sendPageForm.selectedRecipient) }
    // The reason always starts as null and uses plain remember, so unlike subject and content it
    // is not restored after a configuration change.
    val selectedReason = remember {
        mutableStateOf<EngagementReason?>(null)
    }

    // @formatter:off
    var content by rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue(sendPageForm.content ?: "")) }
    // @formatter:on

    var subject by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        // TextFieldValue.Saver keeps the text and the selection when the state is saved and
        // restored.
        mutableStateOf(TextFieldValue(sendPageForm.subject))
    }
    // These hold the error messages that isSendPageFormValid sets during composition. An empty
    // string means the field has no error.
    var subjectError by remember { mutableStateOf("") }
    var contentError by remember { mutableStateOf("") }

    // Convert the selected EngagementReason to a string for the send page action
    val stringifiedReason = selectedReason.value?.let { stringResource(id = it.context) } ?: ""


    // The setter lambdas write subjectError and contentError, which the subject and content fields
    // read. The Boolean result, together with a chosen recipient, decides whether the send button
    // is enabled.
    val sendPageFormValid = isSendPageFormValid(sendPageForm,
        content,
        subject,
        selectedReason.value,
        setSubjectError = { subjectError = it },
        setContentError = { contentError = it },)

    // The background tap handler clears focus, imePadding keeps the fields above the keyboard, and
    // the column scrolls vertically.
    ColumnWithBottomActionBar(modifier = Modifier
        .padding(horizontal = 16.dp)
        .verticalScroll(rememberScrollState())
        .pointerInput(Unit) { detectTapGestures { focusManager.clearFocus() } }
        .imePadding(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        bottomActionBarContent = {
            PingWarning(text = stringResource(R.string.sensitive))

            val sendPageButtonText = if (selectedRecipient.value != null) {
                // The recipient's toString is put into the send_page_button template, so the
                // button names whoever will be paged.
                stringResource(
                    R.string.send_page_button
                ).format(selectedRecipient.value.toString())
            } else {
                // This label shows only when no recipient is chosen, and the button is then
                // disabled because enabled also requires a recipient.
                stringResource(R.string.send_page)
            }

            val engagementConfirmationText = if (selectedRecipient.value == null) {
                // The alert text names the recipient in double quotes when one is chosen, and
                // otherwise uses the generic this_contact string.
                stringResource(R.string.this_contact)
            } else {
                "\"${selectedRecipient.value}\""
            }

            val engagementWarning = stringResource(
                R.string.engagement_warning
            ).format(engagementConfirmationText)

            ButtonWithAlert(
                buttonText = sendPageButtonText,
                title = stringResource(R.string.sending_engagement),
                content = engagementWarning,
                onClick = {
                    ComposeDebouncer.get().processEvent {
                        // The keyboard is hidden and the store dispatch is made inside
                        // ComposeDebouncer's processEvent callback, not directly in onClick.
                        keyboardController?.hide()
                        // A copy is sent, so the passed form's own recipient and reason stay as
                        // they were. The reason is the localized text of the chosen
                        // EngagementReason, or an empty string when none is chosen.
                        Store.dispatch(
                            SendPageEpicAction.SendPage(sendPageForm.copy(
                                selectedRecipient = selectedRecipient.value,
                                content = content.text,
                                subject = subject.text,
                                reason = stringifiedReason
                            ))
                        )
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.secondary),
                enabled = (selectedRecipient.value != null) && sendPageFormValid
            )
        },
        content = {
            Spacer(Modifier.height(0.dp))
            if (!sendPageForm.incident.isNullOrEmpty()) {
                // Read-only display of the incident. shortIncidentId is preferred, with the raw
                // incident as fallback. onChange is empty because the field is disabled.
                ReusableTextField(value = TextFieldValue(
                    stringResource(R.string.default_engage_text_template).format(sendPageForm.shortIncidentId
                        ?: sendPageForm.incident)
                ),
                    onChange = { },
                    label = stringResource(R.string.incident),
                    maxLines = 2,
                    singleLine = false,
                    imeAction = ImeAction.Next,
                    enabled = false,
                )
            }

            ResolverGroupMemberAndContactSearch(sendPageForm,
                engageTargets,
                listContacts,
                state,
                selectedRecipient)

            if (sendPageForm.sendPageFormType == com.amazon.sos.type.EngagementType.FORWARD) {
                // The dropdown appears only for FORWARD forms, which matches the only case where
                // validation requires a reason.
                EngagementReasonDropdown(selectedReason)
            }

            ReusableTextField(
                value = subject,
                onChange = {
                    subject = it
                    sendPageForm.subject = it.text
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .autoSelectTextAfterFocus(coroutineScope, subject),
                label = stringResource(R.string.subject),
                error = subjectError,
                maxLines = 10,
                singleLine = true,
                imeAction = ImeAction.Next,
                enabled = sendPageForm.sendPageFormType == EngagementType.CREATE,
            )

            ReusableTextField(
                value = content,
                onChange = {
                    content = it
                    sendPageForm.content = it.text
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .autoSelectTextAfterFocus(coroutineScope, content),
                label = stringResource(R.string.content),
                error = contentError,
                maxLines = 100,
                singleLine = true,
                imeAction = ImeAction.Next,
                enabled = sendPageForm.sendPageFormType == EngagementType.CREATE,
            )
        })

}

/**
 * Shows a dropdown of the two EngagementReason values, bound to the caller's MutableState. A
 * selection writes that state, and EngagePageForm reads it both for validation and for the reason
 * string it dispatches.
 */
@Composable
fun EngagementReasonDropdown(
    reason: MutableState<EngagementReason?>,
) {
    // The items are only EngagementReason values, so the cast in onClick holds. The error
    // text shows while no reason is chosen.
    GenericDropdown(label = stringResource(R.string.reason),
        item = reason.value,
        items = listOf(EngagementReason.Unavailable, EngagementReason.AssistanceNeeded),
        onClick = { reason.value = it as EngagementReason },
        fieldError = if (reason.value == null) stringResource(R.string.default_reason_dropdown_error) else null,
    )
}

@Composable
fun isSendPageFormValid(
    sendPageForm: EventEngagementForm,
    content: TextFieldValue,
    subject: TextFieldValue,
    reason: EngagementReason?,
    setSubjectError: (String) -> Unit,
    setContentError: (String) -> Unit,
): Boolean {
    // Each check runs even after an earlier one fails, so the subject and content errors both stay
    // current together.
    var valid = true
    if (subject.text.isBlank()) {
        setSubjectError(stringResource(R.string.subject_error))
        valid = false
    } else if (subject.text.length > 2048) {
        // The limit is strict. A 2048-character subject passes, and one of 2049 characters shows
        // subject_limit.
        setSubjectError(stringResource(R.string.subject_limit))
        valid = false
    } else setSubjectError("")

    if (content.text.isBlank()) {
        setContentError(stringResource(R.string.content_error))
        valid = false
    } else if (content.text.length > 32768) {
        // The same rule applies here: 32768 characters pass and 32769 characters fail with
        // content_limit.
        setContentError(stringResource(R.string.content_limit))
        valid = false
    } else setContentError("")

    // A missing reason sets no message here, because the dropdown shows its own error while its
    // value is null.
    if (reason == null && sendPageForm.sendPageFormType == EngagementType.FORWARD) valid = false

    return valid
}

/**
 * Preview
 */

@Preview
@Composable
fun test2() {
    // This preview sets an incident, so the read-only incident field appears. No sendPageFormType
    // is given, so the form's default type applies.
    PagingTheme {
        val sendPageForm = EventEngagementForm(
                incident = "Test incident summary",
                subject = "Test incident summary",
            )
            // It uses four sample team and user identities, an empty contact list and the default
            // Success search state.
            EngagePageForm(
                sendPageForm,
                engageTargets = listOf(
                    Identity(namespace = "TEAM", value = "test team 1"),
                    Identity(namespace = "TEAM", value = "test team 2"),
                    Identity(namespace = "USER", value = "test user 1"),
                    Identity(namespace = "USER", value = "test user 2"),
                ),
                listContacts = listOf(),
            )
    }
}

@Preview
@Composable
fun test3() {
    // This forward preview has no incident, so the incident field is hidden. The reason dropdown
    // shows its error because the reason starts as null.
    PagingTheme {
        val sendPageForm = EventEngagementForm(
            subject = "Test forward engagement subject",
            content = "Test forward engagement content",
            sendPageFormType = EngagementType.FORWARD,
        )

        // The subject and content fields are filled but disabled here, since they are editable
        // only for CREATE forms.
        EngagePageForm(
            sendPageForm,
            engageTargets = listOf(
                Identity(namespace = "TEAM", value = "test team 1"),
                Identity(namespace = "TEAM", value = "test team 2"),
                Identity(namespace = "USER", value = "test user 1"),
                Identity(namespace = "USER", value = "test user 2"),
            ),
            listContacts = listOf(),
        )
    }
}
