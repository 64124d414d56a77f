/*
 * Holds the GraphQL object type descriptor named Book, with no interfaces.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

public class Book {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Book").build()
  }
}
