/*
 * Schema descriptor for the GraphQL object type Plan, with no interfaces.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class Plan {
    companion object {
        val type = ObjectType.Builder(
            "Plan" 
        ).build()


    }
}
