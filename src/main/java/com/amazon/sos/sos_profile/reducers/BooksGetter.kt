/*
 * Returns the books list held in the profile state as is, with no filtering or sorting.
 */
package com.amazon.sos.sos_profile.reducers

import com.amazon.sos.GetBooksQuery

object BooksGetter: (SosProfileState) -> List<GetBooksQuery.Book> {
    override fun invoke(sosProfileState: SosProfileState): List<GetBooksQuery.Book> {
        return sosProfileState.books
    }
}
