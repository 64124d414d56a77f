/*
 * Declares reactive storage operations on page entities keyed by page id, where reads return a
 * Single and writes return a Completable that does its work when subscribed. Several calls take
 * lists of page or incident ids, either to filter them against stored state or to update matching
 * rows in bulk.
 */
package com.amazon.sos.storage;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface PageDao {
    Completable insertPage(PageEntity page);

    Single<PageEntity> getPage(String pageId);

    Completable deleteAllRows();

    Single<List<PageEntity>> getExpiredPages(Long currentTimestamp);

    Completable deletePage(String pageId);

    Single<List<PageEntity>> getPages(String pageId);

    Completable setIsLocallyRead(String pageId);

    Completable setPageContentAndSubject(String pageId, String content, String subject);

    Completable setSnoozeUntil(String pageId, Long snoozeUntil);

    Completable setReadTime(String pageId, Long readTime);

    /**
     * Unlike the neighbouring bulk lookups, this one takes its incident ids as a single String
     * rather than a List.
     */
    Single<List<String>> getIncidentIds(String incidentsIds);

    Single<List<String>> getDeletedPageIdsFrom(List<String> pageIds);

    Single<List<String>> getDeletedIncidentIdsFrom(List<String> incidentIds);

    Single<PageEntity> getPageWithoutEncryptedData(String pageId);

    Completable setNotDeleted(List<String> pageIds);

    Completable setIsDeletedIfIsLocallyRead(List<String> pageIds);

    Completable setIsDeletedForLocallyReadPagesByIncidentIds(List<String> incidentIds);
}
