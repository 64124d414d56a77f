// Stand-in for com.colintheshots:twain (Markdown composables), which no registry serves:
// MarkdownText renders markdown with Markwon in a TextView; MarkdownEditor is a text field for
// markdown source, cut at maxLength characters.
package com.colintheshots.twain

import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.viewinterop.AndroidView
import io.noties.markwon.Markwon

@Composable
fun MarkdownText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
) {
    val context = LocalContext.current
    val markwon = remember(context) { Markwon.create(context) }
    val color = style.color.takeOrElse { LocalContentColor.current }
    AndroidView(
        factory = { TextView(it) },
        modifier = modifier,
        update = { view ->
            view.setTextColor(color.toArgb())
            if (style.fontSize.isSp) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.fontSize.value)
            }
            markwon.setMarkdown(view, text)
        },
    )
}

@Composable
fun MarkdownEditor(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    maxLength: Int = Int.MAX_VALUE,
    maxLines: Int = Int.MAX_VALUE,
    @StringRes hintText: Int,
) {
    TextField(
        value = value,
        onValueChange = { onValueChange(it.take(maxLength)) },
        modifier = modifier,
        placeholder = { Text(stringResource(hintText)) },
        maxLines = maxLines,
    )
}
