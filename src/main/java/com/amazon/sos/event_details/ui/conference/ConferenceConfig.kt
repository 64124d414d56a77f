package com.amazon.sos.event_details.ui.conference

import androidx.annotation.DrawableRes
import com.amazon.sos.R
import kotlin.text.Regex

/**
 * Data class to store a configuration. Used in a map to check whether some input contains a specific
 * type of bridge and if so get the icon specifically to that bridge type.
 */
data class ConferenceConfig(
    val type: BridgeType,
    val pattern: Regex,
    @DrawableRes val icon: Int
) {
    companion object {
        /**
         * Also the fallback for null or unknown types. Accepts optional tel: and +, a leading 1,
         * optional separators and an extension, e.g. "+1 (206) 555-0100,,42#".
         */
        val defaultConfig = ConferenceConfig(
            BridgeType.TELEPHONE,
            Regex("(?:tel:)?\\+?1[-\\s.]?\\(?\\d{3}\\)?[-\\s.]?\\d{3}[-\\s.]?\\d{4}(?:[,;]*\\d+[#*]?)?"),
            R.drawable.outline_call_24
        )

        /**
         * Insertion order decides which pattern markdown links try first and the order of
         * plain-text scanning.
         */
        val availableConferenceConfigs = mapOf(
            BridgeType.TELEPHONE to defaultConfig,
            BridgeType.CHIME to ConferenceConfig(
                BridgeType.CHIME,
                Regex("https?://\\S*chime\\S*/(?:meetings/)?([a-zA-Z0-9]+)"),
                R.drawable.amazon_chime_logo
            ),
            BridgeType.SLACK to ConferenceConfig(
                BridgeType.SLACK,
                Regex("https:\\/\\/[a-zA-Z0-9-]+\\.slack\\.com\\/(archives|messages)\\/[A-Z0-9]+"),
                R.drawable.slack_logo
            ),
            BridgeType.ZOOM to ConferenceConfig(
                BridgeType.ZOOM,
                Regex("https?:\\/\\/(?:[a-zA-Z0-9-]+\\.)?zoom\\.us\\/j\\/\\d{9,11}(?:\\?pwd=[a-zA-Z0-9]+)?"),
                R.drawable.zoom_logo
            )
        )
    }
}
