/*
 * Shows markdown in Compose by hosting an Android TextView and letting Markwon render into it.
 */
package com.amazon.sos.compose.ui.theme

import android.widget.TextView
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme

/**
 * Renders markdown in the theme's content colour, links clickable. With boldHeaders, headings keep
 * the body size and are only set in bold; with isScrollable, long text scrolls.
 */
@Composable
fun MarkdownText(
    markdown: String,
    boldHeaders: Boolean = false,
    isScrollable: Boolean = false,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val color = LocalContentColor.current.toArgb()
    // The Markwon instance is rebuilt only when the context or boldHeaders changes, not on every
    // recomposition. The markdown text and colour are applied in update instead.
    val markwon = remember(context, boldHeaders) {
        Markwon.builder(context).apply {
            if (boldHeaders) {
                usePlugin(object : AbstractMarkwonPlugin() {
                    override fun configureTheme(builder: MarkwonTheme.Builder) {
                        // Six entries, one for each heading level from H1 to H6, so every level is
                        // scaled by exactly 1.
                        builder.headingTextSizeMultipliers(floatArrayOf(1f, 1f, 1f, 1f, 1f, 1f))
                    }
                })
            }
        }.build()
    }
    // factory runs once to create the TextView, and update runs after it. Whenever recomposition
    // brings a new colour or markdown string, update sets both again, so the text colour follows
    // the current content colour.
    AndroidView(
        factory = { TextView(it) },
        modifier = if (isScrollable) modifier.verticalScroll(rememberScrollState()) else modifier,
        update = { view ->
            view.setTextColor(color)
            markwon.setMarkdown(view, markdown)
        },
    )
}
