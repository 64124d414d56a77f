/*
 * Builds a Page from a twelve-element tuple, passing each tuple position to one constructor field
 * by name.
 */
package com.amazon.sos.pages.reducers

import arrow.core.Tuple12
import java.time.Instant

internal object PageFromTuple : Function1<Tuple12<String, String?, String, Instant, ReadStatus, String?, String?, String?, String?, Boolean, Boolean, Boolean>, Page> {

    /**
     * Tuple positions map in this order: id, incidentId, arn, sentTime, readStatus, subject,
     * content, from, to, hasRefreshed, isSelected, isDeleted. Several neighbouring slots share a
     * type, so swapping positions still compiles but mixes up fields.
     */
    override fun invoke(
        tuple: Tuple12<String, String?, String, Instant, ReadStatus, String?, String?, String?, String?, Boolean, Boolean, Boolean>
    ): Page =
        Page(
            id = tuple.first,
            incidentId = tuple.second,
            arn = tuple.third,
            sentTime = tuple.fourth,
            readStatus = tuple.fifth,
            subject = tuple.sixth,
            content = tuple.seventh,
            from = tuple.eighth,
            to = tuple.ninth,
            hasRefreshed = tuple.tenth,
            isSelected = tuple.eleventh,
            isDeleted = tuple.twelfth
        )
}
