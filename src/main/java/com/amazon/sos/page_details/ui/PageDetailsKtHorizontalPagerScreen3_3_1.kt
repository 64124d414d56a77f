/*
 * Identity mapping from Int to Int that returns its argument unchanged.
 */
package com.amazon.sos.page_details.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object PageDetailsKtHorizontalPagerScreen3_3_1 : Lambda<Int>(1), Function1<Int, Int> {
    override fun invoke(int: Int): Int {
        return int
    }
}
