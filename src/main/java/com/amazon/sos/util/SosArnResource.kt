/*
 * Common shape for resources addressed by a contact alias and a tenant.
 */
package com.amazon.sos.util

interface SosArnResource {
    val contactAlias: String
    val tenant: String
}
