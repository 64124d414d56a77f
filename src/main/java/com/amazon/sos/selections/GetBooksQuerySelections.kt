package com.amazon.sos.selections

import com.amazon.sos.type.Book
import com.amazon.sos.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection

object GetBooksQuerySelections {
  /**
   * Author and title are required on each book.
   */
  private val __books: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "author",
      type = CompiledGraphQL._notNull(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = CompiledGraphQL._notNull(GraphQLString.type)
    ).build()
  )

  /**
   * books takes no arguments. Neither the list nor its Book entries are wrapped in _notNull, so
   * both may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "books",
      type = CompiledGraphQL._list_2(Book.type)
    ).selections(__books).build()
  )
}
