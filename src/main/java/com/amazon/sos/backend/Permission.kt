/*
 * Gson-mapped authorization result; isAllowed is true only for the exact, case-sensitive value
 * ALLOW.
 */
package com.amazon.sos.backend

import com.google.gson.annotations.SerializedName

data class Permission(
  @SerializedName("authorization")
  val authorization: String
) {
  fun isAllowed() = "ALLOW" == authorization

  override fun toString() = "Permission(authorization=$authorization)"
}
