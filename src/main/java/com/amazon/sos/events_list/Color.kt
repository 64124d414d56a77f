/*
 * Enum type whose constructor gives each constant an integer rgb property.
 */
package com.amazon.sos.events_list

enum class Color(val rgb: Int) {

}
