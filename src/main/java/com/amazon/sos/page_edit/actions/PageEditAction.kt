/*
 * Actions the page-edit screen dispatches to change status or severity, confirm, or reset.
 */
package com.amazon.sos.page_edit.actions

import com.amazon.sos.redux.core.Action

sealed class PageEditAction : Action {
    data class EditStatus(val status: Status) : PageEditAction()
    data class EditSeverity(val severity: String) : PageEditAction()
    object Confirm : PageEditAction()
    object Reset : PageEditAction()
}
