/*
 * CommentFragment holds one comment on a ticket as read from a GraphQL response: two ids, a
 * thread, an author, a message and two timestamps. Author and Message each pair the object's
 * __typename with a nested fragment (ticket identity, message fragment) that is parsed from the
 * same JSON object. Each class spells out equals, hashCode and toString over every property in
 * declaration order, so a property added to a class must also be added to all three of its
 * methods.
 */
package com.amazon.sos.fragment

import com.amazon.sos.type.ThreadName
import com.apollographql.apollo3.api.Fragment
import java.time.Instant

data class CommentFragment(
  val ticketId: String,
  val commentId: String,
  val threadName: ThreadName,
  val author: Author,
  val message: Message,
  val createdAt: Instant,
  val lastUpdatedAt: Instant
) : Fragment.Data {
  /**
   * Two comments are equal only when all seven properties match, including both timestamps, so an
   * edited copy with a newer lastUpdatedAt is not equal to the earlier one.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as CommentFragment

    if (ticketId != other.ticketId) return false
    if (commentId != other.commentId) return false
    if (threadName != other.threadName) return false
    if (author != other.author) return false
    if (message != other.message) return false
    if (createdAt != other.createdAt) return false
    if (lastUpdatedAt != other.lastUpdatedAt) return false

    return true
  }

  /**
   * Folds each property's hash with the usual 31 multiplier, in the same order and over the same
   * properties that equals compares, which keeps equal objects hashing alike.
   */
  override fun hashCode(): Int {
    var result = ticketId.hashCode()
    result = 31 * result + commentId.hashCode()
    result = 31 * result + threadName.hashCode()
    result = 31 * result + author.hashCode()
    result = 31 * result + message.hashCode()
    result = 31 * result + createdAt.hashCode()
    result = 31 * result + lastUpdatedAt.hashCode()
    return result
  }

  /**
   * The output includes the nested author and message fragments in full, so logging it prints the
   * message contents.
   */
  override fun toString(): String =
      "CommentFragment(ticketId=$ticketId, commentId=$commentId, threadName=$threadName, author=$author, message=$message, createdAt=$createdAt, lastUpdatedAt=$lastUpdatedAt)"

  /**
   * __typename takes part in equality, so two authors with the same ticketIdentity but different
   * type names are unequal.
   */
  data class Author(
    val __typename: String,
    val ticketIdentity: TicketIdentity,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as Author

      if (__typename != other.__typename) return false
      if (ticketIdentity != other.ticketIdentity) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + ticketIdentity.hashCode()
      return result
    }

    override fun toString(): String =
        "Author(__typename=$__typename, ticketIdentity=$ticketIdentity)"
  }

  /**
   * Like Author, this wraps the shared __typename and a nested fragment read from the same JSON
   * object, and compares both of them.
   */
  data class Message(
    val __typename: String,
    val messageFragment: com.amazon.sos.fragment.MessageFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as Message

      if (__typename != other.__typename) return false
      if (messageFragment != other.messageFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + messageFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "Message(__typename=$__typename, messageFragment=$messageFragment)"
  }
}
