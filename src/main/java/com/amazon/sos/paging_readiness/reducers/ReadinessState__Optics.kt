/*
 * Builds Arrow optics that read one field of an immutable ReadinessState, or of a larger structure
 * that contains one, and return an updated copy. An iso converts the whole state to and from an
 * eight-field tuple. One lens per constructor field reads that field and writes a copy, and an
 * optional narrows the nullable viewed risk to the case where a risk is present. The remaining
 * extension properties extend any optic that already points at a ReadinessState by one field using
 * plus, so a chain such as an outer lens followed by tiles becomes a single optic. Each getter
 * builds a new optic on every access, and nothing is stored here.
 */
package com.amazon.sos.paging_readiness.reducers

import arrow.core.None
import arrow.core.Some
import arrow.core.Tuple8
import arrow.optics.Fold
import arrow.optics.Getter
import arrow.optics.PEvery
import arrow.optics.PIso
import arrow.optics.PLens
import arrow.optics.Optional
import arrow.optics.POptional
import arrow.optics.PPrism
import arrow.optics.PSetter
import arrow.optics.PTraversal

import com.amazon.sos.login.reducers.DeviceActivationState
import com.amazon.sos.storage.readiness.DeviceSettingsRisk

/**
 * Pairs each ReadinessState with a Tuple8 of its fields in constructor order. Running get and then
 * reverseGet rebuilds an equal state only while both lambdas list the fields in the same order as
 * the ReadinessState constructor.
 */
inline val ReadinessState.Companion.iso: PIso<ReadinessState, ReadinessState, Tuple8<GetRisksState, List<ReadinessTile>, PushNotificationReadinessCheck, DeviceActivationState, LogoutStatus, Map<String, DeviceSettingsRisk>, DeviceSettingsRisk?, GetRisksState>, Tuple8<GetRisksState, List<ReadinessTile>, PushNotificationReadinessCheck, DeviceActivationState, LogoutStatus, Map<String, DeviceSettingsRisk>, DeviceSettingsRisk?, GetRisksState>>
  /**
   * reverseGet passes the tuple to the constructor by position. The first and eighth slots are
   * both GetRisksState, so swapping getRisksState and getDeviceRisksState here or in the
   * constructor would still compile. The tuple (a, ..., b) would then come back with getRisksState
   * b and getDeviceRisksState a.
   */
  inline get() = PIso(
    get = { Tuple8(it.getRisksState, it.tiles, it.pushNotificationReadinessCheck, it.activationStatus, it.logoutStatus, it.deviceRisks, it.currentlyViewedRisk, it.getDeviceRisksState) },
    reverseGet = { (getRisksState, tiles, pushNotificationReadinessCheck, activationStatus, logoutStatus, deviceRisks, currentlyViewedRisk, getDeviceRisksState) -> ReadinessState(getRisksState, tiles, pushNotificationReadinessCheck, activationStatus, logoutStatus, deviceRisks, currentlyViewedRisk, getDeviceRisksState) }
  )
  
/**
 * Focuses getRisksState. set returns a copy, so every other field keeps its value, including
 * getDeviceRisksState, which has the same type, and the source state is not changed.
 */
inline val ReadinessState.Companion.getRisksState: PLens<ReadinessState, ReadinessState, GetRisksState, GetRisksState>
  inline get() = PLens(
    get = { it.getRisksState },
    set = { readinessState, value -> readinessState.copy(getRisksState = value) }
  )
  
/**
 * set replaces the whole tile list rather than editing elements. To change one tile, read the
 * list, build a new one and set it; setting emptyList() leaves the other seven fields as they
 * were.
 */
inline val ReadinessState.Companion.tiles: PLens<ReadinessState, ReadinessState, List<ReadinessTile>, List<ReadinessTile>>
  inline get() = PLens(
    get = { it.tiles },
    set = { readinessState, value -> readinessState.copy(tiles = value) }
  )
  
/**
 * As with the other lenses, get(set(s, v)) == v, because set writes exactly this field and get
 * reads the same field back.
 */
inline val ReadinessState.Companion.pushNotificationReadinessCheck: PLens<ReadinessState, ReadinessState, PushNotificationReadinessCheck, PushNotificationReadinessCheck>
  inline get() = PLens(
    get = { it.pushNotificationReadinessCheck },
    set = { readinessState, value -> readinessState.copy(pushNotificationReadinessCheck = value) }
  )
  
/**
 * DeviceActivationState comes from the login reducers package, so the compositions below let code
 * that holds a ReadinessState optic reach this login-side value.
 */
inline val ReadinessState.Companion.activationStatus: PLens<ReadinessState, ReadinessState, DeviceActivationState, DeviceActivationState>
  inline get() = PLens(
    get = { it.activationStatus },
    set = { readinessState, value -> readinessState.copy(activationStatus = value) }
  )
  
inline val ReadinessState.Companion.logoutStatus: PLens<ReadinessState, ReadinessState, LogoutStatus, LogoutStatus>
  inline get() = PLens(
    get = { it.logoutStatus },
    set = { readinessState, value -> readinessState.copy(logoutStatus = value) }
  )
  
/**
 * Focuses the whole String-keyed map, not single entries. To add or replace one risk, derive a new
 * map, for example map + (key to risk), and set it; the new map replaces the previous one
 * entirely.
 */
inline val ReadinessState.Companion.deviceRisks: PLens<ReadinessState, ReadinessState, Map<String, DeviceSettingsRisk>, Map<String, DeviceSettingsRisk>>
  inline get() = PLens(
    get = { it.deviceRisks },
    set = { readinessState, value -> readinessState.copy(deviceRisks = value) }
  )
  
/**
 * Focuses the nullable field itself: get yields null when no risk is viewed, and set(state, null)
 * clears it. Only this lens can clear the field, because the currentlyViewedRisk optional has a
 * non-null focus.
 */
inline val ReadinessState.Companion.nullableCurrentlyViewedRisk: PLens<ReadinessState, ReadinessState, DeviceSettingsRisk?, DeviceSettingsRisk?>
  inline get() = PLens(
    get = { it.currentlyViewedRisk },
    set = { readinessState, value -> readinessState.copy(currentlyViewedRisk = value) }
  )
  
/**
 * Focuses the second field of type GetRisksState; it is independent of getRisksState, so setting
 * one never changes the other.
 */
inline val ReadinessState.Companion.getDeviceRisksState: PLens<ReadinessState, ReadinessState, GetRisksState, GetRisksState>
  inline get() = PLens(
    get = { it.getDeviceRisksState },
    set = { readinessState, value -> readinessState.copy(getDeviceRisksState = value) }
  )
  
// Focuses the risk only when one is set
inline val ReadinessState.Companion.currentlyViewedRisk: POptional<ReadinessState, ReadinessState, DeviceSettingsRisk, DeviceSettingsRisk>
  /**
   * getOption wraps a non-null risk in Some and turns null into None. The set lambda writes the
   * value whether or not a risk was present, so set can start viewing a risk. In Arrow, modify
   * goes through getOption and returns the state unchanged when the field is null.
   */
  inline get() = Optional(
    getOption = { readinessState -> readinessState.currentlyViewedRisk?.let(::Some) ?: None },
    set = { readinessState, value -> readinessState.copy(currentlyViewedRisk = value) }
  )
  
/**
 * The iso is total, but the field can be null, so composing them yields an optional rather than a
 * lens.
 */
inline val <S> PIso<S, S, ReadinessState, ReadinessState>.currentlyViewedRisk: POptional<S, S, DeviceSettingsRisk, DeviceSettingsRisk>
  inline get() = this + ReadinessState.currentlyViewedRisk
  
/**
 * Reading through this composition returns None whenever the nested state has no viewed risk.
 */
inline val <S> PLens<S, S, ReadinessState, ReadinessState>.currentlyViewedRisk: POptional<S, S, DeviceSettingsRisk, DeviceSettingsRisk>
  inline get() = this + ReadinessState.currentlyViewedRisk
  
/**
 * The result finds a value only when the outer optional matches and the risk is also non-null.
 */
inline val <S> POptional<S, S, ReadinessState, ReadinessState>.currentlyViewedRisk: POptional<S, S, DeviceSettingsRisk, DeviceSettingsRisk>
  inline get() = this + ReadinessState.currentlyViewedRisk
  
/**
 * A prism can miss, so the result is empty when either the prism does not match or the risk is
 * null.
 */
inline val <S> PPrism<S, S, ReadinessState, ReadinessState>.currentlyViewedRisk: POptional<S, S, DeviceSettingsRisk, DeviceSettingsRisk>
  inline get() = this + ReadinessState.currentlyViewedRisk
  
/**
 * Folding yields only the non-null viewed risks and skips states that have none.
 */
inline val <S> Fold<S, ReadinessState>.currentlyViewedRisk: Fold<S, DeviceSettingsRisk>
  inline get() = this + ReadinessState.currentlyViewedRisk
  
/**
 * The inner step is an optional, so modify through this setter changes only the states whose risk
 * is non-null.
 */
inline val <S> PSetter<S, S, ReadinessState, ReadinessState>.currentlyViewedRisk: PSetter<S, S, DeviceSettingsRisk, DeviceSettingsRisk>
  inline get() = this + ReadinessState.currentlyViewedRisk
  
/**
 * Visits only the targeted states whose viewed risk is non-null; a traversal over several states
 * skips those that have none.
 */
inline val <S> PTraversal<S, S, ReadinessState, ReadinessState>.currentlyViewedRisk: PTraversal<S, S, DeviceSettingsRisk, DeviceSettingsRisk>
  inline get() = this + ReadinessState.currentlyViewedRisk
  
inline val <S> PEvery<S, S, ReadinessState, ReadinessState>.currentlyViewedRisk: PEvery<S, S, DeviceSettingsRisk, DeviceSettingsRisk>
  inline get() = this + ReadinessState.currentlyViewedRisk
  
/**
 * From here on, each field gets nine extension properties, one per outer optic kind. Each appends
 * the field lens with plus, and the kind of the result follows Arrow composition: an iso or lens
 * gives a lens, an optional or prism gives an optional, and a getter, setter, traversal, fold or
 * every keeps its own kind.
 */
inline val <S> PIso<S, S, ReadinessState, ReadinessState>.getRisksState: PLens<S, S, GetRisksState, GetRisksState>
  inline get() = this + ReadinessState.getRisksState
  
inline val <S> PLens<S, S, ReadinessState, ReadinessState>.getRisksState: PLens<S, S, GetRisksState, GetRisksState>
  inline get() = this + ReadinessState.getRisksState
  
inline val <S> POptional<S, S, ReadinessState, ReadinessState>.getRisksState: POptional<S, S, GetRisksState, GetRisksState>
  inline get() = this + ReadinessState.getRisksState
  
/**
 * A prism may not match, so the lens composed behind it only yields an optional, and reading
 * returns None when the prism misses.
 */
inline val <S> PPrism<S, S, ReadinessState, ReadinessState>.getRisksState: POptional<S, S, GetRisksState, GetRisksState>
  inline get() = this + ReadinessState.getRisksState
  
/**
 * Gives read-only access: it reads getRisksState but cannot set it.
 */
inline val <S> Getter<S, ReadinessState>.getRisksState: Getter<S, GetRisksState>
  inline get() = this + ReadinessState.getRisksState
  
inline val <S> PSetter<S, S, ReadinessState, ReadinessState>.getRisksState: PSetter<S, S, GetRisksState, GetRisksState>
  inline get() = this + ReadinessState.getRisksState
  
inline val <S> PTraversal<S, S, ReadinessState, ReadinessState>.getRisksState: PTraversal<S, S, GetRisksState, GetRisksState>
  inline get() = this + ReadinessState.getRisksState
  
/**
 * Collects getRisksState from every ReadinessState that the outer fold reaches, in the fold's
 * order.
 */
inline val <S> Fold<S, ReadinessState>.getRisksState: Fold<S, GetRisksState>
  inline get() = this + ReadinessState.getRisksState
  
inline val <S> PEvery<S, S, ReadinessState, ReadinessState>.getRisksState: PEvery<S, S, GetRisksState, GetRisksState>
  inline get() = this + ReadinessState.getRisksState
  
/**
 * The result is a lens, so setting a list through it rebuilds S with the iso's reverseGet.
 */
inline val <S> PIso<S, S, ReadinessState, ReadinessState>.tiles: PLens<S, S, List<ReadinessTile>, List<ReadinessTile>>
  inline get() = this + ReadinessState.tiles
  
inline val <S> PLens<S, S, ReadinessState, ReadinessState>.tiles: PLens<S, S, List<ReadinessTile>, List<ReadinessTile>>
  inline get() = this + ReadinessState.tiles
  
inline val <S> POptional<S, S, ReadinessState, ReadinessState>.tiles: POptional<S, S, List<ReadinessTile>, List<ReadinessTile>>
  inline get() = this + ReadinessState.tiles
  
/**
 * Setting tiles through this optional returns the source unchanged when the prism does not match.
 */
inline val <S> PPrism<S, S, ReadinessState, ReadinessState>.tiles: POptional<S, S, List<ReadinessTile>, List<ReadinessTile>>
  inline get() = this + ReadinessState.tiles
  
inline val <S> Getter<S, ReadinessState>.tiles: Getter<S, List<ReadinessTile>>
  inline get() = this + ReadinessState.tiles
  
inline val <S> PSetter<S, S, ReadinessState, ReadinessState>.tiles: PSetter<S, S, List<ReadinessTile>, List<ReadinessTile>>
  inline get() = this + ReadinessState.tiles
  
inline val <S> PTraversal<S, S, ReadinessState, ReadinessState>.tiles: PTraversal<S, S, List<ReadinessTile>, List<ReadinessTile>>
  inline get() = this + ReadinessState.tiles
  
inline val <S> Fold<S, ReadinessState>.tiles: Fold<S, List<ReadinessTile>>
  inline get() = this + ReadinessState.tiles
  
inline val <S> PEvery<S, S, ReadinessState, ReadinessState>.tiles: PEvery<S, S, List<ReadinessTile>, List<ReadinessTile>>
  inline get() = this + ReadinessState.tiles
  
inline val <S> PIso<S, S, ReadinessState, ReadinessState>.pushNotificationReadinessCheck: PLens<S, S, PushNotificationReadinessCheck, PushNotificationReadinessCheck>
  inline get() = this + ReadinessState.pushNotificationReadinessCheck
  
inline val <S> PLens<S, S, ReadinessState, ReadinessState>.pushNotificationReadinessCheck: PLens<S, S, PushNotificationReadinessCheck, PushNotificationReadinessCheck>
  inline get() = this + ReadinessState.pushNotificationReadinessCheck
  
inline val <S> POptional<S, S, ReadinessState, ReadinessState>.pushNotificationReadinessCheck: POptional<S, S, PushNotificationReadinessCheck, PushNotificationReadinessCheck>
  inline get() = this + ReadinessState.pushNotificationReadinessCheck
  
inline val <S> PPrism<S, S, ReadinessState, ReadinessState>.pushNotificationReadinessCheck: POptional<S, S, PushNotificationReadinessCheck, PushNotificationReadinessCheck>
  inline get() = this + ReadinessState.pushNotificationReadinessCheck
  
inline val <S> Getter<S, ReadinessState>.pushNotificationReadinessCheck: Getter<S, PushNotificationReadinessCheck>
  inline get() = this + ReadinessState.pushNotificationReadinessCheck
  
inline val <S> PSetter<S, S, ReadinessState, ReadinessState>.pushNotificationReadinessCheck: PSetter<S, S, PushNotificationReadinessCheck, PushNotificationReadinessCheck>
  inline get() = this + ReadinessState.pushNotificationReadinessCheck
  
inline val <S> PTraversal<S, S, ReadinessState, ReadinessState>.pushNotificationReadinessCheck: PTraversal<S, S, PushNotificationReadinessCheck, PushNotificationReadinessCheck>
  inline get() = this + ReadinessState.pushNotificationReadinessCheck
  
inline val <S> Fold<S, ReadinessState>.pushNotificationReadinessCheck: Fold<S, PushNotificationReadinessCheck>
  inline get() = this + ReadinessState.pushNotificationReadinessCheck
  
inline val <S> PEvery<S, S, ReadinessState, ReadinessState>.pushNotificationReadinessCheck: PEvery<S, S, PushNotificationReadinessCheck, PushNotificationReadinessCheck>
  inline get() = this + ReadinessState.pushNotificationReadinessCheck
  
/**
 * The iso and lens forms are total, so a set of the activation state through them always takes
 * effect.
 */
inline val <S> PIso<S, S, ReadinessState, ReadinessState>.activationStatus: PLens<S, S, DeviceActivationState, DeviceActivationState>
  inline get() = this + ReadinessState.activationStatus
  
inline val <S> PLens<S, S, ReadinessState, ReadinessState>.activationStatus: PLens<S, S, DeviceActivationState, DeviceActivationState>
  inline get() = this + ReadinessState.activationStatus
  
inline val <S> POptional<S, S, ReadinessState, ReadinessState>.activationStatus: POptional<S, S, DeviceActivationState, DeviceActivationState>
  inline get() = this + ReadinessState.activationStatus
  
inline val <S> PPrism<S, S, ReadinessState, ReadinessState>.activationStatus: POptional<S, S, DeviceActivationState, DeviceActivationState>
  inline get() = this + ReadinessState.activationStatus
  
inline val <S> Getter<S, ReadinessState>.activationStatus: Getter<S, DeviceActivationState>
  inline get() = this + ReadinessState.activationStatus
  
inline val <S> PSetter<S, S, ReadinessState, ReadinessState>.activationStatus: PSetter<S, S, DeviceActivationState, DeviceActivationState>
  inline get() = this + ReadinessState.activationStatus
  
inline val <S> PTraversal<S, S, ReadinessState, ReadinessState>.activationStatus: PTraversal<S, S, DeviceActivationState, DeviceActivationState>
  inline get() = this + ReadinessState.activationStatus
  
inline val <S> Fold<S, ReadinessState>.activationStatus: Fold<S, DeviceActivationState>
  inline get() = this + ReadinessState.activationStatus
  
inline val <S> PEvery<S, S, ReadinessState, ReadinessState>.activationStatus: PEvery<S, S, DeviceActivationState, DeviceActivationState>
  inline get() = this + ReadinessState.activationStatus
  
/**
 * The Every form modifies logoutStatus in each ReadinessState it reaches.
 */
inline val <S> PIso<S, S, ReadinessState, ReadinessState>.logoutStatus: PLens<S, S, LogoutStatus, LogoutStatus>
  inline get() = this + ReadinessState.logoutStatus
  
inline val <S> PLens<S, S, ReadinessState, ReadinessState>.logoutStatus: PLens<S, S, LogoutStatus, LogoutStatus>
  inline get() = this + ReadinessState.logoutStatus
  
inline val <S> POptional<S, S, ReadinessState, ReadinessState>.logoutStatus: POptional<S, S, LogoutStatus, LogoutStatus>
  inline get() = this + ReadinessState.logoutStatus
  
inline val <S> PPrism<S, S, ReadinessState, ReadinessState>.logoutStatus: POptional<S, S, LogoutStatus, LogoutStatus>
  inline get() = this + ReadinessState.logoutStatus
  
inline val <S> Getter<S, ReadinessState>.logoutStatus: Getter<S, LogoutStatus>
  inline get() = this + ReadinessState.logoutStatus
  
inline val <S> PSetter<S, S, ReadinessState, ReadinessState>.logoutStatus: PSetter<S, S, LogoutStatus, LogoutStatus>
  inline get() = this + ReadinessState.logoutStatus
  
inline val <S> PTraversal<S, S, ReadinessState, ReadinessState>.logoutStatus: PTraversal<S, S, LogoutStatus, LogoutStatus>
  inline get() = this + ReadinessState.logoutStatus
  
inline val <S> Fold<S, ReadinessState>.logoutStatus: Fold<S, LogoutStatus>
  inline get() = this + ReadinessState.logoutStatus
  
inline val <S> PEvery<S, S, ReadinessState, ReadinessState>.logoutStatus: PEvery<S, S, LogoutStatus, LogoutStatus>
  inline get() = this + ReadinessState.logoutStatus
  
/**
 * These compositions reach the whole map as one value. To edit one key, modify the map, for
 * example modify(s) { it + (key to risk) }.
 */
inline val <S> PIso<S, S, ReadinessState, ReadinessState>.deviceRisks: PLens<S, S, Map<String, DeviceSettingsRisk>, Map<String, DeviceSettingsRisk>>
  inline get() = this + ReadinessState.deviceRisks
  
inline val <S> PLens<S, S, ReadinessState, ReadinessState>.deviceRisks: PLens<S, S, Map<String, DeviceSettingsRisk>, Map<String, DeviceSettingsRisk>>
  inline get() = this + ReadinessState.deviceRisks
  
inline val <S> POptional<S, S, ReadinessState, ReadinessState>.deviceRisks: POptional<S, S, Map<String, DeviceSettingsRisk>, Map<String, DeviceSettingsRisk>>
  inline get() = this + ReadinessState.deviceRisks
  
inline val <S> PPrism<S, S, ReadinessState, ReadinessState>.deviceRisks: POptional<S, S, Map<String, DeviceSettingsRisk>, Map<String, DeviceSettingsRisk>>
  inline get() = this + ReadinessState.deviceRisks
  
inline val <S> Getter<S, ReadinessState>.deviceRisks: Getter<S, Map<String, DeviceSettingsRisk>>
  inline get() = this + ReadinessState.deviceRisks
  
inline val <S> PSetter<S, S, ReadinessState, ReadinessState>.deviceRisks: PSetter<S, S, Map<String, DeviceSettingsRisk>, Map<String, DeviceSettingsRisk>>
  inline get() = this + ReadinessState.deviceRisks
  
inline val <S> PTraversal<S, S, ReadinessState, ReadinessState>.deviceRisks: PTraversal<S, S, Map<String, DeviceSettingsRisk>, Map<String, DeviceSettingsRisk>>
  inline get() = this + ReadinessState.deviceRisks
  
inline val <S> Fold<S, ReadinessState>.deviceRisks: Fold<S, Map<String, DeviceSettingsRisk>>
  inline get() = this + ReadinessState.deviceRisks
  
inline val <S> PEvery<S, S, ReadinessState, ReadinessState>.deviceRisks: PEvery<S, S, Map<String, DeviceSettingsRisk>, Map<String, DeviceSettingsRisk>>
  inline get() = this + ReadinessState.deviceRisks
  
/**
 * The focus here is DeviceSettingsRisk?, unlike the currentlyViewedRisk forms above. A getter or
 * fold therefore reports null for a state with no viewed risk instead of skipping it.
 */
inline val <S> PIso<S, S, ReadinessState, ReadinessState>.nullableCurrentlyViewedRisk: PLens<S, S, DeviceSettingsRisk?, DeviceSettingsRisk?>
  inline get() = this + ReadinessState.nullableCurrentlyViewedRisk
  
inline val <S> PLens<S, S, ReadinessState, ReadinessState>.nullableCurrentlyViewedRisk: PLens<S, S, DeviceSettingsRisk?, DeviceSettingsRisk?>
  inline get() = this + ReadinessState.nullableCurrentlyViewedRisk
  
/**
 * set(s, null) clears the risk when the outer optional matches; use these forms rather than the
 * non-null ones when a risk must be cleared.
 */
inline val <S> POptional<S, S, ReadinessState, ReadinessState>.nullableCurrentlyViewedRisk: POptional<S, S, DeviceSettingsRisk?, DeviceSettingsRisk?>
  inline get() = this + ReadinessState.nullableCurrentlyViewedRisk
  
inline val <S> PPrism<S, S, ReadinessState, ReadinessState>.nullableCurrentlyViewedRisk: POptional<S, S, DeviceSettingsRisk?, DeviceSettingsRisk?>
  inline get() = this + ReadinessState.nullableCurrentlyViewedRisk
  
inline val <S> Getter<S, ReadinessState>.nullableCurrentlyViewedRisk: Getter<S, DeviceSettingsRisk?>
  inline get() = this + ReadinessState.nullableCurrentlyViewedRisk
  
inline val <S> PSetter<S, S, ReadinessState, ReadinessState>.nullableCurrentlyViewedRisk: PSetter<S, S, DeviceSettingsRisk?, DeviceSettingsRisk?>
  inline get() = this + ReadinessState.nullableCurrentlyViewedRisk
  
inline val <S> PTraversal<S, S, ReadinessState, ReadinessState>.nullableCurrentlyViewedRisk: PTraversal<S, S, DeviceSettingsRisk?, DeviceSettingsRisk?>
  inline get() = this + ReadinessState.nullableCurrentlyViewedRisk
  
inline val <S> Fold<S, ReadinessState>.nullableCurrentlyViewedRisk: Fold<S, DeviceSettingsRisk?>
  inline get() = this + ReadinessState.nullableCurrentlyViewedRisk
  
inline val <S> PEvery<S, S, ReadinessState, ReadinessState>.nullableCurrentlyViewedRisk: PEvery<S, S, DeviceSettingsRisk?, DeviceSettingsRisk?>
  inline get() = this + ReadinessState.nullableCurrentlyViewedRisk
  
/**
 * These compositions share their type with the getRisksState ones above, so the compiler will not
 * catch choosing the wrong set of optics.
 */
inline val <S> PIso<S, S, ReadinessState, ReadinessState>.getDeviceRisksState: PLens<S, S, GetRisksState, GetRisksState>
  inline get() = this + ReadinessState.getDeviceRisksState
  
inline val <S> PLens<S, S, ReadinessState, ReadinessState>.getDeviceRisksState: PLens<S, S, GetRisksState, GetRisksState>
  inline get() = this + ReadinessState.getDeviceRisksState
  
inline val <S> POptional<S, S, ReadinessState, ReadinessState>.getDeviceRisksState: POptional<S, S, GetRisksState, GetRisksState>
  inline get() = this + ReadinessState.getDeviceRisksState
  
inline val <S> PPrism<S, S, ReadinessState, ReadinessState>.getDeviceRisksState: POptional<S, S, GetRisksState, GetRisksState>
  inline get() = this + ReadinessState.getDeviceRisksState
  
inline val <S> Getter<S, ReadinessState>.getDeviceRisksState: Getter<S, GetRisksState>
  inline get() = this + ReadinessState.getDeviceRisksState
  
inline val <S> PSetter<S, S, ReadinessState, ReadinessState>.getDeviceRisksState: PSetter<S, S, GetRisksState, GetRisksState>
  inline get() = this + ReadinessState.getDeviceRisksState
  
inline val <S> PTraversal<S, S, ReadinessState, ReadinessState>.getDeviceRisksState: PTraversal<S, S, GetRisksState, GetRisksState>
  inline get() = this + ReadinessState.getDeviceRisksState
  
inline val <S> Fold<S, ReadinessState>.getDeviceRisksState: Fold<S, GetRisksState>
  inline get() = this + ReadinessState.getDeviceRisksState
  
/**
 * Reads and modifies getDeviceRisksState in each ReadinessState that the outer Every reaches.
 */
inline val <S> PEvery<S, S, ReadinessState, ReadinessState>.getDeviceRisksState: PEvery<S, S, GetRisksState, GetRisksState>
  inline get() = this + ReadinessState.getDeviceRisksState
