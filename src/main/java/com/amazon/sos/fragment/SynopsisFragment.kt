/*
 * Holds a synopsis's generation state, last generation time and new-comment counts, along with its
 * optional draft and published versions. Each version carries its __typename and a
 * SynopsisDocumentFragment.
 */
package com.amazon.sos.fragment

import com.amazon.sos.type.GenerationState
import com.apollographql.apollo3.api.Fragment
import java.time.Instant

/**
 * A Synopsis
 */
public data class SynopsisFragment(
  public val generationState: GenerationState?,
  public val lastGeneratedAt: Instant?,
  public val numOfNewCommentsSincePublished: Int?,
  public val numOfNewCommentsSinceDraft: Int?,
  val draftSynopsis: DraftSynopsis?,
  val publishedSynopsis: PublishedSynopsis?,
) : Fragment.Data {
  /**
   * The draft and published wrappers have the same shape.
   */
  public data class DraftSynopsis(
    public val __typename: String,
    public val synopsisDocumentFragment: SynopsisDocumentFragment,
  )

  public data class PublishedSynopsis(
    public val __typename: String,
    public val synopsisDocumentFragment: SynopsisDocumentFragment,
  )
}
