/*
 * Names the two authentication flows, each carrying its name as a string.
 */
package com.amazon.sos.credentials

enum class AuthFlowType(val type: String) {
    IdTokenInjection("IdTokenInjection"),
    FederateRedirection("FederateRedirection");
}
