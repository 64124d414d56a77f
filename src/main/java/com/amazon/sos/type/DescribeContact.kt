/*
 * Declares DescribeContact as a GraphQL object type that implements the SosQueryResponse interface
 * type.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class DescribeContact {
  companion object {
    val type: ObjectType = ObjectType.Builder("DescribeContact").interfaces(listOf(
        SosQueryResponse.type)).build()
  }
}
