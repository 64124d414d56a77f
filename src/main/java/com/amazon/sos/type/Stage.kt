/*
 * Schema descriptor for the GraphQL object type Stage, with no interfaces.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class Stage {
    companion object {
        val type = ObjectType.Builder(
            "Stage" 
        ).build()


    }
}
