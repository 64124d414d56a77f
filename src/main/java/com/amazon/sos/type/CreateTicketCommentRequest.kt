/*
 * Bundles a ticket id, a thread name and a message input.
 */
package com.amazon.sos.type

data class CreateTicketCommentRequest(
  val ticketId: String,
  val threadName: ThreadName,
  val message: MessageInput,
)
