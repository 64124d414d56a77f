package com.android.tools.lint

import com.google.common.collect.Sets

/**
 * Tracks which of the applicable variants have been recorded.
 */
internal class ApplicableVariants(private val applicableVariants: Set<String>) {
    /**
     * Stays null until the first variant is added.
     */
    private var _variants: MutableSet<String>? = null

    fun addVariant(variantName: String) {
        (_variants ?: mutableSetOf<String>().also { _variants = it }).add(variantName)
    }

    val variants: Set<String>
        get() = _variants ?: emptySet()

    /**
     * Compares counts only, so it assumes recorded names come from applicableVariants.
     */
    val variantSpecific: Boolean
        get() = variants.size < applicableVariants.size

    /**
     * @return true if the recorded variants are at most half of the applicable variants.
     */
    fun includesMoreThanExcludes(): Boolean {
        variantSpecific
        val size = variants.size
        // For example, 2 of 4 recorded gives 2 <= 2, which is true. 3 of 4 gives 3 <= 1, which is
        // false.
        return size <= applicableVariants.size - size
    }

    /**
     * @return the sorted names of the recorded variants.
     */
    val includedVariantNames: List<String>
        get() = variants.sorted()

    /**
     * @return the sorted names of the applicable variants that were not recorded.
     */
    val excludedVariantNames: List<String>
        get() {
            val remaining = HashSet(includedVariantNames)
            // Sets.difference returns a view, and sorted() copies it into a new list.
            val difference = Sets.difference(applicableVariants, remaining)
            return difference.sorted()
        }
}
