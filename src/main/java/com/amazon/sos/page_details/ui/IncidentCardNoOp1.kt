/*
 * String callback that ignores its argument, for slots that need a (String) -> Unit.
 */
package com.amazon.sos.page_details.ui

@Suppress("FunctionName")
internal object IncidentCardNoOp1 : (String) -> Unit {
    override fun invoke(value: String) {}
}
