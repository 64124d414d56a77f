/*
 * Pairs a string resource id with optional format arguments. Equality and hashing are overridden
 * because a data class would compare the array by identity. Here, two instances match when their
 * ids match and both arrays are null or have equal contents.
 */
package com.amazon.sos.util

data class StringResource(
    val id: Int,
    val formatArgs: Array<Any>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StringResource

        if (id != other.id) return false
        if (formatArgs != null) {
            if (other.formatArgs == null) return false
            if (!formatArgs.contentEquals(other.formatArgs)) return false
        } else if (other.formatArgs != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (formatArgs?.contentHashCode() ?: 0)
        return result
    }
}
