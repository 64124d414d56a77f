/*
 * Names the View class to inflate for a screen, with a full-screen flag.
 */
package com.amazon.sos.navigation.reducers

data class Screen(val viewClassName: String, val isFullScreen: Boolean = false)
