/*
 * Runs the whole input through libphonenumber's as-you-type formatter on every filter call and
 * keeps the last formatted string. Cursor offsets are mapped by counting digits and plus signs,
 * the only characters treated as coming from the input.
 */
package com.amazon.sos.compose.util

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

import com.google.i18n.phonenumbers.PhoneNumberUtil

import java.util.Locale

/**
 * Shows a phone number as it is typed in the format of the device's region (e.g. "(206) 555-0100"),
 * leaving the entered text as it is.
 */
class PhoneNumberVisualTransformation(
    private val region: String = Locale.getDefault().country,
) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // A fresh formatter is taken for each call because it keeps state between inputDigit
        // calls.
        val formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(region)
        var formatted = ""
        text.text.forEach { formatted = formatter.inputDigit(it) }
        val kept = { c: Char -> c.isDigit() || c == '+' }
        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                if (offset == 0) return 0
                var count = 0
                // Counts kept characters and returns the position just after the one whose count
                // reaches offset. For example, in "(206) 555" offset 3 maps to 4, after the '6'.
                // Larger offsets map to the end.
                formatted.forEachIndexed { i, c -> if (kept(c) && ++count == offset) return i + 1 }
                return formatted.length
            }

            // Counts kept characters before the offset, capped at the input length.
            override fun transformedToOriginal(offset: Int): Int =
                formatted.take(offset).count(kept).coerceAtMost(text.length)
        }
        return TransformedText(AnnotatedString(formatted), mapping)
    }
}
