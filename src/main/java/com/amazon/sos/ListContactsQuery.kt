/*
 * Describes one GraphQL query that lists contacts. Its request input is written as the $request
 * variable by the variables adapter, and the document selects contacts together with nextToken,
 * code and message. The reply is parsed through the response adapter into Data. Each Contact item
 * pairs its __typename with the fields of the shared Contact fragment, so callers read contact
 * details through the contact property.
 */
package com.amazon.sos

import com.amazon.sos.adapter.ListContactsQuery_ResponseAdapter
import com.amazon.sos.adapter.ListContactsQuery_VariablesAdapter
import com.amazon.sos.selections.ListContactsQuerySelections
import com.amazon.sos.type.ListContactsRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

data class ListContactsQuery(
  val request: ListContactsRequest,
) : Query<ListContactsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = ListContactsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.amazon.sos.type.Query.type
    ).selections(ListContactsQuerySelections.__root).build()
  }

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      ListContactsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val listContacts: ListContacts?,
  ) : Query.Data

  /**
   * Every field is nullable, so callers must handle a missing list, token, code or message.
   */
  data class ListContacts(
    val contacts: List<Contact>?,
    val nextToken: String?,
    val code: String?,
    val message: String?,
  )

  /**
   * __typename is required here, while the fragment's fields, such as arn, name, alias and owners,
   * live in the fragment type.
   */
  data class Contact(
    val __typename: String,
    val contact: com.amazon.sos.fragment.Contact,
  )

  companion object {
    const val OPERATION_ID: String =
        "0c8fe743baad4cf87a3e43857af3c97976581690e07968d23608ece28a6642bf"

    const val OPERATION_NAME: String = "ListContacts"

    /**
     * The fragment definition is appended to the operation in the same string, so the server
     * receives both. The ...Contact spread applies to DescribeContact items.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ListContacts(${'$'}request: ListContactsRequest!) { listContacts(request: ${'$'}request) { contacts { __typename ...Contact } nextToken code message } }  fragment Contact on DescribeContact { arn name defaultPlanArn alias type versionNumber owners { identifier type } }"
  }
}
