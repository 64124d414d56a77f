/*
 * Draws the page counter above the pager using the page_count string with two numbers: pageCount
 * minus currentPage, and pageCount. The first number counts down: with 5 pages, page 0 gives 5 and
 * page 4 gives 1. invoke passes the composer and change flags through to the text lambda.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.Typog
import com.google.accompanist.pager.PagerState

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class PageDetailsKtHorizontalPagerScreen3_2_1(private val pagerState: PagerState) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    // Page counter text shown above the pager
    private val pageCountText: @Composable () -> Unit = {
        Text(
            text = stringResource(
                R.string.page_count,
                pagerState.pageCount - pagerState.currentPage,
                pagerState.pageCount
            ),
            modifier = Modifier.padding(
                start = 24.dp,
                top = 8.dp,
                end = 24.dp,
                bottom = 4.dp
            ),
            style = Typog.body2
        )
    }

    /**
     * Runs the composable lambda with the composer and change flags it takes at run time.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // At runtime a composable lambda takes the composer and the change flags as arguments
        @Suppress("UNCHECKED_CAST")
        (pageCountText as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }
}
