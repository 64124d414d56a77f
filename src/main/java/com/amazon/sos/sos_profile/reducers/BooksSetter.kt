/*
 * Produces a profile state whose books list is replaced wholesale by the given list through copy;
 * nothing is merged.
 */
package com.amazon.sos.sos_profile.reducers

import com.amazon.sos.GetBooksQuery

object BooksSetter : (SosProfileState, List<GetBooksQuery.Book>) -> SosProfileState {
    override fun invoke(sosProfileState: SosProfileState,
                        books: List<GetBooksQuery.Book>): SosProfileState {
        return sosProfileState.copy(books=books)
    }
}
