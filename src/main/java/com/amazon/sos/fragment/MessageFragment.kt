/*
 * Message body text and its content type, both required when decoded.
 */
package com.amazon.sos.fragment

import com.amazon.sos.type.ContentType
import com.apollographql.apollo3.api.Fragment

data class MessageFragment(
    val content: String,
    val type: ContentType
) : Fragment.Data
