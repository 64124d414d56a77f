/*
 * Names two symmetric keys; each alias equals its constant's name.
 */
package com.amazon.sos.secure

enum class SymmetricKeyAlias(val alias: String) {
    APP_AUTH_STATE("APP_AUTH_STATE"),
    PAGE_DATA("PAGE_DATA"),
}
