/*
 * Builds Arrow optics for BulkReadingState so reducers can read and update its two flags without
 * writing copy calls by hand. Two companion lenses, one per field, are the base, and iso converts
 * the whole state to and from a Pair of both flags in declaration order. Every other property
 * takes an optic that already focuses a BulkReadingState and composes it with one of those base
 * lenses through +. This lets a path from any outer state S be extended by field name. The result
 * kind follows Arrow's composition rules, so a Prism chain yields an Optional and Getter or Fold
 * chains stay read-only.
 */
@file:JvmName("BulkReadingState__OpticsKt")

package com.amazon.sos.pages.reducers

import arrow.optics.Fold
import arrow.optics.Getter
import arrow.optics.PEvery
import arrow.optics.PIso
import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PPrism
import arrow.optics.PSetter
import arrow.optics.PTraversal

/**
 * Pair order matches the constructor: first is isBulkReading, second is showBulkReadingStatus. For
 * example, get(BulkReadingState()) gives Pair(false, false), and reverseGet(Pair(true, false))
 * rebuilds BulkReadingState(true, false).
 */
inline val BulkReadingState.Companion.iso: PIso<BulkReadingState, BulkReadingState, Pair<Boolean, Boolean>, Pair<Boolean, Boolean>>
        inline get() = PIso(get = {s: BulkReadingState -> Pair(s.isBulkReading, s.showBulkReadingStatus)}, reverseGet = {b: Pair<Boolean, Boolean> -> BulkReadingState(b.first, b.second)})

/**
 * set goes through copy, so the other flag is kept: setting true on BulkReadingState(false, true)
 * gives BulkReadingState(true, true).
 */
inline val BulkReadingState.Companion.isBulkReading: PLens<BulkReadingState, BulkReadingState, Boolean, Boolean>
        inline get() = PLens(get = {s: BulkReadingState -> s.isBulkReading}, set = {s: BulkReadingState, b: Boolean -> s.copy(isBulkReading	 = b)})

inline val <S> PIso<S, S, BulkReadingState, BulkReadingState>.isBulkReading: PLens<S, S, Boolean, Boolean>
        inline get() = this + BulkReadingState.isBulkReading

inline val <S> PLens<S, S, BulkReadingState, BulkReadingState>.isBulkReading: PLens<S, S, Boolean, Boolean>
        inline get() = this + BulkReadingState.isBulkReading

inline val <S> POptional<S, S, BulkReadingState, BulkReadingState>.isBulkReading: POptional<S, S, Boolean, Boolean>
        inline get() = this + BulkReadingState.isBulkReading

/**
 * A Prism may not match its source, so composing it with a lens can only give an Optional, which
 * returns S as it was when nothing is focused.
 */
inline val <S> PPrism<S, S, BulkReadingState, BulkReadingState>.isBulkReading: POptional<S, S, Boolean, Boolean>
        inline get() = this + BulkReadingState.isBulkReading

/**
 * A Getter composed with a lens stays a Getter, so this path can read the flag but offers no way
 * to set it.
 */
inline val <S> Getter<S, BulkReadingState>.isBulkReading: Getter<S, Boolean>
        inline get() = this + BulkReadingState.isBulkReading

inline val <S> PSetter<S, S, BulkReadingState, BulkReadingState>.isBulkReading: PSetter<S, S, Boolean, Boolean>
        inline get() = this + BulkReadingState.isBulkReading

inline val <S> PTraversal<S, S, BulkReadingState, BulkReadingState>.isBulkReading: PTraversal<S, S, Boolean, Boolean>
        inline get() = this + BulkReadingState.isBulkReading

inline val <S> Fold<S, BulkReadingState>.isBulkReading: Fold<S, Boolean>
        inline get() = this + BulkReadingState.isBulkReading

/**
 * Every focused BulkReadingState gets its flag changed, so one set call updates the flag on all of
 * them.
 */
inline val <S> PEvery<S, S, BulkReadingState, BulkReadingState>.isBulkReading: PEvery<S, S, Boolean, Boolean>
        inline get() = this + BulkReadingState.isBulkReading

/**
 * Same pattern as isBulkReading: copy replaces only showBulkReadingStatus and keeps isBulkReading
 * as it was.
 */
inline val BulkReadingState.Companion.showBulkReadingStatus: PLens<BulkReadingState, BulkReadingState, Boolean, Boolean>
        inline get() = PLens(get = {s: BulkReadingState -> s.showBulkReadingStatus}, set = {s: BulkReadingState, b: Boolean -> s.copy(showBulkReadingStatus = b)})

inline val <S> PIso<S, S, BulkReadingState, BulkReadingState>.showBulkReadingStatus: PLens<S, S, Boolean, Boolean>
        inline get() = this + BulkReadingState.showBulkReadingStatus

inline val <S> PLens<S, S, BulkReadingState, BulkReadingState>.showBulkReadingStatus: PLens<S, S, Boolean, Boolean>
        inline get() = this + BulkReadingState.showBulkReadingStatus

inline val <S> POptional<S, S, BulkReadingState, BulkReadingState>.showBulkReadingStatus: POptional<S, S, Boolean, Boolean>
        inline get() = this + BulkReadingState.showBulkReadingStatus

inline val <S> PPrism<S, S, BulkReadingState, BulkReadingState>.showBulkReadingStatus: POptional<S, S, Boolean, Boolean>
        inline get() = this + BulkReadingState.showBulkReadingStatus

inline val <S> Getter<S, BulkReadingState>.showBulkReadingStatus: Getter<S, Boolean>
        inline get() = this + BulkReadingState.showBulkReadingStatus

inline val <S> PSetter<S, S, BulkReadingState, BulkReadingState>.showBulkReadingStatus: PSetter<S, S, Boolean, Boolean>
        inline get() = this + BulkReadingState.showBulkReadingStatus

inline val <S> PTraversal<S, S, BulkReadingState, BulkReadingState>.showBulkReadingStatus: PTraversal<S, S, Boolean, Boolean>
        inline get() = this + BulkReadingState.showBulkReadingStatus

inline val <S> Fold<S, BulkReadingState>.showBulkReadingStatus: Fold<S, Boolean>
        inline get() = this + BulkReadingState.showBulkReadingStatus

inline val <S> PEvery<S, S, BulkReadingState, BulkReadingState>.showBulkReadingStatus: PEvery<S, S, Boolean, Boolean>
        inline get() = this + BulkReadingState.showBulkReadingStatus
