/*
 * Returns a copy of the PagesState with allIds replaced, leaving the input untouched.
 */
package com.amazon.sos.pages.reducers

object AllIdsSetter : (PagesState, List<String>) -> PagesState {
    override fun invoke(pagesState: PagesState, value: List<String>) = pagesState.copy(allIds = value)
}
