/*
 * Holds one contact record decoded from a GraphQL fragment; alias, type and versionNumber are
 * required, and the rest may be null.
 */
package com.amazon.sos.fragment

import com.amazon.sos.type.ContactType
import com.apollographql.apollo3.api.Fragment
import software.amazon.awssdk.arns.Arn

data class Contact(
    val arn: Arn?,
    val name: String?,
    val defaultPlanArn: String?,
    val alias: String,
    val type: ContactType,
    val versionNumber: Int,
    val owners: List<Owner>?
) : Fragment.Data {
    data class Owner(
        val identifier: String,
        val type: String
    )
}
