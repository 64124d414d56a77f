/*
 * Provides Arrow optics for reading and rebuilding immutable Page values without hand-written copy
 * calls. Page.iso converts a Page to and from a twelve-slot tuple. One lens per field reads the
 * property and writes through copy, so each update returns a new Page and leaves the source
 * untouched. The five nullable text fields each have two optics: an Optional that focuses only a
 * non-null value, and a nullable-typed lens that can also store null. Generic extension properties
 * then chain these Page optics onto any outer optic whose focus is Page, using the plus operator,
 * so a caller can go from larger state to one field in a single expression.
 */
package com.amazon.sos.pages.reducers

import arrow.core.Option
import arrow.core.Tuple12
import arrow.optics.Fold
import arrow.optics.Getter
import arrow.optics.PEvery
import arrow.optics.PIso
import arrow.optics.PLens
import arrow.optics.Optional
import arrow.optics.POptional
import arrow.optics.PPrism
import arrow.optics.PSetter
import arrow.optics.PTraversal
import java.time.Instant

/**
 * The getter copies the fields into tuple slots first through twelfth in this order, and the
 * reverse function passes them back by position. A round trip therefore gives an equal Page only
 * while this order matches the Page constructor. Several slots share a type (String?, Boolean), so
 * moving a constructor parameter would still compile but would put values into the wrong field.
 * For example, tuple.tenth feeds hasRefreshed and tuple.twelfth feeds isDeleted.
 */
val Page.Companion.iso: PIso<Page, Page, Tuple12<String, String?, String, Instant, ReadStatus, String?, String?, String?, String?, Boolean, Boolean, Boolean>, Tuple12<String, String?, String, Instant, ReadStatus, String?, String?, String?, String?, Boolean, Boolean, Boolean>>
  get() = PIso(
    { page: Page ->
      Tuple12(
        page.id,
        page.incidentId,
        page.arn,
        page.sentTime,
        page.readStatus,
        page.subject,
        page.content,
        page.from,
        page.to,
        page.hasRefreshed,
        page.isSelected,
        page.isDeleted
      )
    },
    { tuple: Tuple12<String, String?, String, Instant, ReadStatus, String?, String?, String?, String?, Boolean, Boolean, Boolean> ->
      Page(tuple.first, tuple.second, tuple.third, tuple.fourth, tuple.fifth, tuple.sixth, tuple.seventh, tuple.eighth, tuple.ninth, tuple.tenth, tuple.eleventh, tuple.twelfth)
    }
  )

/**
 * Each lens below reads one property and writes through copy with one named argument, so the other
 * eleven fields carry over unchanged. Calling set with "b" on a page whose id is "a" yields a new
 * Page with id "b", while the source Page still holds "a".
 */
val Page.Companion.id: PLens<Page, Page, String, String>
  get() = PLens({ page: Page -> page.id }, { page: Page, value: String -> page.copy(id = value) })

/**
 * The focus is typed String?, so set(page, null) clears incidentId. By contrast, Page.incidentId
 * further down only ever focuses a non-null value.
 */
val Page.Companion.nullableIncidentId: PLens<Page, Page, String?, String?>
  get() = PLens({ page: Page -> page.incidentId }, { page: Page, value: String? -> page.copy(incidentId = value) })

val Page.Companion.arn: PLens<Page, Page, String, String>
  get() = PLens({ page: Page -> page.arn }, { page: Page, value: String -> page.copy(arn = value) })

val Page.Companion.sentTime: PLens<Page, Page, Instant, Instant>
  get() = PLens({ page: Page -> page.sentTime }, { page: Page, value: Instant -> page.copy(sentTime = value) })

/**
 * Same shape as the other lenses, written with named get and set arguments.
 */
val Page.Companion.readStatus: PLens<Page, Page, ReadStatus, ReadStatus>
  get() = PLens(
    get = { page: Page -> page.readStatus },
    set = { page: Page, value: ReadStatus -> page.copy(readStatus = value) }
  )

val Page.Companion.nullableSubject: PLens<Page, Page, String?, String?>
  get() = PLens({ page: Page -> page.subject }, { page: Page, value: String? -> page.copy(subject = value) })

val Page.Companion.nullableContent: PLens<Page, Page, String?, String?>
  get() = PLens({ page: Page -> page.content }, { page: Page, value: String? -> page.copy(content = value) })

val Page.Companion.nullableFrom: PLens<Page, Page, String?, String?>
  get() = PLens({ page: Page -> page.from }, { page: Page, value: String? -> page.copy(from = value) })

val Page.Companion.nullableTo: PLens<Page, Page, String?, String?>
  get() = PLens({ page: Page -> page.to }, { page: Page, value: String? -> page.copy(to = value) })

/**
 * The three Boolean lenses behave identically. For example, modify(page) { !it } through
 * isSelected on a page with false returns a copy holding true.
 */
val Page.Companion.hasRefreshed: PLens<Page, Page, Boolean, Boolean>
  get() = PLens({ page: Page -> page.hasRefreshed }, { page: Page, value: Boolean -> page.copy(hasRefreshed = value) })

val Page.Companion.isSelected: PLens<Page, Page, Boolean, Boolean>
  get() = PLens({ page: Page -> page.isSelected }, { page: Page, value: Boolean -> page.copy(isSelected = value) })

val Page.Companion.isDeleted: PLens<Page, Page, Boolean, Boolean>
  get() = PLens({ page: Page -> page.isDeleted }, { page: Page, value: Boolean -> page.copy(isDeleted = value) })

/**
 * getOption wraps the nullable field, so a page with a null incidentId has no focus. In that case
 * getOrNull gives null and modify returns the page unchanged without calling its function, while a
 * page with "X" passes "X" to it. The set lambda does not inspect the current value and writes
 * through copy in both cases.
 */
val Page.Companion.incidentId: POptional<Page, Page, String, String>
  get() = Optional(
    getOption = { page: Page -> Option.fromNullable(page.incidentId) },
    set = { page: Page, value: String -> page.copy(incidentId = value) }
  )

/**
 * Same pattern for subject. With subject "Alert", modify(page) { it.uppercase() } gives "ALERT";
 * with subject null, the page comes back as it was.
 */
val Page.Companion.subject: POptional<Page, Page, String, String>
  get() = Optional(
    getOption = { page: Page -> Option.fromNullable(page.subject) },
    set = { page: Page, value: String -> page.copy(subject = value) }
  )

val Page.Companion.content: POptional<Page, Page, String, String>
  get() = Optional(
    getOption = { page: Page -> Option.fromNullable(page.content) },
    set = { page: Page, value: String -> page.copy(content = value) }
  )

val Page.Companion.from: POptional<Page, Page, String, String>
  get() = Optional(
    getOption = { page: Page -> Option.fromNullable(page.from) },
    set = { page: Page, value: String -> page.copy(from = value) }
  )

/**
 * The last of the five Optionals. All five share the same getOption and set shape and differ only
 * in the field they target.
 */
val Page.Companion.to: POptional<Page, Page, String, String>
  get() = Optional(
    getOption = { page: Page -> Option.fromNullable(page.to) },
    set = { page: Page, value: String -> page.copy(to = value) }
  )

/**
 * From here on, each field gets one extension per outer optic kind, each built as this +
 * Page.<field>. The outer optic reaches the Page and the inner one reaches the field. Composing
 * with an Optional turns an Iso, Lens, Optional or Prism into a POptional, because the field may
 * be absent.
 */
val <S> PIso<S, S, Page, Page>.incidentId: POptional<S, S, String, String>
  get() = this + Page.incidentId

val <S> PLens<S, S, Page, Page>.incidentId: POptional<S, S, String, String>
  get() = this + Page.incidentId

val <S> POptional<S, S, Page, Page>.incidentId: POptional<S, S, String, String>
  get() = this + Page.incidentId

val <S> PPrism<S, S, Page, Page>.incidentId: POptional<S, S, String, String>
  get() = this + Page.incidentId

/**
 * A Setter composed with anything stays write-only, so this yields a PSetter and offers no way to
 * read incidentId.
 */
val <S> PSetter<S, S, Page, Page>.incidentId: PSetter<S, S, String, String>
  get() = this + Page.incidentId

/**
 * Over a Traversal, the result visits the incidentId of each focused Page, and pages whose
 * incidentId is null are skipped. For three pages with one null, reading yields two strings and a
 * modify touches two pages.
 */
val <S> PTraversal<S, S, Page, Page>.incidentId: PTraversal<S, S, String, String>
  get() = this + Page.incidentId

/**
 * A Fold only reads, so the composed Fold collects the non-null incidentIds of the Pages that the
 * outer Fold reaches.
 */
val <S> Fold<S, Page>.incidentId: Fold<S, String>
  get() = this + Page.incidentId

/**
 * A PEvery keeps its kind when composed, reaching each focused Page's incidentId and again
 * skipping null ones.
 */
val <S> PEvery<S, S, Page, Page>.incidentId: PEvery<S, S, String, String>
  get() = this + Page.incidentId

/**
 * The same eight compositions for subject, built through Page.subject, so a null subject counts as
 * absent in every result.
 */
val <S> PIso<S, S, Page, Page>.subject: POptional<S, S, String, String>
  get() = this + Page.subject

val <S> PLens<S, S, Page, Page>.subject: POptional<S, S, String, String>
  get() = this + Page.subject

val <S> POptional<S, S, Page, Page>.subject: POptional<S, S, String, String>
  get() = this + Page.subject

val <S> PPrism<S, S, Page, Page>.subject: POptional<S, S, String, String>
  get() = this + Page.subject

val <S> PSetter<S, S, Page, Page>.subject: PSetter<S, S, String, String>
  get() = this + Page.subject

val <S> PTraversal<S, S, Page, Page>.subject: PTraversal<S, S, String, String>
  get() = this + Page.subject

val <S> Fold<S, Page>.subject: Fold<S, String>
  get() = this + Page.subject

val <S> PEvery<S, S, Page, Page>.subject: PEvery<S, S, String, String>
  get() = this + Page.subject

/**
 * Content follows the same pattern through Page.content. A modify through any of these leaves a
 * Page with null content untouched.
 */
val <S> PIso<S, S, Page, Page>.content: POptional<S, S, String, String>
  get() = this + Page.content

val <S> PLens<S, S, Page, Page>.content: POptional<S, S, String, String>
  get() = this + Page.content

val <S> POptional<S, S, Page, Page>.content: POptional<S, S, String, String>
  get() = this + Page.content

val <S> PPrism<S, S, Page, Page>.content: POptional<S, S, String, String>
  get() = this + Page.content

val <S> PSetter<S, S, Page, Page>.content: PSetter<S, S, String, String>
  get() = this + Page.content

val <S> PTraversal<S, S, Page, Page>.content: PTraversal<S, S, String, String>
  get() = this + Page.content

val <S> Fold<S, Page>.content: Fold<S, String>
  get() = this + Page.content

val <S> PEvery<S, S, Page, Page>.content: PEvery<S, S, String, String>
  get() = this + Page.content

/**
 * From follows the same pattern through Page.from, with a null sender treated as no focus.
 */
val <S> PIso<S, S, Page, Page>.from: POptional<S, S, String, String>
  get() = this + Page.from

val <S> PLens<S, S, Page, Page>.from: POptional<S, S, String, String>
  get() = this + Page.from

val <S> POptional<S, S, Page, Page>.from: POptional<S, S, String, String>
  get() = this + Page.from

val <S> PPrism<S, S, Page, Page>.from: POptional<S, S, String, String>
  get() = this + Page.from

val <S> PSetter<S, S, Page, Page>.from: PSetter<S, S, String, String>
  get() = this + Page.from

val <S> PTraversal<S, S, Page, Page>.from: PTraversal<S, S, String, String>
  get() = this + Page.from

val <S> Fold<S, Page>.from: Fold<S, String>
  get() = this + Page.from

val <S> PEvery<S, S, Page, Page>.from: PEvery<S, S, String, String>
  get() = this + Page.from

/**
 * Composition for to starts here. It follows the same eight-kind pattern through Page.to, ending
 * with the PEvery variant.
 */
val <S> PIso<S, S, Page, Page>.to: POptional<S, S, String, String>
  get() = this + Page.to

val <S> PLens<S, S, Page, Page>.to: POptional<S, S, String, String>
  get() = this + Page.to

val <S> POptional<S, S, Page, Page>.to: POptional<S, S, String, String>
  get() = this + Page.to

val <S> PPrism<S, S, Page, Page>.to: POptional<S, S, String, String>
  get() = this + Page.to

val <S> PSetter<S, S, Page, Page>.to: PSetter<S, S, String, String>
  get() = this + Page.to

val <S> PTraversal<S, S, Page, Page>.to: PTraversal<S, S, String, String>
  get() = this + Page.to

val <S> Fold<S, Page>.to: Fold<S, String>
  get() = this + Page.to

val <S> PEvery<S, S, Page, Page>.to: PEvery<S, S, String, String>
  get() = this + Page.to

val <S> PIso<S, S, Page, Page>.id: PLens<S, S, String, String>
  get() = this + Page.id

/**
 * For id, the Page optic is a lens, so the result keeps the outer optic's strength: a Lens stays a
 * PLens and an Optional stays a POptional. A Prism becomes a POptional because its match may fail,
 * even though the lens beneath it always succeeds.
 */
val <S> PLens<S, S, Page, Page>.id: PLens<S, S, String, String>
  get() = this + Page.id

val <S> POptional<S, S, Page, Page>.id: POptional<S, S, String, String>
  get() = this + Page.id

val <S> PPrism<S, S, Page, Page>.id: POptional<S, S, String, String>
  get() = this + Page.id

/**
 * Composing a read-only Getter with the id lens gives a Getter<S, String>, which reads the id but
 * has no way to write it back.
 */
val <S> Getter<S, Page>.id: Getter<S, String>
  get() = this + Page.id

val <S> PSetter<S, S, Page, Page>.id: PSetter<S, S, String, String>
  get() = this + Page.id

val <S> PTraversal<S, S, Page, Page>.id: PTraversal<S, S, String, String>
  get() = this + Page.id

/**
 * Over a Fold, each reached Page contributes exactly one id, because the lens always has a focus.
 */
val <S> Fold<S, Page>.id: Fold<S, String>
  get() = this + Page.id

val <S> PEvery<S, S, Page, Page>.id: PEvery<S, S, String, String>
  get() = this + Page.id

/**
 * nullableIncidentId composes the nullable-typed lens, so the focus is String? and always present.
 * A Page with a null incidentId yields null rather than being skipped, and a set can store null.
 * Use this group to clear the field, and the incidentId group when only present values should
 * count.
 */
val <S> PIso<S, S, Page, Page>.nullableIncidentId: PLens<S, S, String?, String?>
  get() = this + Page.nullableIncidentId

val <S> PLens<S, S, Page, Page>.nullableIncidentId: PLens<S, S, String?, String?>
  get() = this + Page.nullableIncidentId

val <S> POptional<S, S, Page, Page>.nullableIncidentId: POptional<S, S, String?, String?>
  get() = this + Page.nullableIncidentId

val <S> PPrism<S, S, Page, Page>.nullableIncidentId: POptional<S, S, String?, String?>
  get() = this + Page.nullableIncidentId

/**
 * Reading through this Getter returns the raw incidentId, null included.
 */
val <S> Getter<S, Page>.nullableIncidentId: Getter<S, String?>
  get() = this + Page.nullableIncidentId

val <S> PSetter<S, S, Page, Page>.nullableIncidentId: PSetter<S, S, String?, String?>
  get() = this + Page.nullableIncidentId

val <S> PTraversal<S, S, Page, Page>.nullableIncidentId: PTraversal<S, S, String?, String?>
  get() = this + Page.nullableIncidentId

val <S> Fold<S, Page>.nullableIncidentId: Fold<S, String?>
  get() = this + Page.nullableIncidentId

val <S> PEvery<S, S, Page, Page>.nullableIncidentId: PEvery<S, S, String?, String?>
  get() = this + Page.nullableIncidentId

/**
 * The arn group uses a plain lens like id, so its results mirror the id group kind for kind.
 */
val <S> PIso<S, S, Page, Page>.arn: PLens<S, S, String, String>
  get() = this + Page.arn

val <S> PLens<S, S, Page, Page>.arn: PLens<S, S, String, String>
  get() = this + Page.arn

val <S> POptional<S, S, Page, Page>.arn: POptional<S, S, String, String>
  get() = this + Page.arn

val <S> PPrism<S, S, Page, Page>.arn: POptional<S, S, String, String>
  get() = this + Page.arn

val <S> Getter<S, Page>.arn: Getter<S, String>
  get() = this + Page.arn

val <S> PSetter<S, S, Page, Page>.arn: PSetter<S, S, String, String>
  get() = this + Page.arn

val <S> PTraversal<S, S, Page, Page>.arn: PTraversal<S, S, String, String>
  get() = this + Page.arn

val <S> Fold<S, Page>.arn: Fold<S, String>
  get() = this + Page.arn

val <S> PEvery<S, S, Page, Page>.arn: PEvery<S, S, String, String>
  get() = this + Page.arn

/**
 * sentTime focuses an Instant. For example, through a PTraversal over pages, modify {
 * it.plusSeconds(60) } shifts every reached page's sentTime by one minute.
 */
val <S> PIso<S, S, Page, Page>.sentTime: PLens<S, S, Instant, Instant>
  get() = this + Page.sentTime

val <S> PLens<S, S, Page, Page>.sentTime: PLens<S, S, Instant, Instant>
  get() = this + Page.sentTime

val <S> POptional<S, S, Page, Page>.sentTime: POptional<S, S, Instant, Instant>
  get() = this + Page.sentTime

val <S> PPrism<S, S, Page, Page>.sentTime: POptional<S, S, Instant, Instant>
  get() = this + Page.sentTime

val <S> Getter<S, Page>.sentTime: Getter<S, Instant>
  get() = this + Page.sentTime

val <S> PSetter<S, S, Page, Page>.sentTime: PSetter<S, S, Instant, Instant>
  get() = this + Page.sentTime

val <S> PTraversal<S, S, Page, Page>.sentTime: PTraversal<S, S, Instant, Instant>
  get() = this + Page.sentTime

val <S> Fold<S, Page>.sentTime: Fold<S, Instant>
  get() = this + Page.sentTime

val <S> PEvery<S, S, Page, Page>.sentTime: PEvery<S, S, Instant, Instant>
  get() = this + Page.sentTime

/**
 * The readStatus group follows the same lens pattern. Setting through a PSetter writes the same
 * ReadStatus into each Page that the setter reaches.
 */
val <S> PIso<S, S, Page, Page>.readStatus: PLens<S, S, ReadStatus, ReadStatus>
  get() = this + Page.readStatus

val <S> PLens<S, S, Page, Page>.readStatus: PLens<S, S, ReadStatus, ReadStatus>
  get() = this + Page.readStatus

val <S> POptional<S, S, Page, Page>.readStatus: POptional<S, S, ReadStatus, ReadStatus>
  get() = this + Page.readStatus

val <S> PPrism<S, S, Page, Page>.readStatus: POptional<S, S, ReadStatus, ReadStatus>
  get() = this + Page.readStatus

val <S> Getter<S, Page>.readStatus: Getter<S, ReadStatus>
  get() = this + Page.readStatus

val <S> PSetter<S, S, Page, Page>.readStatus: PSetter<S, S, ReadStatus, ReadStatus>
  get() = this + Page.readStatus

val <S> PTraversal<S, S, Page, Page>.readStatus: PTraversal<S, S, ReadStatus, ReadStatus>
  get() = this + Page.readStatus

val <S> Fold<S, Page>.readStatus: Fold<S, ReadStatus>
  get() = this + Page.readStatus

val <S> PEvery<S, S, Page, Page>.readStatus: PEvery<S, S, ReadStatus, ReadStatus>
  get() = this + Page.readStatus

/**
 * The nullableSubject focus is String?, so unlike in the subject group, a null subject is reached
 * and can be replaced. For example, set with "New" on a page whose subject is null gives "New".
 */
val <S> PIso<S, S, Page, Page>.nullableSubject: PLens<S, S, String?, String?>
  get() = this + Page.nullableSubject

val <S> PLens<S, S, Page, Page>.nullableSubject: PLens<S, S, String?, String?>
  get() = this + Page.nullableSubject

val <S> POptional<S, S, Page, Page>.nullableSubject: POptional<S, S, String?, String?>
  get() = this + Page.nullableSubject

val <S> PPrism<S, S, Page, Page>.nullableSubject: POptional<S, S, String?, String?>
  get() = this + Page.nullableSubject

val <S> Getter<S, Page>.nullableSubject: Getter<S, String?>
  get() = this + Page.nullableSubject

val <S> PSetter<S, S, Page, Page>.nullableSubject: PSetter<S, S, String?, String?>
  get() = this + Page.nullableSubject

val <S> PTraversal<S, S, Page, Page>.nullableSubject: PTraversal<S, S, String?, String?>
  get() = this + Page.nullableSubject

val <S> Fold<S, Page>.nullableSubject: Fold<S, String?>
  get() = this + Page.nullableSubject

val <S> PEvery<S, S, Page, Page>.nullableSubject: PEvery<S, S, String?, String?>
  get() = this + Page.nullableSubject

/**
 * nullableContent works like nullableSubject: a null content is still a focus, so Folds report
 * null entries and setters can clear the field.
 */
val <S> PIso<S, S, Page, Page>.nullableContent: PLens<S, S, String?, String?>
  get() = this + Page.nullableContent

val <S> PLens<S, S, Page, Page>.nullableContent: PLens<S, S, String?, String?>
  get() = this + Page.nullableContent

val <S> POptional<S, S, Page, Page>.nullableContent: POptional<S, S, String?, String?>
  get() = this + Page.nullableContent

val <S> PPrism<S, S, Page, Page>.nullableContent: POptional<S, S, String?, String?>
  get() = this + Page.nullableContent

val <S> Getter<S, Page>.nullableContent: Getter<S, String?>
  get() = this + Page.nullableContent

val <S> PSetter<S, S, Page, Page>.nullableContent: PSetter<S, S, String?, String?>
  get() = this + Page.nullableContent

val <S> PTraversal<S, S, Page, Page>.nullableContent: PTraversal<S, S, String?, String?>
  get() = this + Page.nullableContent

val <S> Fold<S, Page>.nullableContent: Fold<S, String?>
  get() = this + Page.nullableContent

val <S> PEvery<S, S, Page, Page>.nullableContent: PEvery<S, S, String?, String?>
  get() = this + Page.nullableContent

/**
 * nullableFrom reaches the sender even when it is null, so reading through a Fold over three pages
 * always yields three values.
 */
val <S> PIso<S, S, Page, Page>.nullableFrom: PLens<S, S, String?, String?>
  get() = this + Page.nullableFrom

val <S> PLens<S, S, Page, Page>.nullableFrom: PLens<S, S, String?, String?>
  get() = this + Page.nullableFrom

val <S> POptional<S, S, Page, Page>.nullableFrom: POptional<S, S, String?, String?>
  get() = this + Page.nullableFrom

val <S> PPrism<S, S, Page, Page>.nullableFrom: POptional<S, S, String?, String?>
  get() = this + Page.nullableFrom

val <S> Getter<S, Page>.nullableFrom: Getter<S, String?>
  get() = this + Page.nullableFrom

val <S> PSetter<S, S, Page, Page>.nullableFrom: PSetter<S, S, String?, String?>
  get() = this + Page.nullableFrom

val <S> PTraversal<S, S, Page, Page>.nullableFrom: PTraversal<S, S, String?, String?>
  get() = this + Page.nullableFrom

val <S> Fold<S, Page>.nullableFrom: Fold<S, String?>
  get() = this + Page.nullableFrom

val <S> PEvery<S, S, Page, Page>.nullableFrom: PEvery<S, S, String?, String?>
  get() = this + Page.nullableFrom

/**
 * nullableTo is the lens-based counterpart of the to group, so it never skips a page and can write
 * null.
 */
val <S> PIso<S, S, Page, Page>.nullableTo: PLens<S, S, String?, String?>
  get() = this + Page.nullableTo

val <S> PLens<S, S, Page, Page>.nullableTo: PLens<S, S, String?, String?>
  get() = this + Page.nullableTo

val <S> POptional<S, S, Page, Page>.nullableTo: POptional<S, S, String?, String?>
  get() = this + Page.nullableTo

val <S> PPrism<S, S, Page, Page>.nullableTo: POptional<S, S, String?, String?>
  get() = this + Page.nullableTo

val <S> Getter<S, Page>.nullableTo: Getter<S, String?>
  get() = this + Page.nullableTo

val <S> PSetter<S, S, Page, Page>.nullableTo: PSetter<S, S, String?, String?>
  get() = this + Page.nullableTo

val <S> PTraversal<S, S, Page, Page>.nullableTo: PTraversal<S, S, String?, String?>
  get() = this + Page.nullableTo

val <S> Fold<S, Page>.nullableTo: Fold<S, String?>
  get() = this + Page.nullableTo

val <S> PEvery<S, S, Page, Page>.nullableTo: PEvery<S, S, String?, String?>
  get() = this + Page.nullableTo

/**
 * The hasRefreshed group composes the Boolean lens, so every reached Page has exactly one value to
 * read or replace.
 */
val <S> PIso<S, S, Page, Page>.hasRefreshed: PLens<S, S, Boolean, Boolean>
  get() = this + Page.hasRefreshed

val <S> PLens<S, S, Page, Page>.hasRefreshed: PLens<S, S, Boolean, Boolean>
  get() = this + Page.hasRefreshed

val <S> POptional<S, S, Page, Page>.hasRefreshed: POptional<S, S, Boolean, Boolean>
  get() = this + Page.hasRefreshed

val <S> PPrism<S, S, Page, Page>.hasRefreshed: POptional<S, S, Boolean, Boolean>
  get() = this + Page.hasRefreshed

val <S> Getter<S, Page>.hasRefreshed: Getter<S, Boolean>
  get() = this + Page.hasRefreshed

val <S> PSetter<S, S, Page, Page>.hasRefreshed: PSetter<S, S, Boolean, Boolean>
  get() = this + Page.hasRefreshed

val <S> PTraversal<S, S, Page, Page>.hasRefreshed: PTraversal<S, S, Boolean, Boolean>
  get() = this + Page.hasRefreshed

val <S> Fold<S, Page>.hasRefreshed: Fold<S, Boolean>
  get() = this + Page.hasRefreshed

val <S> PEvery<S, S, Page, Page>.hasRefreshed: PEvery<S, S, Boolean, Boolean>
  get() = this + Page.hasRefreshed

/**
 * Through a PEvery over pages, isSelected with modify { true } marks each reached page selected. A
 * Fold through the same path can then count the selected pages.
 */
val <S> PIso<S, S, Page, Page>.isSelected: PLens<S, S, Boolean, Boolean>
  get() = this + Page.isSelected

val <S> PLens<S, S, Page, Page>.isSelected: PLens<S, S, Boolean, Boolean>
  get() = this + Page.isSelected

val <S> POptional<S, S, Page, Page>.isSelected: POptional<S, S, Boolean, Boolean>
  get() = this + Page.isSelected

val <S> PPrism<S, S, Page, Page>.isSelected: POptional<S, S, Boolean, Boolean>
  get() = this + Page.isSelected

val <S> Getter<S, Page>.isSelected: Getter<S, Boolean>
  get() = this + Page.isSelected

val <S> PSetter<S, S, Page, Page>.isSelected: PSetter<S, S, Boolean, Boolean>
  get() = this + Page.isSelected

val <S> PTraversal<S, S, Page, Page>.isSelected: PTraversal<S, S, Boolean, Boolean>
  get() = this + Page.isSelected

val <S> Fold<S, Page>.isSelected: Fold<S, Boolean>
  get() = this + Page.isSelected

val <S> PEvery<S, S, Page, Page>.isSelected: PEvery<S, S, Boolean, Boolean>
  get() = this + Page.isSelected

/**
 * isDeleted is the last field, again backed by a plain lens, with the same eight compositions as
 * the other lens-backed fields.
 */
val <S> PIso<S, S, Page, Page>.isDeleted: PLens<S, S, Boolean, Boolean>
  get() = this + Page.isDeleted

val <S> PLens<S, S, Page, Page>.isDeleted: PLens<S, S, Boolean, Boolean>
  get() = this + Page.isDeleted

val <S> POptional<S, S, Page, Page>.isDeleted: POptional<S, S, Boolean, Boolean>
  get() = this + Page.isDeleted

val <S> PPrism<S, S, Page, Page>.isDeleted: POptional<S, S, Boolean, Boolean>
  get() = this + Page.isDeleted

val <S> Getter<S, Page>.isDeleted: Getter<S, Boolean>
  get() = this + Page.isDeleted

val <S> PSetter<S, S, Page, Page>.isDeleted: PSetter<S, S, Boolean, Boolean>
  get() = this + Page.isDeleted

val <S> PTraversal<S, S, Page, Page>.isDeleted: PTraversal<S, S, Boolean, Boolean>
  get() = this + Page.isDeleted

val <S> Fold<S, Page>.isDeleted: Fold<S, Boolean>
  get() = this + Page.isDeleted

/**
 * The PEvery variant keeps its kind, so each reached Page's isDeleted is visited exactly once.
 */
val <S> PEvery<S, S, Page, Page>.isDeleted: PEvery<S, S, Boolean, Boolean>
  get() = this + Page.isDeleted
