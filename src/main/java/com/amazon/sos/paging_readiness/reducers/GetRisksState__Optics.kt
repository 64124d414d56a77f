/*
 * Provides Arrow optics for the immutable GetRisksState, so reducers can read or replace one field
 * without rebuilding the state by hand. The companion holds the base optics: an iso to a Tuple4,
 * one lens for each of the four fields, and an optional that sees lastSuccessInstant only when it
 * is non-null. Each base optic builds new states through copy or the constructor, so the original
 * value is never changed. The generic extensions compose any outer optic that focuses a
 * GetRisksState with one base optic through +, which lets a caller reach from a larger state S to
 * one field in a single chain.
 */
package com.amazon.sos.paging_readiness.reducers

import arrow.core.Tuple4
import arrow.core.left
import arrow.core.right
import arrow.optics.Fold
import arrow.optics.Getter
import arrow.optics.PEvery
import arrow.optics.PIso
import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PPrism
import arrow.optics.PSetter
import arrow.optics.PTraversal

import com.amazon.sos.GetRisksQuery
import com.amazon.sos.type.MobileRiskType

import java.time.Instant

/**
 * Views a state as a Tuple4 in constructor order: ids list, by-id map, status, instant. reverseGet
 * destructures the tuple and passes it positionally, so get followed by reverseGet gives a state
 * equal to the original. Because each slot has a different type, putting the slots in the wrong
 * order fails to compile rather than swapping values.
 */
inline val GetRisksState.Companion.iso: PIso<GetRisksState, GetRisksState, Tuple4<List<MobileRiskType>, Map<MobileRiskType, GetRisksQuery.Risk>, GetRisksStatus, Instant?>, Tuple4<List<MobileRiskType>, Map<MobileRiskType, GetRisksQuery.Risk>, GetRisksStatus, Instant?>> inline get() = PIso(
  get = { s -> Tuple4(s.insightsTilesAllIds, s.insightsTilesById, s.getRisksStatus, s.lastSuccessInstant) },
  reverseGet = { (insightsTilesAllIds, insightsTilesById, getRisksStatus, lastSuccessInstant) -> GetRisksState(insightsTilesAllIds, insightsTilesById, getRisksStatus, lastSuccessInstant) }
)
/**
 * set returns a copy with only the list replaced. For example, setting listOf(a) on a state with
 * ids [a, b] keeps the same map, status and instant, and the source state still holds [a, b].
 */
inline val GetRisksState.Companion.insightsTilesAllIds: PLens<GetRisksState, GetRisksState, List<MobileRiskType>, List<MobileRiskType>> inline get() = PLens(
  get = { x -> x.insightsTilesAllIds },
  set = { v, insightsTilesAllIds -> v.copy(insightsTilesAllIds = insightsTilesAllIds) }
)

/**
 * Replaces the whole map at once; per-key updates have to be done on the map before it is passed
 * to set.
 */
inline val GetRisksState.Companion.insightsTilesById: PLens<GetRisksState, GetRisksState, Map<MobileRiskType, GetRisksQuery.Risk>, Map<MobileRiskType, GetRisksQuery.Risk>> inline get() = PLens(
  get = { x -> x.insightsTilesById },
  set = { v, insightsTilesById -> v.copy(insightsTilesById = insightsTilesById) }
)

inline val GetRisksState.Companion.getRisksStatus: PLens<GetRisksState, GetRisksState, GetRisksStatus, GetRisksStatus> inline get() = PLens(
  get = { x -> x.getRisksStatus },
  set = { v, getRisksStatus -> v.copy(getRisksStatus = getRisksStatus) }
)

/**
 * Sees the field as Instant?, so get can return null and set(state, null) clears the stored
 * instant. Use this lens when absence itself must be written.
 */
inline val GetRisksState.Companion.nullableLastSuccessInstant: PLens<GetRisksState, GetRisksState, Instant?, Instant?> inline get() = PLens(
  get = { x -> x.lastSuccessInstant },
  set = { v, lastSuccessInstant -> v.copy(lastSuccessInstant = lastSuccessInstant) }
)

/**
 * getOrModify returns Right(instant) when the field is set and Left(state) when it is null. With
 * Left, getOrNull gives null and modify returns the state unchanged, so a modify that bumps the
 * instant does nothing until a first success is recorded. set still writes through copy whether or
 * not a value was present.
 */
inline val GetRisksState.Companion.lastSuccessInstant: POptional<GetRisksState, GetRisksState, Instant, Instant> inline get() = POptional(
  getOrModify = { s -> s.lastSuccessInstant?.right() ?: s.left() },
  set = { v, lastSuccessInstant -> v.copy(lastSuccessInstant = lastSuccessInstant) }
)

/**
 * Iso plus optional yields an optional: the focus from S exists only when the inner instant is
 * non-null.
 */
inline val <S> PIso<S, S, GetRisksState, GetRisksState>.lastSuccessInstant: POptional<S, S, Instant, Instant> inline get() = this + GetRisksState.lastSuccessInstant

inline val <S> PLens<S, S, GetRisksState, GetRisksState>.lastSuccessInstant: POptional<S, S, Instant, Instant> inline get() = this + GetRisksState.lastSuccessInstant

/**
 * Both halves may miss, so the chain finds an instant only when the outer optional matches and the
 * instant is non-null.
 */
inline val <S> POptional<S, S, GetRisksState, GetRisksState>.lastSuccessInstant: POptional<S, S, Instant, Instant> inline get() = this + GetRisksState.lastSuccessInstant

/**
 * A prism can fail to match S, so the combined focus is optional even before the null check.
 */
inline val <S> PPrism<S, S, GetRisksState, GetRisksState>.lastSuccessInstant: POptional<S, S, Instant, Instant> inline get() = this + GetRisksState.lastSuccessInstant

/**
 * A setter can only modify, so applying a function here leaves states with a null instant
 * untouched.
 */
inline val <S> PSetter<S, S, GetRisksState, GetRisksState>.lastSuccessInstant: PSetter<S, S, Instant, Instant> inline get() = this + GetRisksState.lastSuccessInstant

inline val <S> PTraversal<S, S, GetRisksState, GetRisksState>.lastSuccessInstant: PTraversal<S, S, Instant, Instant> inline get() = this + GetRisksState.lastSuccessInstant

/**
 * Read-only; a state with a null instant adds no element to the fold's results, instead of a null.
 */
inline val <S> Fold<S, GetRisksState>.lastSuccessInstant: Fold<S, Instant> inline get() = this + GetRisksState.lastSuccessInstant

inline val <S> PEvery<S, S, GetRisksState, GetRisksState>.lastSuccessInstant: PEvery<S, S, Instant, Instant> inline get() = this + GetRisksState.lastSuccessInstant

/**
 * Iso plus lens keeps a lens, because both always find their focus.
 */
inline val <S> PIso<S, S, GetRisksState, GetRisksState>.insightsTilesAllIds: PLens<S, S, List<MobileRiskType>, List<MobileRiskType>> inline get() = this + GetRisksState.insightsTilesAllIds

inline val <S> PLens<S, S, GetRisksState, GetRisksState>.insightsTilesAllIds: PLens<S, S, List<MobileRiskType>, List<MobileRiskType>> inline get() = this + GetRisksState.insightsTilesAllIds

inline val <S> POptional<S, S, GetRisksState, GetRisksState>.insightsTilesAllIds: POptional<S, S, List<MobileRiskType>, List<MobileRiskType>> inline get() = this + GetRisksState.insightsTilesAllIds

/**
 * The prism may not match S, so the list is reachable only through an optional even though the
 * inner lens always succeeds.
 */
inline val <S> PPrism<S, S, GetRisksState, GetRisksState>.insightsTilesAllIds: POptional<S, S, List<MobileRiskType>, List<MobileRiskType>> inline get() = this + GetRisksState.insightsTilesAllIds

/**
 * Read-only view; it cannot build a new S because a Getter has no setter.
 */
inline val <S> Getter<S, GetRisksState>.insightsTilesAllIds: Getter<S, List<MobileRiskType>> inline get() = this + GetRisksState.insightsTilesAllIds

inline val <S> PSetter<S, S, GetRisksState, GetRisksState>.insightsTilesAllIds: PSetter<S, S, List<MobileRiskType>, List<MobileRiskType>> inline get() = this + GetRisksState.insightsTilesAllIds

/**
 * Each GetRisksState the traversal visits has its list replaced independently by the given
 * function.
 */
inline val <S> PTraversal<S, S, GetRisksState, GetRisksState>.insightsTilesAllIds: PTraversal<S, S, List<MobileRiskType>, List<MobileRiskType>> inline get() = this + GetRisksState.insightsTilesAllIds

inline val <S> Fold<S, GetRisksState>.insightsTilesAllIds: Fold<S, List<MobileRiskType>> inline get() = this + GetRisksState.insightsTilesAllIds

inline val <S> PEvery<S, S, GetRisksState, GetRisksState>.insightsTilesAllIds: PEvery<S, S, List<MobileRiskType>, List<MobileRiskType>> inline get() = this + GetRisksState.insightsTilesAllIds

/**
 * Same composition rules as the ids list, applied to the by-id map.
 */
inline val <S> PIso<S, S, GetRisksState, GetRisksState>.insightsTilesById: PLens<S, S, Map<MobileRiskType, GetRisksQuery.Risk>, Map<MobileRiskType, GetRisksQuery.Risk>> inline get() = this + GetRisksState.insightsTilesById

inline val <S> PLens<S, S, GetRisksState, GetRisksState>.insightsTilesById: PLens<S, S, Map<MobileRiskType, GetRisksQuery.Risk>, Map<MobileRiskType, GetRisksQuery.Risk>> inline get() = this + GetRisksState.insightsTilesById

inline val <S> POptional<S, S, GetRisksState, GetRisksState>.insightsTilesById: POptional<S, S, Map<MobileRiskType, GetRisksQuery.Risk>, Map<MobileRiskType, GetRisksQuery.Risk>> inline get() = this + GetRisksState.insightsTilesById

inline val <S> PPrism<S, S, GetRisksState, GetRisksState>.insightsTilesById: POptional<S, S, Map<MobileRiskType, GetRisksQuery.Risk>, Map<MobileRiskType, GetRisksQuery.Risk>> inline get() = this + GetRisksState.insightsTilesById

inline val <S> Getter<S, GetRisksState>.insightsTilesById: Getter<S, Map<MobileRiskType, GetRisksQuery.Risk>> inline get() = this + GetRisksState.insightsTilesById

inline val <S> PSetter<S, S, GetRisksState, GetRisksState>.insightsTilesById: PSetter<S, S, Map<MobileRiskType, GetRisksQuery.Risk>, Map<MobileRiskType, GetRisksQuery.Risk>> inline get() = this + GetRisksState.insightsTilesById

/**
 * Every GetRisksState the traversal visits gets its map replaced by the function's result.
 */
inline val <S> PTraversal<S, S, GetRisksState, GetRisksState>.insightsTilesById: PTraversal<S, S, Map<MobileRiskType, GetRisksQuery.Risk>, Map<MobileRiskType, GetRisksQuery.Risk>> inline get() = this + GetRisksState.insightsTilesById

inline val <S> Fold<S, GetRisksState>.insightsTilesById: Fold<S, Map<MobileRiskType, GetRisksQuery.Risk>> inline get() = this + GetRisksState.insightsTilesById

inline val <S> PEvery<S, S, GetRisksState, GetRisksState>.insightsTilesById: PEvery<S, S, Map<MobileRiskType, GetRisksQuery.Risk>, Map<MobileRiskType, GetRisksQuery.Risk>> inline get() = this + GetRisksState.insightsTilesById

/**
 * Iso plus lens stays a lens, so reading the status from S never fails.
 */
inline val <S> PIso<S, S, GetRisksState, GetRisksState>.getRisksStatus: PLens<S, S, GetRisksStatus, GetRisksStatus> inline get() = this + GetRisksState.getRisksStatus

inline val <S> PLens<S, S, GetRisksState, GetRisksState>.getRisksStatus: PLens<S, S, GetRisksStatus, GetRisksStatus> inline get() = this + GetRisksState.getRisksStatus

inline val <S> POptional<S, S, GetRisksState, GetRisksState>.getRisksStatus: POptional<S, S, GetRisksStatus, GetRisksStatus> inline get() = this + GetRisksState.getRisksStatus

/**
 * A non-matching prism leaves S unchanged on set and gives no status on read.
 */
inline val <S> PPrism<S, S, GetRisksState, GetRisksState>.getRisksStatus: POptional<S, S, GetRisksStatus, GetRisksStatus> inline get() = this + GetRisksState.getRisksStatus

inline val <S> Getter<S, GetRisksState>.getRisksStatus: Getter<S, GetRisksStatus> inline get() = this + GetRisksState.getRisksStatus

inline val <S> PSetter<S, S, GetRisksState, GetRisksState>.getRisksStatus: PSetter<S, S, GetRisksStatus, GetRisksStatus> inline get() = this + GetRisksState.getRisksStatus

inline val <S> PTraversal<S, S, GetRisksState, GetRisksState>.getRisksStatus: PTraversal<S, S, GetRisksStatus, GetRisksStatus> inline get() = this + GetRisksState.getRisksStatus

inline val <S> Fold<S, GetRisksState>.getRisksStatus: Fold<S, GetRisksStatus> inline get() = this + GetRisksState.getRisksStatus

inline val <S> PEvery<S, S, GetRisksState, GetRisksState>.getRisksStatus: PEvery<S, S, GetRisksStatus, GetRisksStatus> inline get() = this + GetRisksState.getRisksStatus

/**
 * Keeps the lens type because the focus is Instant?, which is always present even when it holds
 * null.
 */
inline val <S> PIso<S, S, GetRisksState, GetRisksState>.nullableLastSuccessInstant: PLens<S, S, Instant?, Instant?> inline get() = this + GetRisksState.nullableLastSuccessInstant

inline val <S> PLens<S, S, GetRisksState, GetRisksState>.nullableLastSuccessInstant: PLens<S, S, Instant?, Instant?> inline get() = this + GetRisksState.nullableLastSuccessInstant

inline val <S> POptional<S, S, GetRisksState, GetRisksState>.nullableLastSuccessInstant: POptional<S, S, Instant?, Instant?> inline get() = this + GetRisksState.nullableLastSuccessInstant

inline val <S> PPrism<S, S, GetRisksState, GetRisksState>.nullableLastSuccessInstant: POptional<S, S, Instant?, Instant?> inline get() = this + GetRisksState.nullableLastSuccessInstant

/**
 * Unlike the optional-based chains, this getter returns null for an unset instant instead of
 * having no focus.
 */
inline val <S> Getter<S, GetRisksState>.nullableLastSuccessInstant: Getter<S, Instant?> inline get() = this + GetRisksState.nullableLastSuccessInstant

inline val <S> PSetter<S, S, GetRisksState, GetRisksState>.nullableLastSuccessInstant: PSetter<S, S, Instant?, Instant?> inline get() = this + GetRisksState.nullableLastSuccessInstant

inline val <S> PTraversal<S, S, GetRisksState, GetRisksState>.nullableLastSuccessInstant: PTraversal<S, S, Instant?, Instant?> inline get() = this + GetRisksState.nullableLastSuccessInstant

/**
 * Yields one element for each state folded, including null elements for states without an instant.
 */
inline val <S> Fold<S, GetRisksState>.nullableLastSuccessInstant: Fold<S, Instant?> inline get() = this + GetRisksState.nullableLastSuccessInstant

/**
 * Composes with the nullable lens, so every focused state contributes an Instant? that may be null
 * and that can be overwritten with null.
 */
inline val <S> PEvery<S, S, GetRisksState, GetRisksState>.nullableLastSuccessInstant: PEvery<S, S, Instant?, Instant?> inline get() = this + GetRisksState.nullableLastSuccessInstant
