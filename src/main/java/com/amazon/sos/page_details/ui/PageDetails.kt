package com.amazon.sos.page_details.ui

import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.log.Logger
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo

class PageDetails(
    navigationView: NavigationView
): BaseView(navigationView,R.layout.compose_view) {
    /**
     * Read once when the view is constructed; a later change of sub is not picked up.
     */
    private val userAlias = ServiceLocator.federatedTokenGetter.sub

    companion object {
        const val TAG = "PageDetails"
        const val SWIPE_REFRESH_DELAY: Long = 1500
        const val EDIT_PAGE_REFRESH_DELAY: Long = 2000
        const val ARN_PARSER = "arn:"
        const val DATE_PATTERN = "MMM d HH:mm z"
        const val SUBJECT_EMAIL_PARSER = "To:[A-Z0-9a-z._%+-]+@company\\.example"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val composeView = findViewById<ComposeView>(R.id.compose_view)
        // Each pagesState emission replaces the whole compose content; the subscription is added
        // to compositeDisposable so it is disposed with it.
        Store.listen({ it.pagesState }) {  pagesState ->
                composeView.setContent {
                PagingTheme {
                    val context = LocalContext.current
                    val size = pagesState.pageUis.size
                    val currentlyViewedIdx = pagesState.currentlyViewedIdx
                    // Rejects an index outside pageUis, e.g. -1, or 3 when size is 3, and pops the
                    // screen instead of rendering.
                    if (currentlyViewedIdx < 0 || currentlyViewedIdx >= size) {
                        Logger.e(
                            TAG,
                            "onAttachedToWindow",
                            "Warning: unable to open page. OutOfBoundsException averted"
                        )
                        Toast.makeText(context, context.getString(R.string.error_opening_page), Toast.LENGTH_SHORT)
                            .show()
                        Store.dispatch(NavigationAction.PopScreen)
                    }
                    else {
                        MainContent(pagesState.pageUis,userAlias, pagesState.pageDetailsState, pagesState.currentlyViewedIdx)
                    }
                }
            }

            }.addTo(compositeDisposable)
    }

    /**
     * Pops through the store without calling super, so the base class back handling never runs.
     */
    override fun onBackPressed() {
        Store.dispatch(NavigationAction.PopScreen)
    }
}
