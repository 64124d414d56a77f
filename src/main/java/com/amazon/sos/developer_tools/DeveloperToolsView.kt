/*
 * Shows a developer tools screen. Once the view is attached, it subscribes to the
 * developerSettings part of the store and builds a Compose scaffold with a titled top bar, a back
 * button and MainContent. Going back dispatches a screen pop.
 */
package com.amazon.sos.developer_tools

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.util.BackButton
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView

class DeveloperToolsView(
    navigationView: NavigationView,
) : BaseView(navigationView, R.layout.compose_view) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val view = findViewById<ComposeView>(R.id.compose_view)

        // Each time receiveState runs, setContent replaces the whole composition with one built
        // from the latest developer settings.
        Store.listen(mapToState = { it.developerSettings }, receiveState = {
            view.setContent {
                PagingTheme(useDarkTheme = false) {
                    // The padding values that Scaffold passes in keep MainContent clear of the top
                    // bar.
                    Scaffold(topBar  = {
                        TopAppBar(title = { Text(text = "Developer tools") },
                            navigationIcon = {
                                BackButton(onClick = {
                                    onBackPressed()
                                })
                            })
                    }) { paddingValues ->
                        MainContent(it, modifier = Modifier.padding(paddingValues))
                    }
                }
            }
        })
    }

    override fun onBackPressed() {
        // The top bar's back button also calls this, so both routes pop the screen through the
        // store.
        Store.dispatch(NavigationAction.PopScreen)
    }
}
