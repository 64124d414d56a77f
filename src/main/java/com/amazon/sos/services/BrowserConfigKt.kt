/*
 * Holds the AppAuth settings for sign-in: the SSO base URL, how connections to it are opened, and
 * which installed browsers may run the flow. `generateBrowserAllowList` walks a fixed list of
 * browser packages and asks the package manager for each one, with signatures. It turns each
 * installed one into an exact matcher. `ServiceLocator.context` must be set before it is called.
 */
@file:JvmName("BrowserConfigKt")

package com.amazon.sos.services

import android.content.pm.PackageManager
import net.openid.appauth.browser.BrowserAllowList
import net.openid.appauth.browser.BrowserDescriptor
import net.openid.appauth.browser.BrowserMatcher
import net.openid.appauth.browser.Browsers
import net.openid.appauth.browser.ExactBrowserMatcher
import net.openid.appauth.browser.VersionRange
import net.openid.appauth.browser.VersionedBrowserMatcher
import net.openid.appauth.connectivity.ConnectionBuilder
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import java.net.HttpURLConnection
import java.net.URL

/** Base URL of the SSO sign-in endpoints; the setting `endpoint.sso` points sign-in at another server. */
val ssoBaseUrl: String = System.getProperty("endpoint.sso") ?: "https://sso.example"

/** AppAuth's https-only connections, or plain ones for a server that the `endpoint.sso` setting names. */
fun ssoConnectionBuilder(): ConnectionBuilder = if (System.getProperty("endpoint.sso") == null) DefaultConnectionBuilder.INSTANCE
    else ConnectionBuilder { uri -> URL(uri.toString()).openConnection() as HttpURLConnection }

private val CHROME = Browser("com.android.chrome", VersionedBrowserMatcher.CHROME_BROWSER)

private val FIREFOX = Browser("org.mozilla.firefox", VersionedBrowserMatcher.FIREFOX_BROWSER)

private val DUCK = Browser("com.duckduckgo.mobile.android")

/**
 * Matches Samsung Internet by its signature set, version 5.4 or later, and not as a custom tab.
 */
private val SAMSUNG = Browser(
    "com.sec.android.app.sbrowser",
    VersionedBrowserMatcher(
        "com.sec.android.app.sbrowser", Browsers.SBrowser.SIGNATURE_SET, false,
        VersionRange.atLeast("5.4")
    )
)

private val BRAVE = Browser("com.brave.browser")

private val OPERA = Browser("com.opera.browser")

private val FOCUS = Browser("org.mozilla.focus")

/**
 * The order here is the order of the matchers in the allow list.
 */
private val browserList: List<Browser> = listOf(CHROME, FIREFOX, DUCK, SAMSUNG, BRAVE, OPERA, FOCUS)

fun generateBrowserAllowList(): BrowserAllowList {
    val matchers: MutableList<BrowserMatcher> = ArrayList()
    for (browser in browserList) {
        val matcher = try {
             // Signatures are requested because the descriptor is built from them.
             val packageInfo = ServiceLocator.context.packageManager.getPackageInfo(
                browser.packageName, PackageManager.GET_SIGNATURES
            )
            // `false` describes the browser as not used through custom tabs, and the exact matcher
            // then accepts only this package, signature set and installed version.
            val descriptor = BrowserDescriptor(packageInfo, false)
            ExactBrowserMatcher(descriptor)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        if (matcher != null) {
            matchers.add(matcher)
        }
    }
    // With none of the listed browsers installed, the allow list has no matchers and so accepts no
    // browser.
    return BrowserAllowList(*matchers.toTypedArray())
}
