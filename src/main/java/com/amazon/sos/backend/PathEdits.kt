/*
 * Gson wrapper that serializes a list of edits under the JSON key pathEdits.
 */
package com.amazon.sos.backend

import com.google.gson.annotations.SerializedName

data class PathEdits(
  @SerializedName("pathEdits")
  val pathEdits: List<PathEdit>
) {
  override fun toString() = "PathEdits(pathEdits=$pathEdits)"
}
