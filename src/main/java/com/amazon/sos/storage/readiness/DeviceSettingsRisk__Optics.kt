/*
 * Gives DeviceSettingsRisk Arrow optics for reading and rebuilding its seven fields without
 * mutation. It defines an iso to a seven-slot tuple, a lens per field on the companion object, and
 * an optional for instructions that is present only when the string is non-null. Every setter goes
 * through copy, so each update returns a new DeviceSettingsRisk and leaves the original and its
 * other fields as they were. The remaining extension properties append these field optics to any
 * outer optic whose focus is a DeviceSettingsRisk, so a caller holding a lens, prism, traversal or
 * fold can write .title or .location on it. The kind of optic each returns follows Arrow's
 * composition rules; for example, a prism followed by a lens yields an optional.
 */
package com.amazon.sos.storage.readiness

import arrow.core.Tuple7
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

/**
 * Tuple slots follow the constructor's positional order: riskId, ownerId, title, description,
 * instructions, isAcknowledged, location. The first four slots are all String, so if constructor
 * parameters are reordered the compiler will not object and fields will silently cross over in
 * both directions.
 */
public inline val DeviceSettingsRisk.Companion.iso: PIso<DeviceSettingsRisk, DeviceSettingsRisk, Tuple7<kotlin.String, kotlin.String, kotlin.String, kotlin.String, kotlin.String?, kotlin.Boolean, com.amazon.sos.type.SettingsLocation>, Tuple7<kotlin.String, kotlin.String, kotlin.String, kotlin.String, kotlin.String?, kotlin.Boolean, com.amazon.sos.type.SettingsLocation>>
  /**
   * The forward function reads the seven properties and the reverse function passes the tuple
   * slots positionally to the constructor. A round trip therefore rebuilds a risk equal to the
   * input only while both functions list the fields in the same order.
   */
  inline get() =
    PIso({ deviceSettingsRisk: DeviceSettingsRisk -> Tuple7(deviceSettingsRisk.riskId, deviceSettingsRisk.ownerId, deviceSettingsRisk.title, deviceSettingsRisk.description, deviceSettingsRisk.instructions, deviceSettingsRisk.isAcknowledged, deviceSettingsRisk.location) }, { tuple: Tuple7<kotlin.String, kotlin.String, kotlin.String, kotlin.String, kotlin.String?, kotlin.Boolean, com.amazon.sos.type.SettingsLocation> -> DeviceSettingsRisk(tuple.first, tuple.second, tuple.third, tuple.fourth, tuple.fifth, tuple.sixth, tuple.seventh) })

/**
 * Setting goes through copy with a named argument. For example, set(risk, "r2") on a risk whose
 * riskId is "r1" returns a new risk with "r2", and risk itself still holds "r1".
 */
public inline val DeviceSettingsRisk.Companion.riskId: PLens<DeviceSettingsRisk, DeviceSettingsRisk, kotlin.String, kotlin.String>
  inline get() =
    PLens({ deviceSettingsRisk: DeviceSettingsRisk -> deviceSettingsRisk.riskId }, { deviceSettingsRisk: DeviceSettingsRisk, riskId: kotlin.String -> deviceSettingsRisk.copy(riskId = riskId) })

/**
 * A total lens: the getter always has a non-null String to return, so composing it never makes an
 * outer optic partial.
 */
public inline val DeviceSettingsRisk.Companion.ownerId: PLens<DeviceSettingsRisk, DeviceSettingsRisk, kotlin.String, kotlin.String>
  inline get() =
    PLens({ deviceSettingsRisk: DeviceSettingsRisk -> deviceSettingsRisk.ownerId }, { deviceSettingsRisk: DeviceSettingsRisk, ownerId: kotlin.String -> deviceSettingsRisk.copy(ownerId = ownerId) })

/**
 * Same get/copy pattern as riskId; the named copy argument keeps this lens correct even if the
 * constructor order changes.
 */
public inline val DeviceSettingsRisk.Companion.title: PLens<DeviceSettingsRisk, DeviceSettingsRisk, kotlin.String, kotlin.String>
  inline get() =
    PLens({ deviceSettingsRisk: DeviceSettingsRisk -> deviceSettingsRisk.title }, { deviceSettingsRisk: DeviceSettingsRisk, title: kotlin.String -> deviceSettingsRisk.copy(title = title) })

/**
 * Setting an empty string is accepted as is; no validation happens on this path.
 */
public inline val DeviceSettingsRisk.Companion.description: PLens<DeviceSettingsRisk, DeviceSettingsRisk, kotlin.String, kotlin.String>
  inline get() =
    PLens({ deviceSettingsRisk: DeviceSettingsRisk -> deviceSettingsRisk.description }, { deviceSettingsRisk: DeviceSettingsRisk, description: kotlin.String -> deviceSettingsRisk.copy(description = description) })

/**
 * Exposes instructions with its nullability intact. Reading can return null, and setting null
 * through copy clears the instructions. Use the instructions optional below when only present
 * values should be seen or changed.
 */
public inline val DeviceSettingsRisk.Companion.nullableInstructions: PLens<DeviceSettingsRisk, DeviceSettingsRisk, kotlin.String?, kotlin.String?>
  inline get() =
    PLens({ deviceSettingsRisk: DeviceSettingsRisk -> deviceSettingsRisk.instructions }, { deviceSettingsRisk: DeviceSettingsRisk, instructions: kotlin.String? -> deviceSettingsRisk.copy(instructions = instructions) })

/**
 * For example, set(risk, true) on an unacknowledged risk returns an acknowledged copy, and the
 * original keeps false.
 */
public inline val DeviceSettingsRisk.Companion.isAcknowledged: PLens<DeviceSettingsRisk, DeviceSettingsRisk, kotlin.Boolean, kotlin.Boolean>
  inline get() =
    PLens({ deviceSettingsRisk: DeviceSettingsRisk -> deviceSettingsRisk.isAcknowledged }, { deviceSettingsRisk: DeviceSettingsRisk, isAcknowledged: kotlin.Boolean -> deviceSettingsRisk.copy(isAcknowledged = isAcknowledged) })

/**
 * Replaces the whole SettingsLocation value. Changing one part of it needs a further optic on
 * SettingsLocation composed after this lens.
 */
public inline val DeviceSettingsRisk.Companion.location: PLens<DeviceSettingsRisk, DeviceSettingsRisk, com.amazon.sos.type.SettingsLocation, com.amazon.sos.type.SettingsLocation>
  inline get() =
    PLens({ deviceSettingsRisk: DeviceSettingsRisk -> deviceSettingsRisk.location }, { deviceSettingsRisk: DeviceSettingsRisk, location: com.amazon.sos.type.SettingsLocation -> deviceSettingsRisk.copy(location = location) })

/**
 * When instructions is null, getOrModify returns Left with the unchanged risk. As a result,
 * getOrNull yields null and modify hands the same risk back. With instructions "open", modify {
 * it.uppercase() } yields a copy holding "OPEN".
 */
public inline val DeviceSettingsRisk.Companion.instructions: POptional<DeviceSettingsRisk, DeviceSettingsRisk, kotlin.String, kotlin.String>
  /**
   * The set function writes through copy without checking the current value, so set fills in
   * instructions even on a risk where it was null; only modify and the read paths skip null.
   */
  inline get() =
    POptional({ deviceSettingsRisk: DeviceSettingsRisk -> deviceSettingsRisk.instructions?.right() ?: deviceSettingsRisk.left() }, { deviceSettingsRisk: DeviceSettingsRisk, instructions: kotlin.String -> deviceSettingsRisk.copy(instructions = instructions) })

/**
 * Iso plus optional gives an optional. This group has no Getter overload, because a Getter must
 * always yield a value and this focus can be absent.
 */
public val <S> PIso<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.instructions: POptional<S, S, kotlin.String, kotlin.String>
  get() =
    this@instructions + DeviceSettingsRisk.instructions

/**
 * The result is an optional even though the outer optic is a lens. getOrNull returns null whenever
 * the reached risk has no instructions.
 */
public val <S> PLens<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.instructions: POptional<S, S, kotlin.String, kotlin.String>
  get() =
    this@instructions + DeviceSettingsRisk.instructions

/**
 * Empty if either step is empty: the outer optional finds no risk, or the risk it finds has null
 * instructions.
 */
public val <S> POptional<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.instructions: POptional<S, S, kotlin.String, kotlin.String>
  get() =
    this@instructions + DeviceSettingsRisk.instructions

/**
 * Empty when the prism does not match the source or the matched risk has null instructions.
 */
public val <S> PPrism<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.instructions: POptional<S, S, kotlin.String, kotlin.String>
  get() =
    this@instructions + DeviceSettingsRisk.instructions

/**
 * The result can only write. The string goes through copy into every risk the outer setter
 * reaches.
 */
public val <S> PSetter<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.instructions: PSetter<S, S, kotlin.String, kotlin.String>
  get() =
    this@instructions + DeviceSettingsRisk.instructions

/**
 * Modify skips risks with null instructions. For three risks where one has null, uppercasing
 * touches two and leaves the third unchanged.
 */
public val <S> PTraversal<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.instructions: PTraversal<S, S, kotlin.String, kotlin.String>
  get() =
    this@instructions + DeviceSettingsRisk.instructions

/**
 * Collects only non-null instructions. Three risks with one null instructions give two strings.
 */
public val <S> Fold<S, DeviceSettingsRisk>.instructions: Fold<S, kotlin.String>
  get() =
    this@instructions + DeviceSettingsRisk.instructions

/**
 * As with the traversal, null instructions drop out of every read and modify.
 */
public val <S> PEvery<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.instructions: PEvery<S, S, kotlin.String, kotlin.String>
  get() =
    this@instructions + DeviceSettingsRisk.instructions

/**
 * Iso plus lens stays a lens, since both steps always have a focus. The this@riskId label refers
 * to the receiver optic.
 */
public val <S> PIso<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.riskId: PLens<S, S, kotlin.String, kotlin.String>
  get() =
    this@riskId + DeviceSettingsRisk.riskId

public val <S> PLens<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.riskId: PLens<S, S, kotlin.String, kotlin.String>
  get() =
    this@riskId + DeviceSettingsRisk.riskId

/**
 * Partial only through the outer optional. Once a risk is found, its riskId is always there.
 */
public val <S> POptional<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.riskId: POptional<S, S, kotlin.String, kotlin.String>
  get() =
    this@riskId + DeviceSettingsRisk.riskId

/**
 * A prism followed by a lens loses the prism's ability to build a source, so the result is an
 * optional that is empty when the prism does not match.
 */
public val <S> PPrism<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.riskId: POptional<S, S, kotlin.String, kotlin.String>
  get() =
    this@riskId + DeviceSettingsRisk.riskId

/**
 * Read-only: Getter plus lens gives a Getter, so the result has no way to set riskId.
 */
public val <S> Getter<S, DeviceSettingsRisk>.riskId: Getter<S, kotlin.String>
  get() =
    this@riskId + DeviceSettingsRisk.riskId

public val <S> PSetter<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.riskId: PSetter<S, S, kotlin.String, kotlin.String>
  get() =
    this@riskId + DeviceSettingsRisk.riskId

/**
 * Modify applies to the riskId of each risk the traversal reaches, in one pass.
 */
public val <S> PTraversal<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.riskId: PTraversal<S, S, kotlin.String, kotlin.String>
  get() =
    this@riskId + DeviceSettingsRisk.riskId

/**
 * Yields one riskId per risk the fold visits, with no filtering.
 */
public val <S> Fold<S, DeviceSettingsRisk>.riskId: Fold<S, kotlin.String>
  get() =
    this@riskId + DeviceSettingsRisk.riskId

public val <S> PEvery<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.riskId: PEvery<S, S, kotlin.String, kotlin.String>
  get() =
    this@riskId + DeviceSettingsRisk.riskId

/**
 * Same composition pattern as riskId. Updating ownerId through the outer optic rebuilds both the
 * risk and the outer source.
 */
public val <S> PIso<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.ownerId: PLens<S, S, kotlin.String, kotlin.String>
  get() =
    this@ownerId + DeviceSettingsRisk.ownerId

public val <S> PLens<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.ownerId: PLens<S, S, kotlin.String, kotlin.String>
  get() =
    this@ownerId + DeviceSettingsRisk.ownerId

public val <S> POptional<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.ownerId: POptional<S, S, kotlin.String, kotlin.String>
  get() =
    this@ownerId + DeviceSettingsRisk.ownerId

public val <S> PPrism<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.ownerId: POptional<S, S, kotlin.String, kotlin.String>
  get() =
    this@ownerId + DeviceSettingsRisk.ownerId

/**
 * Read-only view of ownerId from any Getter on a risk.
 */
public val <S> Getter<S, DeviceSettingsRisk>.ownerId: Getter<S, kotlin.String>
  get() =
    this@ownerId + DeviceSettingsRisk.ownerId

public val <S> PSetter<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.ownerId: PSetter<S, S, kotlin.String, kotlin.String>
  get() =
    this@ownerId + DeviceSettingsRisk.ownerId

public val <S> PTraversal<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.ownerId: PTraversal<S, S, kotlin.String, kotlin.String>
  get() =
    this@ownerId + DeviceSettingsRisk.ownerId

public val <S> Fold<S, DeviceSettingsRisk>.ownerId: Fold<S, kotlin.String>
  get() =
    this@ownerId + DeviceSettingsRisk.ownerId

public val <S> PEvery<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.ownerId: PEvery<S, S, kotlin.String, kotlin.String>
  get() =
    this@ownerId + DeviceSettingsRisk.ownerId

/**
 * For example, given a lens l to a risk inside some S, l.title.set(s, "New") rebuilds s with only
 * that risk's title changed.
 */
public val <S> PIso<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.title: PLens<S, S, kotlin.String, kotlin.String>
  get() =
    this@title + DeviceSettingsRisk.title

public val <S> PLens<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.title: PLens<S, S, kotlin.String, kotlin.String>
  get() =
    this@title + DeviceSettingsRisk.title

public val <S> POptional<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.title: POptional<S, S, kotlin.String, kotlin.String>
  get() =
    this@title + DeviceSettingsRisk.title

public val <S> PPrism<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.title: POptional<S, S, kotlin.String, kotlin.String>
  get() =
    this@title + DeviceSettingsRisk.title

/**
 * Getter composition cannot write, even though the inner title lens can.
 */
public val <S> Getter<S, DeviceSettingsRisk>.title: Getter<S, kotlin.String>
  get() =
    this@title + DeviceSettingsRisk.title

public val <S> PSetter<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.title: PSetter<S, S, kotlin.String, kotlin.String>
  get() =
    this@title + DeviceSettingsRisk.title

public val <S> PTraversal<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.title: PTraversal<S, S, kotlin.String, kotlin.String>
  get() =
    this@title + DeviceSettingsRisk.title

public val <S> Fold<S, DeviceSettingsRisk>.title: Fold<S, kotlin.String>
  get() =
    this@title + DeviceSettingsRisk.title

/**
 * Each risk the PEvery reaches contributes exactly one title.
 */
public val <S> PEvery<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.title: PEvery<S, S, kotlin.String, kotlin.String>
  get() =
    this@title + DeviceSettingsRisk.title

/**
 * Description composes like title; every overload below keeps the outer optic's kind, except that
 * prisms are turned into optionals.
 */
public val <S> PIso<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.description: PLens<S, S, kotlin.String, kotlin.String>
  get() =
    this@description + DeviceSettingsRisk.description

public val <S> PLens<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.description: PLens<S, S, kotlin.String, kotlin.String>
  get() =
    this@description + DeviceSettingsRisk.description

public val <S> POptional<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.description: POptional<S, S, kotlin.String, kotlin.String>
  get() =
    this@description + DeviceSettingsRisk.description

public val <S> PPrism<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.description: POptional<S, S, kotlin.String, kotlin.String>
  get() =
    this@description + DeviceSettingsRisk.description

public val <S> Getter<S, DeviceSettingsRisk>.description: Getter<S, kotlin.String>
  get() =
    this@description + DeviceSettingsRisk.description

public val <S> PSetter<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.description: PSetter<S, S, kotlin.String, kotlin.String>
  get() =
    this@description + DeviceSettingsRisk.description

public val <S> PTraversal<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.description: PTraversal<S, S, kotlin.String, kotlin.String>
  get() =
    this@description + DeviceSettingsRisk.description

public val <S> Fold<S, DeviceSettingsRisk>.description: Fold<S, kotlin.String>
  get() =
    this@description + DeviceSettingsRisk.description

public val <S> PEvery<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.description: PEvery<S, S, kotlin.String, kotlin.String>
  get() =
    this@description + DeviceSettingsRisk.description

/**
 * Unlike the instructions group, composing with an iso or lens stays a total lens. Its focus is
 * String?, so null is a value rather than an absent focus.
 */
public val <S> PIso<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.nullableInstructions: PLens<S, S, kotlin.String?, kotlin.String?>
  get() =
    this@nullableInstructions + DeviceSettingsRisk.nullableInstructions

public val <S> PLens<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.nullableInstructions: PLens<S, S, kotlin.String?, kotlin.String?>
  get() =
    this@nullableInstructions + DeviceSettingsRisk.nullableInstructions

public val <S> POptional<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.nullableInstructions: POptional<S, S, kotlin.String?, kotlin.String?>
  get() =
    this@nullableInstructions + DeviceSettingsRisk.nullableInstructions

public val <S> PPrism<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.nullableInstructions: POptional<S, S, kotlin.String?, kotlin.String?>
  get() =
    this@nullableInstructions + DeviceSettingsRisk.nullableInstructions

/**
 * Getter overload exists here because this lens always yields a value, possibly null.
 */
public val <S> Getter<S, DeviceSettingsRisk>.nullableInstructions: Getter<S, kotlin.String?>
  get() =
    this@nullableInstructions + DeviceSettingsRisk.nullableInstructions

public val <S> PSetter<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.nullableInstructions: PSetter<S, S, kotlin.String?, kotlin.String?>
  get() =
    this@nullableInstructions + DeviceSettingsRisk.nullableInstructions

public val <S> PTraversal<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.nullableInstructions: PTraversal<S, S, kotlin.String?, kotlin.String?>
  get() =
    this@nullableInstructions + DeviceSettingsRisk.nullableInstructions

/**
 * Null entries are kept. Three risks with one null instructions give three values, one of them
 * null.
 */
public val <S> Fold<S, DeviceSettingsRisk>.nullableInstructions: Fold<S, kotlin.String?>
  get() =
    this@nullableInstructions + DeviceSettingsRisk.nullableInstructions

/**
 * Setting null through this PEvery clears instructions on every reached risk.
 */
public val <S> PEvery<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.nullableInstructions: PEvery<S, S, kotlin.String?, kotlin.String?>
  get() =
    this@nullableInstructions + DeviceSettingsRisk.nullableInstructions

/**
 * isAcknowledged composes like the other total fields. A lens or iso on the outer side keeps the
 * result a lens.
 */
public val <S> PIso<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.isAcknowledged: PLens<S, S, kotlin.Boolean, kotlin.Boolean>
  get() =
    this@isAcknowledged + DeviceSettingsRisk.isAcknowledged

public val <S> PLens<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.isAcknowledged: PLens<S, S, kotlin.Boolean, kotlin.Boolean>
  get() =
    this@isAcknowledged + DeviceSettingsRisk.isAcknowledged

public val <S> POptional<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.isAcknowledged: POptional<S, S, kotlin.Boolean, kotlin.Boolean>
  get() =
    this@isAcknowledged + DeviceSettingsRisk.isAcknowledged

public val <S> PPrism<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.isAcknowledged: POptional<S, S, kotlin.Boolean, kotlin.Boolean>
  get() =
    this@isAcknowledged + DeviceSettingsRisk.isAcknowledged

public val <S> Getter<S, DeviceSettingsRisk>.isAcknowledged: Getter<S, kotlin.Boolean>
  get() =
    this@isAcknowledged + DeviceSettingsRisk.isAcknowledged

public val <S> PSetter<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.isAcknowledged: PSetter<S, S, kotlin.Boolean, kotlin.Boolean>
  get() =
    this@isAcknowledged + DeviceSettingsRisk.isAcknowledged

/**
 * For example, setting true through a traversal over a list acknowledges every risk in it, each
 * via copy.
 */
public val <S> PTraversal<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.isAcknowledged: PTraversal<S, S, kotlin.Boolean, kotlin.Boolean>
  get() =
    this@isAcknowledged + DeviceSettingsRisk.isAcknowledged

/**
 * Folding these Booleans lets a caller check whether any or all reached risks are acknowledged.
 */
public val <S> Fold<S, DeviceSettingsRisk>.isAcknowledged: Fold<S, kotlin.Boolean>
  get() =
    this@isAcknowledged + DeviceSettingsRisk.isAcknowledged

public val <S> PEvery<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.isAcknowledged: PEvery<S, S, kotlin.Boolean, kotlin.Boolean>
  get() =
    this@isAcknowledged + DeviceSettingsRisk.isAcknowledged

/**
 * Location composes like the other total fields, returning the whole SettingsLocation.
 */
public val <S> PIso<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.location: PLens<S, S, com.amazon.sos.type.SettingsLocation, com.amazon.sos.type.SettingsLocation>
  get() =
    this@location + DeviceSettingsRisk.location

public val <S> PLens<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.location: PLens<S, S, com.amazon.sos.type.SettingsLocation, com.amazon.sos.type.SettingsLocation>
  get() =
    this@location + DeviceSettingsRisk.location

public val <S> POptional<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.location: POptional<S, S, com.amazon.sos.type.SettingsLocation, com.amazon.sos.type.SettingsLocation>
  get() =
    this@location + DeviceSettingsRisk.location

public val <S> PPrism<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.location: POptional<S, S, com.amazon.sos.type.SettingsLocation, com.amazon.sos.type.SettingsLocation>
  get() =
    this@location + DeviceSettingsRisk.location

/**
 * Read-only access to the location of a risk reached by a Getter.
 */
public val <S> Getter<S, DeviceSettingsRisk>.location: Getter<S, com.amazon.sos.type.SettingsLocation>
  get() =
    this@location + DeviceSettingsRisk.location

public val <S> PSetter<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.location: PSetter<S, S, com.amazon.sos.type.SettingsLocation, com.amazon.sos.type.SettingsLocation>
  get() =
    this@location + DeviceSettingsRisk.location

/**
 * Modify replaces the location of every reached risk independently.
 */
public val <S> PTraversal<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.location: PTraversal<S, S, com.amazon.sos.type.SettingsLocation, com.amazon.sos.type.SettingsLocation>
  get() =
    this@location + DeviceSettingsRisk.location

public val <S> Fold<S, DeviceSettingsRisk>.location: Fold<S, com.amazon.sos.type.SettingsLocation>
  get() =
    this@location + DeviceSettingsRisk.location

/**
 * Each risk the PEvery reaches yields one SettingsLocation focus for reading or modifying.
 */
public val <S> PEvery<S, S, DeviceSettingsRisk, DeviceSettingsRisk>.location: PEvery<S, S, com.amazon.sos.type.SettingsLocation, com.amazon.sos.type.SettingsLocation>
  get() =
    this@location + DeviceSettingsRisk.location
