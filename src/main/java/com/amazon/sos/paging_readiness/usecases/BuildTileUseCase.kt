/*
 * Single-method functional interface, so a lambda can implement it, that yields one ReadinessTile
 * asynchronously as an Rx Single.
 */
package com.amazon.sos.paging_readiness.usecases

import com.amazon.sos.paging_readiness.reducers.ReadinessTile

import io.reactivex.Single

@Deprecated(message = "Avoid adding new tiles using this flow. Use the epic/reducer directly")
fun interface BuildTileUseCase {
    operator fun invoke(): Single<ReadinessTile>
}
