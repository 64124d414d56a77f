package com.amazon.sos.profile.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.util.BackButton
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView

/**
 * Screen for the full screen notification setting.
 */
class FullScreenNotificationSelectorView(
    navigationView: NavigationView,
) : BaseView(
    navigationView = navigationView,
    layoutResource = R.layout.compose_view,
) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Built once per attach and reused on every re-render. Scaffold's inner padding is added
        // on top of these 12 dp horizontal and 6 dp vertical insets.
        val modifier = Modifier.padding(
            horizontal = 12.dp,
            vertical = 6.dp
        )

        val view = findViewById<ComposeView>(R.id.compose_view)
        // Each profileState emission calls setContent again, so the screen is rebuilt from the
        // latest state. If pagingSettings is null, the content receives null rather than false.
        Store.listen({ it.profileState }) { stateProfile ->
            view.setContent {
                PagingTheme {
                    Scaffold(
                        topBar = {
                            TopAppBar(
                                title = {
                                    Text(text = stringResource(id = R.string.fullscreen_notifications))
                                },
                                navigationIcon = {
                                    BackButton { onBackPressed() }
                                }
                            )
                        },
                        content = { paddingValues ->
                            FullScreenMainContent(
                                supportsFullScreenNotification = stateProfile
                                    .pagingSettings?.supportsFullScreenNotification,
                                modifier = modifier.padding(
                                    paddingValues
                                )
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Back pops the store's navigation stack instead of using the default system behaviour.
     */
    override fun onBackPressed() {
        Store.dispatch(NavigationAction.PopScreen)
    }
}
