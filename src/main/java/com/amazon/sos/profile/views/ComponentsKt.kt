/*
 * Builds three settings cards for a profile screen in Jetpack Compose: a theme row, a support card
 * with feedback and log upload, and an info card with release notes and, for some flavors, a
 * privacy notice. Taps do not change screens directly. They dispatch a NavigationAction.Push to
 * the global Store, with the destination Screen named by its view class name and shown full
 * screen. The support card also dispatches ProfileUiAction.UploadLogs and reads ProfileUiState to
 * know when the upload has finished.
 */
package com.amazon.sos.profile.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.theme.TGIcons
import com.amazon.sos.compose.util.ItemRow
import com.amazon.sos.compose.util.RowButton
import com.amazon.sos.feedback_form.ui.SendFeedbackView
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.paging_readiness.util.ComposeDebouncer
import com.amazon.sos.paging_readiness.util.get
import com.amazon.sos.profile.actions.ProfileUiAction
import com.amazon.sos.profile.reducers.ProfileUiState
import com.amazon.sos.redux.Store
import com.amazon.sos.release_notes.ui.ReleaseNotesView

/**
 * The subtitle is chosen from themeMode: 1 gives the light tooltip and 2 gives the dark tooltip.
 * Both 0 and any other value, including null or 5, fall back to the system tooltip.
 */
@Composable
fun ThemeCard(themeMode: Int?) {
    val themeTooltip =
        when (themeMode) {
            0 -> stringResource(id = R.string.system_tooltip)
            1 -> stringResource(id = R.string.light_tooltip)
            2 -> stringResource(id = R.string.dark_tooltip)
            else -> stringResource(id = R.string.system_tooltip)
        }
    // The row has an empty actionIcon. A tap pushes the VisualModeSelection screen as a
    // full-screen destination.
    ItemRow(
        stringResource(id = R.string.theme),
        themeTooltip,
        icon = {
            Icon(
                imageVector = TGIcons.Display,
                stringResource(R.string.display_icon),
            )
        },
        actionIcon = {},
        onClick = {
            Store.dispatch(
                NavigationAction.Push(
                    Screen(
                        VisualModeSelection::class.java.name,
                        isFullScreen = true
                    )
                )
            )
        },
    )
}

/**
 * Shows the spinner state of the log upload. The flag is set locally on tap and cleared when a
 * terminal upload state arrives through profileUiState.
 */
@Composable
fun SupportCard(
    profileUiState: ProfileUiState
) {
    val composeDebouncer = ComposeDebouncer.get()
    // rememberSaveable keeps the spinner flag across configuration changes and saved-state
    // restoration, so an upload still shows as in progress after a rotation.
    var uploadInProgress by rememberSaveable { mutableStateOf(false) }
    // This check runs during composition, not inside an effect. Whenever the state is
    // LogUploadSuccess or LogUploadFailure, it hides the spinner and dispatches ResetUiState, once
    // for each composition that sees one of these states.
    if (profileUiState == ProfileUiState.LogUploadSuccess || profileUiState == ProfileUiState.LogUploadFailure) {
        uploadInProgress = false
        Store.dispatch(ProfileUiAction.ResetUiState)
    }
    Card(
        colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
    ) {
        Column {
            // Opens the feedback form as a full-screen destination.
            RowButton(
                stringResource(R.string.send_feedback),
                onClick = {
                    Store.dispatch(
                        NavigationAction.Push(
                            Screen(
                                SendFeedbackView::class.java.name,
                                isFullScreen = true
                            )
                        )
                    )
                },
                leadingIcon = {
                    Icon(
                        imageVector = TGIcons.Comment,
                        stringResource(R.string.comment_icon),
                    )
                },
                trailingContent = {
                    Icon(
                        imageVector = TGIcons.CaretRight,
                        stringResource(R.string.caret_right_icon),
                    )
                },
            )
            // The divider is inset by 16dp on both sides, so it does not reach the card edges.
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            // The icon slot holds the spinner. Each slide lambda returns minus the full width, so
            // the spinner enters from the left and leaves to the left. A tap sets the flag at
            // once, while the UploadLogs dispatch goes through composeDebouncer.processEvent. The
            // row uses zero contentPadding, and the spinner gets its own 12dp padding.
            ItemRow(
                icon = {
                    AnimatedVisibility(
                        visible = uploadInProgress,
                        enter = slideInHorizontally { -it /* integer offset */ },
                        exit = slideOutHorizontally { -it /* integer offset */ },
                    ) {
                        CircularProgressIndicator(modifier = Modifier.padding(12.dp))
                    }
                },
                content = {
                    Text(stringResource(R.string.upload_logs))
                },
                onClick = {
                    uploadInProgress = true
                    composeDebouncer.processEvent { Store.dispatch(ProfileUiAction.UploadLogs) }
                },
                contentPadding = PaddingValues(),
                actionIcon = {
                    Icon(
                        imageVector = TGIcons.CaretRight,
                        stringResource(R.string.caret_right_icon),
                    )
                },
            )
        }
    }
}

/**
 * flavorNameString controls only whether the privacy notice row is shown. When the argument is
 * omitted it defaults to "internal", so that row is shown.
 */
@Composable
fun InfoCard(
    flavorNameString: String = "internal"
) {
    Card(
        colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
    ) {
        Column {
            // The release notes row is always shown and pushes ReleaseNotesView full screen.
            RowButton(
                stringResource(R.string.release_notes),
                {
                    Store.dispatch(
                        NavigationAction.Push(
                            Screen(
                                ReleaseNotesView::class.java.name,
                                isFullScreen = true
                            )
                        )
                    )
                },
                leadingIcon = {
                    Icon(
                        imageVector = TGIcons.Document,
                        contentDescription = stringResource(R.string.document_icon),
                    )
                },
                trailingContent = {
                    Icon(
                        imageVector = TGIcons.CaretRight,
                        contentDescription = stringResource(R.string.caret_right_icon),
                    )
                },
            )
            // This is a substring test, not equality. For example, "internalDebug" shows the
            // divider and the privacy row, while "prod" hides both and leaves only release notes.
            if (flavorNameString.contains(("internal"))) {
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
                RowButton(
                    stringResource(R.string.privacy_notice),
                    {
                        // Pushes the PrivacyNotice view, named by its class, as a full-screen
                        // destination.
                        Store.dispatch(
                            NavigationAction.Push(
                                Screen(
                                    PrivacyNotice::class.java.name,
                                    isFullScreen = true
                                )
                            )
                        )
                    },
                    leadingIcon = {
                        Icon(
                            imageVector = TGIcons.Document,
                            contentDescription = stringResource(R.string.document_icon),
                        )
                    },
                    trailingContent = {
                        Icon(
                            imageVector = TGIcons.CaretRight,
                            contentDescription = stringResource(R.string.caret_right_icon),
                        )
                    },
                )
            }
        }
    }
}
