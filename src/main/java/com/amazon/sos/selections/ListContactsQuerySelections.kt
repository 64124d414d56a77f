/*
 * Describes, as Apollo compiled selections, a contact listing query. Its root field listContacts
 * takes the request variable and returns contacts, a nextToken, code and message. Each contact's
 * fields come from ContactSelections through a fragment on DescribeContact, with __typename
 * selected so the fragment can be matched. Child lists precede __root because the object
 * initializes its properties in order.
 */
package com.amazon.sos.selections

import com.amazon.sos.fragment.selections.ContactSelections
import com.amazon.sos.type.DescribeContact
import com.amazon.sos.type.GraphQLString
import com.amazon.sos.type.ListContactsResponse
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object ListContactsQuerySelections {
  private val __contacts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "DescribeContact", 
      possibleTypes = listOf("DescribeContact")
    ).selections(ContactSelections.__root).build()
  )

  /**
   * contacts is typed [DescribeContact!], so the list itself may be null but no entry in it may
   * be. nextToken, code and message are all nullable strings.
   */
  private val __listContacts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "contacts", 
      type = DescribeContact.type.notNull().list()
    ).selections(__contacts).build(),
    CompiledField.Builder(
      name = "nextToken", 
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "code", 
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "message", 
      type = GraphQLString.type
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "listContacts", 
      type = ListContactsResponse.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "request", 
        value = CompiledVariable("request")
      ).build()
    )).selections(__listContacts).build()
  )
}
