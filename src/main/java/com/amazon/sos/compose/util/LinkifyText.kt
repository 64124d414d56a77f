/*
 * Scans plain text with the platform's web-address pattern and wraps each match in a URL link
 * annotation styled with the theme's link colour. It then renders the result as ordinary Text with
 * the caller's style.
 */
package com.amazon.sos.compose.util

import android.util.Patterns
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink

import com.amazon.sos.compose.ui.theme.LocalExtendedColors

/**
 * Text whose web addresses are underlined links that open in the browser.
 */
@Composable
fun LinkifyText(text: String, modifier: Modifier = Modifier, style: TextStyle = LocalTextStyle.current) {
    val linkStyle = TextLinkStyles(SpanStyle(color = LocalExtendedColors.current.textLink, textDecoration = TextDecoration.Underline))
    val annotated = buildAnnotatedString {
        val matcher = Patterns.WEB_URL.matcher(text)
        var end = 0
        while (matcher.find()) {
            append(text.substring(end, matcher.start()))
            val url = matcher.group()
            val target = if (url.contains("://")) url else "https://$url"
            withLink(LinkAnnotation.Url(target, linkStyle)) { append(url) }
            end = matcher.end()
        }
        // Appends what follows the last match. With no match at all, end stays 0 and the whole
        // text is appended unchanged.
        append(text.substring(end))
    }
    Text(annotated, modifier = modifier, style = style)
}
