package com.amazon.sos.page_details.ui

import com.amazon.sos.domain.PageUi
import com.amazon.sos.page_details.actions.PageDetailsUiAction
import com.amazon.sos.redux.Store
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits two seconds, then asks the store to reload the currently viewed page.
private class DelayedPageRefresh (
    private val currentlyViewedPage: Ref.ObjectRef<PageUi>
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(2000)
        // The reference is read after the delay, so whichever page is viewed when it fires is the
        // one reloaded.
        Store.dispatch(PageDetailsUiAction.GetPageDetailsFromForeground(currentlyViewedPage.element))
    }
}
