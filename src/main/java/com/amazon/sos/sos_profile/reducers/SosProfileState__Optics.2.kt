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
import com.amazon.sos.GetSosProfileQuery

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
val <S> PIso<S, S, SosProfileState, SosProfileState>.thisDeviceArn: PLens<S, S, String?, String?>
    get() = this + SosProfileState.thisDeviceArn

/**
 * [PLens] for [SosProfileState.thisDeviceArn] accessor and mutator.
 */
val <S> PLens<S, S, SosProfileState, SosProfileState>.thisDeviceArn: PLens<S, S, String?, String?>
    get() = this + SosProfileState.thisDeviceArn

/**
 * [POptional] for [SosProfileState.thisDeviceArn] accessor and mutator.
 */
val <S> POptional<S, S, SosProfileState, SosProfileState>.thisDeviceArn: POptional<S, S, String?, String?>
    get() = this + SosProfileState.thisDeviceArn

/**
 * [POptional] for [SosProfileState.thisDeviceArn] accessor and mutator.
 */
val <S> PPrism<S, S, SosProfileState, SosProfileState>.thisDeviceArn: POptional<S, S, String?, String?>
    get() = this + SosProfileState.thisDeviceArn

/**
 * [Getter] for [SosProfileState.thisDeviceArn] accessor only.
 */
val <S> Getter<S, SosProfileState>.thisDeviceArn: Getter<S, String?>
    get() = this + SosProfileState.thisDeviceArn

/**
 * [Setter] for [SosProfileState.thisDeviceArn] mutator only.
 */
val <S> PSetter<S, S, SosProfileState, SosProfileState>.thisDeviceArn: PSetter<S, S, String?, String?>
    get() = this + SosProfileState.thisDeviceArn

/**
 * [Traversal] for [SosProfileState.thisDeviceArn] modification only.
 */
val <S> PTraversal<S, S, SosProfileState, SosProfileState>.thisDeviceArn: PTraversal<S, S, String?, String?>
    get() = this + SosProfileState.thisDeviceArn

/**
 * [Fold] for [SosProfileState.thisDeviceArn] accessor only.
 */
val <S> Fold<S, SosProfileState>.thisDeviceArn: Fold<S, String?>
    get() = this + SosProfileState.thisDeviceArn

/**
 * [Traversal] for [SosProfileState.thisDeviceArn] modification only.
 */
val <S> PEvery<S, S, SosProfileState, SosProfileState>.thisDeviceArn: PEvery<S, S, String?, String?>
    get() = this + SosProfileState.thisDeviceArn

/**
 * [PLens] for [SosProfileState.selectedDevice] accessor and mutator.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.selectedDevice: PLens<S, S, GetSosProfileQuery.Device?, GetSosProfileQuery.Device?>
    get() = this + SosProfileState.selectedDevice

/**
 * [PLens] for [SosProfileState.selectedDevice] accessor and mutator.
 */
val <S> PLens<S, S, SosProfileState, SosProfileState>.selectedDevice: PLens<S, S, GetSosProfileQuery.Device?, GetSosProfileQuery.Device?>
    get() = this + SosProfileState.selectedDevice

/**
 * [POptional] for [SosProfileState.selectedDevice] accessor and mutator.
 */
val <S> POptional<S, S, SosProfileState, SosProfileState>.selectedDevice: POptional<S, S, GetSosProfileQuery.Device?, GetSosProfileQuery.Device?>
    get() = this + SosProfileState.selectedDevice

/**
 * [POptional] for [SosProfileState.selectedDevice] accessor and mutator.
 */
val <S> PPrism<S, S, SosProfileState, SosProfileState>.selectedDevice: POptional<S, S, GetSosProfileQuery.Device?, GetSosProfileQuery.Device?>
    get() = this + SosProfileState.selectedDevice

/**
 * [Getter] for [SosProfileState.selectedDevice] accessor only.
 */
val <S> Getter<S, SosProfileState>.selectedDevice: Getter<S, GetSosProfileQuery.Device?>
    get() = this + SosProfileState.selectedDevice

/**
 * [Setter] for [SosProfileState.selectedDevice] mutator only.
 */
val <S> PSetter<S, S, SosProfileState, SosProfileState>.selectedDevice: PSetter<S, S, GetSosProfileQuery.Device?, GetSosProfileQuery.Device?>
    get() = this + SosProfileState.selectedDevice

/**
 * [Traversal] for [SosProfileState.selectedDevice] modification only.
 */
val <S> PTraversal<S, S, SosProfileState, SosProfileState>.selectedDevice: PTraversal<S, S, GetSosProfileQuery.Device?, GetSosProfileQuery.Device?>
    get() = this + SosProfileState.selectedDevice

/**
 * [Fold] for [SosProfileState.selectedDevice] accessor only.
 */
val <S> Fold<S, SosProfileState>.selectedDevice: Fold<S, GetSosProfileQuery.Device?>
    get() = this + SosProfileState.selectedDevice

/**
 * [Traversal] for [SosProfileState.selectedDevice] modification only.
 */
val <S> PEvery<S, S, SosProfileState, SosProfileState>.selectedDevice: PEvery<S, S, GetSosProfileQuery.Device?, GetSosProfileQuery.Device?>
    get() = this + SosProfileState.selectedDevice

/**
 * [PLens] for [SosProfileState.initialNavigatorRoute] accessor and mutator.
 */
val <S> PIso<S, S, SosProfileState, SosProfileState>.initialNavigatorRoute: PLens<S, S, String?, String?>
    get() = this + SosProfileState.initialNavigatorRoute

/**
 * [PLens] for [SosProfileState.initialNavigatorRoute] accessor and mutator.
 */
val <S> PLens<S, S, SosProfileState, SosProfileState>.initialNavigatorRoute: PLens<S, S, String?, String?>
    get() = this + SosProfileState.initialNavigatorRoute

/**
 * [POptional] for [SosProfileState.initialNavigatorRoute] accessor and mutator.
 */
val <S> POptional<S, S, SosProfileState, SosProfileState>.initialNavigatorRoute: POptional<S, S, String?, String?>
    get() = this + SosProfileState.initialNavigatorRoute

/**
 * [POptional] for [SosProfileState.initialNavigatorRoute] accessor and mutator.
 */
val <S> PPrism<S, S, SosProfileState, SosProfileState>.initialNavigatorRoute: POptional<S, S, String?, String?>
    get() = this + SosProfileState.initialNavigatorRoute

/**
 * [Getter] for [SosProfileState.initialNavigatorRoute] accessor only.
 */
val <S> Getter<S, SosProfileState>.initialNavigatorRoute: Getter<S, String?>
    get() = this + SosProfileState.initialNavigatorRoute
