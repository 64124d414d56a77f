/*
 * Renders a recipient picker in which a search field drives a dropdown of resolver group members
 * and paging contacts, and writes the picked entry into selectedRecipientState. The field text,
 * the expanded flag and the error text are remembered state shared by the field, two
 * LaunchedEffects and the selection callbacks. After at least two typed characters and a 750 ms
 * pause, searchContacts checks the text and dispatches a ListContacts action to the Store. The
 * resulting contacts and SearchContactsUiState come back in as parameters and feed both the
 * dropdown and a spoken result count.
 */
package com.amazon.sos.send_page.ui

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties

import com.amazon.sos.R
import com.amazon.sos.compose.ReusableTextField
import com.amazon.sos.compose.util.autoSelectTextAfterFocus
import com.amazon.sos.incidents.reducers.Identity
import com.amazon.sos.redux.Store
import com.amazon.sos.send_page.actions.SendPageEpicAction
import com.amazon.sos.send_page.reducers.EngagementRecipient
import com.amazon.sos.send_page.reducers.EventEngagementForm
import com.amazon.sos.send_page.reducers.SearchContactsUiState
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.type.EngagementType
import com.amazonaws.services.aws_android_sdk_sos.model.Contact
import com.google.common.collect.ImmutableMap

import kotlinx.coroutines.delay

/**
 * Maps a contact's contactType to its icon; any type not in this map falls back to the person icon
 * where it is looked up.
 */
private val contactIcon = ImmutableMap.of(
    "PERSONAL", R.drawable.baseline_person_24,
    "ONCALL", R.drawable.baseline_groups_3_24
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResolverGroupMemberAndContactSearch(
    sendPageForm: EventEngagementForm,
    engageTargets: List<Identity>,
    listContacts: List<Contact>,
    searchContactsUiState: SearchContactsUiState,
    selectedRecipientState: MutableState<EngagementRecipient?>
) {
    // Set to true by focusing the field, by typing the first character and by a successful search.
    // Set to false by dismissing the menu or picking an entry.
    var expanded by remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()

    Column {

        var searchTextPrefix by remember {
            mutableStateOf(TextFieldValue(""))
        }

        var contactsErrorText by remember { mutableStateOf("") }
        // While an error is shown, the filter prefix becomes the empty string, which every value
        // startsWith. So typing "a!" lists all entries instead of matching none.
        val recipientSearchVal = if (contactsErrorText.isNotEmpty()) {
            ""
        } else {
            searchTextPrefix.text
        }

        // Check if recipient set and update error
        if (selectedRecipientState.value == null && searchTextPrefix.text.length == 0) {
            // This runs during composition, so the required message shows as soon as the field is
            // empty and nothing is picked.
            contactsErrorText = stringResource(R.string.recipient_required)
        } else if (searchTextPrefix.text.length < 2) {
            // One character clears the error. From two characters on, the error is left to
            // searchContacts.
            contactsErrorText = ""
        }

        // onChange clears the selection only when the text itself changes, so moving the cursor or
        // selecting text keeps the picked recipient.
        ReusableTextField(
            value = searchTextPrefix,
            label = stringResource(R.string.recipient),
            onChange = {
                if (it.text != searchTextPrefix.text) selectedRecipientState.value = null
                searchTextPrefix = it
            },
            error = contactsErrorText.ifEmpty { null },
            placeholder = stringResource(R.string.search_a_recipient),
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded) },
            modifier = Modifier
                // Focusing the field opens the recipient list.
                .onFocusChanged { if (it.isFocused) expanded = true }
                .fillMaxWidth()
                .autoSelectTextAfterFocus(coroutineScope, searchTextPrefix)
                .clip(MaterialTheme.shapes.medium),
        )

        // Keyed on the whole TextFieldValue, so each edit cancels the running effect and restarts
        // it. Only text that stays unchanged for 750 ms reaches searchContacts.
        LaunchedEffect(key1 = searchTextPrefix) {
            if (searchTextPrefix.text.length == 1) {
                expanded = true // Expand when user start typing and show suggestions
            }

            // Skips the search for fewer than two characters, and when the text equals the string
            // form of the selected recipient.
            if (searchTextPrefix.text.length < 2 || searchTextPrefix.text == selectedRecipientState.value.toString()) {
                return@LaunchedEffect
            }
            delay(750L)

            // The text is trimmed and lowercased before this regex is applied, so "JDoe" passes as
            // "jdoe". "j doe" fails on the space and shows the error.
            searchContacts(
                searchText = searchTextPrefix.text,
                validSearchRegex = Regex("^[a-z0-9_\\-]*$"),
                setContactError = { contactsErrorText = it },
                expanded = { expanded = true })
        }

        // Announce suggestion and result count
        val accessibilityView = LocalView.current
        // Restarts whenever a target list, the prefix, the expanded flag or the search state
        // changes. The one-second delay means only the last of a burst of changes is announced.
        LaunchedEffect(
            engageTargets,
            listContacts,
            recipientSearchVal,
            expanded,
            searchContactsUiState
        ) {
            // Announces nothing while the menu is closed on an empty field, or until the search
            // state is Success.
            if ((!expanded && searchTextPrefix.text.isEmpty()) || searchContactsUiState !is SearchContactsUiState.Success) {
                return@LaunchedEffect
            }
            delay(1000L)
            // Counts the targets matching the prefix, case-insensitively, even when the resolver
            // section is hidden.
            val resolverSearchResultCount =
                engageTargets.filter { it.value.startsWith(recipientSearchVal, true) }.size
            // Counts every contact with an alias that is not also a target's value, without
            // applying the prefix.
            val contactSearchResultCount =
                listContacts.filter { contact -> contact.alias != null && !engageTargets.map { it.value }.contains(contact.alias) }.size
            val totalResults = resolverSearchResultCount + contactSearchResultCount
            // With 2 matching targets and 3 such contacts this says "Displaying 5 results". A
            // total of 1 drops the plural "s".
            accessibilityView.announceForAccessibility("Displaying $totalResults result${if (totalResults != 1) "s" else ""}")
        }

        // A dropdown should be suggestions for recipient
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
            },
            modifier = Modifier
                .semantics(mergeDescendants = true) {}
                .scrollable(rememberScrollState(), Orientation.Vertical)
                .fillMaxWidth()
                .requiredSizeIn(maxHeight = 250.dp),
            properties = PopupProperties(
                focusable = false,
                usePlatformDefaultWidth = true
            )
        ) {
            // Both selection callbacks store the pick, put its value in the field, hide the
            // keyboard, collapse the menu and clear the error. The new field value also restarts
            // the search effect above.
            Column(
                modifier = Modifier.padding(horizontal = 8.dp)
            ) {
                // Resolver Group Members
                ResolverGroupDropDownItems(sendPageForm, engageTargets, recipientSearchVal) { identity ->
                    selectedRecipientState.value = EngagementRecipient.TicketyIdentity(identity)
                    // Writing the state directly bypasses onChange, so the recipient just stored
                    // is not cleared again.
                    searchTextPrefix = TextFieldValue(identity.value)
                    keyboardController?.hide()
                    expanded = false
                    contactsErrorText = "" // Clear error when a recipient is selected
                }

                // Paging Contacts
                PagingContactDropDownItems(listContacts, engageTargets, searchContactsUiState, searchTextPrefix, recipientSearchVal) { contact ->
                    selectedRecipientState.value = EngagementRecipient.SOSContact(contact)
                    searchTextPrefix = TextFieldValue(contact.alias)
                    keyboardController?.hide()
                    expanded = false
                    contactsErrorText = "" // Clear error when a recipient is selected
                }
            }
        }
    }
}

/**
 * Validates search text and starts a contact search: the trimmed, lowercased text is checked
 * against validSearchRegex. If it is empty, the error is cleared and no search runs, so "  "
 * dispatches nothing. If it does not match, the error is set to a localized message. Otherwise,
 * the error is cleared, ListContacts is dispatched with the normalized text, and the expanded
 * callback opens the menu.
 */
fun searchContacts(
    searchText: String,
    validSearchRegex: Regex,
    setContactError: (String) -> Unit,
    expanded: () -> Unit,
) {
    val trimmedSearchString: String = searchText.trim().lowercase()
    if (trimmedSearchString.isEmpty()) {
        setContactError("")
    } else if (!trimmedSearchString.matches(validSearchRegex)) {
        setContactError(ServiceLocator.context.getString(R.string.only_alphabetical_letters_numbers_underscores_dashes))
    } else {
        setContactError("")
        Store.dispatch(SendPageEpicAction.ListContacts(trimmedSearchString))
        expanded()
    }
}

/**
 * Lists resolver group members whose value starts with the prefix, ignoring case. The section
 * appears only when the form type is not CREATE and an incident is set. If no member matches, it
 * shows a "none found" line instead.
 */
@Composable
private fun ResolverGroupDropDownItems(
    sendPageForm: EventEngagementForm,
    engageTargets: List<Identity>,
    recipientSearchVal: String,
    onTargetClick: (Identity) -> Unit
) {
    // Resolver group members section (only when not creating and an incident is set)
    if (sendPageForm.sendPageFormType != EngagementType.CREATE && !sendPageForm.incident.isNullOrEmpty()) {
        Text(
            stringResource(R.string.resolver_group_members),
            fontWeight = FontWeight.Bold
        )
        Divider(modifier = Modifier.padding(4.dp))

        val filteredTargets =
            engageTargets.filter { it.value.startsWith(recipientSearchVal, true) }

        if (filteredTargets.isEmpty()) {
            Text(stringResource(R.string.no_resolver_group_members_found))
        }

        filteredTargets.forEach { identity ->
            DropdownMenuItem(
                onClick = { onTargetClick(identity) },
                contentPadding = PaddingValues(0.dp),
                content = {
                    Icon(
                        painterResource(R.drawable.baseline_person_24),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 8.dp)
                    )
                    Text(identity.value)
                }
            )
        }
    }
}

/**
 * Lists paging contacts under a header. A spinner shows while the search state is Loading.
 * Otherwise a hint appears when no contact is available: "type more" below two characters, or "no
 * contacts found" from two characters on. Contacts whose alias equals a target's value are always
 * left out, and the rest are listed when their alias starts with the prefix, ignoring case. The
 * rows are built from listContacts in every state, including Loading.
 */
@Composable
private fun PagingContactDropDownItems(
    listContacts: List<Contact>,
    engageTargets: List<Identity>,
    searchContactsUiState: SearchContactsUiState,
    searchTextPrefix: TextFieldValue,
    recipientSearchVal: String,
    onContactClick: (Contact) -> Unit
) {
    // Paging Contacts Section
    Text(
        stringResource(R.string.paging_contacts),
        modifier = Modifier.padding(top = 8.dp),
        fontWeight = FontWeight.Bold
    )
    Divider(modifier = Modifier.padding(4.dp))

    // Show loading indicator if searching
    if (searchContactsUiState is SearchContactsUiState.Loading) {
        Row(
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
            Text(stringResource(R.string.searching_contacts))
            CircularProgressIndicator(
                modifier = Modifier
                    .size(24.dp)
                    .padding(start = 6.dp)
            )
        }
    } else {
        // This emptiness check ignores the prefix. So if contacts exist but none matches the text,
        // neither hint shows and the section is blank.
        val filteredContacts = listContacts.filter { contact ->
            contact.alias != null && !engageTargets.map { it.value }.contains(contact.alias)
        }

        if (filteredContacts.isEmpty()) {
            if (searchTextPrefix.text.length < 2) {
                Text(stringResource(R.string.type_more_than_2_characters_to_search))
            } else {
                Text(stringResource(R.string.no_contacts_found))
            }
        }
    }

    // Show contacts matching the search prefix
    listContacts
        .filter { contact ->
            contact.alias != null && contact.alias.startsWith(
                recipientSearchVal, true
            ) && !engageTargets.map { it.value }.contains(contact.alias)
        }
        .forEach { contact ->
            DropdownMenuItem(
                onClick = { onContactClick(contact) },
                contentPadding = PaddingValues(0.dp),
                content = {
                    Icon(
                        painterResource(contactIcon[contact.contactType] ?: R.drawable.baseline_person_24),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 8.dp)
                    )
                    Text(contact.alias)
                }
            )
        }

}
