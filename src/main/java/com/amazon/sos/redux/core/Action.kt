/*
 * Defines actions, whose metadata map and tag default to null unless overridden.
 */
package com.amazon.sos.redux.core

interface Action {
    val eventMetadata: Map<String, String>?
        get() = null
    val eventTag: String?
        get() = null
}
