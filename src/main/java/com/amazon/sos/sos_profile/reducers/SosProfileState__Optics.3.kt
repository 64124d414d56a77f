package com.amazon.sos.sos_profile.reducers

import arrow.optics.Fold
import arrow.optics.Getter
import arrow.optics.PEvery
import arrow.optics.PIso
import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PPrism
import arrow.optics.PSetter
import arrow.optics.PTraversal

// Each property composes the receiver optic with the matching SosProfileState field lens.

val <S> PSetter<S, S, SosProfileState, SosProfileState>.initialNavigatorRoute: PSetter<S, S, String, String>
  get() = this + SosProfileState.initialNavigatorRoute

/**
 * A modify call rewrites the route in every SosProfileState the traversal reaches.
 */
val <S> PTraversal<S, S, SosProfileState, SosProfileState>.initialNavigatorRoute: PTraversal<S, S, String, String>
  get() = this + SosProfileState.initialNavigatorRoute

/**
 * This is read-only: it collects the route of every SosProfileState the fold reaches, and nothing
 * if there are none.
 */
val <S> Fold<S, SosProfileState>.initialNavigatorRoute: Fold<S, String>
  get() = this + SosProfileState.initialNavigatorRoute

val <S> PEvery<S, S, SosProfileState, SosProfileState>.initialNavigatorRoute: PEvery<S, S, String, String>
  get() = this + SosProfileState.initialNavigatorRoute

/**
 * The iso is total and reversible, so composing it with the field lens narrows to a plain lens
 * that always has a focus.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.nullableCreateDeviceStatus: PLens<S, S, CreateDeviceStatus?,
    CreateDeviceStatus?>
  get() = this + SosProfileState.nullableCreateDeviceStatus

/**
 * The field type is nullable, so this lens always has a focus, even when the value is null.
 * Reading returns null rather than nothing, and setting null stores null.
 */
val <S> PLens<S, S, SosProfileState, SosProfileState>.nullableCreateDeviceStatus: PLens<S, S, CreateDeviceStatus?,
    CreateDeviceStatus?>
  get() = this + SosProfileState.nullableCreateDeviceStatus

/**
 * The result stays optional: if the outer optional finds no SosProfileState, reads give nothing
 * and sets change nothing.
 */
val <S> POptional<S, S, SosProfileState, SosProfileState>.nullableCreateDeviceStatus: POptional<S, S, CreateDeviceStatus?,
    CreateDeviceStatus?>
  get() = this + SosProfileState.nullableCreateDeviceStatus

/**
 * Composing a prism with a lens gives only an optional. The field is present only when the prism
 * matches, and setting it leaves a non-matching source unchanged.
 */
val <S> PPrism<S, S, SosProfileState, SosProfileState>.nullableCreateDeviceStatus: POptional<S, S, CreateDeviceStatus?,
    CreateDeviceStatus?>
  get() = this + SosProfileState.nullableCreateDeviceStatus

/**
 * This is read-only and always yields exactly one value, which may be null.
 */
val <S> Getter<S, SosProfileState>.nullableCreateDeviceStatus: Getter<S, CreateDeviceStatus?>
  get() = this + SosProfileState.nullableCreateDeviceStatus

/**
 * This can modify the field but cannot read it back.
 */
val <S> PSetter<S, S, SosProfileState, SosProfileState>.nullableCreateDeviceStatus: PSetter<S, S, CreateDeviceStatus?,
    CreateDeviceStatus?>
  get() = this + SosProfileState.nullableCreateDeviceStatus

val <S> PTraversal<S, S, SosProfileState, SosProfileState>.nullableCreateDeviceStatus: PTraversal<S, S, CreateDeviceStatus?,
    CreateDeviceStatus?>
  get() = this + SosProfileState.nullableCreateDeviceStatus

/**
 * A null status is still yielded as an element; this fold does not skip it.
 */
val <S> Fold<S, SosProfileState>.nullableCreateDeviceStatus: Fold<S, CreateDeviceStatus?>
  get() = this + SosProfileState.nullableCreateDeviceStatus

val <S> PEvery<S, S, SosProfileState, SosProfileState>.nullableCreateDeviceStatus: PEvery<S, S, CreateDeviceStatus?,
    CreateDeviceStatus?>
  get() = this + SosProfileState.nullableCreateDeviceStatus

val <S> PIso<S, S, SosProfileState, SosProfileState>.nullableSendCodeStatus: PLens<S, S, SendCodeStatus?, SendCodeStatus?>
  get() = this + SosProfileState.nullableSendCodeStatus

val <S> PLens<S, S, SosProfileState, SosProfileState>.nullableSendCodeStatus: PLens<S, S, SendCodeStatus?, SendCodeStatus?>
  get() = this + SosProfileState.nullableSendCodeStatus

val <S> POptional<S, S, SosProfileState, SosProfileState>.nullableSendCodeStatus: POptional<S, S, SendCodeStatus?,
    SendCodeStatus?>
  get() = this + SosProfileState.nullableSendCodeStatus

val <S> PPrism<S, S, SosProfileState, SosProfileState>.nullableSendCodeStatus: POptional<S, S, SendCodeStatus?,
    SendCodeStatus?>
  get() = this + SosProfileState.nullableSendCodeStatus

val <S> Getter<S, SosProfileState>.nullableSendCodeStatus: Getter<S, SendCodeStatus?>
  get() = this + SosProfileState.nullableSendCodeStatus

val <S> PSetter<S, S, SosProfileState, SosProfileState>.nullableSendCodeStatus: PSetter<S, S, SendCodeStatus?,
    SendCodeStatus?>
  get() = this + SosProfileState.nullableSendCodeStatus

val <S> PTraversal<S, S, SosProfileState, SosProfileState>.nullableSendCodeStatus: PTraversal<S, S, SendCodeStatus?,
    SendCodeStatus?>
  get() = this + SosProfileState.nullableSendCodeStatus

val <S> Fold<S, SosProfileState>.nullableSendCodeStatus: Fold<S, SendCodeStatus?>
  get() = this + SosProfileState.nullableSendCodeStatus

val <S> PEvery<S, S, SosProfileState, SosProfileState>.nullableSendCodeStatus: PEvery<S, S, SendCodeStatus?,
    SendCodeStatus?>
  get() = this + SosProfileState.nullableSendCodeStatus

val <S> PIso<S, S, SosProfileState, SosProfileState>.nullableActivateDeviceStatus: PLens<S, S, ActivateDeviceStatus?,
    ActivateDeviceStatus?>
  get() = this + SosProfileState.nullableActivateDeviceStatus

val <S> PLens<S, S, SosProfileState, SosProfileState>.nullableActivateDeviceStatus: PLens<S, S, ActivateDeviceStatus?,
    ActivateDeviceStatus?>
  get() = this + SosProfileState.nullableActivateDeviceStatus

val <S> POptional<S, S, SosProfileState, SosProfileState>.nullableActivateDeviceStatus: POptional<S, S, ActivateDeviceStatus?,
    ActivateDeviceStatus?>
  get() = this + SosProfileState.nullableActivateDeviceStatus

val <S> PPrism<S, S, SosProfileState, SosProfileState>.nullableActivateDeviceStatus: POptional<S, S, ActivateDeviceStatus?,
    ActivateDeviceStatus?>
  get() = this + SosProfileState.nullableActivateDeviceStatus

val <S> Getter<S, SosProfileState>.nullableActivateDeviceStatus: Getter<S, ActivateDeviceStatus?>
  get() = this + SosProfileState.nullableActivateDeviceStatus

val <S> PSetter<S, S, SosProfileState, SosProfileState>.nullableActivateDeviceStatus: PSetter<S, S, ActivateDeviceStatus?,
    ActivateDeviceStatus?>
  get() = this + SosProfileState.nullableActivateDeviceStatus

val <S> PTraversal<S, S, SosProfileState, SosProfileState>.nullableActivateDeviceStatus: PTraversal<S, S, ActivateDeviceStatus?,
    ActivateDeviceStatus?>
  get() = this + SosProfileState.nullableActivateDeviceStatus

val <S> Fold<S, SosProfileState>.nullableActivateDeviceStatus: Fold<S, ActivateDeviceStatus?>
  get() = this + SosProfileState.nullableActivateDeviceStatus

val <S> PEvery<S, S, SosProfileState, SosProfileState>.nullableActivateDeviceStatus: PEvery<S, S, ActivateDeviceStatus?,
    ActivateDeviceStatus?>
  get() = this + SosProfileState.nullableActivateDeviceStatus

/**
 * Same composition rules as the other nullable status fields.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.nullableAddToPlanStatus: PLens<S, S, AddToPlanStatus?,
    AddToPlanStatus?>
  get() = this + SosProfileState.nullableAddToPlanStatus
