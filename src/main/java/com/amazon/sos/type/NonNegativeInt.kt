package com.amazon.sos.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * A number type which must be non-negative
 */
class NonNegativeInt {
    companion object {
        /**
         * Mapped to kotlin.Any, so callers must cast; non-negativity is not checked here.
         */
        val type = CustomScalarType(
            "NonNegativeInt" 
            , "kotlin.Any" 
        )
    }
}
