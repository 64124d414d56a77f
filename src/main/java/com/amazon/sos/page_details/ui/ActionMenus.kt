/*
 * Builds the page details overflow menu and a single-choice dialog with Jetpack Compose.
 * ActionsMenu keeps its own expanded flag and turns each menu item into actions dispatched to the
 * shared Store: refresh, share (which also pushes the send-page screen) and, when allowed, delete
 * behind a confirmation dialog. ActionMenuContent draws the icon-and-label row used by every menu
 * item. DialogPicker shows radio options in an AlertDialog and reports one choice through its
 * callback, closing itself on the same tap.
 */
package com.amazon.sos.page_details.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.ui.theme.typog
import com.amazon.sos.compose.util.ActionAlertDialog
import com.amazon.sos.domain.PageUi
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.page_details.actions.PageDetailsUiAction
import com.amazon.sos.paging_readiness.util.ComposeDebouncer
import com.amazon.sos.paging_readiness.util.get
import com.amazon.sos.redux.Store
import com.amazon.sos.send_page.actions.SendPageEpicAction
import com.amazon.sos.send_page.ui.SendPageView

/**
 * Shows an overflow icon that opens the menu; each item closes the menu before sending its
 * actions.
 */
@Composable
internal fun ActionsMenu(
    currentPage: PageUi,
    canDelete: Boolean = false,
    modifier: Modifier = Modifier
) {

    var expanded by remember { mutableStateOf(false) }
    // Refresh and share send their actions through processEvent, while delete and its dialog call
    // Store.dispatch directly.
    val debouncer: ComposeDebouncer = ComposeDebouncer.get()
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        IconButton(onClick = { expanded = true }) {
            Icon(Icons.Default.MoreVert, stringResource(R.string.more_actions))
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            DropdownMenuItem(
                onClick = {
                    expanded = false
                    debouncer.processEvent {
                        // Asks for fresh details for the page that is already on screen.
                        Store.dispatch(
                            PageDetailsUiAction.GetPageDetailsFromForeground(
                                currentPage
                            )
                        )
                    }
                }
            ) {
                ActionMenuContent(
                    R.drawable.ic_refresh_icon_black,
                    stringResource(R.string.title_page_details_action_refresh)
                )
            }
            DropdownMenuItem(onClick = {
                expanded = false
                debouncer.processEvent {
                    // The engagement action is dispatched before the navigation push, so it is in
                    // the Store first. An ARN "a:b:c" gives "c"; a string with no colon gives the
                    // whole string.
                    Store.dispatch(
                        SendPageEpicAction.ForwardEngagement(
                            currentPage.arn.split(":").last() // events are keyed by page id, the ARN's last segment
                        )
                    )
                    Store.dispatch(
                        NavigationAction.Push(
                            Screen(
                                SendPageView::class.java.name,
                                true
                            )
                        )
                    )
                }
            }
            ) {
                ActionMenuContent(
                    R.drawable.ic_forward_icon_black,
                    stringResource(R.string.share)
                )
            }

            // When deletion is not allowed, this returns from the menu content before the delete
            // item and dialog state exist, so neither is composed.
            if (!canDelete) return@DropdownMenu

            var isOpen by remember { mutableStateOf(false) }
            // Unlike the other items, this leaves expanded true, because the dialog below is
            // composed inside the menu content and would go away if the menu closed.
            DropdownMenuItem(onClick = {
                isOpen = true
            }) {
                ActionMenuContent(
                    R.drawable.ic_delete_forever_black,
                    stringResource(R.string.delete)
                )
            }

            if (!isOpen) return@DropdownMenu
            // Shown only while isOpen is true; onClick here dispatches the delete and does not
            // itself reset isOpen.
            ActionAlertDialog(
                onDismissRequest = { isOpen = false },
                title = stringResource(id = R.string.delete_page),
                content = stringResource(id = R.string.delete_single_page_confirmation),
                onClick = {
                    Store.dispatch(
                        PageDetailsUiAction.Delete(
                            currentPage
                        )
                    )
                },
                actionName = stringResource(id = R.string.delete),
            )
        }
    }
}

/**
 * Tinting with LocalContentColor makes the icon follow the color the menu item gives its content,
 * such as a dimmed color for disabled items.
 */
@Composable
fun ActionMenuContent(
    @DrawableRes drawableRes: Int,
    text: String,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // contentDescription is null because the text beside it already names the action.
        Image(painter = painterResource(id = drawableRes),
            modifier = Modifier.size(24.dp),
            contentDescription = null,
            colorFilter = ColorFilter.tint(LocalContentColor.current)
        )
        // Horizontal padding of 4.dp on each side gives an 8.dp gap between icon and label.
        Spacer(Modifier.padding(horizontal = 4.dp))
        Text(text,
            style = typog.body1
        )
    }
}

/**
 * A tap on an option both commits and closes; there is no confirm button, only Cancel, which
 * closes without calling onClick.
 */
@Composable
fun DialogPicker(
    onDismissRequest: () -> Unit,
    title: String,
    onClick: (String) -> Unit,
    initialOption: String,
    radioOptions: List<String>,
    modifier: Modifier = Modifier,
    description: String? = null
) {
    // remember keys on nothing, so a later change to initialOption does not reset the selection
    // while the dialog stays composed. If initialOption matches no entry, no option starts
    // selected.
    var selectedOption by remember { mutableStateOf(initialOption) }

    AlertDialog(
        onDismissRequest = onDismissRequest,
        buttons = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Selection is by string equality, so duplicate entries would all show as selected
                // together. An empty list leaves only the Cancel button.
                radioOptions.forEach { text ->
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = (text == selectedOption),
                            onClick = {
                                selectedOption = text
                                onClick(selectedOption)
                                onDismissRequest()
                            },
                            role = Role.RadioButton
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // onClick is null so the radio button is not a second touch target; the
                        // row's selectable handles the tap.
                        RadioButton(
                            selected = (text == selectedOption),
                            onClick = null
                        )
                        Text(
                            text = text,
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }
                }
                Row (   horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top) {
                    // Cancel only calls onDismissRequest, leaving the caller's choice unchanged.
                    Button(
                        onClick = onDismissRequest, colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.loading)
                        )
                    ) {
                        Text(stringResource(id = R.string.cancel))
                    }

                }
            }
        },
        title = {
            Text(text = title,
                style = typog.h2)
        },
        text = {
            description?.let {
                // With a null description nothing is emitted in the text slot.
                Text(it)
            }
        }
    )

}

/**
 * Renders the picker with six length options inside PagingTheme; all callbacks do nothing.
 */
@Preview
@Composable
fun DialogPickerPreview() = PagingTheme {

    DialogPicker(onDismissRequest = { },
        title = "Bump Length",
        onClick = {},
        initialOption = "Two Mintues",
        radioOptions = listOf("None", "One Minute", "Two Minutes",
            "Four Minutes", "Eight Minutes", "Fifteen Minutes"
        )

    )
}
