/*
 * Schema descriptor for the GraphQL object type Risk, with no interfaces.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class Risk {
    companion object {
        val type = ObjectType.Builder(
            "Risk" 
        ).build()


    }
}
