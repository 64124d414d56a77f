/*
 * Enumerates incident providers; MAXIS is the only constant declared.
 */
package com.amazon.sos.constant

enum class IncidentProvider {
    MAXIS,
}
