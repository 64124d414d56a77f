/*
 * One Gson-serialized edit: an action applied at a path, with an untyped data payload.
 */
package com.amazon.sos.backend

import com.google.gson.annotations.SerializedName

data class PathEdit(
  @SerializedName("editAction")
  val editAction: String,
  @SerializedName("path")
  val path: String,
  @SerializedName("data")
  val data: Any
) {
  override fun toString() = "PathEdit(editAction=$editAction, path=$path, data=$data)"
}
