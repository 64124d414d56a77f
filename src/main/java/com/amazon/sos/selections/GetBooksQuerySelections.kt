package com.amazon.sos.selections

import com.amazon.sos.type.Book
import com.amazon.sos.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object GetBooksQuerySelections {
  /**
   * Author and title are required on each book.
   */
  private val __books: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "author",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * books takes no arguments. Neither the list nor its Book entries are wrapped in notNull, so
   * both may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "books",
      type = Book.type.list()
    ).selections(__books).build()
  )
}
