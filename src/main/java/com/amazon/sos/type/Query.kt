package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Top level of the query hierarchy.
 */
class Query {
    companion object {
        /**
         * Root query type handle; it declares no fields or interfaces.
         */
        val type = ObjectType.Builder(
            "Query" 
        ).build()


    }
}
