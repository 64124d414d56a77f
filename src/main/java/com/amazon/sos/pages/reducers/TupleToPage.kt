/*
 * Rebuilds a Page from a Tuple12 by passing its twelve slots positionally, first through twelfth,
 * to the Page constructor, so the slot order written by PageToTuple must match that constructor's
 * parameter order.
 */
package com.amazon.sos.pages.reducers

import arrow.core.Tuple12
import java.time.Instant

class TupleToPage: (Tuple12<String, String?, String, Instant, ReadStatus, String?, String?, String?, String?, Boolean, Boolean, Boolean>) -> Page {
    override fun invoke(tuple: Tuple12<String, String?, String, Instant, ReadStatus, String?, String?, String?, String?, Boolean, Boolean, Boolean>) = Page(
        tuple.first, tuple.second, tuple.third, tuple.fourth, tuple.fifth, tuple.sixth, tuple.seventh, tuple.eighth, tuple.ninth, tuple.tenth, tuple.eleventh, tuple.twelfth
    )
}
