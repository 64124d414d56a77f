/*
 * Returns a copy of the first PagesState whose byId becomes the second argument.
 */
package com.amazon.sos.pages.reducers

object ByIdSetter : (PagesState, Map<String, Page>) -> PagesState {
    override fun invoke(first: PagesState, second: Map<String, Page>) = first.copy(byId = second)
}
