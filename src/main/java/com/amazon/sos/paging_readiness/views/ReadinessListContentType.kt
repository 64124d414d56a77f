/*
 * Lists the content kinds of the readiness list, currently only tiles.
 */
package com.amazon.sos.paging_readiness.views

enum class ReadinessListContentType {
    Tile
}
