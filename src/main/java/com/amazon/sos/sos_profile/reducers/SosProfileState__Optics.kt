/*
 * Builds Arrow optics for SosProfileState so reducers can read or rebuild one field of an
 * immutable state without writing copy calls by hand. Each field lens pairs a getter with a
 * copy-based setter that returns a new state. Each optional for a nullable field focuses only when
 * that field holds a value; otherwise it hands back the state untouched. The remaining properties
 * join an outer optic whose focus is a SosProfileState to one of these field optics through plus,
 * so one expression reaches into nested state. Nothing is cached: every property builds a fresh
 * optic each time it is read.
 */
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
import arrow.optics.Getter

// Optics for SosProfileState: an iso over the whole state, lenses and optionals for its
// individual fields, and properties that compose other optics with the contact and plans
// optionals. Nullable fields get a "nullable" lens plus an optional that only focuses
// when the value is present.

val SosProfileState.Companion.iso: PIso<SosProfileState, SosProfileState, Tuple18<Boolean, String, List<GetBooksQuery.Book>, GetSosProfileQuery.Contact?, List<GetSosProfileQuery.Plan>?, String?, List<String>, Map<String, GetSosProfileQuery.Device>, String, GetSosProfileQuery.Device, String, CreateDeviceStatus?, SendCodeStatus?, ActivateDeviceStatus?, AddToPlanStatus?, String?, EditDeviceState, DeleteDeviceState>, Tuple18<Boolean, String, List<GetBooksQuery.Book>, GetSosProfileQuery.Contact?, List<GetSosProfileQuery.Plan>?, String?, List<String>, Map<String, GetSosProfileQuery.Device>, String, GetSosProfileQuery.Device, String, CreateDeviceStatus?, SendCodeStatus?, ActivateDeviceStatus?, AddToPlanStatus?, String?, EditDeviceState, DeleteDeviceState>>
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
                isRefreshing = tuple.first,
                profileFailure = tuple.second,
                books = tuple.third,
                contact = tuple.fourth,
                plans = tuple.fifth,
                defaultPlanArn = tuple.sixth,
                allDeviceArns = tuple.seventh,
                devicesByArn = tuple.eighth,
                thisDeviceArn = tuple.ninth,
                selectedDevice = tuple.tenth,
                initialNavigatorRoute = tuple.eleventh,
                createDeviceStatus = tuple.twelfth,
                sendCodeStatus = tuple.thirteenth,
                activateDeviceStatus = tuple.fourteenth,
                addToPlanStatus = tuple.fifteenth,
                newDeviceArn = tuple.sixteenth,
                editDeviceState = tuple.seventeenth,
                deleteDeviceState = tuple.eighteenth
            )
        }
    )

/**
 * get reads the flag and set goes through copy, so the receiver is not mutated. Setting true on a
 * state whose isRefreshing is false yields a new state that is equal apart from that flag, and the
 * old state stays valid for comparison.
 */
val SosProfileState.Companion.isRefreshing: PLens<SosProfileState, SosProfileState, Boolean, Boolean>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.isRefreshing },
        set = { sosProfileState, value -> sosProfileState.copy(isRefreshing = value) }
    )

/**
 * The focus type is non-null String, so this lens cannot write null. A reducer that wants an empty
 * failure must pass an actual string value.
 */
val SosProfileState.Companion.profileFailure: PLens<SosProfileState, SosProfileState, String, String>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.profileFailure },
        set = { sosProfileState, value -> sosProfileState.copy(profileFailure = value) }
    )

/**
 * books has only this plain lens and no optional.
 */
val SosProfileState.Companion.books: PLens<SosProfileState, SosProfileState, List<GetBooksQuery.Book>, List<GetBooksQuery.Book>>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.books },
        set = { sosProfileState, value -> sosProfileState.copy(books = value) }
    )

/**
 * This lens shows the raw nullable field. get may return null and set accepts null, so this lens,
 * and not the contact optional, is the one that can clear a contact. The optional only acts on a
 * contact that is present.
 */
val SosProfileState.Companion.nullableContact: PLens<SosProfileState, SosProfileState, GetSosProfileQuery.Contact?, GetSosProfileQuery.Contact?>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.contact },
        set = { sosProfileState, value -> sosProfileState.copy(contact = value) }
    )

/**
 * Use this lens to erase or restore the whole plans list, null included. set(state, null) drops
 * the plans. The plans optional cannot produce null and leaves a null list alone.
 */
val SosProfileState.Companion.nullablePlans: PLens<SosProfileState, SosProfileState, List<GetSosProfileQuery.Plan>?, List<GetSosProfileQuery.Plan>?>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.plans },
        set = { sosProfileState, value -> sosProfileState.copy(plans = value) }
    )

/**
 * Nullable view of defaultPlanArn. Reading through it gives null when no default is stored, and
 * writing null through set removes the default.
 */
val SosProfileState.Companion.nullableDefaultPlanArn: PLens<SosProfileState, SosProfileState, String?, String?>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.defaultPlanArn },
        set = { sosProfileState, value -> sosProfileState.copy(defaultPlanArn = value) }
    )

/**
 * The focus is the whole list. Adding one ARN means modify with a function such as { it + arn },
 * which builds a new list and passes it back through copy. Ordering and duplicates are whatever
 * the supplied list holds.
 */
val SosProfileState.Companion.allDeviceArns: PLens<SosProfileState, SosProfileState, List<String>, List<String>>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.allDeviceArns },
        set = { sosProfileState, value -> sosProfileState.copy(allDeviceArns = value) }
    )

/**
 * The lens swaps the whole map, never a
 * single entry.
 */
val SosProfileState.Companion.devicesByArn: PLens<SosProfileState, SosProfileState, Map<String, GetSosProfileQuery.Device>, Map<String, GetSosProfileQuery.Device>>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.devicesByArn },
        set = { sosProfileState, value -> sosProfileState.copy(devicesByArn = value) }
    )

/**
 * thisDeviceArn is a non-null String, so get never returns null. When this lens is joined to an
 * outer lens, the result is still a lens.
 */
val SosProfileState.Companion.thisDeviceArn: PLens<SosProfileState, SosProfileState, String, String>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.thisDeviceArn },
        set = { sosProfileState, value -> sosProfileState.copy(thisDeviceArn = value) }
    )

/**
 * selectedDevice, like profileFailure, thisDeviceArn and initialNavigatorRoute, has only a
 * lens with no optional counterpart.
 */
val SosProfileState.Companion.selectedDevice: PLens<SosProfileState, SosProfileState, GetSosProfileQuery.Device, GetSosProfileQuery.Device>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.selectedDevice },
        set = { sosProfileState, value -> sosProfileState.copy(selectedDevice = value) }
    )

/**
 * A plain lens over a non-null String. get always succeeds on any SosProfileState, and set
 * replaces the stored route with copy.
 */
val SosProfileState.Companion.initialNavigatorRoute: PLens<SosProfileState, SosProfileState, String, String>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.initialNavigatorRoute },
        set = { sosProfileState, value -> sosProfileState.copy(initialNavigatorRoute = value) }
    )

/**
 * A reducer that must reset the create status to null needs this lens. The createDeviceStatus
 * optional only rewrites a status that already exists and skips a null one.
 */
val SosProfileState.Companion.nullableCreateDeviceStatus: PLens<SosProfileState, SosProfileState, CreateDeviceStatus?, CreateDeviceStatus?>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.createDeviceStatus },
        set = { sosProfileState, value -> sosProfileState.copy(createDeviceStatus = value) }
    )

/**
 * Nullable lens for the send-code status. set(state, null) clears it, and get returns null when no
 * send-code attempt is recorded in the state.
 */
val SosProfileState.Companion.nullableSendCodeStatus: PLens<SosProfileState, SosProfileState, SendCodeStatus?, SendCodeStatus?>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.sendCodeStatus },
        set = { sosProfileState, value -> sosProfileState.copy(sendCodeStatus = value) }
    )

/**
 * Same pattern for the activation status. Writing null through this lens is the only way among
 * these optics to clear it.
 */
val SosProfileState.Companion.nullableActivateDeviceStatus: PLens<SosProfileState, SosProfileState, ActivateDeviceStatus?, ActivateDeviceStatus?>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.activateDeviceStatus },
        set = { sosProfileState, value -> sosProfileState.copy(activateDeviceStatus = value) }
    )

/**
 * Nullable lens for the add-to-plan status. get exposes null directly rather than skipping it,
 * unlike the addToPlanStatus optional.
 */
val SosProfileState.Companion.nullableAddToPlanStatus: PLens<SosProfileState, SosProfileState, AddToPlanStatus?, AddToPlanStatus?>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.addToPlanStatus },
        set = { sosProfileState, value -> sosProfileState.copy(addToPlanStatus = value) }
    )

/**
 * Reads or clears newDeviceArn, null included. The newDeviceArn optional covers only the case
 * where an ARN is already stored.
 */
val SosProfileState.Companion.nullableNewDeviceArn: PLens<SosProfileState, SosProfileState, String?, String?>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.newDeviceArn },
        set = { sosProfileState, value -> sosProfileState.copy(newDeviceArn = value) }
    )

/**
 * editDeviceState is non-null, so this is a total lens. Joining it to an outer lens or iso keeps a
 * lens, and joining it to a prism gives an optional.
 */
val SosProfileState.Companion.editDeviceState: PLens<SosProfileState, SosProfileState, EditDeviceState, EditDeviceState>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.editDeviceState },
        set = { sosProfileState, value -> sosProfileState.copy(editDeviceState = value) }
    )

/**
 * Total lens over the non-null deleteDeviceState. get always returns a value, and set swaps the
 * whole nested state at once.
 */
val SosProfileState.Companion.deleteDeviceState: PLens<SosProfileState, SosProfileState, DeleteDeviceState, DeleteDeviceState>
    get() = PLens(
        get = { sosProfileState -> sosProfileState.deleteDeviceState },
        set = { sosProfileState, value -> sosProfileState.copy(deleteDeviceState = value) }
    )

/**
 * getOrModify returns Right(contact) when a contact exists. When contact is null it returns Left
 * with the unchanged state, so modify does not call the function. For example, modify on a state
 * with contact = null returns that same state, while modify on a state holding contact c returns
 * copy(contact = f(c)). The set lambda writes its value without checking the current one.
 */
val SosProfileState.Companion.contact: POptional<SosProfileState, SosProfileState, GetSosProfileQuery.Contact, GetSosProfileQuery.Contact>
    get() = POptional(
        getOrModify = { sosProfileState -> sosProfileState.contact?.right() ?: sosProfileState.left() },
        set = { sosProfileState, value -> sosProfileState.copy(contact = value) }
    )

/**
 * Only null counts as absent here. An empty list is non-null, so getOrModify yields Right of the
 * empty list and modify still runs its function on it.
 */
val SosProfileState.Companion.plans: POptional<SosProfileState, SosProfileState, List<GetSosProfileQuery.Plan>, List<GetSosProfileQuery.Plan>>
    get() = POptional(
        getOrModify = { sosProfileState -> sosProfileState.plans?.right() ?: sosProfileState.left() },
        set = { sosProfileState, value -> sosProfileState.copy(plans = value) }
    )

/**
 * The focus is a non-null String. Code that reads through this optional never sees null; it sees
 * no focus at all when the field is null.
 */
val SosProfileState.Companion.defaultPlanArn: POptional<SosProfileState, SosProfileState, String, String>
    get() = POptional(
        getOrModify = { sosProfileState -> sosProfileState.defaultPlanArn?.right() ?: sosProfileState.left() },
        set = { sosProfileState, value -> sosProfileState.copy(defaultPlanArn = value) }
    )

/**
 * Right(status) when a create status is stored, and Left(original state) otherwise. With Left,
 * modify returns the state exactly as given.
 */
val SosProfileState.Companion.createDeviceStatus: POptional<SosProfileState, SosProfileState, CreateDeviceStatus, CreateDeviceStatus>
    get() = POptional(
        getOrModify = { sosProfileState -> sosProfileState.createDeviceStatus?.right() ?: sosProfileState.left() },
        set = { sosProfileState, value -> sosProfileState.copy(createDeviceStatus = value) }
    )

/**
 * modify on this optional changes an existing send-code status and leaves a state with no status
 * unchanged. Resetting the status to null needs nullableSendCodeStatus instead.
 */
val SosProfileState.Companion.sendCodeStatus: POptional<SosProfileState, SosProfileState, SendCodeStatus, SendCodeStatus>
    get() = POptional(
        getOrModify = { sosProfileState -> sosProfileState.sendCodeStatus?.right() ?: sosProfileState.left() },
        set = { sosProfileState, value -> sosProfileState.copy(sendCodeStatus = value) }
    )

/**
 * Focuses the activation status only when it is non-null. getOrNull gives the status or null, and
 * modify on an absent status leaves the state untouched.
 */
val SosProfileState.Companion.activateDeviceStatus: POptional<SosProfileState, SosProfileState, ActivateDeviceStatus, ActivateDeviceStatus>
    get() = POptional(
        getOrModify = { sosProfileState -> sosProfileState.activateDeviceStatus?.right() ?: sosProfileState.left() },
        set = { sosProfileState, value -> sosProfileState.copy(activateDeviceStatus = value) }
    )

/**
 * Same optional shape for addToPlanStatus: Right on a stored status, Left with the untouched state
 * on null.
 */
val SosProfileState.Companion.addToPlanStatus: POptional<SosProfileState, SosProfileState, AddToPlanStatus, AddToPlanStatus>
    get() = POptional(
        getOrModify = { sosProfileState -> sosProfileState.addToPlanStatus?.right() ?: sosProfileState.left() },
        set = { sosProfileState, value -> sosProfileState.copy(addToPlanStatus = value) }
    )

/**
 * Focuses newDeviceArn only when one is stored. getOrModify returns Left(state) for null, so
 * modify does nothing on a state with no new device ARN.
 */
val SosProfileState.Companion.newDeviceArn: POptional<SosProfileState, SosProfileState, String, String>
    get() = POptional(
        getOrModify = { sosProfileState -> sosProfileState.newDeviceArn?.right() ?: sosProfileState.left() },
        set = { sosProfileState, value -> sosProfileState.copy(newDeviceArn = value) }
    )

/**
 * An iso joined to an optional gives an optional. From any S that the iso maps onto a
 * SosProfileState, it reaches contact and finds no focus when contact is null.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.contact: POptional<S, S, GetSosProfileQuery.Contact, GetSosProfileQuery.Contact>
    get() = this + SosProfileState.contact

/**
 * A lens joined to an optional gives an optional. For a lens from an outer S to SosProfileState,
 * getOrNull returns null when the nested contact is null. modify rebuilds the outer S through the
 * lens only when a contact exists; otherwise S comes back unchanged.
 */
val <S> PLens<S, S, SosProfileState, SosProfileState>.contact: POptional<S, S, GetSosProfileQuery.Contact, GetSosProfileQuery.Contact>
    get() = this + SosProfileState.contact

/**
 * Two optionals joined together focus only when both succeed. If the outer optional finds no
 * SosProfileState, or the state has no contact, nothing is read or written.
 */
val <S> POptional<S, S, SosProfileState, SosProfileState>.contact: POptional<S, S, GetSosProfileQuery.Contact, GetSosProfileQuery.Contact>
    get() = this + SosProfileState.contact

/**
 * A prism joined to an optional gives an optional. The focus exists only when the prism matches a
 * SosProfileState and that state holds a contact.
 */
val <S> PPrism<S, S, SosProfileState, SosProfileState>.contact: POptional<S, S, GetSosProfileQuery.Contact, GetSosProfileQuery.Contact>
    get() = this + SosProfileState.contact

/**
 * A setter joined to an optional stays a setter. It can only write, and modify skips every state
 * whose contact is null.
 */
val <S> PSetter<S, S, SosProfileState, SosProfileState>.contact: PSetter<S, S, GetSosProfileQuery.Contact, GetSosProfileQuery.Contact>
    get() = this + SosProfileState.contact

/**
 * The result visits each SosProfileState that the outer traversal reaches and skips those with a
 * null contact. For three states where one lacks a contact, modify changes two contacts.
 */
val <S> PTraversal<S, S, SosProfileState, SosProfileState>.contact: PTraversal<S, S, GetSosProfileQuery.Contact, GetSosProfileQuery.Contact>
    get() = this + SosProfileState.contact

/**
 * Read-only. getAll collects the contacts of the folded states and drops the null ones, so states
 * a(contact c1) and b(contact null) give [c1].
 */
val <S> Fold<S, SosProfileState>.contact: Fold<S, GetSosProfileQuery.Contact>
    get() = this + SosProfileState.contact

/**
 * Every joined to an optional stays an Every. Updates apply to each reached state that holds a
 * contact, and states without one are left as they are.
 */
val <S> PEvery<S, S, SosProfileState, SosProfileState>.contact: PEvery<S, S, GetSosProfileQuery.Contact, GetSosProfileQuery.Contact>
    get() = this + SosProfileState.contact

/**
 * An iso joined to the plans optional gives an optional. A null plans field yields no focus, while
 * an empty list is still focused.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.plans: POptional<S, S, List<GetSosProfileQuery.Plan>, List<GetSosProfileQuery.Plan>>
    get() = this + SosProfileState.plans

/**
 * With an outer lens, getOrNull on this optional returns the plan list or null. modify writes back
 * through the outer lens only when plans is non-null.
 */
val <S> PLens<S, S, SosProfileState, SosProfileState>.plans: POptional<S, S, List<GetSosProfileQuery.Plan>, List<GetSosProfileQuery.Plan>>
    get() = this + SosProfileState.plans

/**
 * Focuses plans only when the outer optional finds a SosProfileState and that state's plans field
 * is not null.
 */
val <S> POptional<S, S, SosProfileState, SosProfileState>.plans: POptional<S, S, List<GetSosProfileQuery.Plan>, List<GetSosProfileQuery.Plan>>
    get() = this + SosProfileState.plans

/**
 * The prism must match first, and then plans must be non-null; if either step fails, the source is
 * returned unchanged.
 */
val <S> PPrism<S, S, SosProfileState, SosProfileState>.plans: POptional<S, S, List<GetSosProfileQuery.Plan>, List<GetSosProfileQuery.Plan>>
    get() = this + SosProfileState.plans

/**
 * A write-only path to the plan list. modify leaves states whose plans field is null untouched.
 */
val <S> PSetter<S, S, SosProfileState, SosProfileState>.plans: PSetter<S, S, List<GetSosProfileQuery.Plan>, List<GetSosProfileQuery.Plan>>
    get() = this + SosProfileState.plans

/**
 * [Setter] for [SosProfileState.allDeviceArns] mutator only.
 */
val <S> PSetter<S, S, SosProfileState, SosProfileState>.allDeviceArns: PSetter<S, S, List<String>, List<String>>
    get() = this + SosProfileState.allDeviceArns

/**
 * [Traversal] for [SosProfileState.allDeviceArns] modification only.
 */
val <S> PTraversal<S, S, SosProfileState, SosProfileState>.allDeviceArns: PTraversal<S, S, List<String>, List<String>>
    get() = this + SosProfileState.allDeviceArns

/**
 * [Fold] for [SosProfileState.allDeviceArns] accessor only.
 */
val <S> Fold<S, SosProfileState>.allDeviceArns: Fold<S, List<String>>
    get() = this + SosProfileState.allDeviceArns

/**
 * [Traversal] for [SosProfileState.allDeviceArns] modification only.
 */
val <S> PEvery<S, S, SosProfileState, SosProfileState>.allDeviceArns: PEvery<S, S, List<String>, List<String>>
    get() = this + SosProfileState.allDeviceArns

/**
 * [PLens] for [SosProfileState.devicesByArn] accessor and mutator.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.devicesByArn: PLens<S, S, Map<String, GetSosProfileQuery.Device>, Map<String, GetSosProfileQuery.Device>>
    get() = this + SosProfileState.devicesByArn

/**
 * [PLens] for [SosProfileState.devicesByArn] accessor and mutator.
 */
val <S> PLens<S, S, SosProfileState, SosProfileState>.devicesByArn: PLens<S, S, Map<String, GetSosProfileQuery.Device>, Map<String, GetSosProfileQuery.Device>>
    get() = this + SosProfileState.devicesByArn

/**
 * [POptional] for [SosProfileState.devicesByArn] accessor and mutator.
 */
val <S> POptional<S, S, SosProfileState, SosProfileState>.devicesByArn: POptional<S, S, Map<String, GetSosProfileQuery.Device>, Map<String, GetSosProfileQuery.Device>>
    get() = this + SosProfileState.devicesByArn

/**
 * [POptional] for [SosProfileState.devicesByArn] accessor and mutator.
 */
val <S> PPrism<S, S, SosProfileState, SosProfileState>.devicesByArn: POptional<S, S, Map<String, GetSosProfileQuery.Device>, Map<String, GetSosProfileQuery.Device>>
    get() = this + SosProfileState.devicesByArn

/**
 * [Getter] for [SosProfileState.devicesByArn] accessor only.
 */
val <S> Getter<S, SosProfileState>.devicesByArn: Getter<S, Map<String, GetSosProfileQuery.Device>>
    get() = this + SosProfileState.devicesByArn

/**
 * [Setter] for [SosProfileState.devicesByArn] mutator only.
 */
val <S> PSetter<S, S, SosProfileState, SosProfileState>.devicesByArn: PSetter<S, S, Map<String, GetSosProfileQuery.Device>, Map<String, GetSosProfileQuery.Device>>
    get() = this + SosProfileState.devicesByArn

/**
 * [Traversal] for [SosProfileState.devicesByArn] modification only.
 */
val <S> PTraversal<S, S, SosProfileState, SosProfileState>.devicesByArn: PTraversal<S, S, Map<String, GetSosProfileQuery.Device>, Map<String, GetSosProfileQuery.Device>>
    get() = this + SosProfileState.devicesByArn

/**
 * [Fold] for [SosProfileState.devicesByArn] accessor only.
 */
val <S> Fold<S, SosProfileState>.devicesByArn: Fold<S, Map<String, GetSosProfileQuery.Device>>
    get() = this + SosProfileState.devicesByArn

/**
 * [Traversal] for [SosProfileState.devicesByArn] modification only.
 */
val <S> PEvery<S, S, SosProfileState, SosProfileState>.devicesByArn: PEvery<S, S, Map<String, GetSosProfileQuery.Device>, Map<String, GetSosProfileQuery.Device>>
    get() = this + SosProfileState.devicesByArn

/**
 * [PLens] for [SosProfileState.thisDeviceArn] accessor and mutator.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.thisDeviceArn: PLens<S, S, String, String>
    get() = this + SosProfileState.thisDeviceArn

/**
 * [PLens] for [SosProfileState.thisDeviceArn] accessor and mutator.
 */
val <S> PLens<S, S, SosProfileState, SosProfileState>.thisDeviceArn: PLens<S, S, String, String>
    get() = this + SosProfileState.thisDeviceArn

/**
 * [POptional] for [SosProfileState.thisDeviceArn] accessor and mutator.
 */
val <S> POptional<S, S, SosProfileState, SosProfileState>.thisDeviceArn: POptional<S, S, String, String>
    get() = this + SosProfileState.thisDeviceArn

/**
 * [POptional] for [SosProfileState.thisDeviceArn] accessor and mutator.
 */
val <S> PPrism<S, S, SosProfileState, SosProfileState>.thisDeviceArn: POptional<S, S, String, String>
    get() = this + SosProfileState.thisDeviceArn

/**
 * [Getter] for [SosProfileState.thisDeviceArn] accessor only.
 */
val <S> Getter<S, SosProfileState>.thisDeviceArn: Getter<S, String>
    get() = this + SosProfileState.thisDeviceArn

/**
 * [Setter] for [SosProfileState.thisDeviceArn] mutator only.
 */
val <S> PSetter<S, S, SosProfileState, SosProfileState>.thisDeviceArn: PSetter<S, S, String, String>
    get() = this + SosProfileState.thisDeviceArn

/**
 * [Traversal] for [SosProfileState.thisDeviceArn] modification only.
 */
val <S> PTraversal<S, S, SosProfileState, SosProfileState>.thisDeviceArn: PTraversal<S, S, String, String>
    get() = this + SosProfileState.thisDeviceArn

/**
 * [Fold] for [SosProfileState.thisDeviceArn] accessor only.
 */
val <S> Fold<S, SosProfileState>.thisDeviceArn: Fold<S, String>
    get() = this + SosProfileState.thisDeviceArn

/**
 * [Traversal] for [SosProfileState.thisDeviceArn] modification only.
 */
val <S> PEvery<S, S, SosProfileState, SosProfileState>.thisDeviceArn: PEvery<S, S, String, String>
    get() = this + SosProfileState.thisDeviceArn

/**
 * [PLens] for [SosProfileState.selectedDevice] accessor and mutator.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.selectedDevice: PLens<S, S, GetSosProfileQuery.Device, GetSosProfileQuery.Device>
    get() = this + SosProfileState.selectedDevice

/**
 * [PLens] for [SosProfileState.selectedDevice] accessor and mutator.
 */
val <S> PLens<S, S, SosProfileState, SosProfileState>.selectedDevice: PLens<S, S, GetSosProfileQuery.Device, GetSosProfileQuery.Device>
    get() = this + SosProfileState.selectedDevice

/**
 * [POptional] for [SosProfileState.selectedDevice] accessor and mutator.
 */
val <S> POptional<S, S, SosProfileState, SosProfileState>.selectedDevice: POptional<S, S, GetSosProfileQuery.Device, GetSosProfileQuery.Device>
    get() = this + SosProfileState.selectedDevice

/**
 * [POptional] for [SosProfileState.selectedDevice] accessor and mutator.
 */
val <S> PPrism<S, S, SosProfileState, SosProfileState>.selectedDevice: POptional<S, S, GetSosProfileQuery.Device, GetSosProfileQuery.Device>
    get() = this + SosProfileState.selectedDevice

/**
 * [Getter] for [SosProfileState.selectedDevice] accessor only.
 */
val <S> Getter<S, SosProfileState>.selectedDevice: Getter<S, GetSosProfileQuery.Device>
    get() = this + SosProfileState.selectedDevice

/**
 * [Setter] for [SosProfileState.selectedDevice] mutator only.
 */
val <S> PSetter<S, S, SosProfileState, SosProfileState>.selectedDevice: PSetter<S, S, GetSosProfileQuery.Device, GetSosProfileQuery.Device>
    get() = this + SosProfileState.selectedDevice

/**
 * [Traversal] for [SosProfileState.selectedDevice] modification only.
 */
val <S> PTraversal<S, S, SosProfileState, SosProfileState>.selectedDevice: PTraversal<S, S, GetSosProfileQuery.Device, GetSosProfileQuery.Device>
    get() = this + SosProfileState.selectedDevice

/**
 * [Fold] for [SosProfileState.selectedDevice] accessor only.
 */
val <S> Fold<S, SosProfileState>.selectedDevice: Fold<S, GetSosProfileQuery.Device>
    get() = this + SosProfileState.selectedDevice

/**
 * [Traversal] for [SosProfileState.selectedDevice] modification only.
 */
val <S> PEvery<S, S, SosProfileState, SosProfileState>.selectedDevice: PEvery<S, S, GetSosProfileQuery.Device, GetSosProfileQuery.Device>
    get() = this + SosProfileState.selectedDevice

/**
 * [PLens] for [SosProfileState.initialNavigatorRoute] accessor and mutator.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.initialNavigatorRoute: PLens<S, S, String, String>
    get() = this + SosProfileState.initialNavigatorRoute

/**
 * [PLens] for [SosProfileState.initialNavigatorRoute] accessor and mutator.
 */
val <S> PLens<S, S, SosProfileState, SosProfileState>.initialNavigatorRoute: PLens<S, S, String, String>
    get() = this + SosProfileState.initialNavigatorRoute

/**
 * [POptional] for [SosProfileState.initialNavigatorRoute] accessor and mutator.
 */
val <S> POptional<S, S, SosProfileState, SosProfileState>.initialNavigatorRoute: POptional<S, S, String, String>
    get() = this + SosProfileState.initialNavigatorRoute

/**
 * [POptional] for [SosProfileState.initialNavigatorRoute] accessor and mutator.
 */
val <S> PPrism<S, S, SosProfileState, SosProfileState>.initialNavigatorRoute: POptional<S, S, String, String>
    get() = this + SosProfileState.initialNavigatorRoute

/**
 * [Getter] for [SosProfileState.initialNavigatorRoute] accessor only.
 */
val <S> Getter<S, SosProfileState>.initialNavigatorRoute: Getter<S, String>
    get() = this + SosProfileState.initialNavigatorRoute

// Each property composes the receiver optic with the matching SosProfileState field lens.

val <S> PSetter<S, S, SosProfileState, SosProfileState>.initialNavigatorRoute: PSetter<S, S, String, String>
  get() = this + SosProfileState.initialNavigatorRoute

/**
 * A traversal joined to a total lens visits every reached state. Each state has a non-null route,
 * so no state is skipped.
 */
val <S> PTraversal<S, S, SosProfileState, SosProfileState>.initialNavigatorRoute: PTraversal<S, S, String, String>
  get() = this + SosProfileState.initialNavigatorRoute

/**
 * getAll returns one route per folded SosProfileState, in fold order. A fold over two states
 * yields two strings.
 */
val <S> Fold<S, SosProfileState>.initialNavigatorRoute: Fold<S, String>
  get() = this + SosProfileState.initialNavigatorRoute

/**
 * Every joined to a total lens stays an Every and reaches the route of each state it covers.
 */
val <S> PEvery<S, S, SosProfileState, SosProfileState>.initialNavigatorRoute: PEvery<S, S, String, String>
  get() = this + SosProfileState.initialNavigatorRoute

/**
 * Joining to a lens over a nullable field keeps the iso's result a lens. The focus may be null,
 * and set can write null through the iso.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.nullableCreateDeviceStatus: PLens<S, S, CreateDeviceStatus?,
    CreateDeviceStatus?>
  get() = this + SosProfileState.nullableCreateDeviceStatus

/**
 * Lens joined to lens gives a lens from the outer S straight to the nullable create status. set(s,
 * null) clears it inside the nested state.
 */
val <S> PLens<S, S, SosProfileState, SosProfileState>.nullableCreateDeviceStatus: PLens<S, S, CreateDeviceStatus?,
    CreateDeviceStatus?>
  get() = this + SosProfileState.nullableCreateDeviceStatus

/**
 * The result fails only when the outer optional fails. A null status is still a focus, so modify
 * receives null as input.
 */
val <S> POptional<S, S, SosProfileState, SosProfileState>.nullableCreateDeviceStatus: POptional<S, S, CreateDeviceStatus?,
    CreateDeviceStatus?>
  get() = this + SosProfileState.nullableCreateDeviceStatus

/**
 * The prism decides whether a SosProfileState is present. After that the nullable lens always
 * succeeds, null status included.
 */
val <S> PPrism<S, S, SosProfileState, SosProfileState>.nullableCreateDeviceStatus: POptional<S, S, CreateDeviceStatus?,
    CreateDeviceStatus?>
  get() = this + SosProfileState.nullableCreateDeviceStatus

/**
 * A getter joined to a lens stays a getter. get returns the create status, or null, of the
 * SosProfileState the outer getter reads.
 */
val <S> Getter<S, SosProfileState>.nullableCreateDeviceStatus: Getter<S, CreateDeviceStatus?>
  get() = this + SosProfileState.nullableCreateDeviceStatus

/**
 * A write-only path that can set the create status to a value or to null on every reached state.
 */
val <S> PSetter<S, S, SosProfileState, SosProfileState>.nullableCreateDeviceStatus: PSetter<S, S, CreateDeviceStatus?,
    CreateDeviceStatus?>
  get() = this + SosProfileState.nullableCreateDeviceStatus

/**
 * Unlike the createDeviceStatus optional, this traversal visits states whose status is null and
 * passes null to the function. The function must handle null input.
 */
val <S> PTraversal<S, S, SosProfileState, SosProfileState>.nullableCreateDeviceStatus: PTraversal<S, S, CreateDeviceStatus?,
    CreateDeviceStatus?>
  get() = this + SosProfileState.nullableCreateDeviceStatus

/**
 * getAll keeps null entries, so folding over two states where one has no status gives a list of
 * two, one of them null.
 */
val <S> Fold<S, SosProfileState>.nullableCreateDeviceStatus: Fold<S, CreateDeviceStatus?>
  get() = this + SosProfileState.nullableCreateDeviceStatus

/**
 * Every joined to the nullable lens reaches each covered state's create status, null ones
 * included.
 */
val <S> PEvery<S, S, SosProfileState, SosProfileState>.nullableCreateDeviceStatus: PEvery<S, S, CreateDeviceStatus?,
    CreateDeviceStatus?>
  get() = this + SosProfileState.nullableCreateDeviceStatus

/**
 * The iso is followed by a total lens, so the send-code status of any S the iso maps can be read
 * or replaced with null.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.nullableSendCodeStatus: PLens<S, S, SendCodeStatus?, SendCodeStatus?>
  get() = this + SosProfileState.nullableSendCodeStatus

/**
 * Lens to lens. get on the outer S returns the nested send-code status, possibly null.
 */
val <S> PLens<S, S, SosProfileState, SosProfileState>.nullableSendCodeStatus: PLens<S, S, SendCodeStatus?, SendCodeStatus?>
  get() = this + SosProfileState.nullableSendCodeStatus

/**
 * Fails only when the outer optional does. After that a null send-code status is still a focus.
 */
val <S> POptional<S, S, SosProfileState, SosProfileState>.nullableSendCodeStatus: POptional<S, S, SendCodeStatus?,
    SendCodeStatus?>
  get() = this + SosProfileState.nullableSendCodeStatus

/**
 * Present when the prism matches. The nullable lens then adds no further failure.
 */
val <S> PPrism<S, S, SosProfileState, SosProfileState>.nullableSendCodeStatus: POptional<S, S, SendCodeStatus?,
    SendCodeStatus?>
  get() = this + SosProfileState.nullableSendCodeStatus

/**
 * Read-only access to the nested send-code status, null when none is recorded.
 */
val <S> Getter<S, SosProfileState>.nullableSendCodeStatus: Getter<S, SendCodeStatus?>
  get() = this + SosProfileState.nullableSendCodeStatus

/**
 * Writes through the outer setter. Passing null clears the send-code status on every reached
 * state.
 */
val <S> PSetter<S, S, SosProfileState, SosProfileState>.nullableSendCodeStatus: PSetter<S, S, SendCodeStatus?,
    SendCodeStatus?>
  get() = this + SosProfileState.nullableSendCodeStatus

/**
 * Visits every reached state's send-code status, null ones included, so the function sees null
 * where no status exists.
 */
val <S> PTraversal<S, S, SosProfileState, SosProfileState>.nullableSendCodeStatus: PTraversal<S, S, SendCodeStatus?,
    SendCodeStatus?>
  get() = this + SosProfileState.nullableSendCodeStatus

/**
 * getAll yields one entry per folded state, null included, rather than skipping absent statuses.
 */
val <S> Fold<S, SosProfileState>.nullableSendCodeStatus: Fold<S, SendCodeStatus?>
  get() = this + SosProfileState.nullableSendCodeStatus

/**
 * Each covered state contributes its send-code status, null or not, to this Every.
 */
val <S> PEvery<S, S, SosProfileState, SosProfileState>.nullableSendCodeStatus: PEvery<S, S, SendCodeStatus?,
    SendCodeStatus?>
  get() = this + SosProfileState.nullableSendCodeStatus

/**
 * An iso joined to a lens gives a lens. This is the path to read or null out the activation status
 * from the iso's source type.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.nullableActivateDeviceStatus: PLens<S, S, ActivateDeviceStatus?,
    ActivateDeviceStatus?>
  get() = this + SosProfileState.nullableActivateDeviceStatus

/**
 * Lens to lens, so get and set reach the activation status of the nested state in one step. set
 * accepts null.
 */
val <S> PLens<S, S, SosProfileState, SosProfileState>.nullableActivateDeviceStatus: PLens<S, S, ActivateDeviceStatus?,
    ActivateDeviceStatus?>
  get() = this + SosProfileState.nullableActivateDeviceStatus

/**
 * Finds a focus whenever the outer optional finds a SosProfileState, even if its activation status
 * is null.
 */
val <S> POptional<S, S, SosProfileState, SosProfileState>.nullableActivateDeviceStatus: POptional<S, S, ActivateDeviceStatus?,
    ActivateDeviceStatus?>
  get() = this + SosProfileState.nullableActivateDeviceStatus

/**
 * After the prism matches, the activation status is reachable with null as a valid value.
 */
val <S> PPrism<S, S, SosProfileState, SosProfileState>.nullableActivateDeviceStatus: POptional<S, S, ActivateDeviceStatus?,
    ActivateDeviceStatus?>
  get() = this + SosProfileState.nullableActivateDeviceStatus

/**
 * Read-only. Yields the activation status of the state read by the outer getter, or null.
 */
val <S> Getter<S, SosProfileState>.nullableActivateDeviceStatus: Getter<S, ActivateDeviceStatus?>
  get() = this + SosProfileState.nullableActivateDeviceStatus

/**
 * Write-only path that can set or clear the activation status on every state the setter reaches.
 */
val <S> PSetter<S, S, SosProfileState, SosProfileState>.nullableActivateDeviceStatus: PSetter<S, S, ActivateDeviceStatus?,
    ActivateDeviceStatus?>
  get() = this + SosProfileState.nullableActivateDeviceStatus

/**
 * Modifies each reached activation status, passing null to the function where none is stored.
 */
val <S> PTraversal<S, S, SosProfileState, SosProfileState>.nullableActivateDeviceStatus: PTraversal<S, S, ActivateDeviceStatus?,
    ActivateDeviceStatus?>
  get() = this + SosProfileState.nullableActivateDeviceStatus

/**
 * Collects activation statuses from every folded state, one per state, keeping nulls.
 */
val <S> Fold<S, SosProfileState>.nullableActivateDeviceStatus: Fold<S, ActivateDeviceStatus?>
  get() = this + SosProfileState.nullableActivateDeviceStatus

/**
 * Every over activation statuses. States with a null status still count as targets.
 */
val <S> PEvery<S, S, SosProfileState, SosProfileState>.nullableActivateDeviceStatus: PEvery<S, S, ActivateDeviceStatus?,
    ActivateDeviceStatus?>
  get() = this + SosProfileState.nullableActivateDeviceStatus

/**
 * The iso plus the nullable add-to-plan lens is a lens, so set can clear the status from the iso's
 * source type.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.nullableAddToPlanStatus: PLens<S, S, AddToPlanStatus?,
    AddToPlanStatus?>
  get() = this + SosProfileState.nullableAddToPlanStatus

// Composes the SosProfileState field lenses (nullableAddToPlanStatus, nullableNewDeviceArn,
// editDeviceState, deleteDeviceState) onto every optic kind that focuses a SosProfileState.

val <S> PLens<S, S, SosProfileState, SosProfileState>.nullableAddToPlanStatus: PLens<S, S, AddToPlanStatus?, AddToPlanStatus?>
    get() = plus(SosProfileState.nullableAddToPlanStatus)

/**
 * plus(...) is the same composition as this + ... used above. The result focuses whenever the
 * outer optional finds a SosProfileState, null status included.
 */
val <S> POptional<S, S, SosProfileState, SosProfileState>.nullableAddToPlanStatus: POptional<S, S, AddToPlanStatus?, AddToPlanStatus?>
    get() = plus(SosProfileState.nullableAddToPlanStatus)

/**
 * The prism gates presence. Once it matches, the add-to-plan status, null or not, is the focus.
 */
val <S> PPrism<S, S, SosProfileState, SosProfileState>.nullableAddToPlanStatus: POptional<S, S, AddToPlanStatus?, AddToPlanStatus?>
    get() = plus(SosProfileState.nullableAddToPlanStatus)

/**
 * Read-only. get returns the nested add-to-plan status or null.
 */
val <S> Getter<S, SosProfileState>.nullableAddToPlanStatus: Getter<S, AddToPlanStatus?>
    get() = plus(SosProfileState.nullableAddToPlanStatus)

/**
 * Writes an add-to-plan status, or null, into every state reached by the outer setter.
 */
val <S> PSetter<S, S, SosProfileState, SosProfileState>.nullableAddToPlanStatus: PSetter<S, S, AddToPlanStatus?, AddToPlanStatus?>
    get() = plus(SosProfileState.nullableAddToPlanStatus)

/**
 * Visits every reached state, passing a null add-to-plan status into the function rather than
 * skipping it.
 */
val <S> PTraversal<S, S, SosProfileState, SosProfileState>.nullableAddToPlanStatus: PTraversal<S, S, AddToPlanStatus?, AddToPlanStatus?>
    get() = plus(SosProfileState.nullableAddToPlanStatus)

/**
 * getAll gives one entry per folded state, null where no add-to-plan status is stored.
 */
val <S> Fold<S, SosProfileState>.nullableAddToPlanStatus: Fold<S, AddToPlanStatus?>
    get() = plus(SosProfileState.nullableAddToPlanStatus)

/**
 * Every over add-to-plan statuses, covering states whose status is null.
 */
val <S> PEvery<S, S, SosProfileState, SosProfileState>.nullableAddToPlanStatus: PEvery<S, S, AddToPlanStatus?, AddToPlanStatus?>
    get() = plus(SosProfileState.nullableAddToPlanStatus)

/**
 * The iso plus a nullable lens is a lens from the source type to newDeviceArn. set(s, null)
 * removes the ARN.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.nullableNewDeviceArn: PLens<S, S, String?, String?>
    get() = plus(SosProfileState.nullableNewDeviceArn)

/**
 * Lens to lens, so an outer S reads or replaces newDeviceArn directly, null included.
 */
val <S> PLens<S, S, SosProfileState, SosProfileState>.nullableNewDeviceArn: PLens<S, S, String?, String?>
    get() = plus(SosProfileState.nullableNewDeviceArn)

/**
 * Focuses whenever the outer optional finds a state. A null newDeviceArn is a valid focus here,
 * unlike with the newDeviceArn optional.
 */
val <S> POptional<S, S, SosProfileState, SosProfileState>.nullableNewDeviceArn: POptional<S, S, String?, String?>
    get() = plus(SosProfileState.nullableNewDeviceArn)

/**
 * Present once the prism matches, whatever newDeviceArn holds.
 */
val <S> PPrism<S, S, SosProfileState, SosProfileState>.nullableNewDeviceArn: POptional<S, S, String?, String?>
    get() = plus(SosProfileState.nullableNewDeviceArn)

/**
 * Read-only path to the nested newDeviceArn, null when none is stored.
 */
val <S> Getter<S, SosProfileState>.nullableNewDeviceArn: Getter<S, String?>
    get() = plus(SosProfileState.nullableNewDeviceArn)

/**
 * Sets or clears newDeviceArn on every state the outer setter reaches.
 */
val <S> PSetter<S, S, SosProfileState, SosProfileState>.nullableNewDeviceArn: PSetter<S, S, String?, String?>
    get() = plus(SosProfileState.nullableNewDeviceArn)

/**
 * Runs the function on every reached newDeviceArn, handing it null where absent.
 */
val <S> PTraversal<S, S, SosProfileState, SosProfileState>.nullableNewDeviceArn: PTraversal<S, S, String?, String?>
    get() = plus(SosProfileState.nullableNewDeviceArn)

/**
 * Folds newDeviceArn values, one per state, nulls kept.
 */
val <S> Fold<S, SosProfileState>.nullableNewDeviceArn: Fold<S, String?>
    get() = plus(SosProfileState.nullableNewDeviceArn)

/**
 * Every over newDeviceArn, with null values counted as targets.
 */
val <S> PEvery<S, S, SosProfileState, SosProfileState>.nullableNewDeviceArn: PEvery<S, S, String?, String?>
    get() = plus(SosProfileState.nullableNewDeviceArn)

/**
 * An iso joined to a total lens gives a lens, so the nested edit state is always reachable and
 * replaceable.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.editDeviceState: PLens<S, S, EditDeviceState, EditDeviceState>
    get() = plus(SosProfileState.editDeviceState)

/**
 * Lens to lens, so get and set on the outer S reach editDeviceState without intermediate copy
 * calls.
 */
val <S> PLens<S, S, SosProfileState, SosProfileState>.editDeviceState: PLens<S, S, EditDeviceState, EditDeviceState>
    get() = plus(SosProfileState.editDeviceState)

/**
 * Fails only when the outer optional finds no SosProfileState, because editDeviceState itself is
 * never null.
 */
val <S> POptional<S, S, SosProfileState, SosProfileState>.editDeviceState: POptional<S, S, EditDeviceState, EditDeviceState>
    get() = plus(SosProfileState.editDeviceState)

/**
 * Presence depends only on the prism matching; the edit state then always exists.
 */
val <S> PPrism<S, S, SosProfileState, SosProfileState>.editDeviceState: POptional<S, S, EditDeviceState, EditDeviceState>
    get() = plus(SosProfileState.editDeviceState)

/**
 * Read-only. get always yields an EditDeviceState for the state read by the outer getter.
 */
val <S> Getter<S, SosProfileState>.editDeviceState: Getter<S, EditDeviceState>
    get() = plus(SosProfileState.editDeviceState)

/**
 * Replaces the edit state on every reached SosProfileState.
 */
val <S> PSetter<S, S, SosProfileState, SosProfileState>.editDeviceState: PSetter<S, S, EditDeviceState, EditDeviceState>
    get() = plus(SosProfileState.editDeviceState)

/**
 * Visits each reached state's edit state with no skipping, since the field is non-null.
 */
val <S> PTraversal<S, S, SosProfileState, SosProfileState>.editDeviceState: PTraversal<S, S, EditDeviceState, EditDeviceState>
    get() = plus(SosProfileState.editDeviceState)

/**
 * getAll returns exactly one EditDeviceState per folded SosProfileState.
 */
val <S> Fold<S, SosProfileState>.editDeviceState: Fold<S, EditDeviceState>
    get() = plus(SosProfileState.editDeviceState)

/**
 * Every over edit states, one target per covered state.
 */
val <S> PEvery<S, S, SosProfileState, SosProfileState>.editDeviceState: PEvery<S, S, EditDeviceState, EditDeviceState>
    get() = plus(SosProfileState.editDeviceState)

/**
 * An iso joined to a total lens stays a lens. This reaches deleteDeviceState from the iso's source
 * type.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.deleteDeviceState: PLens<S, S, DeleteDeviceState, DeleteDeviceState>
    get() = plus(SosProfileState.deleteDeviceState)

/**
 * Lens to lens, so reading or replacing the nested delete state through an outer S takes one call.
 */
val <S> PLens<S, S, SosProfileState, SosProfileState>.deleteDeviceState: PLens<S, S, DeleteDeviceState, DeleteDeviceState>
    get() = plus(SosProfileState.deleteDeviceState)

/**
 * The only way to find no focus is for the outer optional to fail, since deleteDeviceState is
 * non-null.
 */
val <S> POptional<S, S, SosProfileState, SosProfileState>.deleteDeviceState: POptional<S, S, DeleteDeviceState, DeleteDeviceState>
    get() = plus(SosProfileState.deleteDeviceState)

/**
 * Once the prism matches, the delete state is always present.
 */
val <S> PPrism<S, S, SosProfileState, SosProfileState>.deleteDeviceState: POptional<S, S, DeleteDeviceState, DeleteDeviceState>
    get() = plus(SosProfileState.deleteDeviceState)

/**
 * Read-only. get always returns a DeleteDeviceState for the state the outer getter reads.
 */
val <S> Getter<S, SosProfileState>.deleteDeviceState: Getter<S, DeleteDeviceState>
    get() = plus(SosProfileState.deleteDeviceState)

/**
 * Replaces the delete state on every SosProfileState the outer setter reaches.
 */
val <S> PSetter<S, S, SosProfileState, SosProfileState>.deleteDeviceState: PSetter<S, S, DeleteDeviceState, DeleteDeviceState>
    get() = plus(SosProfileState.deleteDeviceState)

/**
 * Modifies each reached delete state; none are skipped, because the field cannot be null.
 */
val <S> PTraversal<S, S, SosProfileState, SosProfileState>.deleteDeviceState: PTraversal<S, S, DeleteDeviceState, DeleteDeviceState>
    get() = plus(SosProfileState.deleteDeviceState)

/**
 * getAll yields one DeleteDeviceState per folded state, in fold order.
 */
val <S> Fold<S, SosProfileState>.deleteDeviceState: Fold<S, DeleteDeviceState>
    get() = plus(SosProfileState.deleteDeviceState)

/**
 * Every over delete states, with exactly one target for each covered SosProfileState.
 */
val <S> PEvery<S, S, SosProfileState, SosProfileState>.deleteDeviceState: PEvery<S, S, DeleteDeviceState, DeleteDeviceState>
    get() = plus(SosProfileState.deleteDeviceState)
