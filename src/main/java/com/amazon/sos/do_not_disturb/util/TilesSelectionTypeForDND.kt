package com.amazon.sos.do_not_disturb.util

/**
 * Contexts from which DNDs values are pulled from, since subtexts and titles differ based on 
 * context
 */
enum class TilesSelectionTypeForDND {
    /**
     * Chooses the subtext and title wording; GlobalDndStateManager passes only PAGING_READINESS.
     */
    PROFILE, PAGING_READINESS, DO_NOT_DISTURB_SELECTION_VIEW
}
