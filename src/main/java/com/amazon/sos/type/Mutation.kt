package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Top level of the mutation hierarchy.
 */
class Mutation {
    companion object {
        /**
         * Root mutation type handle; it declares no fields or interfaces.
         */
        val type = ObjectType.Builder(
            "Mutation" 
        ).build()


    }
}
