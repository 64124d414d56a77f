/*
 * Wraps the synopsis lookup as an Apollo query that carries a GetTicketSynopsisRequest. The
 * runtime gets the query text, name and id, and the request is written as variables through the
 * variables adapter. The response adapter fills Data, then GetTicketSynopsis, then Synopsis, where
 * the generation details are kept as one SynopsisFragment object.
 */
package com.amazon.sos

import com.amazon.sos.adapter.GetTicketSynopsisQuery_ResponseAdapter
import com.amazon.sos.adapter.GetTicketSynopsisQuery_VariablesAdapter
import com.amazon.sos.fragment.SynopsisFragment
import com.amazon.sos.selections.GetTicketSynopsisQuerySelections
import com.amazon.sos.type.GetTicketSynopsisRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class GetTicketSynopsisQuery(
  val request: GetTicketSynopsisRequest,
) : Query<GetTicketSynopsisQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The request object is written as the single non-null variable that the document declares.
    GetTicketSynopsisQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetTicketSynopsisQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", com.amazon.sos.type.Query.type)
      .selections(GetTicketSynopsisQuerySelections.__root)
      .build()

  data class Data(
    val getTicketSynopsis: GetTicketSynopsis?,
  ) : Query.Data

  /**
   * Only synopsis and the outer getTicketSynopsis are nullable, so code and message can come back
   * without a synopsis.
   */
  data class GetTicketSynopsis(
    val synopsis: Synopsis?,
    val code: String?,
    val message: String?,
  )

  data class Synopsis(
    val __typename: String,
    val synopsisFragment: SynopsisFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "c3659b71546ded64a7c52c9a5ca0adb4a2ef182e7a8cc4dbb2ebcc1ab7156815"

    /**
     * The text includes SynopsisDocumentFragment because SynopsisFragment spreads it twice, once
     * for the draft and once for the published synopsis. The ${'$'} escape keeps $request as
     * literal text.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetTicketSynopsis(${'$'}request: GetTicketSynopsisRequest!) { getTicketSynopsis(request: ${'$'}request) { synopsis { __typename ...SynopsisFragment } code message } }  fragment SynopsisDocumentFragment on SynopsisDocument { synopsisType content createdAt author }  fragment SynopsisFragment on Synopsis { generationState lastGeneratedAt numOfNewCommentsSincePublished numOfNewCommentsSinceDraft draftSynopsis { __typename ...SynopsisDocumentFragment } publishedSynopsis { __typename ...SynopsisDocumentFragment } }"

    const val OPERATION_NAME: String = "GetTicketSynopsis"
  }
}
