/*
 * Renders the contact-selection step of device login in Jetpack Compose. ContactsController reads
 * the stage from a DeviceCreationState and picks one body to show under a top bar whose back arrow
 * calls onBackPress: a loading screen, the contact list with or without an error line, or a
 * no-contacts message. ContactSelection keeps the chosen contact in local Compose state. When the
 * continue button is pressed, it sends that contact to the global Store as a
 * LoginEpicAction.SelectContact, leaving any stage change to whatever handles that action. The
 * preview functions feed fixed sample data to these views for the design tool.
 */
package com.amazon.sos.login.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Card
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.fragment.Contact
import com.amazon.sos.login.actions.LoginEpicAction
import com.amazon.sos.login.reducers.DeviceCreationState
import com.amazon.sos.login.reducers.LoginStage
import com.amazon.sos.login.ui.util.LoadingScreen
import com.amazon.sos.login.ui.util.MainButton
import com.amazon.sos.login.ui.util.ProgressView
import com.amazon.sos.redux.Store
import com.amazon.sos.type.ContactType

/**
 * Maps each LoginStage.Contacts case to a body. The Scaffold content padding is passed down as a
 * modifier, so each body is laid out below the top bar rather than under it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactsController(
    deviceCreationState: DeviceCreationState,
    onBackPress: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(" ") },
                navigationIcon = {
                    IconButton(onClick = onBackPress) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
                actions = {

                },
            )
        }
    ) {
        // Only the four Contacts stages listed here draw anything; any other stage leaves the body
        // empty and shows just the top bar.
        when (deviceCreationState.stage) {
            is LoginStage.Contacts.Loading -> {
                // Greets the user with the sub value from the state while the contact list loads,
                // at a fixed progress of 0.1.
                LoadingScreen(
                    message = "Welcome ${deviceCreationState.sub}!",
                    progress = 0.1f,
                    modifier = Modifier.padding(
                        it,
                    ),
                )
            }
            is LoginStage.Contacts.GetSosProfileFailure -> {
                // The profile fetch failed but the contact list is known, so the same picker is
                // shown again with an error line under its heading, letting the user pick again.
                ContactSelection(
                    contacts = deviceCreationState.matchingContacts,
                    modifier = Modifier.padding(
                        it,
                    ),
                    errorStatus = stringResource(id = R.string.contact_profile_fetch_failed)
                )
            }
            is LoginStage.Contacts.ListContactsFailure -> {
                // Listing contacts failed, so there is nothing to pick and an explanatory message
                // is shown instead.
                NoContacts(
                    modifier = Modifier.padding(
                        it,
                    ),
                )
            }
            is LoginStage.Contacts.ListContactsSuccess -> {
                ContactSelection(
                    contacts = deviceCreationState.matchingContacts,
                    modifier = Modifier.padding(
                        it,
                    ),
                )
            }
            else -> {

            }
        }
    }
}

/**
 * Shows a single-choice list of contacts and a continue button. The contacts list must not be
 * empty, because the initial selection is taken with first(), which throws NoSuchElementException
 * on an empty list.
 */
@Composable
fun ContactSelection(
    contacts: List<Contact>,
    modifier: Modifier,
    errorStatus: String? = null,
) {
    // remember has no key, so the selection survives recompositions and keeps its value even if a
    // later call passes a different contacts list. It starts on the first contact, so a choice
    // exists before any tap.
    val selected = remember {
        mutableStateOf(contacts.first())
    }

        Box(
            modifier = modifier,
        ) {
        ProgressView(
            progress = 0.2f,
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(space = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // In this Column the weights split the leftover height 0.4 to 0.6 between this
                // image and the bottom Spacer. For example, with 500dp left after the fixed-size
                // rows, the image gets 200dp and the spacer 300dp.
                Image(
                    painter = painterResource(id = R.drawable.ping_red),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.4f),
                )
                Text(
                    text = stringResource(id = R.string.select_contact),
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(0.9f),
                    style = MaterialTheme.typography.titleMedium,
                )
                // Present only when the caller reports a failure, as ContactsController does for
                // the GetSosProfileFailure stage.
                if (errorStatus !=null) {
                    Text(
                        text = errorStatus,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth(0.9f),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // Selection is matched by alias, not by object identity. With two contacts both
                // aliased "Contact 1", tapping either marks both rows as selected, and the one
                // tapped is the one dispatched.
                contacts.map { contact ->
                    val isSelected = selected.value.alias == contact.alias
                    // The whole card is selectable with the RadioButton role. Tapping anywhere on
                    // the row, not only the radio circle, updates the selection, and accessibility
                    // services read the card as one radio option.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth(0.9f)
                            .selectable(
                                selected = isSelected,
                                role = Role.RadioButton,
                                onClick = { selected.value = contact },
                            ),
                    ) {
                        with(contact) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                RadioButton(
                                    selected = selected.value.alias == alias,
                                    onClick = { selected.value = contact },
                                )
                                Text(text = alias)
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.weight(0.6f))
            }
        }
    }
    // Dispatches the current selection to the global Store. The button stays disabled while the
    // selected alias is empty or whitespace, so a contact whose alias is "  " cannot be submitted.
    MainButton(
        text = stringResource(id = R.string.cont),
        onClick = { Store.dispatch(LoginEpicAction.SelectContact(selected.value)) },
        enabled = selected.value.alias.isNotBlank(),
    )
        }
}

/**
 * Message shown when contacts could not be listed: an image, a heading and a hint text. It has no
 * button, so leaving this screen relies on the back arrow in ContactsController's top bar.
 */
@Composable
fun NoContacts(modifier: Modifier) {
    ProgressView(
        progress = 0.22f,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(space = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ping_red),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(),
            )
            Text(
                text = stringResource(id = R.string.no_contacts),
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(0.9f),
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = stringResource(id = R.string.check_contacts),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(0.9f),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Previews the picker with two sample personal contacts and no error; the first, Contact 1, starts
 * selected.
 */
@Preview
@Composable
fun SelectionPreview() {
    PagingTheme {
        ContactSelection(
            listOf(
                Contact(
                    arn = null,
                    name = "username",
                    defaultPlanArn = null,
                    alias = "Contact 1",
                    type = ContactType.PERSONAL,
                    versionNumber = 1,
                    owners = null,
                ),
                Contact(
                    arn = null,
                    name = "username",
                    defaultPlanArn = null,
                    alias = "Contact 2",
                    type = ContactType.PERSONAL,
                    versionNumber = 1,
                    owners = null,
                ),
            ),
            modifier = Modifier,
        )
    }
}

/**
 * Uses the same sample data as SelectionPreview plus an errorStatus, to preview the error-coloured
 * line under the heading.
 */
@Preview
@Composable
fun SelectionErrorPreview() {
    PagingTheme {
        ContactSelection(
            listOf(
                Contact(
                    arn = null,
                    name = "username",
                    defaultPlanArn = null,
                    alias = "Contact 1",
                    type = ContactType.PERSONAL,
                    versionNumber = 1,
                    owners = null,
                ),
                Contact(
                    arn = null,
                    name = "username",
                    defaultPlanArn = null,
                    alias = "Contact 2",
                    type = ContactType.PERSONAL,
                    versionNumber = 1,
                    owners = null,
                ),
            ),
            modifier = Modifier,
            errorStatus = "contact profile failed",
        )
    }
}

/**
 * Previews the empty-state message with a plain Modifier.
 */
@Preview
@Composable
fun NoContactPreview() {
    PagingTheme {
        NoContacts(modifier = Modifier)
    }
}
