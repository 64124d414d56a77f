package com.amazon.sos.incidents.reducers

import arrow.optics.Fold
import arrow.optics.Getter
import arrow.optics.PEvery
import arrow.optics.PIso
import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PPrism
import arrow.optics.PSetter
import arrow.optics.PTraversal
import com.amazon.sos.type.ContentType

/**
 * Composing with PEvery keeps the every-traversal, so reads and modifications cover the provider
 * of every focused incident.
 */
val <S> PEvery<S, S, Incident, Incident>.provider: PEvery<S, S, String, String>
        get() = this + Incident.provider

/**
 * An iso composed with a lens gives a lens, so the result type drops to PLens. The focus is a
 * non-null String despite the property name.
 */
val <S> PIso<S, S, Incident, Incident>.nullableStatus: PLens<S, S, String, String>
        get() = this + Incident.nullableStatus

val <S> PLens<S, S, Incident, Incident>.nullableStatus: PLens<S, S, String, String>
        get() = this + Incident.nullableStatus

val <S> POptional<S, S, Incident, Incident>.nullableStatus: POptional<S, S, String, String>
        get() = this + Incident.nullableStatus

/**
 * A prism may not match, so the result is an optional: reading yields nothing and setting leaves
 * the source unchanged when the prism misses.
 */
val <S> PPrism<S, S, Incident, Incident>.nullableStatus: POptional<S, S, String, String>
        get() = this + Incident.nullableStatus

/**
 * A Getter composite stays read-only. There is no way to write the status back through it.
 */
val <S> Getter<S, Incident>.nullableStatus: Getter<S, String>
        get() = this + Incident.nullableStatus

/**
 * A setter composite can modify the status but cannot read it. Code that must inspect the current
 * value needs a lens or traversal instead.
 */
val <S> PSetter<S, S, Incident, Incident>.nullableStatus: PSetter<S, S, String, String>
        get() = this + Incident.nullableStatus

val <S> PTraversal<S, S, Incident, Incident>.nullableStatus: PTraversal<S, S, String, String>
        get() = this + Incident.nullableStatus

val <S> Fold<S, Incident>.nullableStatus: Fold<S, String>
        get() = this + Incident.nullableStatus

val <S> PEvery<S, S, Incident, Incident>.nullableStatus: PEvery<S, S, String, String>
        get() = this + Incident.nullableStatus

/**
 * The focus type itself is Severity?, so null is an ordinary value these optics read and write. It
 * is not treated as a missed match the way an optional's empty result is.
 */
val <S> PIso<S, S, Incident, Incident>.nullableSeverity: PLens<S, S, Severity?, Severity?>
        get() = this + Incident.nullableSeverity

val <S> PLens<S, S, Incident, Incident>.nullableSeverity: PLens<S, S, Severity?, Severity?>
        get() = this + Incident.nullableSeverity

val <S> POptional<S, S, Incident, Incident>.nullableSeverity: POptional<S, S, Severity?, Severity?>
        get() = this + Incident.nullableSeverity

val <S> PPrism<S, S, Incident, Incident>.nullableSeverity: POptional<S, S, Severity?, Severity?>
        get() = this + Incident.nullableSeverity

val <S> Getter<S, Incident>.nullableSeverity: Getter<S, Severity?>
        get() = this + Incident.nullableSeverity

val <S> PSetter<S, S, Incident, Incident>.nullableSeverity: PSetter<S, S, Severity?, Severity?>
        get() = this + Incident.nullableSeverity

val <S> PTraversal<S, S, Incident, Incident>.nullableSeverity: PTraversal<S, S, Severity?, Severity?>
        get() = this + Incident.nullableSeverity

val <S> Fold<S, Incident>.nullableSeverity: Fold<S, Severity?>
        get() = this + Incident.nullableSeverity

val <S> PEvery<S, S, Incident, Incident>.nullableSeverity: PEvery<S, S, Severity?, Severity?>
        get() = this + Incident.nullableSeverity

val <S> PIso<S, S, Incident, Incident>.nullableTitle: PLens<S, S, String?, String?>
        get() = this + Incident.nullableTitle

val <S> PLens<S, S, Incident, Incident>.nullableTitle: PLens<S, S, String?, String?>
        get() = this + Incident.nullableTitle

val <S> POptional<S, S, Incident, Incident>.nullableTitle: POptional<S, S, String?, String?>
        get() = this + Incident.nullableTitle

val <S> PPrism<S, S, Incident, Incident>.nullableTitle: POptional<S, S, String?, String?>
        get() = this + Incident.nullableTitle

val <S> Getter<S, Incident>.nullableTitle: Getter<S, String?>
        get() = this + Incident.nullableTitle

val <S> PSetter<S, S, Incident, Incident>.nullableTitle: PSetter<S, S, String?, String?>
        get() = this + Incident.nullableTitle

val <S> PTraversal<S, S, Incident, Incident>.nullableTitle: PTraversal<S, S, String?, String?>
        get() = this + Incident.nullableTitle

val <S> Fold<S, Incident>.nullableTitle: Fold<S, String?>
        get() = this + Incident.nullableTitle

val <S> PEvery<S, S, Incident, Incident>.nullableTitle: PEvery<S, S, String?, String?>
        get() = this + Incident.nullableTitle

val <S> PIso<S, S, Incident, Incident>.nullableDescription: PLens<S, S, String?, String?>
        get() = this + Incident.nullableDescription

val <S> PLens<S, S, Incident, Incident>.nullableDescription: PLens<S, S, String?, String?>
        get() = this + Incident.nullableDescription

val <S> POptional<S, S, Incident, Incident>.nullableDescription: POptional<S, S, String?, String?>
        get() = this + Incident.nullableDescription

val <S> PPrism<S, S, Incident, Incident>.nullableDescription: POptional<S, S, String?, String?>
        get() = this + Incident.nullableDescription

val <S> Getter<S, Incident>.nullableDescription: Getter<S, String?>
        get() = this + Incident.nullableDescription

val <S> PSetter<S, S, Incident, Incident>.nullableDescription: PSetter<S, S, String?, String?>
        get() = this + Incident.nullableDescription

val <S> PTraversal<S, S, Incident, Incident>.nullableDescription: PTraversal<S, S, String?, String?>
        get() = this + Incident.nullableDescription

val <S> Fold<S, Incident>.nullableDescription: Fold<S, String?>
        get() = this + Incident.nullableDescription

val <S> PEvery<S, S, Incident, Incident>.nullableDescription: PEvery<S, S, String?, String?>
        get() = this + Incident.nullableDescription

/**
 * This chain follows the same pattern for the nullable ContentType focus. An iso or lens prefix
 * gives a lens.
 */
val <S> PIso<S, S, Incident, Incident>.nullableDescriptionContentType: PLens<S, S, ContentType?, ContentType?>
        get() = this + Incident.nullableDescriptionContentType

val <S> PLens<S, S, Incident, Incident>.nullableDescriptionContentType: PLens<S, S, ContentType?, ContentType?>
        get() = this + Incident.nullableDescriptionContentType
