/*
 * Internal value pairing an action with its owner, with a field-by-field string form.
 */
package com.amazon.sos.backend

internal data class PathEditData(
  val action: String,
  val owner: String
) {

  override fun toString() = "PathEditData(action=$action, owner=$owner)"
}
