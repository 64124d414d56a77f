/*
 * Adds a connected check that is true only for Projection and Native, plus a cursor helper that
 * closes the cursor after running the block.
 */
@file:JvmName("AutoConnectionDetectorKt")

package com.amazon.sos.android_auto

import android.database.Cursor

val CarConnectionType.isConnected
    get() = when (this) {
        is CarConnectionType.Projection, is CarConnectionType.Native -> true
        else -> false
    }

inline fun <T> Cursor.withCursor(block: Cursor.() -> T): T = use { block() }
