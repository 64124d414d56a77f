/*
 * Save handler. It sets justSaved and refreshing to true, then gives the debouncer an event that
 * dispatches the ticket edit. The event holds the same page reference and edit states, so it reads
 * their values when it runs, not when it is built.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.runtime.MutableState

import com.amazon.sos.domain.PageUi
import com.amazon.sos.paging_readiness.util.ComposeDebouncer

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class PageDetailsKtHorizontalPagerScreen3_3_3_1_1_2_2(
    private val composeDebouncer: ComposeDebouncer,
    private val justSaved: MutableState<Boolean>,
    private val refreshing: MutableState<Boolean>,
    private val currentlyViewedPage: Ref.ObjectRef<PageUi>,
    private val editedStatus: MutableState<String?>,
    private val editedSeverity: MutableState<String?>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // Both flags are set before processEvent is called, so the UI shows them right away and
        // does not wait on the debouncer.
        justSaved.value = true
        refreshing.value = true
        composeDebouncer.processEvent(event = PageDetailsKtHorizontalPagerScreen3_3_3_1_1_2_2_1(
            currentlyViewedPage,
            editedStatus,
            editedSeverity
        ))
    }
}
