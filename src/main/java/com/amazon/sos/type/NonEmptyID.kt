package com.amazon.sos.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * A string type which must be non-empty
 */
class NonEmptyID {
    companion object {
        /**
         * Maps the schema scalar to kotlin.String; non-emptiness is not checked here.
         */
        val type = CustomScalarType(
            "NonEmptyID" 
            , "kotlin.String" 
        )
    }
}
