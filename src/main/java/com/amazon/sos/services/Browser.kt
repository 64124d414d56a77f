/*
 * Pairs a browser's package name with an optional AppAuth versioned matcher, null by default.
 */
package com.amazon.sos.services

import net.openid.appauth.browser.VersionedBrowserMatcher

data class Browser(
    val packageName: String,
    val backup: VersionedBrowserMatcher? = null
)
