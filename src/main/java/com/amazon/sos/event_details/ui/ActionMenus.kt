/*
 * Builds the overflow menu for a single event, a radio-button picker dialog, and the
 * icon-plus-label row that the menu items share. The menu does not hold its own open state: the
 * caller passes expanded and setExpanded, and each item closes the menu before it acts. Refresh is
 * offered only for incidents. Forward sends its work through a debouncer and then pushes the
 * send-page screen. Delete pops the current screen and then dispatches a delete for this one
 * event. DialogPicker remembers its own selection, which starts from initialOption.
 */
package com.amazon.sos.event_details.ui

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
import androidx.compose.material.icons.outlined.MoreVert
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
import com.amazon.sos.events_list.ui.EventListItem
import com.amazon.sos.incidents.reducers.IncidentUiAction
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.pages.actions.PagesUiAction
import com.amazon.sos.paging_readiness.util.ComposeDebouncer
import com.amazon.sos.paging_readiness.util.get
import com.amazon.sos.redux.Store
import com.amazon.sos.send_page.actions.SendPageEpicAction
import com.amazon.sos.send_page.ui.SendPageView

/**
 * The caller must store the value passed to setExpanded and pass it back as expanded; otherwise
 * tapping the icon button shows nothing, because expanded defaults to false.
 */
@Composable
fun EventDetailsDropdownMenu(
    event: EventListItem,
    expanded: Boolean = false,
    setExpanded: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the forward item runs through this debouncer's processEvent; refresh and delete
    // dispatch to the store directly.
    val composeDebouncer = ComposeDebouncer.get()

    // TopStart places the icon button in the box's top-left corner, and the DropdownMenu is
    // declared inside that same box as the button.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        IconButton(onClick = { setExpanded(true) }) {
            Icon(
                Icons.Outlined.MoreVert,
                stringResource(R.string.dropdown_menu_expand_dropdown_menu),
                tint = colorResource(id = R.color.black)
            )
        }
        // A dismiss request only reports false through setExpanded, and the menu's visibility
        // follows the expanded parameter that comes back.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { setExpanded(false) }
        ) {
            // Only show a refresh button if we're an incident list item
            if (event is EventListItem.Incident) {
                // Closes the menu first, then asks the store to refresh this incident by its id.
                DropdownMenuItem(onClick = {
                    setExpanded(false)
                    Store.dispatch(IncidentUiAction.RefreshIncident(event.id))
                }) {
                    ActionMenuContent(
                        iconId = R.drawable.ic_refresh_black_24dp,
                        text = stringResource(R.string.dropdown_menu_refresh),
                    )
                }
            }
            // ForwardEngagement is dispatched before the navigation push, so the store receives it
            // ahead of the send-page screen; that screen is identified by SendPageView's class
            // name.
            DropdownMenuItem(onClick = {
                setExpanded(false)
                composeDebouncer.processEvent {
                    Store.dispatch(SendPageEpicAction.ForwardEngagement(event.id))
                    Store.dispatch(
                        NavigationAction.Push(
                            Screen(SendPageView::class.java.name, true)
                        )
                    )
                }
            }) {
                ActionMenuContent(
                    iconId = R.drawable.ic_mail_outline_black_24dp,
                    text = stringResource(R.string.dropdown_menu_forward_details)
                )
            }
            // Pops the current screen before deleting, and wraps the single id in a one-element
            // list because both delete actions take a list of ids.
            DropdownMenuItem(onClick = {
                setExpanded(false)
                Store.dispatch(NavigationAction.PopScreen)
                when (event) {
                    is EventListItem.Incident -> Store.dispatch(IncidentUiAction.Delete(listOf(event.id)))
                    is EventListItem.Page -> Store.dispatch(PagesUiAction.Delete(listOf(event.id)))
                }
            }) {
                ActionMenuContent(
                    iconId = R.drawable.ic_delete_outline_black_24dp,
                    text = stringResource(R.string.dropdown_menu_delete_event)
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun DialogPickerPreview() {
    PagingTheme {
    }
}

/**
 * One tap on a row stores the option, reports it through onClick and then calls onDismissRequest,
 * so choosing an option also closes the dialog. The caller hides the dialog in onDismissRequest.
 * Options are matched by string equality, so duplicate strings in radioOptions would appear
 * selected together.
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
){


    // remember has no key, so the selection is taken from initialOption only when the dialog first
    // enters composition; a later change to initialOption is ignored while the dialog stays
    // composed.
    var selectedOption by remember {mutableStateOf(initialOption)}

    // The option rows and the Cancel button sit in the confirmButton slot, while the text slot
    // holds only the optional description.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
          Column {
              radioOptions.forEach { option: String ->
                  Row(
                      Modifier
                          .fillMaxWidth()
                          .selectable(
                              selected = (option == selectedOption),
                              onClick = {
                                  selectedOption = option
                                  onClick(selectedOption)
                                  onDismissRequest()
                              },
                              role = Role.RadioButton
                          )
                  ) {
                      // onClick is null because the row's selectable modifier handles the tap and
                      // the accessibility role for the whole row.
                      RadioButton(
                          selected = (option == selectedOption),
                          onClick = null
                      )
                      Text(
                          text = option,
                          modifier = Modifier.padding(start = 8.dp)
                      )
                  }
              }
              Row() {
                  // Cancel only calls onDismissRequest and never calls onClick, so the caller
                  // receives no option.
                  Button(
                      onClick = onDismissRequest,
                      colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.loading))
                  ) {
                      // The Cancel label is a fixed literal and is not read from string resources
                      // like the other texts.
                      Text(text = "Cancel", modifier = Modifier.padding(start = 8.dp), color = colorResource(id = R.color.white))
                  }
              }
          }
          },
        title = {
            Text(text = title, style = typog.h2
            )
                },
        text = {
            if (description != null) {
                Text(text = description)
            }
        }
    )

}

/**
 * Lays out the icon and label that each menu item above displays.
 */
@Composable
fun ActionMenuContent(iconId: Int, text: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // LocalContentColor tints the icon to match the surrounding text color. contentDescription
        // is null because the label beside the icon already names the item.
        Image(
            painter = painterResource(id = iconId), contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(LocalContentColor.current)
        )
        // Horizontal padding of 4dp applies to both sides of an empty Spacer, giving an 8dp gap
        // between icon and text.
        Spacer(Modifier.padding(horizontal = 4.dp))
        Text(
            text = text,
            style = typog.body1
        )
    }
}
