/*
 * Wraps a user alias; toString renders it as kerberos:<alias>@CORP.EXAMPLE.
 */
package com.amazon.sos.backend

data class MaxisUser(
  val userAlias: String
) {
  override fun toString(): String = String.format("kerberos:%s@CORP.EXAMPLE", userAlias)
}
