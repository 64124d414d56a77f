/*
 * Draws a contact search field that checks the typed text, sends a contact lookup to the Store,
 * and shows the results in a dropdown or an error line in their place. Typing updates searchText.
 * A LaunchedEffect keyed on that value waits, then calls searchContactList, which checks the text,
 * dispatches ListContacts and opens the dropdown. A Store listener, registered in a
 * DisposableEffect and held in the caller's CompositeDisposable, gets the contact list, stores it
 * and sets the error for the current text. Picking a dropdown item fills the field with the
 * contact's alias and reports the contact.
 */
package com.amazon.sos.send_page.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.PopupProperties

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.typog
import com.amazon.sos.redux.Store
import com.amazon.sos.send_page.actions.SendPageEpicAction
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.util.extensions.addTo
import com.amazonaws.services.aws_android_sdk_sos.model.Contact

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.delay

/**
 * Contact search text field composable
 */
@Composable
fun ContactSearch(text: MutableState<String>, onTextChange: (String) -> Unit, onContactChange:(Contact)->Unit, contactError: String, setContactError: (String) -> Unit, compositeDisposable: CompositeDisposable, modifier: Modifier) {
    // Set from onGloballyPositioned to 90% of the text field's measured size, and passed on as the
    // dropdown's width.
    var textFieldSize by remember { mutableStateOf(Size.Zero) }
    var expanded = remember { mutableStateOf(false) }
    var suggestedContacts = remember { mutableStateOf<List<Contact>>(listOf()) }
    val focusManager = LocalFocusManager.current
    // Only user typing in onValueChange updates this. Picking a contact calls onTextChange with
    // the alias but leaves searchText alone, so a selection does not start a new search.
    val searchText = remember { mutableStateOf("") }
    // Applied after trim and lowercase, it allows only lowercase letters, digits, underscores and
    // hyphens, and the empty string matches. For example "Jane_Doe " becomes "jane_doe" and
    // passes, while "jane doe" fails on the space.
    val validSearchRegex: Regex = Regex("^[a-z0-9_\\-]*$")

    DisposableEffect(compositeDisposable) {
        // The action stores the selected contact list, then checks the current searchText rather
        // than the query that produced the list. The error therefore reflects what is in the field
        // now, and a wrong format takes priority over an empty result.
        val listener = Store.listen(selector = {state-> state.pagesState.contactList}, action = { cl ->
            suggestedContacts.value = cl
            val text = searchText.value.trim().lowercase()
            if( !validSearchRegex.matches(text) ) { //contact does not meet criteria
                setContactError(ServiceLocator.context.getString(R.string.only_alphabetical_letters_numbers_underscores_dashes))
            } else if( suggestedContacts.value.isEmpty() ) { // contact could not be found in database
                setContactError(ServiceLocator.context.getString(R.string.no_contact_found))
            } else {
                setContactError("")
            }
        })
        listener.addTo(compositeDisposable)
        // Keyed on compositeDisposable, so a new disposable registers a fresh listener. RxJava's
        // CompositeDisposable.remove also disposes the listener it removes.
        onDispose { compositeDisposable.remove(listener) }
    }

    Card(modifier = modifier
        .padding(0.dp, 8.dp, 0.dp, 0.dp)
        .fillMaxWidth()) {
        Column {
            TextField(
                value = text.value,
                onValueChange = {
                    onTextChange(it)
                    searchText.value = it
                                },
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        textFieldSize = coordinates.size.toSize() * 0.9f
                    },
                textStyle = typog.body1,
                label = {
                    Text(text = stringResource(id = R.string.search_for_contacts))
                },
                placeholder = {
                    Text(text = stringResource(id = R.string.search_for_contacts))
                },
                trailingIcon = {
                    Image(
                        painter = painterResource(id = R.drawable.ic_baseline_person_search_24),
                        contentDescription = stringResource(id = R.string.search_for_contacts),
                        modifier = Modifier.clickable { searchContactList(searchText.value, validSearchRegex, setContactError) { expanded.value = true } },
                        colorFilter = ColorFilter.tint(colorResource(R.color.icons))
                    )
                },
                isError = contactError.isNotEmpty(),
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        searchContactList(searchText.value, validSearchRegex, setContactError) {  expanded.value = true }
                        focusManager.clearFocus()
                    }
                ),
                colors = TextFieldDefaults.textFieldColors(textColor = colorResource(id = R.color.mainText),
                    disabledTextColor = Color.Transparent,
                    backgroundColor = colorResource(R.color.formInput),
                    cursorColor = colorResource(R.color.labels),
                    errorCursorColor = colorResource(R.color.labels),
                    focusedIndicatorColor = colorResource(R.color.labels),
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = colorResource(R.color.error)
                )
            )
            // The dropdown is composed only while there is no error. Any error message takes its
            // place, so a pending expansion stays hidden until the error clears.
            if (contactError.isEmpty()) {
                ContactsDropDownMenu(expanded.value, onDismiss = { expanded.value = false }, textFieldSize, suggestedContacts.value, onTextChange, onContactChange, modifier)
            }
            else {
                Text(text = contactError,
                    modifier = modifier.padding(8.dp, 0.dp),
                    color = colorResource(R.color.error),
                    style = typog.body2)
            }
        }
        LaunchedEffect(searchText.value) {
            // Each change to searchText restarts this effect and cancels a pending delay, so a
            // search runs only after 750 ms with no typing. The length check uses the untrimmed
            // text: "a" is skipped, but " a" passes and searches for "a".
            if( searchText.value.length < 2 ) {
                return@LaunchedEffect
            }
            // Called when the search text has changed
            // Delay lets the user finish typing before doing the search
            delay(750)
            searchContactList(searchText.value, validSearchRegex, setContactError) { expanded.value = true }
        }
    }
}


// Validates the search text and dispatches the contact lookup
private fun searchContactList(searchText: String, validSearchRegex: Regex, setContactError: (String) -> Unit, expanded: () -> Unit) {
    // Normalises the text before checking it, so the dispatched query is always trimmed and
    // lowercase.
    val text = searchText.trim().lowercase()
    // Empty or whitespace-only input clears the error, sends nothing and leaves the dropdown
    // closed.
    if (text.isEmpty()) {
        setContactError("")
        return
    }
    // Invalid input sets the error and skips both the dispatch and the expansion.
    if (!validSearchRegex.matches(text)) {
        setContactError(ServiceLocator.context.getString(R.string.only_alphabetical_letters_numbers_underscores_dashes))
    }
    else {
        // Results come back through the Store listener in ContactSearch. The expansion callback
        // runs straight away, before those results arrive.
        Store.dispatch(SendPageEpicAction.ListContacts(text))
        expanded()
    }
}

/**
 * This is the content for the drop down menu to select who you want to send SOS signals to
 */
@Composable
fun ContactsDropDownMenu(expanded: Boolean, onDismiss: () -> Unit, textFieldSize: Size, suggestedContacts: List<Contact>, onTextChange: (String) -> Unit, onContactChange: (Contact) -> Unit, modifier: Modifier) {
    val density = LocalDensity.current
    val scrollState = rememberScrollState(0)
    // Converts the pixel width from textFieldSize to dp so the menu lines up with the field. It
    // caps the height at 200 dp and makes the list scroll vertically.
    val scrollSemanticsModifier = Modifier
        .width(with(density) { textFieldSize.width.toDp() })
        .semantics(mergeDescendants = true) {}
        .scrollable(scrollState, orientation = Orientation.Vertical)
        .requiredSizeIn(maxHeight = 200.dp)

    // DropdownMenu will always focus on the first item of the list if using the default properties
    DropdownMenu(
        expanded = expanded,
        modifier = scrollSemanticsModifier,
        onDismissRequest = { onDismiss() },
        properties = PopupProperties(
            focusable = false
        )
    ) {
        /*
         * this is a button component within the dropdown menu
         * in this case we have 1 button per contact recipient
         */
        suggestedContacts.forEach { contact ->
            if( ! contact.alias.isNullOrEmpty() ) {
                // Contacts with a null or empty alias are skipped. Choosing an item closes the
                // menu, puts the alias in the field through onTextChange and passes the Contact to
                // onContactChange.
                DropdownMenuItem(onClick = {
                    onDismiss()
                    onTextChange(contact.alias)
                    onContactChange(contact)
                }) {
                    Text(text = contact.alias)
                }
            }
        }
    }
}
