package com.amazon.sos.backend

internal data class MaxisUser(
  val userAlias: String
) {
  override fun toString(): String = String.format("kerberos:%s@CORP.EXAMPLE", userAlias)
}
