/*
 * Sample that calls Banner with one fixed text string.
 */
package com.amazon.sos.compose.util

import androidx.compose.runtime.Composable

@Composable
fun BannerSample() {
    Banner("This is a banner")
}
