/*
 * Sends an EditTicket action to the Store with the incident id of the page being viewed and the
 * edited status and severity values.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.runtime.MutableState

import com.amazon.sos.domain.PageUi
import com.amazon.sos.page_details.actions.PageDetailsEpicAction
import com.amazon.sos.redux.Store

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class PageDetailsKtHorizontalPagerScreen3_3_3_1_1_2_2_1(private val currentlyViewedPage: Ref.ObjectRef<PageUi>, private val editedStatus: MutableState<String?>, private val editedSeverity: MutableState<String?>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val store: Store = Store
        // element is read when invoke runs, so the page used is the one being viewed at that
        // moment; if that page's incidentId is null, the !! throws a NullPointerException.
        val incidentId = currentlyViewedPage.element.incidentId!!
        store.dispatch(PageDetailsEpicAction.EditTicket(incidentId, editedStatus.value, editedSeverity.value))
    }
}
