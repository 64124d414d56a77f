/*
 * Holds the display state for one readiness tile: a fixed id, titles and click callback, plus
 * mutable subtext, status type, action kind and dismiss and click flags. The two secondary
 * constructors set both dismiss flags to false; the first also makes the tile clickable. The
 * companion turns a Type or ActionType into drawable and string resource ids for drawing the tile.
 */
package com.amazon.sos.paging_readiness.reducers

import com.amazon.sos.R

@Deprecated("Outdated ui state container", ReplaceWith("ReadinessRisk", "com.amazon.sos.paging_readiness.reducers"))
data class ReadinessTile(
    val id: TileId,
    val title: String,
    val warningTitle: String,
    var subtext: String,
    var type: Type,
    var actionType: ActionType,
    var actionDescription: String,
    var isDismissible: Boolean,
    var isDismissed: Boolean,
    var isClickable: Boolean,
    val onClick: () -> Unit
)
{

    // Clickable to perform some action
    constructor(
        id: TileId,
        title: String,
        warningTitle: String,
        subtext: String,
        type: Type,
        actionType: ActionType,
        actionDescription: String,
        onClick: () -> Unit
    ) : this(
        id,
        title,
        warningTitle,
        subtext,
        type,
        actionType,
        actionDescription,
        false,
        false,
        true,
        onClick)

    // Clickable/Optional: clickability is chosen by the caller
    constructor(
        id: TileId,
        title: String,
        warningTitle: String,
        subtext: String,
        type: Type,
        actionType: ActionType,
        actionDescription: String,
        isClickable: Boolean,
        onClick: () -> Unit
    ) : this(
        id,
        title,
        warningTitle,
        subtext,
        type,
        actionType,
        actionDescription,
        false,
        false,
        isClickable,
        onClick)


    companion object {
        // Has no entry for Type.LOADING, so getImageId(Type.LOADING) finds null and the !! throws
        // NullPointerException.
        private val typeIconMap =
            mapOf(Type.OK to R.drawable.ic_baseline_check_circle_24,
                Type.WARNING to R.drawable.ic_warning_24,
                Type.INFO to R.drawable.ic_baseline_info_24)

        // Only ACTION and NAV have icons here; getActionImageId throws for any other ActionType.
        private val actionIconMap =
            mapOf(ActionType.ACTION to R.drawable.ic_baseline_sync_24,
            ActionType.NAV to R.drawable.ic_baseline_arrow_forward_ios_24)


        // These string ids are for the icon's content description, so OK, WARNING and INFO get
        // spoken labels; LOADING has none.
        private val iconDescriptionMap = mapOf(
            Type.OK to R.string.ok,
            Type.WARNING to R.string.warning,
            Type.INFO to R.string.info
        )

        // Callers must pass a Type that has an entry in typeIconMap.
        fun getImageId(type: Type): Int {
            return typeIconMap[type]!!
        }

        fun getActionImageId(actionType: ActionType): Int {
            return actionIconMap[actionType]!!
        }

        fun getContentDescription(type: Type): Int {
            return iconDescriptionMap[type]!!
        }
    }
}
