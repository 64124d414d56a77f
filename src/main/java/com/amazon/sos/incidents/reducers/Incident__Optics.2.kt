package com.amazon.sos.incidents.reducers

import arrow.optics.Fold
import arrow.optics.PEvery
import arrow.optics.PIso
import arrow.optics.PLens
import arrow.optics.POptional
import arrow.optics.PPrism
import arrow.optics.PSetter
import arrow.optics.PTraversal
import com.amazon.sos.type.ContentType
import java.time.Instant

// Optics extensions for Incident: each property composes the receiver with the
// matching Incident field optional (severity, title, description,
// descriptionContentType, lastUpdated, migrationStatus).
public val <S> PLens<S, S, Incident, Incident>.severity: POptional<S, S, Severity, Severity>
  get() = this + Incident.severity

/**
 * Lens, optional and prism receivers all widen to POptional, because the field may be absent even
 * when the Incident itself is found. Reading through the composed optic then gives no value for
 * that source.
 */
public val <S> POptional<S, S, Incident, Incident>.severity: POptional<S, S, Severity, Severity>
  get() = this + Incident.severity

public val <S> PPrism<S, S, Incident, Incident>.severity: POptional<S, S, Severity, Severity>
  get() = this + Incident.severity

/**
 * Composing with a setter can only modify, never read, so the result stays a PSetter. Modifying
 * leaves S unchanged wherever the Incident field is absent.
 */
public val <S> PSetter<S, S, Incident, Incident>.severity: PSetter<S, S, Severity, Severity>
  get() = this + Incident.severity

/**
 * A traversal composed with an optional stays a traversal, and each focused Incident contributes
 * zero or one Severity. For example, three incidents where one lacks a severity yield two foci.
 */
public val <S> PTraversal<S, S, Incident, Incident>.severity: PTraversal<S, S, Severity,
    Severity>
  get() = this + Incident.severity

/**
 * A fold is read-only, and incidents with no severity are skipped rather than producing null.
 */
public val <S> Fold<S, Incident>.severity: Fold<S, Severity>
  get() = this + Incident.severity

/**
 * PEvery keeps both reading and modifying across every Incident focus. Incidents without the field
 * contribute nothing and are left as they are.
 */
public val <S> PEvery<S, S, Incident, Incident>.severity: PEvery<S, S, Severity, Severity>
  get() = this + Incident.severity

/**
 * Even an iso receiver yields only an optional, since the Incident field optic is partial.
 */
public val <S> PIso<S, S, Incident, Incident>.title: POptional<S, S, String, String>
  get() = this + Incident.title

public val <S> PLens<S, S, Incident, Incident>.title: POptional<S, S, String, String>
  get() = this + Incident.title

public val <S> POptional<S, S, Incident, Incident>.title: POptional<S, S, String, String>
  get() = this + Incident.title

public val <S> PPrism<S, S, Incident, Incident>.title: POptional<S, S, String, String>
  get() = this + Incident.title

public val <S> PSetter<S, S, Incident, Incident>.title: PSetter<S, S, String, String>
  get() = this + Incident.title

public val <S> PTraversal<S, S, Incident, Incident>.title: PTraversal<S, S, String, String>
  get() = this + Incident.title

public val <S> Fold<S, Incident>.title: Fold<S, String>
  get() = this + Incident.title

public val <S> PEvery<S, S, Incident, Incident>.title: PEvery<S, S, String, String>
  get() = this + Incident.title

public val <S> PIso<S, S, Incident, Incident>.description: POptional<S, S, String, String>
  get() = this + Incident.description

public val <S> PLens<S, S, Incident, Incident>.description: POptional<S, S, String, String>
  get() = this + Incident.description

public val <S> POptional<S, S, Incident, Incident>.description: POptional<S, S, String, String>
  get() = this + Incident.description

public val <S> PPrism<S, S, Incident, Incident>.description: POptional<S, S, String, String>
  get() = this + Incident.description

public val <S> PSetter<S, S, Incident, Incident>.description: PSetter<S, S, String, String>
  get() = this + Incident.description

public val <S> PTraversal<S, S, Incident, Incident>.description: PTraversal<S, S, String, String>
  get() = this + Incident.description

public val <S> Fold<S, Incident>.description: Fold<S, String>
  get() = this + Incident.description

public val <S> PEvery<S, S, Incident, Incident>.description: PEvery<S, S, String, String>
  get() = this + Incident.description

public val <S> PIso<S, S, Incident, Incident>.descriptionContentType: POptional<S, S, ContentType,
    ContentType>
  get() = this + Incident.descriptionContentType

public val <S> PLens<S, S, Incident, Incident>.descriptionContentType: POptional<S, S, ContentType,
    ContentType>
  get() = this + Incident.descriptionContentType

public val <S> POptional<S, S, Incident, Incident>.descriptionContentType: POptional<S, S,
    ContentType, ContentType>
  get() = this + Incident.descriptionContentType

public val <S> PPrism<S, S, Incident, Incident>.descriptionContentType: POptional<S, S,
    ContentType, ContentType>
  get() = this + Incident.descriptionContentType

public val <S> PSetter<S, S, Incident, Incident>.descriptionContentType: PSetter<S, S, ContentType,
    ContentType>
  get() = this + Incident.descriptionContentType

public val <S> PTraversal<S, S, Incident, Incident>.descriptionContentType: PTraversal<S, S,
    ContentType, ContentType>
  get() = this + Incident.descriptionContentType

public val <S> Fold<S, Incident>.descriptionContentType: Fold<S, ContentType>
  get() = this + Incident.descriptionContentType

public val <S> PEvery<S, S, Incident, Incident>.descriptionContentType: PEvery<S, S, ContentType,
    ContentType>
  get() = this + Incident.descriptionContentType

public val <S> PIso<S, S, Incident, Incident>.lastUpdated: POptional<S, S, Instant, Instant>
  get() = this + Incident.lastUpdated

public val <S> PLens<S, S, Incident, Incident>.lastUpdated: POptional<S, S, Instant, Instant>
  get() = this + Incident.lastUpdated

public val <S> POptional<S, S, Incident, Incident>.lastUpdated: POptional<S, S, Instant, Instant>
  get() = this + Incident.lastUpdated

public val <S> PPrism<S, S, Incident, Incident>.lastUpdated: POptional<S, S, Instant, Instant>
  get() = this + Incident.lastUpdated

public val <S> PSetter<S, S, Incident, Incident>.lastUpdated: PSetter<S, S, Instant, Instant>
  get() = this + Incident.lastUpdated

public val <S> PTraversal<S, S, Incident, Incident>.lastUpdated: PTraversal<S, S, Instant, Instant>
  get() = this + Incident.lastUpdated

public val <S> Fold<S, Incident>.lastUpdated: Fold<S, Instant>
  get() = this + Incident.lastUpdated

public val <S> PEvery<S, S, Incident, Incident>.lastUpdated: PEvery<S, S, Instant, Instant>
  get() = this + Incident.lastUpdated

/**
 * migrationStatus follows the same rule: any receiver that can read widens to POptional.
 */
public val <S> PIso<S, S, Incident, Incident>.migrationStatus: POptional<S, S, String, String>
  get() = this + Incident.migrationStatus

public val <S> PLens<S, S, Incident, Incident>.migrationStatus: POptional<S, S, String, String>
  get() = this + Incident.migrationStatus

public val <S> POptional<S, S, Incident, Incident>.migrationStatus: POptional<S, S, String,
    String>
  get() = this + Incident.migrationStatus
