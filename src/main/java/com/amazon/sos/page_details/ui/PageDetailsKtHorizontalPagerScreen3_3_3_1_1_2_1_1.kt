/*
 * Drops any pending edit by setting both shared states, edited status and edited severity, to
 * null, so readers of those states see no edit.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.runtime.MutableState

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class PageDetailsKtHorizontalPagerScreen3_3_3_1_1_2_1_1(private val editedStatus: MutableState<String?>, private val editedSeverity: MutableState<String?>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        editedStatus.value = null
        editedSeverity.value = null
    }
}
