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

// Composes the SosProfileState field lenses (nullableAddToPlanStatus, nullableNewDeviceArn,
// editDeviceState, deleteDeviceState) onto every optic kind that focuses a SosProfileState.

val <S> PLens<S, S, SosProfileState, SosProfileState>.nullableAddToPlanStatus: PLens<S, S, AddToPlanStatus?, AddToPlanStatus?>
    get() = plus(SosProfileState.nullableAddToPlanStatus)

/**
 * When the source holds no SosProfileState, reading gives nothing and setting returns S unchanged.
 */
val <S> POptional<S, S, SosProfileState, SosProfileState>.nullableAddToPlanStatus: POptional<S, S, AddToPlanStatus?, AddToPlanStatus?>
    get() = plus(SosProfileState.nullableAddToPlanStatus)

/**
 * Composing a prism with a lens can only give an optional. When the prism does not match S, there
 * is no SosProfileState, so there is no field to read or set.
 */
val <S> PPrism<S, S, SosProfileState, SosProfileState>.nullableAddToPlanStatus: POptional<S, S, AddToPlanStatus?, AddToPlanStatus?>
    get() = plus(SosProfileState.nullableAddToPlanStatus)

/**
 * Getter results can only read; they offer no way to set the field.
 */
val <S> Getter<S, SosProfileState>.nullableAddToPlanStatus: Getter<S, AddToPlanStatus?>
    get() = plus(SosProfileState.nullableAddToPlanStatus)

/**
 * A setter result can only modify; it offers no way to read the current value back.
 */
val <S> PSetter<S, S, SosProfileState, SosProfileState>.nullableAddToPlanStatus: PSetter<S, S, AddToPlanStatus?, AddToPlanStatus?>
    get() = plus(SosProfileState.nullableAddToPlanStatus)

/**
 * Acts on every SosProfileState the traversal focuses. A traversal with zero foci leaves S
 * unchanged.
 */
val <S> PTraversal<S, S, SosProfileState, SosProfileState>.nullableAddToPlanStatus: PTraversal<S, S, AddToPlanStatus?, AddToPlanStatus?>
    get() = plus(SosProfileState.nullableAddToPlanStatus)

/**
 * Yields the field from each focused SosProfileState. An empty fold yields no values.
 */
val <S> Fold<S, SosProfileState>.nullableAddToPlanStatus: Fold<S, AddToPlanStatus?>
    get() = plus(SosProfileState.nullableAddToPlanStatus)

/**
 * A lens keeps one focus per SosProfileState, so the composition stays a PEvery over the same
 * foci.
 */
val <S> PEvery<S, S, SosProfileState, SosProfileState>.nullableAddToPlanStatus: PEvery<S, S, AddToPlanStatus?, AddToPlanStatus?>
    get() = plus(SosProfileState.nullableAddToPlanStatus)

/**
 * An iso always yields exactly one SosProfileState, so the composition stays a total lens.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.nullableNewDeviceArn: PLens<S, S, String?, String?>
    get() = plus(SosProfileState.nullableNewDeviceArn)

/**
 * The focus type is String? itself, so a null ARN is still focused and read as null rather than
 * skipped. Writing null through this lens is allowed by its type.
 */
val <S> PLens<S, S, SosProfileState, SosProfileState>.nullableNewDeviceArn: PLens<S, S, String?, String?>
    get() = plus(SosProfileState.nullableNewDeviceArn)

val <S> POptional<S, S, SosProfileState, SosProfileState>.nullableNewDeviceArn: POptional<S, S, String?, String?>
    get() = plus(SosProfileState.nullableNewDeviceArn)

val <S> PPrism<S, S, SosProfileState, SosProfileState>.nullableNewDeviceArn: POptional<S, S, String?, String?>
    get() = plus(SosProfileState.nullableNewDeviceArn)

val <S> Getter<S, SosProfileState>.nullableNewDeviceArn: Getter<S, String?>
    get() = plus(SosProfileState.nullableNewDeviceArn)

val <S> PSetter<S, S, SosProfileState, SosProfileState>.nullableNewDeviceArn: PSetter<S, S, String?, String?>
    get() = plus(SosProfileState.nullableNewDeviceArn)

val <S> PTraversal<S, S, SosProfileState, SosProfileState>.nullableNewDeviceArn: PTraversal<S, S, String?, String?>
    get() = plus(SosProfileState.nullableNewDeviceArn)

val <S> Fold<S, SosProfileState>.nullableNewDeviceArn: Fold<S, String?>
    get() = plus(SosProfileState.nullableNewDeviceArn)

val <S> PEvery<S, S, SosProfileState, SosProfileState>.nullableNewDeviceArn: PEvery<S, S, String?, String?>
    get() = plus(SosProfileState.nullableNewDeviceArn)

/**
 * The editDeviceState focus type is non-null, so these compositions never produce a null focus.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.editDeviceState: PLens<S, S, EditDeviceState, EditDeviceState>
    get() = plus(SosProfileState.editDeviceState)

val <S> PLens<S, S, SosProfileState, SosProfileState>.editDeviceState: PLens<S, S, EditDeviceState, EditDeviceState>
    get() = plus(SosProfileState.editDeviceState)

val <S> POptional<S, S, SosProfileState, SosProfileState>.editDeviceState: POptional<S, S, EditDeviceState, EditDeviceState>
    get() = plus(SosProfileState.editDeviceState)

val <S> PPrism<S, S, SosProfileState, SosProfileState>.editDeviceState: POptional<S, S, EditDeviceState, EditDeviceState>
    get() = plus(SosProfileState.editDeviceState)

val <S> Getter<S, SosProfileState>.editDeviceState: Getter<S, EditDeviceState>
    get() = plus(SosProfileState.editDeviceState)

val <S> PSetter<S, S, SosProfileState, SosProfileState>.editDeviceState: PSetter<S, S, EditDeviceState, EditDeviceState>
    get() = plus(SosProfileState.editDeviceState)

val <S> PTraversal<S, S, SosProfileState, SosProfileState>.editDeviceState: PTraversal<S, S, EditDeviceState, EditDeviceState>
    get() = plus(SosProfileState.editDeviceState)

val <S> Fold<S, SosProfileState>.editDeviceState: Fold<S, EditDeviceState>
    get() = plus(SosProfileState.editDeviceState)

val <S> PEvery<S, S, SosProfileState, SosProfileState>.editDeviceState: PEvery<S, S, EditDeviceState, EditDeviceState>
    get() = plus(SosProfileState.editDeviceState)

val <S> PIso<S, S, SosProfileState, SosProfileState>.deleteDeviceState: PLens<S, S, DeleteDeviceState, DeleteDeviceState>
    get() = plus(SosProfileState.deleteDeviceState)

val <S> PLens<S, S, SosProfileState, SosProfileState>.deleteDeviceState: PLens<S, S, DeleteDeviceState, DeleteDeviceState>
    get() = plus(SosProfileState.deleteDeviceState)

val <S> POptional<S, S, SosProfileState, SosProfileState>.deleteDeviceState: POptional<S, S, DeleteDeviceState, DeleteDeviceState>
    get() = plus(SosProfileState.deleteDeviceState)

val <S> PPrism<S, S, SosProfileState, SosProfileState>.deleteDeviceState: POptional<S, S, DeleteDeviceState, DeleteDeviceState>
    get() = plus(SosProfileState.deleteDeviceState)

val <S> Getter<S, SosProfileState>.deleteDeviceState: Getter<S, DeleteDeviceState>
    get() = plus(SosProfileState.deleteDeviceState)

val <S> PSetter<S, S, SosProfileState, SosProfileState>.deleteDeviceState: PSetter<S, S, DeleteDeviceState, DeleteDeviceState>
    get() = plus(SosProfileState.deleteDeviceState)

val <S> PTraversal<S, S, SosProfileState, SosProfileState>.deleteDeviceState: PTraversal<S, S, DeleteDeviceState, DeleteDeviceState>
    get() = plus(SosProfileState.deleteDeviceState)

val <S> Fold<S, SosProfileState>.deleteDeviceState: Fold<S, DeleteDeviceState>
    get() = plus(SosProfileState.deleteDeviceState)

val <S> PEvery<S, S, SosProfileState, SosProfileState>.deleteDeviceState: PEvery<S, S, DeleteDeviceState, DeleteDeviceState>
    get() = plus(SosProfileState.deleteDeviceState)
