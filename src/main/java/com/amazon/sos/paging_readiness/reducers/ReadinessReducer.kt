/*
 * Folds readiness actions into the app state: risk and device-risk fetch results, push-test
 * outcomes, activation waiting, logout dialog steps, tile replacement and device-risk
 * acknowledgement. Each branch either returns early with the result of an Arrow optics lens
 * `set`/`modify`, or rebuilds `readinessState` with `copy` and falls through to the final `return
 * newState`. Tiles are changed by id through `editTile`, which keeps list order and never adds
 * tiles. Below the reducer, extension members derive an overall readiness status and a risk count
 * from tiles, insights tiles and device risks, and pick out risks whose resource type is
 * `"contact"`.
 */
package com.amazon.sos.paging_readiness.reducers

import arrow.optics.dsl.index
import arrow.optics.typeclasses.Index

import com.amazon.sos.R
import com.amazon.sos.app.actions.AppAction
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.app.reducers.readinessState
import com.amazon.sos.login.reducers.DeviceActivationState
import com.amazon.sos.paging_readiness.actions.GetRisksAction
import com.amazon.sos.paging_readiness.actions.ReadinessEpicAction
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Reducer
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.storage.readiness.DeviceSettingsRisk
import com.amazon.sos.storage.readiness.isAcknowledged
import com.amazon.sos.GetRisksQuery
import com.amazon.sos.type.ReadinessStatus
import com.amazon.sos.util.resourceType

/**
 * Stateless reducer. Every result is a new `AppState` built from the input, so the same action on
 * the same state always yields equal output.
 */
class ReadinessReducer : Reducer<AppState> {
    @Suppress("CyclomaticComplexMethod")
    override fun reduce(
        action: Action,
        state: AppState,
    ): AppState {
        // Starts as the input, so any action the `when` does not match returns the state
        // unchanged.
        var newState: AppState = state

        // The `when` has no `else`. Unlisted action types fall through to the final return
        // untouched.
        when (action) {
            is GetRisksAction.OnRefresh, is AppAction.Activated -> {
                // A refresh or an activation marks both fetches as loading: general risks first,
                // then device risks.
                var appState =
                    (AppState.readinessState compose
                        ReadinessState.getRisksState compose
                        GetRisksState.getRisksStatus)
                newState = appState.set(newState, GetRisksStatus.Loading)
                appState =
                    (AppState.readinessState compose
                        ReadinessState.getDeviceRisksState compose
                        GetRisksState.getRisksStatus)
                // The second lens is applied to `newState`, which already holds the first change,
                // so both loading flags survive.
                return appState.set(newState, GetRisksStatus.Loading)
            }

            is ReadinessEpicAction.GetRisksResult.Failure -> {
                var appState =
                    (AppState.readinessState compose
                        ReadinessState.getRisksState compose
                        GetRisksState.getRisksStatus)

                // Only the status is replaced. Previously fetched risks and `lastSuccessInstant`
                // stay in place, so old data remains available after a failure.
                return appState.set(state, GetRisksStatus.Failed(action.error, action.instant))
            }

            is ReadinessEpicAction.GetRisksResult.Success -> {
                // `associateBy` keeps the last risk for a repeated `riskType`, while `riskTypes`
                // keeps every entry. Example: types [A, B, A] give the list [A, B, A] but the map
                // {A → second A, B}.
                val riskMap = action.risks.associateBy { it.riskType }
                val riskTypes = action.risks.map { it.riskType }

                var appState =
                    (AppState.readinessState compose
                        ReadinessState.getRisksState)
                // The old `GetRisksState` is ignored and fully replaced. Both the success status
                // and the last-success time take `action.instant`.
                return appState.modify(newState) { _ ->
                    GetRisksState(
                        riskTypes,
                        riskMap,
                        GetRisksStatus.Success(action.instant),
                        action.instant,
                    )
                }
            }

            is ReadinessEpicAction.TestPushFailure -> {
                // Shadows the `state` parameter with its `readinessState`. The push branches below
                // read tiles from it and copy it back into `newState`.
                val state = state.readinessState
                // A WARNING push tile makes `isContactUnhealthy` true, so `readinessStatus` turns
                // NotPageable until the tile changes.
                val pushCheck = PushNotificationReadinessCheck.TestPushFailed(action.error)
                val tiles =
                    editTile(
                        state.tiles,
                        id = TileId.PUSH,
                        type = Type.WARNING,
                        subtext = ServiceLocator.context.getString(R.string.push_failure),
                        true,
                    )
                newState =
                    newState.copy(
                        readinessState =
                            state.copy(
                                pushNotificationReadinessCheck = pushCheck,
                                tiles = tiles,
                            ),
                    )
            }

            is ReadinessEpicAction.TestPushArrivalSuccess -> {
                val state = state.readinessState
                // Arrival marks the push tile OK and keeps it clickable, as the failure branch
                // does.
                val pushCheck = PushNotificationReadinessCheck.PushReceiveSuccess
                val tiles =
                    editTile(
                        state.tiles,
                        id = TileId.PUSH,
                        type = Type.OK,
                        subtext = ServiceLocator.context.getString(R.string.push_received),
                        true,
                    )
                newState =
                    newState.copy(
                        readinessState =
                            state.copy(
                                pushNotificationReadinessCheck = pushCheck,
                                tiles = tiles,
                            ),
                    )
            }

            is ReadinessEpicAction.SendTestPushSuccess -> {
                val state = state.readinessState
                // The push tile goes to LOADING. With no `isClickable` argument, `editTile` also
                // makes it unclickable.
                val pushCheck = PushNotificationReadinessCheck.PushRequestSent
                val tiles =
                    editTile(
                        state.tiles,
                        id = TileId.PUSH,
                        type = Type.LOADING,
                        subtext = ServiceLocator.context.getString(R.string.push_sent),
                    )
                newState =
                    newState.copy(
                        readinessState =
                            state.copy(
                                pushNotificationReadinessCheck = pushCheck,
                                tiles = tiles,
                            ),
                    )
            }

            is ReadinessEpicAction.WaitForActivation -> {
                val state = state.readinessState
                // Only the ACTIVATE tile changes. Its LOADING type keeps `readinessStatus` at
                // Loading unless something else marks the state unhealthy.
                val device = DeviceActivationState.ActivatingDevice
                val tiles =
                    editTile(
                        state.tiles,
                        id = TileId.ACTIVATE,
                        type = Type.LOADING,
                        subtext = ServiceLocator.context.getString(R.string.waiting_for_activation),
                    )
                newState =
                    newState.copy(
                        readinessState =
                            state.copy(
                                activationStatus = device,
                                tiles = tiles,
                            ),
                    )
            }

            is ReadinessEpicAction.ResetLogout -> {
                // The logout branches each set `logoutStatus` directly. The reducer does not check
                // the current value, so any step can follow any other.
                newState =
                    newState.copy(
                        readinessState =
                            state.readinessState.copy(logoutStatus = LogoutStatus.None),
                    )
            }

            is ReadinessEpicAction.ShowLogout -> {
                newState =
                    newState.copy(
                        readinessState =
                            state.readinessState.copy(logoutStatus = LogoutStatus.Dialog),
                    )
            }

            is ReadinessEpicAction.LogoutClick -> {
                newState =
                    newState.copy(
                        readinessState =
                            state.readinessState.copy(logoutStatus = LogoutStatus.Loading),
                    )
            }

            is ReadinessEpicAction.LogoutSuccess -> {
                newState =
                    newState.copy(
                        readinessState =
                            state.readinessState.copy(logoutStatus = LogoutStatus.Success),
                    )
            }

            is ReadinessEpicAction.LogoutFailure -> {
                newState =
                    newState.copy(
                        readinessState =
                            state.readinessState.copy(logoutStatus = LogoutStatus.Failure),
                    )
            }

            is ReadinessEpicAction.GetDeviceRisksResult.Failure -> {
                // Device-risk failure changes only that status. `deviceRisks` and the earlier
                // success data are left as they were.
                var appState =
                    AppState.readinessState compose
                        ReadinessState.getDeviceRisksState compose
                        GetRisksState.getRisksStatus

                // Uses `state`, not `newState`. The two are still the same object at this point.
                return appState.set(state, GetRisksStatus.Failed(action.error, action.instant))
            }

            is ReadinessEpicAction.GetDeviceRisksResult.Success -> {
                // Replaces the whole device `GetRisksState`. Fields not named here take the
                // constructor's defaults, and `deviceRisks` is replaced by the new map rather than
                // merged.
                return newState.copy(
                    readinessState =
                        state.readinessState.copy(
                            getDeviceRisksState =
                                GetRisksState(
                                    getRisksStatus = GetRisksStatus.Success(action.instant),
                                    lastSuccessInstant = action.instant,
                                ),
                            deviceRisks = action.deviceRisksMap,
                        ),
                )
            }

            is ReadinessEpicAction.UpdateReadinessTile -> {
                // Every tile whose id matches is swapped for `action.tile`. If no tile matches,
                // the list is unchanged and nothing is appended.
                newState =
                    newState.copy(
                        readinessState =
                            state.readinessState.copy(
                                tiles =
                                    state.readinessState.tiles.map {
                                        if (it.id == action.id) action.tile else it
                                    },
                            ),
                    )
            }

            is ReadinessEpicAction.OnViewRisk -> {
                // Stores the risk being viewed, which `AcknowledgeDeviceRisk` later updates.
                return newState.copy(
                    readinessState =
                        state.readinessState.copy(
                            currentlyViewedRisk = action.risk,
                        ),
                )
            }

            is ReadinessEpicAction.AcknowledgeDeviceRisk -> {
                // Optics path: readiness state, then the `deviceRisks` map entry at
                // `action.riskId`, then its `isAcknowledged`. Arrow's map index is an optional
                // focus, so a missing key leaves the map unchanged.
                val appState =
                    (AppState.readinessState compose ReadinessState.deviceRisks)
                        .index(Index.map(), action.riskId) compose
                        DeviceSettingsRisk.isAcknowledged
                // Mirrors the flag onto `currentlyViewedRisk` first. A null viewed risk stays
                // null.
                val newAppState =
                    state.copy(
                        readinessState =
                            state.readinessState.copy(
                                currentlyViewedRisk =
                                    state.readinessState.currentlyViewedRisk?.copy(
                                        isAcknowledged = action.isAck,
                                    ),
                            ),
                    )
                // The lens is applied to the already-copied state, so the viewed risk and the map
                // entry are updated together.
                return appState.set(newAppState, action.isAck)
            }
        }

        return newState
    }

    /**
     * Sets type, subtext and clickability on every tile with the given id. Because `isClickable`
     * defaults to false, callers that omit it make the tile unclickable.
     */
    private fun editTile(
        tileList: List<ReadinessTile>,
        id: TileId,
        type: Type,
        subtext: String,
        isClickable: Boolean = false,
    ): List<ReadinessTile> = tileList.map { if (it.id == id) it.copy(type = type, subtext = subtext, isClickable = isClickable) else it }
}

/**
 * True only for the `pageable` enum value.
 */
fun ReadinessStatus.isPageable(): Boolean {
    return this == ReadinessStatus.pageable
}

/**
 * Precedence is unhealthy, then loading, then pageable. Example: a WARNING push tile beside a
 * LOADING activation tile yields NotPageable, not Loading.
 */
val ReadinessState.readinessStatus: LocalReadinessStatus
    get() {
        if (isContactUnhealthy()) return LocalReadinessStatus.NotPageable
        // Only the general risk fetch's status is consulted for the loader; the device-risk fetch
        // status is not.
        if (tiles.any { it.type == Type.LOADING }
            || getRisksState.getRisksStatus.shouldShowLoader()
        ) {
            return LocalReadinessStatus.Loading
        }
        return LocalReadinessStatus.Pageable
    }

private fun ReadinessState.isContactUnhealthy(): Boolean {
    // Any WARNING tile makes the contact unhealthy, before any risk data is looked at.
    if (tiles.any { it.type == Type.WARNING }) return true
    // An insights tile whose status is `at_risk` or `not_pageable` also counts as unhealthy.
    if (getRisksState.insightsTilesById.values.any { it.readinessStatus.isAtRiskOrNotPageable() }) return true
    // Without any insights tiles, a failed risks fetch counts as unhealthy
    if (getRisksState.insightsTilesById.isNotEmpty() || getRisksState.getRisksStatus !is GetRisksStatus.Failed
    ) {
        // Reached when insights tiles exist or the fetch did not fail. Health then depends only on
        // whether any device risk is unresolved.
        return deviceRisks.values.any { !it.isResolved() }
    }
    // Reached with no insights tiles and a Failed fetch, for example after the first fetch fails.
    return true
}

/**
 * True for `not_pageable` and `at_risk`; every other value, including `pageable`, gives false.
 */
fun ReadinessStatus.isAtRiskOrNotPageable(): Boolean {
    return this == ReadinessStatus.not_pageable || this == ReadinessStatus.at_risk
}

/**
 * Sums three sources. Example: one WARNING tile, two at-risk insights and one unresolved device
 * risk give 4. A failed fetch adds nothing here, although it can make `readinessStatus`
 * NotPageable.
 */
val ReadinessState.numRisks: Int
    get() {
        return tiles.count { it.type == Type.WARNING } + getRisksState.insightsTilesById.values.count {
            it.readinessStatus.isAtRiskOrNotPageable()
        } + deviceRisks.values.count { !it.isResolved() }
    }

/**
 * Walks `insightsTilesAllIds` in order, so the result follows that id order.
 */
val GetRisksState.contactRisks: List<GetRisksQuery.Risk>
    get() {
        val risks = mutableListOf<GetRisksQuery.Risk>()
        insightsTilesAllIds.forEach { id ->
            val resourceArn = insightsTilesById[id]?.relatedResourceArn
            // Ids missing from the map, or with a null ARN, give a null type and are skipped.
            val resourceType = resourceArn?.resourceType
            // Only an exact, case-sensitive match on `"contact"` is kept.
            if (resourceType == "contact") {
                insightsTilesById[id]?.let { risks.add(it) }
            }
        }
        return risks
    }
