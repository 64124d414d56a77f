/*
 * Schema descriptor for the GraphQL object type Synopsis, with no interfaces.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class Synopsis {
    companion object {
        val type = ObjectType.Builder(
            "Synopsis" 
        ).build()


    }
}
