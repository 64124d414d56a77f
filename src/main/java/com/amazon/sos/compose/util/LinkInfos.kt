/*
 * Pairs a url string with start and end integer positions.
 */
package com.amazon.sos.compose.util

data class LinkInfos(val url: String, val start: Int, val end: Int)
