/*
 * Wraps text in a pre block that keeps whitespace and breaks long words for HTML display. Text
 * that already contains anchors, images, nested paragraph markup or an html tag is wrapped
 * untouched. Otherwise, https URLs are first turned into anchor links.
 */
package com.amazon.sos.util

import kotlin.text.Regex

object HTMLContentFormatter {

    val HTML_REGEX = Regex("((<a[^>]*>.*</a>)|(<img[^>]*/>)|(<p>.*<[^>]{1,}>.*</[^>]{1,}>.*</p>))+")
    val HTML_TAG = Regex("<html[^>]*>")
    val WEB_REGEX = Regex("(((https)://)(www.)?)[a-z0-9]+([.-]{1}[a-z0-9]+)*.[a-z]{2,}(/\\S*)*")
    val LINK_SUB_STR = "<a href='$&'> $& </a>"
    val MIME_TYPE = "text/html; charset=utf-8"
    val UTF_8_ENCODING = "utf-8"

    fun formatContent (content: String): String {
        // The non-short-circuit or evaluates both regexes on every call.
        if (content.contains(HTML_REGEX) or content.contains(HTML_TAG)) {
            return """<pre style="word-wrap: break-word; white-space: pre-wrap;">$content</pre>"""
        }
        // "$&" stands for the whole match; it is substituted literally here
        val formattedContent: String = WEB_REGEX.replace(content) { LINK_SUB_STR.replace("$&", it.value) }
        return """<pre style="word-wrap: break-word; white-space: pre-wrap;">$formattedContent</pre>"""
    }
}
