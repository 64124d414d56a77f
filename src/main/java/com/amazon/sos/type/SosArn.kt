/*
 * Custom scalar SosArn, declared with the Kotlin class name software.amazon.awssdk.arns.Arn.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.CustomScalarType

class SosArn {
    companion object {
        val type = CustomScalarType(
            "SosArn" 
            , "software.amazon.awssdk.arns.Arn" 
        )
    }
}
