/*
 * Renders the event list's page and incident cards and turns their gestures into actions
 * dispatched to Store. PageCard and IncidentCard build accessibility actions and a state
 * description from the item's isSelected and readStatus. They then wrap their rows in
 * SwipeableEventCard. That card treats a swipe past half the width as a dismiss callback but keeps
 * the card in place, and it hands tap and long press to EventCard. The shared pieces (avatar
 * toggle, overlines, timestamp, title, content, ticket banner) read the same two fields, so unread
 * items render bold and selected items show a check and a tinted background. Timestamps and chips
 * are hidden from accessibility, and the sent time is spoken through content descriptions instead.
 */
package com.amazon.sos.events_list.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.LocalSystemDarkTheme
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.ui.theme.acknowledge
import com.amazon.sos.compose.ui.theme.errorBorder
import com.amazon.sos.compose.ui.theme.extendedColors
import com.amazon.sos.events_list.actions.EventsUiAction
import com.amazon.sos.incidents.reducers.IncidentUiAction
import com.amazon.sos.incidents.reducers.IncidentUiState
import com.amazon.sos.pages.actions.PagesUiAction
import com.amazon.sos.pages.reducers.ReadStatus
import com.amazon.sos.pages.reducers.canRead
import com.amazon.sos.pages.reducers.isRead
import com.amazon.sos.redux.Store
import com.amazon.sos.util.toShortAbsoluteTime
import java.time.Instant

/**
 * Builds the page card, where every gesture dispatches a PagesUiAction for this one id, but only
 * while enabled is true. With enabled false the card still renders, and SwipeableEventCard also
 * drops all swipe directions and flags the card as disabled.
 */
@Composable
fun PageCard(
    pageListItem: EventListItem.Page,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // When the card is selected, accessibility offers the bulk actions that act on the whole
    // selection rather than this id. Otherwise the value is null, and orEmpty below adds nothing.
    val customAccessibilityAction = if (pageListItem.isSelected) {
        listOf(
            CustomAccessibilityAction(
                label = stringResource(R.string.delete),
                action = {
                    Store.dispatch(EventsUiAction.DeleteSelected())
                    true
                }
            ),
            CustomAccessibilityAction(
                label = stringResource(R.string.acknowledge),
                action = {
                    Store.dispatch(EventsUiAction.MarkSelectedAsRead())
                    true
                }
            )
        )
    } else {
        null
    }

    // Per-item delete is offered only for a read page that is not selected, matching the
    // end-to-start swipe that SwipeableEventCard allows for read items. A selected page gets only
    // the bulk actions above.
    val deleteAction = if (pageListItem.readStatus.isRead() && !pageListItem.isSelected) {
        CustomAccessibilityAction(
            label = stringResource(R.string.delete),
            action = {
                Store.dispatch(PagesUiAction.Delete(listOf(pageListItem.id)))
                true
            }
        )
    } else {
        null
    }

    // This is the complement of deleteAction: it is offered for an unread, unselected page.
    // Because isRead decides both, an unselected page carries exactly one of the two per-item
    // actions.
    val readAction = if (!pageListItem.readStatus.isRead() && !pageListItem.isSelected) {
        CustomAccessibilityAction(
            label = stringResource(R.string.acknowledge),
            action = {
                Store.dispatch(PagesUiAction.MarkAsRead(pageListItem.id))
                true
            }
        )
    } else {
        null
    }

    val isSelectedString = if (pageListItem.isSelected) stringResource(R.string.selected) else ""
    val isReadString = if (!pageListItem.readStatus.isRead()) {
        stringResource(R.string.unacknowledged)
    } else {
        ""
    }
    // The two parts are joined with a space even when one is empty. A selected unread page yields
    // the selected string, a space, then the unacknowledged string.
    val stateDescription = "$isSelectedString $isReadString"

    // mergeDescendants folds the row's texts into one accessibility node, so the actions and state
    // description attach to the card as a whole. Actions are listed in this order: acknowledge,
    // delete, then the selection actions.
    val a11yModifier = modifier.semantics(mergeDescendants = true) {
        customActions = listOfNotNull(readAction, deleteAction) + customAccessibilityAction.orEmpty()
        this.stateDescription = stateDescription
    }
    SwipeableEventCard(
        eventListItem = pageListItem,
        onClick = {
            if (enabled) {
                // A tap sends a single ViewOrSelect action. Whatever handles that action decides
                // its effect; the card itself does not branch on selection.
                Store.dispatch(PagesUiAction.ViewOrSelect(pageListItem.id))
            }
        },
        onLongClick = {
            if (enabled) {
                // Long press and the avatar toggle below dispatch the same ToggleSelect, so both
                // routes change selection the same way.
                Store.dispatch(PagesUiAction.ToggleSelect(pageListItem.id))
            }
        },
        onDismissToStart = {
            if (enabled) {
                // A swipe toward the start deletes only this page, the same action as the per-item
                // accessibility delete.
                Store.dispatch(PagesUiAction.Delete(listOf(pageListItem.id)))
            }
        },
        onDismissToEnd = {
            if (enabled) {
                // A swipe toward the end acknowledges the page. Which of the two swipes is
                // available follows readStatus through SwipeableEventCard's default directions.
                Store.dispatch(PagesUiAction.MarkAsRead(pageListItem.id))
            }
        },
        enabled = enabled,
        modifier = a11yModifier
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            EventAvatar(
                eventListItem = pageListItem,
                onValueChange = {
                    if (enabled) {
                        Store.dispatch(PagesUiAction.ToggleSelect(pageListItem.id))
                    }
                },
                content = {
                    Text(
                        text = pageListItem.from?.take(1).orEmpty().uppercase(),
                        style = MaterialTheme.typography.body1
                    )
                }
            )

            Column {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the sender the leftover width and lets it ellipsize, so the
                    // timestamp keeps its full width at the end of the row.
                    OverlineFrom(pageListItem, modifier = Modifier.weight(1f))
                    Timestamp(pageListItem)
                }
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    EventTitle(pageListItem)
                    // PageContent renders nothing when content is null. Its content description
                    // carries the sent time that Timestamp hides from accessibility.
                    PageContent(pageListItem)
                    // The chips are cleared from semantics so their text does not join the merged
                    // card description.
                    EventChips(
                        eventListItem = pageListItem,
                        modifier = Modifier.clearAndSetSemantics { }
                    )
                }
            }
        }
    }
}


/**
 * Incident counterpart of PageCard, built on IncidentUiAction. It has no enabled flag, so every
 * gesture always dispatches. It also passes backgroundColor to the card's Surface and tags the
 * card so UI tests can find it as incidentCard.
 */
@Composable
fun IncidentCard(
    incidentListItem: EventListItem.Incident,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.background,
) {
    val customAccessibilityAction = if (incidentListItem.isSelected) {
        listOf(
            CustomAccessibilityAction(
                label = stringResource(R.string.delete),
                action = {
                    Store.dispatch(EventsUiAction.DeleteSelected())
                    true
                }
            ),
            CustomAccessibilityAction(
                label = stringResource(R.string.acknowledge),
                action = {
                    Store.dispatch(EventsUiAction.MarkSelectedAsRead())
                    true
                }
            )
        )
    } else {
        null
    }

    // Unlike PageCard, the per-item delete and acknowledge conditions ignore isSelected. A
    // selected incident therefore exposes its own per-item action together with the two bulk
    // actions.
    val deleteAction = if(incidentListItem.readStatus.isRead()) {
        CustomAccessibilityAction(
            label = stringResource(R.string.delete),
            action = {
                Store.dispatch(IncidentUiAction.Delete(listOf(incidentListItem.id)))
                true
            }
        )
    } else {
        null
    }

    val readAction = if(!incidentListItem.readStatus.isRead()) {
        CustomAccessibilityAction(
            label = stringResource(R.string.acknowledge),
            action = {
                Store.dispatch(IncidentUiAction.MarkAsRead(incidentListItem.id))
                true
            }
        )
    } else {
        null
    }

    // Here the selected string gets a trailing period. A selected unread incident reads: selected,
    // a period, a space, then unacknowledged.
    val isSelectedString = if(incidentListItem.isSelected) stringResource(R.string.selected) + "." else ""
    val isReadString = if(!incidentListItem.readStatus.isRead()) {
        stringResource(R.string.unacknowledged)
    } else {
        ""
    }
    val stateDescription = "$isSelectedString $isReadString"

    val a11yModifier = modifier.testTag("incidentCard").semantics(mergeDescendants = true) {
        customActions = listOfNotNull(readAction, deleteAction) + customAccessibilityAction.orEmpty()
        this.stateDescription = stateDescription
    }

    SwipeableEventCard(
        eventListItem = incidentListItem,
        onClick = {
            Store.dispatch(IncidentUiAction.ViewOrSelect(incidentListItem.id))
        },
        onLongClick = {
            Store.dispatch(IncidentUiAction.ToggleSelect(incidentListItem.id))
        },
        onDismissToStart = {
            Store.dispatch(IncidentUiAction.Delete(listOf(incidentListItem.id)))
        },
        onDismissToEnd = {
            Store.dispatch(IncidentUiAction.MarkAsRead(incidentListItem.id))
        },
        modifier = a11yModifier,
        backgroundColor = backgroundColor
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The incident overload of EventAvatar draws the avatarId image instead of a letter.
            EventAvatar(
                eventListItem = incidentListItem,
                onValueChange = {
                    Store.dispatch(IncidentUiAction.ToggleSelect(incidentListItem.id))
                }
            )

            Column {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The short id fills the overline with weight(1f), leaving the timestamp its
                    // natural width.
                    OverlineEventId(incidentListItem, modifier = Modifier.weight(1f))
                    Timestamp(incidentListItem)
                }
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    EventTitle(incidentListItem)
                    // In dark theme this line is dimmed to medium alpha; otherwise it keeps the
                    // alpha already provided through LocalContentAlpha.
                    Text(
                        modifier = Modifier.semantics(mergeDescendants = false) {
                            // The line's content description is set to the sent time, so
                            // accessibility hears the time here in place of the Timestamp, which
                            // is cleared from semantics.
                            val sentTimeString = incidentListItem.sentTime.toShortAbsoluteTime()
                            this.contentDescription =  sentTimeString
                        },
                        text = stringResource(
                            R.string.to_alias,
                            incidentListItem.subjectParsedTo ?: incidentListItem.to
                            ?: stringResource(R.string.unknown)
                        ),
                        style = MaterialTheme.typography.body1,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = LocalContentColor.current.copy(
                            if (LocalSystemDarkTheme.current) ContentAlpha.medium else LocalContentAlpha.current
                        ),
                    )
                    // The banner appears only for error states, and like the chips it is hidden
                    // from the merged description.
                    TicketStatusBanner(
                        incidentListItem,
                        modifier = Modifier.clearAndSetSemantics { }
                    )
                    EventChips(
                        eventListItem = incidentListItem,
                        modifier = Modifier.clearAndSetSemantics { }
                    )
                }

            }
        }
    }
}

/**
 * Draws the tappable row for one item. The outer padding of 8dp horizontal and 1dp vertical comes
 * before combinedClickable, so that margin lies outside the touch and ripple area. The selection
 * tint is drawn after the clickable and therefore fills only the clickable area. The minimum size
 * and contentPadding are applied inside the tint.
 */
@Composable
fun EventCard(
    eventListItem: EventListItem,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = EventCardDefaults.contentPadding,
    content: @Composable RowScope.() -> Unit
) {
    // Read once during composition; the long-press lambda below uses this instance.
    val hapticFeedback = LocalHapticFeedback.current

    // Selected items get a tertiary fill at 30 percent alpha in the medium shape; unselected items
    // add no modifier.
    val selectedModifier = if (eventListItem.isSelected) {
        Modifier.background(
            MaterialTheme.extendedColors.tertiary.copy(alpha = 0.3f),
            MaterialTheme.shapes.medium
        )
    } else Modifier

        // onClickLabel and onLongClickLabel give accessibility services the verbs for tap and long
        // press. The long-press handler runs the caller's callback first, then the haptic pulse.
        Row(
            modifier = modifier
                .padding(horizontal = 8.dp, vertical = 1.dp)
                .combinedClickable(
                    role = Role.Button,
                    enabled = enabled,
                    onClickLabel = stringResource(R.string.view_details),
                    onLongClickLabel = stringResource(R.string.select_item),
                    onClick = onClick,
                    onLongClick = {
                        onLongClick()
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    }
                )
                .then(selectedModifier)
                .defaultMinSize(EventCardDefaults.minWidth, EventCardDefaults.minHeight)
                .padding(contentPadding),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = content
        )
}


/**
 * Wraps EventCard in SwipeToDismiss but uses it as a gesture, not a removal. A swipe past the
 * halfway threshold fires onDismissToEnd or onDismissToStart, and confirmStateChange always
 * rejects the new state, so the card settles back. The default directions come from readStatus,
 * and when enabled is false no direction is allowed at all.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeableEventCard(
    eventListItem: EventListItem,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onDismissToStart: () -> Unit,
    onDismissToEnd: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.background,
    enabled: Boolean = true,
    swipeDirections: Set<DismissDirection> = when {
        // canRead is checked first, so a status for which it holds gets only start-to-end. A read
        // status otherwise gets only end-to-start, and any other status gets no swipe at all.
        eventListItem.readStatus.canRead -> setOf(DismissDirection.StartToEnd)
        eventListItem.readStatus.isRead() -> setOf(DismissDirection.EndToStart)
        else -> emptySet()
    },
    content: @Composable RowScope.() -> Unit
) {
    // Holds the last swipe progress seen by the background lambda. confirmStateChange reads it
    // because that callback receives only the target value, not the distance swiped.
    var currSwipeFraction by remember { mutableStateOf(0F) }
    // Captured here so both click paths can force focus away from whatever held it.
    val localFocusManager = LocalFocusManager.current
    // The background lambda stores dismissState.progress.fraction each time it recomposes during a
    // drag; that is how currSwipeFraction stays current.
    val dismissState = rememberDismissState(
        initialValue = DismissValue.Default,
        confirmStateChange = {
            when (it) {
                DismissValue.DismissedToEnd -> {
                    // A callback fires only for a recorded fraction strictly between 0.5 and 1. A
                    // swipe recorded at 0.7 dispatches, while one at exactly 0.5 or at 1.0 does
                    // not.
                    if (currSwipeFraction < 1f && currSwipeFraction > .5f) {
                        onDismissToEnd.invoke()
                    }
                }

                DismissValue.DismissedToStart -> {
                    if (currSwipeFraction < 1f && currSwipeFraction > .5f) {
                        onDismissToStart.invoke()
                    }
                }

                else -> Unit
            }
            false // don't actually allow dismissing
        }
    )

    // Plain Modifier is passed here; the caller's modifier, with its semantics and test tag, goes
    // on EventCard instead.
    SwipeToDismiss(
        state = dismissState,
        modifier = Modifier,
        directions = if (enabled) swipeDirections else emptySet(),
        dismissThresholds = { FractionalThreshold(0.5f) },
        background = {
            currSwipeFraction = dismissState.progress.fraction
            SwipeBackground(dismissState, swipeDirections)
        },
        dismissContent = {
            Surface(
                color = backgroundColor,
                ) {
                    // A tap clears focus before its callback runs. A long press runs its callback
                    // first and clears focus afterwards.
                    EventCard(
                        eventListItem = eventListItem,
                        onClick = {
                            localFocusManager.clearFocus(force = true)
                            onClick.invoke()
                        },
                        onLongClick = {
                            onLongClick.invoke()
                            localFocusManager.clearFocus(force = true)
                        },
                        modifier = modifier.then(if (!enabled) {
                            // A disabled card adds the disabled flag to its semantics.
                            Modifier.semantics {
                                // This is chained after the caller's modifier, so the caller's
                                // merged semantics are kept and the flag is added to them.
                                disabled()
                            }
                        } else {
                            Modifier
                        }),
                        enabled = enabled,
                        content = content
                    )
            }
        })
}

/**
 * Incident overload that supplies a 40dp circular image from avatarId, cropped to the circle, over
 * a surface-colored circle. contentDescription is null because the generic avatar clears its
 * semantics.
 */
@Composable
fun EventAvatar(
    eventListItem: EventListItem.Incident,
    onValueChange: (Boolean) -> Unit
) {
    EventAvatar(eventListItem = eventListItem, onValueChange = onValueChange) {
        Image(
            painter = painterResource(id = eventListItem.avatarId),
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colors.surface, CircleShape),
            contentScale = ContentScale.Crop,
            contentDescription = null
        )
    }
}

/**
 * A 48dp box toggles isSelected with the checkbox role and no ripple. Inside it, a 40dp circle
 * turns tertiary with a check when the item is selected; otherwise it shows content on a
 * surface-colored circle. The new value is passed to onValueChange, but both callers here dispatch
 * ToggleSelect without reading it.
 */
@Composable
fun EventAvatar(
    eventListItem: EventListItem,
    onValueChange: (Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    // clearAndSetSemantics comes before toggleable in the chain, which hides the toggle's checkbox
    // node from accessibility. Selection stays reachable through the card's long-click action.
    Box(
        modifier = Modifier
            .size(48.dp)
            .height(IntrinsicSize.Min)
            .clearAndSetSemantics { }
            .toggleable(
                value = eventListItem.isSelected,
                onValueChange = onValueChange,
                role = Role.Checkbox,
                enabled = true,
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .background(
                    if (eventListItem.isSelected) MaterialTheme.extendedColors.tertiary else MaterialTheme.colors.surface,
                    CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // While the item is selected, the check replaces the avatar content entirely, so the
            // letter or image is not drawn.
            if (eventListItem.isSelected) {
                Icon(
                    imageVector = Icons.Default.Check,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.extendedColors.onTertiary,
                    contentDescription = null
                )
            } else {
                content()
            }
        }
    }
}


@Composable
fun OverlineEventId(eventListItem: EventListItem.Incident, modifier: Modifier = Modifier) {
    // shortId is used when it is not null. Otherwise id is used, and a blank id is replaced by the
    // no_id string; for example, shortId null with id "123456" shows "123456".
    val eventId = eventListItem.shortId ?: eventListItem.id.ifBlank { stringResource(R.string.no_id) }
    // The id text is cleared from semantics, so it is not read aloud as part of the card.
    ReadStatusText(
		modifier = modifier.clearAndSetSemantics { },
        text = eventId,
        style = MaterialTheme.typography.body2,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        read = eventListItem.readStatus.isRead()
    )
}

@Composable
fun OverlineFrom(pageListItem: EventListItem.Page, modifier: Modifier = Modifier) {
    // A null or blank sender becomes the no_alias string. This overline keeps its semantics, so
    // the sender is spoken as part of the merged page description.
    val from = pageListItem.from?.takeIf { it.isNotBlank() }
        ?: stringResource(R.string.no_alias)
    ReadStatusText(
        modifier = modifier,
        text = from,
        style = MaterialTheme.typography.body2,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        read = pageListItem.readStatus.isRead()
    )
}

/**
 * Shows sentTime through toShortAbsoluteTime on one right-aligned line. It is hidden from
 * accessibility because the time is spoken through the content descriptions set in PageContent and
 * IncidentCard.
 */
@Composable
fun Timestamp(eventListItem: EventListItem, modifier: Modifier = Modifier) {
    ReadStatusText(
        modifier = modifier.clearAndSetSemantics { },
        text = eventListItem.sentTime.toShortAbsoluteTime(),
        textAlign = TextAlign.End,
        maxLines = 1,
        style = MaterialTheme.typography.body2,
        read = eventListItem.readStatus.isRead()
    )
}

/**
 * A 7dp dot filled with the theme's acknowledge color.
 */
@Composable
fun AcknowledgeIndicator() {
    Box(
        modifier = Modifier
            .background(MaterialTheme.colors.acknowledge, CircleShape)
            .size(7.dp)
    )
}

@Composable
fun EventTitle(eventListItem: EventListItem) {
    // A blank title becomes the no_subject string. The title may take two lines before it
    // ellipsizes, unlike the one-line overlines and content.
    ReadStatusText(
        text = eventListItem.title.takeIf { it.isNotBlank() } ?: stringResource(id = R.string.no_subject),
        style = MaterialTheme.typography.h2,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        read = eventListItem.readStatus.isRead()

    )
}

@Composable
fun PageContent(pageListItem: EventListItem.Page, modifier: Modifier = Modifier) {
    // Nothing is drawn when content is null.
    pageListItem.content?.let { content ->
        Text(
            modifier = modifier.semantics(mergeDescendants = false) {
				// The description appends the sent time after a period. Content "message" gives
				// "message. " followed by the short time, which is how pages speak the Timestamp
				// hidden elsewhere.
				contentDescription = "$content. ${pageListItem.sentTime.toShortAbsoluteTime()}"
			},
            text = content,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.body1,
            color = LocalContentColor.current.copy(
                if (LocalSystemDarkTheme.current) ContentAlpha.medium else LocalContentAlpha.current
            )
        )
    }
}

@Composable
fun TicketStatusBanner(incidentListItem: EventListItem.Incident, modifier: Modifier = Modifier) {
    // Maps each IncidentUiState to an error message or to null. The when has no else branch, so a
    // new state in IncidentUiState stops this from compiling until it is mapped.
    val errorByState = when (incidentListItem.incidentUiState) {
        // CAN_ACCESS_TICKET and NOT_FOUND show no banner; the other five states show an error
        // chip.
        IncidentUiState.CAN_ACCESS_TICKET -> null
        IncidentUiState.NOT_FOUND -> null
        IncidentUiState.APP_ROLE_NOT_ONBOARDED_ERROR -> stringResource(R.string.unauthorized_to_view_ticket)
        IncidentUiState.MALFORMED_TICKET -> stringResource(R.string.unable_to_load_ticket)
        IncidentUiState.MISC_TICKET_ERROR -> stringResource(R.string.unable_to_load_ticket)
        IncidentUiState.NETWORK_ERROR -> stringResource(R.string.unable_to_load_ticket_network)
        IncidentUiState.UNAUTHORIZED_TICKET -> stringResource(R.string.unauthorized_to_view_ticket)
    }
    if (errorByState != null) {
        // The chip is filled with the error color and edged with a 1dp errorBorder stroke.
        Chip(
            modifier = modifier,
            color = MaterialTheme.colors.error,
            border = BorderStroke(1.dp, MaterialTheme.colors.errorBorder)
        ) {
            Text(text = errorByState)
        }
    }
}

/**
 * Text styled by read state: read text is Light, and medium alpha in dark theme; unread text is
 * Bold at high alpha. The alpha is provided through LocalContentAlpha rather than as a color, so
 * the Material Text derives its color from LocalContentColor at that alpha when the style sets
 * none. Callers can override every default.
 */
@Composable
fun ReadStatusText(
    text: String,
    read: Boolean,
    modifier: Modifier = Modifier,
    darkTheme: Boolean = LocalSystemDarkTheme.current,
    fontWeight: FontWeight? = if (read) FontWeight.Light else FontWeight.Bold,
    alpha: Float = when {
        // Default values are evaluated in declaration order, which is why alpha can read read and
        // darkTheme, both declared before it.
        read -> {
            if (darkTheme) ContentAlpha.medium else ContentAlpha.high
        }

        else -> {
            ContentAlpha.high
        }
    },
    style: TextStyle = LocalTextStyle.current,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    textAlign: TextAlign? = null
) {
    // The provider scopes the alpha to this Text; sibling content keeps the surrounding alpha.
    CompositionLocalProvider(LocalContentAlpha provides alpha) {
        Text(
            modifier = modifier,
            text = text,
            textAlign = textAlign,
            overflow = overflow,
            maxLines = maxLines,
            fontWeight = fontWeight,
            style = style
        )
    }
}

/**
 * Shows five read incident cells. Index 0 is 80dp wide, indices 1 and 2 fill the width, and 3 and
 * 4 are 240dp. Ids grow from "1" to "11111", and shortIds run from D1234560 to D1234564.
 */
@Preview
@Composable
fun PreviewReadLongIncidentCard() {
    PagingTheme {
        EventCards {
            repeat(5) {
                TableCell(
                    width = if (it == 0) 80.dp else 240.dp,
                    maxWidth = it == 1 || it == 2,
                    content = {
						IncidentCard(
							EventListItem.Incident(
								id = "1".repeat(it + 1),
								sentTime = Instant.now(),
								content = buildString {
									repeat(10) {
										append("text ")
									}
								},
								to = null,
								isSelected = false,
								title = "subject",
								from = "alerts@example.com",
								avatarId = R.drawable.sim_ticketing_logo,
								shortId = "D123456${it}",
								subjectParsedTo = null,
								readStatus = ReadStatus.Read(Instant.now())
							)
						)
					}
                )
            }
        }
    }
}

/**
 * The same five cells with unread items in a 400dp frame, so overlines, titles and timestamps
 * render bold.
 */
@Preview(widthDp = 400)
@Composable
fun PreviewUnreadLongIncidentCard() {
    PagingTheme {
        EventCards {
            repeat(5) {
                TableCell(
                    width = if (it == 0) 80.dp else 240.dp,
                    maxWidth = it == 1 || it == 2,
                    content = {
                        IncidentCard(
                            EventListItem.Incident(
                                id = "1".repeat(it + 1),
                                sentTime = Instant.now(),
                                content = buildString {
                                    repeat(10) {
                                        append("text ")
                                    }
                                },
                                to = null,
                                isSelected = false,
                                title = "subject",
                                from = "alerts@example.com",
                                avatarId = R.drawable.sim_ticketing_logo,
                                shortId = "D123456${it}",
                                subjectParsedTo = null,
                                readStatus = ReadStatus.Unread
                            )
                        )
                    }
                )
            }
        }
    }
}

/**
 * A selected unread incident, which shows the check avatar, the tinted background, and both parts
 * of the state description.
 */
@Preview
@Composable
fun PreviewSelectedUnreadIncident() {
    PagingTheme {
        EventCards {
            IncidentCard(EventListItem.Incident(
                id = "123456",
                sentTime = Instant.now(),
                content = "message",
                to = null,
                title = "subject",
                from = "alerts@example.com",
                avatarId = R.drawable.sim_ticketing_logo,
                shortId = "D12345678",
                subjectParsedTo = null,
                readStatus = ReadStatus.Unread,
                isSelected = true
            ))
        }
    }
}

/**
 * An unread incident whose content is an empty string.
 */
@Composable
@Preview
fun PreviewEmptyIncidentCard() {
    PagingTheme {
        EventCards {
            IncidentCard(
                EventListItem.Incident(
                    id = "123456",
                    sentTime = Instant.now(),
                    content = "",
                    to = null,
                    isSelected = false,
                    title = "subject",
                    from = "alerts@example.com",
                    avatarId = R.drawable.sim_ticketing_logo,
                    shortId = "D12345678",
                    subjectParsedTo = null,
                    readStatus = ReadStatus.Unread
                )
            )
        }
    }
}

/**
 * Read page cells with the same width layout. Each avatar shows "A", taken from the sender
 * address.
 */
@Preview
@Composable
fun PreviewReadLongPageCard() {
    PagingTheme {
        EventCards {
            repeat(5) {
                TableCell(
                    width = if (it == 0) 80.dp else 240.dp,
                    maxWidth = it == 1 || it == 2,
                    content = {
                        PageCard(
                            EventListItem.Page(
                                id = "1".repeat(it + 1),
                                title = "subject",
                                sentTime = Instant.now(),
                                content = buildString {
                                    // Ten repetitions of "text " build a 50-character line, so the
                                    // one-line content can ellipsize in the narrower cells.
                                    repeat(10) {
                                        append("text ")
                                    }
                                },
                                to = null,
                                from = "alerts@example.com",
                                isSelected = false,
                                readStatus = ReadStatus.Read(Instant.now())
                            )
                        )
                    }
                )
            }
        }
    }
}

/**
 * Unread pages in the same cells, with the sender, title and timestamp rendered bold at high
 * alpha.
 */
@Preview
@Composable
fun PreviewUnreadLongPageCard() {
    PagingTheme {
        EventCards {
            repeat(5) {
                TableCell(
                    width = if (it == 0) 80.dp else 240.dp,
                    maxWidth = it == 1 || it == 2,
                    content = {
                        PageCard(
                            EventListItem.Page(
                                id = "1".repeat(it + 1),
                                title = "subject",
                                sentTime = Instant.now(),
                                content = buildString {
                                    repeat(10) {
                                        append("text ")
                                    }
                                },
                                to = null,
                                from = "alerts@example.com",
                                isSelected = false,
                                readStatus = ReadStatus.Unread
                            )
                        )
                    }
                )
            }
        }
    }
}

/**
 * A page with an empty id. Page cards never display the id, so only the sender, timestamp, title
 * and content appear.
 */
@Preview
@Composable
fun PreviewEmptyPageCard() {
    PagingTheme {
        EventCards {
            PageCard(
                EventListItem.Page(
                    id = "",
                    title = "subject",
                    sentTime = Instant.now(),
                    content = "message",
                    to = null,
                    from = "alerts@example.com",
                    isSelected = false,
                    readStatus = ReadStatus.Unread
                )
            )
        }
    }
}

/** Preview frame: the cards stacked in a column. */
@Composable
private fun EventCards(content: @Composable () -> Unit) = Column { content() }

/** Preview cell of the given width; with maxWidth it fills the width it is offered. */
@Composable
private fun TableCell(width: Dp, maxWidth: Boolean, content: @Composable () -> Unit) =
    Box(if (maxWidth) Modifier.fillMaxWidth() else Modifier.width(width)) { content() }
