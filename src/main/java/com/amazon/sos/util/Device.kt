/*
 * Identifies a device by its id within a tenant and contact alias, satisfying SosArnResource.
 */
package com.amazon.sos.util

data class Device(
    override val contactAlias: String,
    override val tenant: String,
    val id: String
): SosArnResource
