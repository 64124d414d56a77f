/*
 * A synopsis entry whose type, content, creation instant and author may each be null.
 */
package com.amazon.sos.fragment

import com.amazon.sos.type.SynopsisType
import com.apollographql.apollo3.api.Fragment
import java.time.Instant

data class SynopsisDocumentFragment(
    val synopsisType: SynopsisType?,
    val content: String?,
    val createdAt: Instant?,
    val author: String?
) : Fragment.Data
