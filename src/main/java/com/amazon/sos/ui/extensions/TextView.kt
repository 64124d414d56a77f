/*
 * Adds a primary-coloured background span to each case-insensitive match of a word in a TextView's
 * text, then sets the spanned text back on the view.
 */
package com.amazon.sos.ui.extensions

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.widget.TextView
import com.amazon.sos.R

fun TextView.highlight(word: String) {
    val span: Spannable = SpannableString(this.text)
    var index: Int = span.toString().indexOf(word, 0, true)
    while (index >= 0) {
        span.setSpan(
            BackgroundColorSpan(context.getColor(R.color.primary)),
            index.toInt(),
            index + word.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Resuming after the match keeps spans from overlapping; "aa" in "aaaa" marks indexes 0
        // and 2 only.
        val startSearch = index + word.length
        index = span.toString().indexOf(word, startSearch, true)
        if (index == 0) {
            // An empty word keeps matching at the start; avoid an infinite loop
            break
        }
    }
    this.text = span
}
