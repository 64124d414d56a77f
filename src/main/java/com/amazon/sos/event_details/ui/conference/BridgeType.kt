/*
 * Names the bridge kinds; ConfCallDetails.COMPARATOR orders details alphabetically by these names.
 */
package com.amazon.sos.event_details.ui.conference

enum class BridgeType {
    CHIME,
    SLACK,
    TELEPHONE,
    ZOOM
}
