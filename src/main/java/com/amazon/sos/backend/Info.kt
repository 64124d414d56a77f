/*
 * Gson model of ticket details, each field nullable; the JSON key impact fills severity.
 */
package com.amazon.sos.backend

import com.google.gson.annotations.SerializedName

data class Info(

  @SerializedName("impact")
  val severity: String?,

  @SerializedName("status")
  val status: String?,

  @SerializedName("confCallDetails")
  val confCallDetails: String?,

  @SerializedName("migrationStatus")
  val migrationStatus: String?

)
