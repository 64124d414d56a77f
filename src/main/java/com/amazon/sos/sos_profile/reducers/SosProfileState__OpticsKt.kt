/*
 * Arrow optics extension properties let a caller holding an optic that focuses a SosProfileState
 * reach straight into its plans, defaultPlanArn, createDeviceStatus, sendCodeStatus,
 * activateDeviceStatus and addToPlanStatus fields. Each getter uses Arrow's + operator to compose
 * the receiver with the matching optic declared on SosProfileState's companion. The receiver's
 * optic kind decides the declared result type. Iso, Lens, Optional and Prism receivers give a
 * POptional, while Setter, Traversal, Fold and Every receivers keep their own kind. No state is
 * cached, so every property access builds a new composed optic.
 */
package com.amazon.sos.sos_profile.reducers

import arrow.optics.Fold
import arrow.optics.PEvery
import arrow.optics.PIso
import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PPrism
import arrow.optics.PSetter
import arrow.optics.PTraversal
import com.amazon.sos.GetSosProfileQuery

// Extensions that compose the SosProfileState field optics onto an optic focusing a SosProfileState.
val <S> PTraversal<S, S, SosProfileState, SosProfileState>.plans: PTraversal<S, S, List<GetSosProfileQuery.Plan>, List<GetSosProfileQuery.Plan>>
    get() = this + SosProfileState.plans

/**
 * A Fold receiver can only read, so the composed result is also a read-only Fold, and it yields
 * one plans list for each SosProfileState the outer fold visits.
 */
val <S> Fold<S, SosProfileState>.plans: Fold<S, List<GetSosProfileQuery.Plan>>
    get() = this + SosProfileState.plans

/**
 * Composing onto a PEvery keeps the PEvery kind, so one call can read or modify the plans list of
 * every SosProfileState the receiver reaches.
 */
val <S> PEvery<S, S, SosProfileState, SosProfileState>.plans: PEvery<S, S, List<GetSosProfileQuery.Plan>, List<GetSosProfileQuery.Plan>>
    get() = this + SosProfileState.plans

/**
 * Although an Iso always focuses exactly one SosProfileState, the result is declared as POptional.
 * Callers therefore handle the defaultPlanArn focus as possibly absent, for example by reading it
 * with getOrNull and getting null when nothing is focused.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.defaultPlanArn: POptional<S, S, String, String>
    get() = this + SosProfileState.defaultPlanArn

/**
 * Same pattern as the Iso variant. A lens into a parent type composed here gives an optic that
 * sets or modifies defaultPlanArn and copies the path back up to the parent.
 */
val <S> PLens<S, S, SosProfileState, SosProfileState>.defaultPlanArn: POptional<S, S, String, String>
    get() = this + SosProfileState.defaultPlanArn

val <S> POptional<S, S, SosProfileState, SosProfileState>.defaultPlanArn: POptional<S, S, String, String>
    get() = this + SosProfileState.defaultPlanArn

val <S> PPrism<S, S, SosProfileState, SosProfileState>.defaultPlanArn: POptional<S, S, String, String>
    get() = this + SosProfileState.defaultPlanArn

/**
 * A Setter receiver cannot read, so the result is write-only. It supports set or modify of
 * defaultPlanArn but gives no getter.
 */
val <S> PSetter<S, S, SosProfileState, SosProfileState>.defaultPlanArn: PSetter<S, S, String, String>
    get() = this + SosProfileState.defaultPlanArn

val <S> PTraversal<S, S, SosProfileState, SosProfileState>.defaultPlanArn: PTraversal<S, S, String, String>
    get() = this + SosProfileState.defaultPlanArn

/**
 * The Fold result collects defaultPlanArn from each SosProfileState the receiver visits. If the
 * receiver finds no state, the fold yields nothing.
 */
val <S> Fold<S, SosProfileState>.defaultPlanArn: Fold<S, String>
    get() = this + SosProfileState.defaultPlanArn

val <S> PEvery<S, S, SosProfileState, SosProfileState>.defaultPlanArn: PEvery<S, S, String, String>
    get() = this + SosProfileState.defaultPlanArn

/**
 * The createDeviceStatus block repeats the same eight receiver kinds with the same result types as
 * defaultPlanArn. Only the composed companion optic and the focused type CreateDeviceStatus
 * differ.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.createDeviceStatus: POptional<S, S, CreateDeviceStatus, CreateDeviceStatus>
    get() = this + SosProfileState.createDeviceStatus

val <S> PLens<S, S, SosProfileState, SosProfileState>.createDeviceStatus: POptional<S, S, CreateDeviceStatus, CreateDeviceStatus>
    get() = this + SosProfileState.createDeviceStatus

val <S> POptional<S, S, SosProfileState, SosProfileState>.createDeviceStatus: POptional<S, S, CreateDeviceStatus, CreateDeviceStatus>
    get() = this + SosProfileState.createDeviceStatus

val <S> PPrism<S, S, SosProfileState, SosProfileState>.createDeviceStatus: POptional<S, S, CreateDeviceStatus, CreateDeviceStatus>
    get() = this + SosProfileState.createDeviceStatus

/**
 * A write-only path suits reducers that only need to replace createDeviceStatus without first
 * reading it.
 */
val <S> PSetter<S, S, SosProfileState, SosProfileState>.createDeviceStatus: PSetter<S, S, CreateDeviceStatus, CreateDeviceStatus>
    get() = this + SosProfileState.createDeviceStatus

val <S> PTraversal<S, S, SosProfileState, SosProfileState>.createDeviceStatus: PTraversal<S, S, CreateDeviceStatus, CreateDeviceStatus>
    get() = this + SosProfileState.createDeviceStatus

val <S> Fold<S, SosProfileState>.createDeviceStatus: Fold<S, CreateDeviceStatus>
    get() = this + SosProfileState.createDeviceStatus

val <S> PEvery<S, S, SosProfileState, SosProfileState>.createDeviceStatus: PEvery<S, S, CreateDeviceStatus, CreateDeviceStatus>
    get() = this + SosProfileState.createDeviceStatus

/**
 * The sendCodeStatus extensions follow the same rule: Iso, Lens, Optional and Prism give
 * POptional, and the other kinds keep their own kind.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.sendCodeStatus: POptional<S, S, SendCodeStatus, SendCodeStatus>
    get() = this + SosProfileState.sendCodeStatus

val <S> PLens<S, S, SosProfileState, SosProfileState>.sendCodeStatus: POptional<S, S, SendCodeStatus, SendCodeStatus>
    get() = this + SosProfileState.sendCodeStatus

val <S> POptional<S, S, SosProfileState, SosProfileState>.sendCodeStatus: POptional<S, S, SendCodeStatus, SendCodeStatus>
    get() = this + SosProfileState.sendCodeStatus

val <S> PPrism<S, S, SosProfileState, SosProfileState>.sendCodeStatus: POptional<S, S, SendCodeStatus, SendCodeStatus>
    get() = this + SosProfileState.sendCodeStatus

val <S> PSetter<S, S, SosProfileState, SosProfileState>.sendCodeStatus: PSetter<S, S, SendCodeStatus, SendCodeStatus>
    get() = this + SosProfileState.sendCodeStatus

val <S> PTraversal<S, S, SosProfileState, SosProfileState>.sendCodeStatus: PTraversal<S, S, SendCodeStatus, SendCodeStatus>
    get() = this + SosProfileState.sendCodeStatus

val <S> Fold<S, SosProfileState>.sendCodeStatus: Fold<S, SendCodeStatus>
    get() = this + SosProfileState.sendCodeStatus

val <S> PEvery<S, S, SosProfileState, SosProfileState>.sendCodeStatus: PEvery<S, S, SendCodeStatus, SendCodeStatus>
    get() = this + SosProfileState.sendCodeStatus

/**
 * The activateDeviceStatus extensions focus an ActivateDeviceStatus value through the same
 * composition on each receiver kind.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.activateDeviceStatus: POptional<S, S, ActivateDeviceStatus, ActivateDeviceStatus>
    get() = this + SosProfileState.activateDeviceStatus

val <S> PLens<S, S, SosProfileState, SosProfileState>.activateDeviceStatus: POptional<S, S, ActivateDeviceStatus, ActivateDeviceStatus>
    get() = this + SosProfileState.activateDeviceStatus

val <S> POptional<S, S, SosProfileState, SosProfileState>.activateDeviceStatus: POptional<S, S, ActivateDeviceStatus, ActivateDeviceStatus>
    get() = this + SosProfileState.activateDeviceStatus

val <S> PPrism<S, S, SosProfileState, SosProfileState>.activateDeviceStatus: POptional<S, S, ActivateDeviceStatus, ActivateDeviceStatus>
    get() = this + SosProfileState.activateDeviceStatus

val <S> PSetter<S, S, SosProfileState, SosProfileState>.activateDeviceStatus: PSetter<S, S, ActivateDeviceStatus, ActivateDeviceStatus>
    get() = this + SosProfileState.activateDeviceStatus

val <S> PTraversal<S, S, SosProfileState, SosProfileState>.activateDeviceStatus: PTraversal<S, S, ActivateDeviceStatus, ActivateDeviceStatus>
    get() = this + SosProfileState.activateDeviceStatus

val <S> Fold<S, SosProfileState>.activateDeviceStatus: Fold<S, ActivateDeviceStatus>
    get() = this + SosProfileState.activateDeviceStatus

val <S> PEvery<S, S, SosProfileState, SosProfileState>.activateDeviceStatus: PEvery<S, S, ActivateDeviceStatus, ActivateDeviceStatus>
    get() = this + SosProfileState.activateDeviceStatus

/**
 * The addToPlanStatus extensions start here with the Iso receiver. As with the other fields, the
 * result is a POptional over AddToPlanStatus.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.addToPlanStatus: POptional<S, S, AddToPlanStatus, AddToPlanStatus>
    get() = this + SosProfileState.addToPlanStatus
