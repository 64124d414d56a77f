/*
 * Resolves a StringResource to text inside composition. A null resource gives null, and any format
 * arguments are spread into the lookup. JvmName keeps the Java-facing class name DisplayableKt.
 */
@file:JvmName("DisplayableKt")

package com.amazon.sos.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun stringResource(resource: StringResource?): String? {
    resource ?: return null
    return if (resource.formatArgs == null) {
        stringResource(resource.id)
    } else {
        stringResource(resource.id, *resource.formatArgs)
    }
}
