/*
 * Status of a tile; LOADING alone has no icon or description in ReadinessTile.
 */
package com.amazon.sos.paging_readiness.reducers

enum class Type {
    OK, WARNING, INFO, LOADING
}
