/*
 * Builds sample profile states whose paging settings hold a chosen number of alarm stages.
 */
package com.amazon.sos.profile.views.alarm

import com.amazon.sos.profile.reducers.ProfileState
import com.amazon.sos.storage.paging_settings.PagingSettings
import com.amazon.sos.storage.paging_settings.alarm.AlarmSettings
import com.amazon.sos.storage.paging_settings.alarm.Stage
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings

/**
 * Sample profile states for the stage list previews.
 */
object PreviewData {
    /**
     * Stage i gets i % 2 == 0 as its flag and 5 * (i + 1) as its last argument, so three stages
     * give true/5, false/10, true/15, and zero gives no stages.
     */
    fun getProfileState(numStages: Int) = ProfileState(
        pagingSettings = PagingSettings(
            "preview", DoNotDisturbSettings.Off, true,
            AlarmSettings(List(numStages) { Stage(5, "Crazy", "", it % 2 == 0, 5 * (it + 1)) }), false
        )
    )
}
