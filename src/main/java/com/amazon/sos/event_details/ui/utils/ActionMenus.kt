/*
 * Compose building blocks for an event details screen: a single-choice dialog, an action row with
 * Forward and More buttons plus a dropdown menu, and a shared icon-and-label row used by all of
 * them. None of the actions are handled here. Each tap dispatches to the global Store, which
 * carries out forwarding, screen pushes and pops, incident refresh, deletion and feedback
 * navigation. The dropdown's open state is hoisted, so the caller owns `expanded` and receives
 * every change through `setExpanded`. The dialog keeps its own remembered selection, seeded from
 * `initialOption`, and the previews render these pieces inside PagingTheme.
 */
package com.amazon.sos.event_details.ui.utils

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.ui.theme.typog
import com.amazon.sos.events_list.ui.EventListItem
import com.amazon.sos.events_list.ui.areTicketActionsAllowed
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
 * Shows a modal radio list where choosing an option commits it at once: the choice is reported
 * through onClick and the dialog asks to close, so there is no confirm step. The only button is
 * Cancel. The title uses typog.h2, and the body text appears only when description is non-null.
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
    // The selection is remembered with no key, so if the caller passes a different initialOption
    // while the dialog stays composed, the shown selection does not reset to it.
    var selectedOption by remember { mutableStateOf(initialOption) }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        buttons = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The whole row is selectable, so tapping the label counts as tapping the radio.
                // For example, with options None, Foo and Bar and initial None, a tap on Foo sets
                // the state, calls onClick("Foo") and then onDismissRequest. If two entries hold
                // the same string, both rows show as selected.
                radioOptions.forEach { option ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = (option == selectedOption),
                                onClick = {
                                    selectedOption = option
                                    onClick(selectedOption)
                                    onDismissRequest()
                                },
                                role = Role.RadioButton
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // onClick is null so the row's selectable is the only click target, and
                        // each tap runs the callbacks once.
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
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Cancel only dismisses and never calls onClick, so the caller keeps its
                    // previous value.
                    Button(
                        onClick = onDismissRequest,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(R.color.loading)
                        )
                    ) {
                        Text("Cancel")
                    }
                }
            }
        },
        title = {
            Text(
                text = title,
                style = typog.h2
            )
        },
        text = {
            description?.let { descriptionText -> Text(descriptionText) }
        }
    )
}

/**
 * Renders the event's action bar. Forward is a visible button when allowed, and More opens a
 * dropdown whose items depend on whether the event is an Incident or a Page. Every dropdown item
 * closes the menu first through setExpanded(false) before it dispatches its action.
 */
@Composable
fun EventDetailsDropdownMenu(
    event: EventListItem,
    expanded: Boolean = false,
    setExpanded: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    ComposeDebouncer.get()
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Icon button to trigger the menu
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Forwarding is offered unless ticket actions are allowed for the incident
            AnimatedVisibility(
                visible = event !is EventListItem.Incident || !event.areTicketActionsAllowed
            ) {
                // Forward dispatches ForwardEngagement with the event id and then pushes
                // SendPageView as a full-screen Screen, which is identified by its class name.
                IconButton(
                    onClick = {
                        Store.dispatch(SendPageEpicAction.ForwardEngagement(event.id))
                        val screen = Screen(
                            viewClassName = SendPageView::class.java.name,
                            isFullScreen = true
                        )
                        Store.dispatch(NavigationAction.Push(screen))
                    }
                ) {
                    ActionMenuContent(
                        iconRes = R.drawable.compose,
                        text = "Forward",
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }
            }
            // This button only opens the menu. Closing happens through the DropdownMenu's dismiss
            // callback or through an item's click.
            IconButton(
                onClick = {
                    setExpanded(true)
                }
            ) {
                ActionMenuContent(
                    iconRes = R.drawable.more_vert,
                    text = "More",
                    modifier = Modifier.padding(start = 8.dp)
                )
            }

            // Dropdown menu items
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { setExpanded(false) }
            ) {
                // Refresh is offered only for incidents, so a Page sees just Delete and Feedback.
                if (event is EventListItem.Incident) {
                    DropdownMenuItem(
                        onClick = {
                            setExpanded(false)
                            Store.dispatch(IncidentUiAction.RefreshIncident(event.id))
                        }
                    ) {
                        ActionMenuContent(
                            iconRes = R.drawable.baseline_refresh_24,
                            text = "Refresh",
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }
                }
                // Delete pops the current screen before dispatching the delete, so the details
                // screen is left as the item is removed. The id is wrapped in a one-element list
                // because both delete actions take a list of ids.
                DropdownMenuItem(
                    onClick = {
                        setExpanded(false)
                        Store.dispatch(NavigationAction.PopScreen)
                        when (event) {
                            is EventListItem.Incident -> Store.dispatch(
                                IncidentUiAction.Delete(
                                    listOf(event.id)
                                )
                            )
                            is EventListItem.Page -> Store.dispatch(
                                PagesUiAction.Delete(
                                    listOf(event.id)
                                )
                            )
                        }
                    }
                ) {
                    ActionMenuContent(
                        iconRes = R.drawable.delete_svg2,
                        text = "Delete",
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }
                // Feedback passes the id under a named argument that matches the event kind,
                // incidentId for an Incident and pageId for a Page, and leaves the other one at
                // its default.
                DropdownMenuItem(
                    onClick = {
                        setExpanded(false)
                        when (event) {
                            is EventListItem.Incident -> {
                                Store.dispatch(
                                    NavigationAction.GoToFeedback(incidentId = event.id)
                                )
                            }
                            is EventListItem.Page -> {
                                Store.dispatch(
                                    NavigationAction.GoToFeedback(pageId = event.id)
                                )
                            }
                        }
                    }
                ) {
                    // The icons come from drawable resources, and ActionMenuContent tints them, so
                    // the same asset follows the theme colour.
                    ActionMenuContent(
                        iconRes = R.drawable.info_outline,
                        text = "Feedback",
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }
            }
        }
    }
}

/**
 * This row is shared by the buttons, the menu items and the previews. The icon has no content
 * description, so accessibility reads the text label instead. The icon is 24dp and tinted with the
 * Material 3 onSurface colour.
 */
@Composable
fun ActionMenuContent(
    @DrawableRes iconRes: Int,
    text: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(
                color = MaterialTheme.colorScheme.onSurface
            )
        )
        // The spacer has no size of its own, and the horizontal padding of 4dp on each side gives
        // an 8dp gap between icon and text.
        Spacer(modifier = Modifier.padding(horizontal = 4.dp))
        Text(
            text = text,
            style = typog.body1
        )
    }
}

@Preview
@Composable
fun DialogPickerPreview() {
    PagingTheme {
        // The preview starts with None selected out of three options, and its callbacks do
        // nothing.
        DialogPicker(
            onDismissRequest = {},
            title = "Foo Bar Baz",
            onClick = {},
            initialOption = "None",
            radioOptions = listOf("None", "Foo", "Bar")
        )
    }
}

@Preview
@Composable
fun EventsDetailsDropdown() {
    PagingTheme {
        // The material Button is written with its full name, keeping this preview on the
        // androidx.compose.material version alongside the material3 imports.
        androidx.compose.material.Button(
            onClick = {},
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.azul))
        ) {
            ActionMenuContent(
                iconRes = R.drawable.compose,
                text = "Forward"
            )
        }
    }
}

@Preview
@Composable
fun EventsDetailsDropdown2() {
    PagingTheme {
        // Unlike the other previews, this button dispatches PopScreen to the real global Store
        // when it is clicked in interactive preview.
        androidx.compose.material.Button(
            onClick = { Store.dispatch(NavigationAction.PopScreen) },
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.loading))
        ) {
            ActionMenuContent(
                iconRes = R.drawable.delete_svg2,
                text = "Delete",
                modifier = Modifier.padding(start = 8.dp)
            )
        }
    }
}
