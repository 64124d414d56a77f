/*
 * Mirrors the GraphQL TicketIdentityNamespace enum, which the namespace field of
 * TicketIdentityInput uses to say what kind of identity its value holds. safeValueOf turns raw
 * strings into constants, and knownValues returns only the values the schema defines.
 */
package com.amazon.sos.type

import com.apollographql.apollo3.api.EnumType

enum class TicketIdentityNamespace(
  val rawValue: String,
) {
  MIDWAY("MIDWAY"),
  EMAIL_ALIAS("EMAIL_ALIAS"),
  EMAIL("EMAIL"),
  RESOLVER_GROUP("RESOLVER_GROUP"),
  POSIX("POSIX"),
  FLUXO("FLUXO"),
  AWS("AWS"),
  AWS_ACCOUNT("AWS_ACCOUNT"),
  APPLICATION("APPLICATION"),
  AWS_SERVICE_PRINCIPAL("AWS_SERVICE_PRINCIPAL"),
  INVALID_EMAIL("INVALID_EMAIL"),
  LDAP("LDAP"),
  REMEDY("REMEDY"),
  SYSTEM("SYSTEM"),
  SPECIAL_USER("SPECIAL_USER"),
  SPECIAL_GROUP("SPECIAL_GROUP"),
  /**
   * UNKNOWN is a real schema value and is distinct from the UNKNOWN__ fallback, so "UNKNOWN"
   * parses to UNKNOWN.
   */
  UNKNOWN("UNKNOWN"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType("TicketIdentityNamespace", listOf("MIDWAY", "EMAIL_ALIAS", "EMAIL",
        "RESOLVER_GROUP", "POSIX", "FLUXO", "AWS", "AWS_ACCOUNT", "APPLICATION", "AWS_SERVICE_PRINCIPAL",
        "INVALID_EMAIL", "LDAP", "REMEDY", "SYSTEM", "SPECIAL_USER", "SPECIAL_GROUP", "UNKNOWN"))

    fun safeValueOf(rawValue: String): TicketIdentityNamespace {
      // The match is case-sensitive, so "email" falls through to UNKNOWN__ instead of EMAIL.
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }

    fun knownValues(): Array<TicketIdentityNamespace> {
      // The array includes UNKNOWN but not UNKNOWN__, which matches the schema list above.
      return arrayOf(
          MIDWAY,
          EMAIL_ALIAS,
          EMAIL,
          RESOLVER_GROUP,
          POSIX,
          FLUXO,
          AWS,
          AWS_ACCOUNT,
          APPLICATION,
          AWS_SERVICE_PRINCIPAL,
          INVALID_EMAIL,
          LDAP,
          REMEDY,
          SYSTEM,
          SPECIAL_USER,
          SPECIAL_GROUP,
          UNKNOWN
          )
    }
  }
}
