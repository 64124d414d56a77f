/*
 * Lists two do-not-disturb states, PERMANENT and OFF, each built with a matching string.
 */
package com.amazon.sos.constant

enum class DoNotDisturbType(type: String) {
    PERMANENT("PERMANENT"),
    OFF("OFF"),
}
