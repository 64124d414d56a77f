/*
 * Input that pairs message content with its ContentType for GraphQL arguments.
 */
package com.amazon.sos.type

data class MessageInput(
  val content: kotlin.String,
  val type: ContentType
)
