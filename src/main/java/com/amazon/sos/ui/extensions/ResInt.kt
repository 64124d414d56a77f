/*
 * Resolves an Int string resource id to its text through the given context.
 */
package com.amazon.sos.ui.extensions

import android.content.Context

fun Int.getString(context: Context): String {
    return context.getString(this)
}
