package com.amazon.sos.sos_profile.reducers

import arrow.core.Tuple18
import arrow.core.left
import arrow.core.right
import arrow.optics.Fold
import arrow.optics.PEvery
import arrow.optics.PIso
import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PPrism
import arrow.optics.PSetter
import arrow.optics.PTraversal

import com.amazon.sos.GetBooksQuery
import com.amazon.sos.GetSosProfileQuery

// Optics for SosProfileState: an iso over the whole state, lenses and optionals for its
// individual fields, and properties that compose other optics with the contact and plans
// optionals. Nullable fields get a "nullable" lens plus an optional that only focuses
// when the value is present.

val SosProfileState.Companion.iso: PIso<SosProfileState, SosProfileState, Tuple18<Boolean, String?, List<GetBooksQuery.Book>?, GetSosProfileQuery.Contact?, List<GetSosProfileQuery.Plan>?, String?, List<String>, Map<String?, GetSosProfileQuery.Device>, String?, GetSosProfileQuery.Device?, String?, CreateDeviceStatus?, SendCodeStatus?, ActivateDeviceStatus?, AddToPlanStatus?, String?, EditDeviceState, DeleteDeviceState>, Tuple18<Boolean, String?, List<GetBooksQuery.Book>?, GetSosProfileQuery.Contact?, List<GetSosProfileQuery.Plan>?, String?, List<String>, Map<String?, GetSosProfileQuery.Device>, String?, GetSosProfileQuery.Device?, String?, CreateDeviceStatus?, SendCodeStatus?, ActivateDeviceStatus?, AddToPlanStatus?, String?, EditDeviceState, DeleteDeviceState>>
    get() = PIso(
        get = { sosProfileState ->
            Tuple18(
                sosProfileState.isRefreshing,
                sosProfileState.profileFailure,
                sosProfileState.books,
                sosProfileState.contact,
                sosProfileState.plans,
                sosProfileState.defaultPlanArn,
                sosProfileState.allDeviceArns,
                sosProfileState.devicesByArn,
                sosProfileState.thisDeviceArn,
                sosProfileState.selectedDevice,
                sosProfileState.initialNavigatorRoute,
                sosProfileState.createDeviceStatus,
                sosProfileState.sendCodeStatus,
                sosProfileState.activateDeviceStatus,
                sosProfileState.addToPlanStatus,
                sosProfileState.newDeviceArn,
                sosProfileState.editDeviceState,
                sosProfileState.deleteDeviceState
            )
        },
        reverseGet = { tuple ->
            SosProfileState(
                isRefreshing = tuple.a,
                profileFailure = tuple.b,
                books = tuple.c,
                contact = tuple.d,
                plans = tuple.e,
                defaultPlanArn = tuple.f,
                allDeviceArns = tuple.g,
                devicesByArn = tuple.h,
                thisDeviceArn = tuple.i,
                selectedDevice = tuple.j,
                initialNavigatorRoute = tuple.k,
                createDeviceStatus = tuple.l,
                sendCodeStatus = tuple.m,
                activateDeviceStatus = tuple.n,
                addToPlanStatus = tuple.o,
                newDeviceArn = tuple.p,
                editDeviceState = tuple.q,
                deleteDeviceState = tuple.r
            )
        }
    )

/**
 * Every lens here rebuilds the state through copy, so a set changes only its own field and carries
 * every other field over unchanged.
 */
val SosProfileState.Companion.isRefreshing: PLens<SosProfileState, SosProfileState, Boolean, Boolean>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.isRefreshing },
        set = { sosProfileState, value -> sosProfileState.copy(isRefreshing = value) }
    )

val SosProfileState.Companion.profileFailure: PLens<SosProfileState, SosProfileState, String?, String?>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.profileFailure },
        set = { sosProfileState, value -> sosProfileState.copy(profileFailure = value) }
    )

/**
 * books has only this plain lens and no optional, so callers receive the null directly and must
 * handle the missing list themselves.
 */
val SosProfileState.Companion.books: PLens<SosProfileState, SosProfileState, List<GetBooksQuery.Book>?, List<GetBooksQuery.Book>?>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.books },
        set = { sosProfileState, value -> sosProfileState.copy(books = value) }
    )

/**
 * This is the only way to clear contact to null, because the contact optional below has a non-null
 * focus type and cannot write null.
 */
val SosProfileState.Companion.nullableContact: PLens<SosProfileState, SosProfileState, GetSosProfileQuery.Contact?, GetSosProfileQuery.Contact?>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.contact },
        set = { sosProfileState, value -> sosProfileState.copy(contact = value) }
    )

val SosProfileState.Companion.nullablePlans: PLens<SosProfileState, SosProfileState, List<GetSosProfileQuery.Plan>?, List<GetSosProfileQuery.Plan>?>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.plans },
        set = { sosProfileState, value -> sosProfileState.copy(plans = value) }
    )

val SosProfileState.Companion.nullableDefaultPlanArn: PLens<SosProfileState, SosProfileState, String?, String?>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.defaultPlanArn },
        set = { sosProfileState, value -> sosProfileState.copy(defaultPlanArn = value) }
    )

val SosProfileState.Companion.allDeviceArns: PLens<SosProfileState, SosProfileState, List<String>, List<String>>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.allDeviceArns },
        set = { sosProfileState, value -> sosProfileState.copy(allDeviceArns = value) }
    )

/**
 * Keys are nullable, so a device can sit under a null key. The lens swaps the whole map, never a
 * single entry.
 */
val SosProfileState.Companion.devicesByArn: PLens<SosProfileState, SosProfileState, Map<String?, GetSosProfileQuery.Device>, Map<String?, GetSosProfileQuery.Device>>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.devicesByArn },
        set = { sosProfileState, value -> sosProfileState.copy(devicesByArn = value) }
    )

val SosProfileState.Companion.thisDeviceArn: PLens<SosProfileState, SosProfileState, String?, String?>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.thisDeviceArn },
        set = { sosProfileState, value -> sosProfileState.copy(thisDeviceArn = value) }
    )

/**
 * selectedDevice, like profileFailure, thisDeviceArn and initialNavigatorRoute, has only a
 * nullable lens with no optional counterpart.
 */
val SosProfileState.Companion.selectedDevice: PLens<SosProfileState, SosProfileState, GetSosProfileQuery.Device?, GetSosProfileQuery.Device?>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.selectedDevice },
        set = { sosProfileState, value -> sosProfileState.copy(selectedDevice = value) }
    )

val SosProfileState.Companion.initialNavigatorRoute: PLens<SosProfileState, SosProfileState, String?, String?>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.initialNavigatorRoute },
        set = { sosProfileState, value -> sosProfileState.copy(initialNavigatorRoute = value) }
    )

/**
 * Use this lens to reset the status to null; the createDeviceStatus optional can only write a
 * non-null value.
 */
val SosProfileState.Companion.nullableCreateDeviceStatus: PLens<SosProfileState, SosProfileState, CreateDeviceStatus?, CreateDeviceStatus?>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.createDeviceStatus },
        set = { sosProfileState, value -> sosProfileState.copy(createDeviceStatus = value) }
    )

val SosProfileState.Companion.nullableSendCodeStatus: PLens<SosProfileState, SosProfileState, SendCodeStatus?, SendCodeStatus?>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.sendCodeStatus },
        set = { sosProfileState, value -> sosProfileState.copy(sendCodeStatus = value) }
    )

val SosProfileState.Companion.nullableActivateDeviceStatus: PLens<SosProfileState, SosProfileState, ActivateDeviceStatus?, ActivateDeviceStatus?>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.activateDeviceStatus },
        set = { sosProfileState, value -> sosProfileState.copy(activateDeviceStatus = value) }
    )

val SosProfileState.Companion.nullableAddToPlanStatus: PLens<SosProfileState, SosProfileState, AddToPlanStatus?, AddToPlanStatus?>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.addToPlanStatus },
        set = { sosProfileState, value -> sosProfileState.copy(addToPlanStatus = value) }
    )

val SosProfileState.Companion.nullableNewDeviceArn: PLens<SosProfileState, SosProfileState, String?, String?>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.newDeviceArn },
        set = { sosProfileState, value -> sosProfileState.copy(newDeviceArn = value) }
    )

/**
 * editDeviceState and deleteDeviceState are non-null, so their lenses always focus.
 */
val SosProfileState.Companion.editDeviceState: PLens<SosProfileState, SosProfileState, EditDeviceState, EditDeviceState>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.editDeviceState },
        set = { sosProfileState, value -> sosProfileState.copy(editDeviceState = value) }
    )

val SosProfileState.Companion.deleteDeviceState: PLens<SosProfileState, SosProfileState, DeleteDeviceState, DeleteDeviceState>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.deleteDeviceState },
        set = { sosProfileState, value -> sosProfileState.copy(deleteDeviceState = value) }
    )

/**
 * This optional focuses only when contact is non-null. Otherwise getOrModify returns the unchanged
 * state as Left, so modify leaves the state exactly as it was. The set lambda itself copies the
 * value in whether or not contact was null.
 */
val SosProfileState.Companion.contact: POptional<SosProfileState, SosProfileState, GetSosProfileQuery.Contact, GetSosProfileQuery.Contact>
    get() = POptional(
        getOrModify = { sosProfileState -> sosProfileState.contact?.right() ?: sosProfileState.left() },
        set = { sosProfileState, value -> sosProfileState.copy(contact = value) }
    )

/**
 * Only a null list counts as absent. An empty list is still a present focus, so modify runs on it.
 */
val SosProfileState.Companion.plans: POptional<SosProfileState, SosProfileState, List<GetSosProfileQuery.Plan>, List<GetSosProfileQuery.Plan>>
    get() = POptional(
        getOrModify = { sosProfileState -> sosProfileState.plans?.right() ?: sosProfileState.left() },
        set = { sosProfileState, value -> sosProfileState.copy(plans = value) }
    )

val SosProfileState.Companion.defaultPlanArn: POptional<SosProfileState, SosProfileState, String, String>
    get() = POptional(
        getOrModify = { sosProfileState -> sosProfileState.defaultPlanArn?.right() ?: sosProfileState.left() },
        set = { sosProfileState, value -> sosProfileState.copy(defaultPlanArn = value) }
    )

/**
 * The status optionals follow the contact rule: null means no focus, and modify is then a no-op.
 */
val SosProfileState.Companion.createDeviceStatus: POptional<SosProfileState, SosProfileState, CreateDeviceStatus, CreateDeviceStatus>
    get() = POptional(
        getOrModify = { sosProfileState -> sosProfileState.createDeviceStatus?.right() ?: sosProfileState.left() },
        set = { sosProfileState, value -> sosProfileState.copy(createDeviceStatus = value) }
    )

val SosProfileState.Companion.sendCodeStatus: POptional<SosProfileState, SosProfileState, SendCodeStatus, SendCodeStatus>
    get() = POptional(
        getOrModify = { sosProfileState -> sosProfileState.sendCodeStatus?.right() ?: sosProfileState.left() },
        set = { sosProfileState, value -> sosProfileState.copy(sendCodeStatus = value) }
    )

val SosProfileState.Companion.activateDeviceStatus: POptional<SosProfileState, SosProfileState, ActivateDeviceStatus, ActivateDeviceStatus>
    get() = POptional(
        getOrModify = { sosProfileState -> sosProfileState.activateDeviceStatus?.right() ?: sosProfileState.left() },
        set = { sosProfileState, value -> sosProfileState.copy(activateDeviceStatus = value) }
    )

val SosProfileState.Companion.addToPlanStatus: POptional<SosProfileState, SosProfileState, AddToPlanStatus, AddToPlanStatus>
    get() = POptional(
        getOrModify = { sosProfileState -> sosProfileState.addToPlanStatus?.right() ?: sosProfileState.left() },
        set = { sosProfileState, value -> sosProfileState.copy(addToPlanStatus = value) }
    )

val SosProfileState.Companion.newDeviceArn: POptional<SosProfileState, SosProfileState, String, String>
    get() = POptional(
        getOrModify = { sosProfileState -> sosProfileState.newDeviceArn?.right() ?: sosProfileState.left() },
        set = { sosProfileState, value -> sosProfileState.copy(newDeviceArn = value) }
    )

/**
 * An iso composed with the contact optional gives an optional. It focuses only when the state
 * reached through the iso has a contact.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.contact: POptional<S, S, GetSosProfileQuery.Contact, GetSosProfileQuery.Contact>
    get() = this + SosProfileState.contact

/**
 * The lens always reaches a state, but the result is still an optional, because a null contact
 * leaves nothing to focus.
 */
val <S> PLens<S, S, SosProfileState, SosProfileState>.contact: POptional<S, S, GetSosProfileQuery.Contact, GetSosProfileQuery.Contact>
    get() = this + SosProfileState.contact

val <S> POptional<S, S, SosProfileState, SosProfileState>.contact: POptional<S, S, GetSosProfileQuery.Contact, GetSosProfileQuery.Contact>
    get() = this + SosProfileState.contact

/**
 * A prism followed by an optional can only be an optional. It misses when either the prism does
 * not match or the contact is null.
 */
val <S> PPrism<S, S, SosProfileState, SosProfileState>.contact: POptional<S, S, GetSosProfileQuery.Contact, GetSosProfileQuery.Contact>
    get() = this + SosProfileState.contact

/**
 * A setter can only write, so the composition stays a setter. Modifying through it leaves states
 * with a null contact untouched.
 */
val <S> PSetter<S, S, SosProfileState, SosProfileState>.contact: PSetter<S, S, GetSosProfileQuery.Contact, GetSosProfileQuery.Contact>
    get() = this + SosProfileState.contact

/**
 * Each state with a null contact contributes no focus. The number of contacts reached can
 * therefore be smaller than the number of states traversed.
 */
val <S> PTraversal<S, S, SosProfileState, SosProfileState>.contact: PTraversal<S, S, GetSosProfileQuery.Contact, GetSosProfileQuery.Contact>
    get() = this + SosProfileState.contact

/**
 * This is read-only; folding skips states whose contact is null.
 */
val <S> Fold<S, SosProfileState>.contact: Fold<S, GetSosProfileQuery.Contact>
    get() = this + SosProfileState.contact

/**
 * The result type stays PEvery and, as with the traversal, skips null contacts.
 */
val <S> PEvery<S, S, SosProfileState, SosProfileState>.contact: PEvery<S, S, GetSosProfileQuery.Contact, GetSosProfileQuery.Contact>
    get() = this + SosProfileState.contact

/**
 * The plans compositions mirror the contact ones, with the same result type for each source optic.
 * A null plans list yields no focus, while an empty list still does.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.plans: POptional<S, S, List<GetSosProfileQuery.Plan>, List<GetSosProfileQuery.Plan>>
    get() = this + SosProfileState.plans

val <S> PLens<S, S, SosProfileState, SosProfileState>.plans: POptional<S, S, List<GetSosProfileQuery.Plan>, List<GetSosProfileQuery.Plan>>
    get() = this + SosProfileState.plans

val <S> POptional<S, S, SosProfileState, SosProfileState>.plans: POptional<S, S, List<GetSosProfileQuery.Plan>, List<GetSosProfileQuery.Plan>>
    get() = this + SosProfileState.plans

val <S> PPrism<S, S, SosProfileState, SosProfileState>.plans: POptional<S, S, List<GetSosProfileQuery.Plan>, List<GetSosProfileQuery.Plan>>
    get() = this + SosProfileState.plans

/**
 * Modify through this setter does nothing for a state whose plans are null.
 */
val <S> PSetter<S, S, SosProfileState, SosProfileState>.plans: PSetter<S, S, List<GetSosProfileQuery.Plan>, List<GetSosProfileQuery.Plan>>
    get() = this + SosProfileState.plans
