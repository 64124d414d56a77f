/*
 * Schema descriptor for the GraphQL object type SynopsisDocument, with no interfaces.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.ObjectType

class SynopsisDocument {
    companion object {
        val type = ObjectType.Builder(
            "SynopsisDocument" 
        ).build()


    }
}
