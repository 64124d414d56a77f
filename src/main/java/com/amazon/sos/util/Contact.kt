/*
 * Pairs a contact alias with a tenant as a SosArnResource.
 */
package com.amazon.sos.util

data class Contact(override val contactAlias: String, override val tenant: String) : SosArnResource
