/*
 * Schema descriptor for the GraphQL object type Owner, with no interfaces.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class Owner {
    companion object {
        val type = ObjectType.Builder(
            "Owner" 
        ).build()


    }
}
