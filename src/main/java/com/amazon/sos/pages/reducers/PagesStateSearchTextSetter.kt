/*
 * Sets searchText on a copy, so PagesStateSearchTextGetter then returns Right.
 */
package com.amazon.sos.pages.reducers

internal object PagesStateSearchTextSetter : Function2<PagesState, String, PagesState> {
    override fun invoke(pagesState: PagesState, value: String): PagesState =
        pagesState.copy(searchText = value)
}
