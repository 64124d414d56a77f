/*
 * Schema descriptor for the GraphQL object type Target, with no interfaces.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class Target {
    companion object {
        val type = ObjectType.Builder(
            "Target" 
        ).build()


    }
}
