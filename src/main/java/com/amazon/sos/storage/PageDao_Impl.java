/*
 * Reads and writes rows of the page table for PageDao. Most public methods only choose SQL and
 * arguments. Writes go through __execute, which uses a statement shared across calls, or through
 * __executeWithIds for IN lists. Reads go through __queryPages or __queryStrings, and the cursor
 * converter turns each row into a PageEntity by column name. Deletion is mostly a flag: is_deleted
 * hides a page from getPages, can be set only on pages already read locally, and can be cleared
 * again, while deletePage, deleteAllRows and the replacing insert act on whole rows.
 */
package com.amazon.sos.storage;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the page table, keyed by page_id. Every write runs in its own transaction inside a
 * Completable and every read is a Single from RxRoom; nothing touches the database until
 * subscription. Subject and content are stored as given (PageDaoWrapper encrypts them).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PageDao_Impl implements PageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PageEntity> __insertionAdapterOfPageEntity;

  // Each statement is prepared once per DAO and reused: every call acquires it, binds fresh
  // arguments and releases it, so the fixed SQL is not recompiled on each write.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRows;

  private final SharedSQLiteStatement __preparedStmtOfDeletePage;

  private final SharedSQLiteStatement __preparedStmtOfSetIsLocallyRead;

  private final SharedSQLiteStatement __preparedStmtOfSetPageContentAndSubject;

  private final SharedSQLiteStatement __preparedStmtOfSetSnoozeUntil;

  private final SharedSQLiteStatement __preparedStmtOfSetReadTime;

  public PageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPageEntity = new EntityInsertionAdapter<PageEntity>(__db) {
      @Override
      public String createQuery() {
        // A page fetched again replaces the stored row as a whole.
        return "INSERT OR REPLACE INTO `page` (`page_id`,`page_arn`,`owner_id`,`sender`,`recipient`,`read_time`,`sent_time`,`is_locally_read`,`subject`,`content`,`incident_id`,`is_deleted`,`accept_code`,`engagement_arn`,`snooze_until`,`has_refreshed`,`source_region`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PageEntity value) {
        // Indexes 1 to 17 follow the column list in createQuery, so adding or reordering a column
        // means changing both together; non-null columns are bound directly with bindString or
        // bindLong.
        stmt.bindString(1, value.getPageId());
        stmt.bindString(2, value.getPageArn());
        stmt.bindString(3, value.getOwnerId());
        __bindNullable(stmt, 4, value.getSender());
        __bindNullable(stmt, 5, value.getRecipient());
        // read_time is the only nullable number, so a null Long binds NULL instead of being
        // unboxed, which would throw.
        if (value.getReadTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getReadTime());
        }
        stmt.bindLong(7, value.getSentTime());
        // Booleans are stored as 1 or 0 and read back by testing for non-zero.
        stmt.bindLong(8, value.isLocallyRead() ? 1 : 0);
        __bindNullable(stmt, 9, value.getSubject());
        __bindNullable(stmt, 10, value.getContent());
        __bindNullable(stmt, 11, value.getIncidentId());
        stmt.bindLong(12, value.isDeleted() ? 1 : 0);
        stmt.bindString(13, value.getAcceptCode());
        stmt.bindString(14, value.getEngagementArn());
        stmt.bindLong(15, value.getSnoozeUntil());
        stmt.bindLong(16, value.getHasRefreshed() ? 1 : 0);
        stmt.bindString(17, value.getSourceRegion());
      }
    };
    this.__preparedStmtOfDeleteAllRows = __sharedStatement("DELETE FROM page");
    this.__preparedStmtOfDeletePage = __sharedStatement("DELETE FROM page WHERE page_id = ?");
    this.__preparedStmtOfSetIsLocallyRead = __sharedStatement("UPDATE page SET is_locally_read = 1 WHERE page_id = ?");
    // Refreshed text is final: has_refreshed keeps the page from being fetched again.
    this.__preparedStmtOfSetPageContentAndSubject = __sharedStatement("UPDATE page SET content = ?, subject = ?, has_refreshed = 1 WHERE page_id = ?");
    this.__preparedStmtOfSetSnoozeUntil = __sharedStatement("UPDATE page SET snooze_until = ? WHERE page_id = ?");
    this.__preparedStmtOfSetReadTime = __sharedStatement("UPDATE page SET read_time = ? WHERE page_id = ?");
  }

  // Wraps fixed SQL in a SharedSQLiteStatement so the statements created in the constructor need
  // no separate subclasses.
  private SharedSQLiteStatement __sharedStatement(final String _query) {
    return new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return _query;
      }
    };
  }

  // A null string binds SQL NULL, because bindString rejects null on Android.
  private static void __bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Arguments are bound in order; a null Long binds NULL.
  private Completable __execute(final SharedSQLiteStatement shared, final Object... args) {
    // Binding happens inside the callable, so each subscription binds its own arguments. Only
    // null, Long and String arguments are expected; any other type fails the String cast when the
    // Completable runs and becomes its error.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = shared.acquire();
        for (int i = 0; i < args.length; i++) {
          if (args[i] == null) {
            _stmt.bindNull(i + 1);
          } else if (args[i] instanceof Long) {
            _stmt.bindLong(i + 1, (Long) args[i]);
          } else {
            _stmt.bindString(i + 1, (String) args[i]);
          }
        }
        // The statement is bound before the transaction starts. Releasing it in finally, after
        // endTransaction, returns it for reuse even when the update throws.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          shared.release(_stmt);
        }
      }
    });
  }

  // Runs "<head> (?,?,...)" with one placeholder per id.
  private Completable __executeWithIds(final String head, final List<String> ids) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(head).append(" (");
        // With ids ["p1","p2"] the SQL becomes head + " (?,?)". A null list gives one placeholder
        // bound to NULL, and since x IN (NULL) is never true, no row changes.
        final int _inputSize = ids == null ? 1 : ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // Compiled fresh on every run instead of shared, because the placeholder count depends on
        // the list.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        if (ids == null) {
          _stmt.bindNull(1);
        } else {
          int _argIndex = 1;
          for (String _item : ids) {
            __bindNullable(_stmt, _argIndex++, _item);
          }
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  private Single<List<String>> __queryStrings(final RoomSQLiteQuery _statement) {
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        // Reads only the first column; a NULL there becomes a null element, and the list is
        // presized to the row count.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is collected, not after call, so each
      // new subscription can run it again with the same bindings.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private Single<List<String>> __queryStringsWithIds(final String head, final String tail, final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(head).append(" (");
    // Unlike __executeWithIds, the SQL is built and bound when this method is called, not on
    // subscription, so the Single keeps the ids as they were then. With ids ["i1","i2"] the text
    // is head + " (?,?)" + tail.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")").append(tail);
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return __queryStrings(_statement);
  }

  private Single<List<PageEntity>> __queryPages(final RoomSQLiteQuery _statement, final boolean single) {
    return RxRoom.createSingle(new Callable<List<PageEntity>>() {
      @Override
      public List<PageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<PageEntity> _result = new ArrayList<PageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comAmazonSosStoragePageEntity(_cursor));
          }
          // single is true only for the lookup by page id; an empty result then fails the Single
          // with EmptyResultSetException naming the SQL, while list queries just return an empty
          // list.
          if (single && _result.isEmpty()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private Single<PageEntity> __queryPage(final String pageId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM page WHERE page_id = ?", 1);
    if (pageId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, pageId);
    }
    // page_id is the primary key, so at most one row matches, and get(0) is reached only after the
    // empty case has already failed.
    return __queryPages(_statement, true).map(pages -> pages.get(0));
  }

  private PageEntity __entityCursorConverter_comAmazonSosStoragePageEntity(Cursor cursor) {
    // Column positions are looked up by name for every row, which works with SELECT * in any
    // column order; a column missing from the cursor throws IllegalArgumentException.
    final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(cursor, "page_id");
    final int _cursorIndexOfPageArn = CursorUtil.getColumnIndexOrThrow(cursor, "page_arn");
    final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "owner_id");
    final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(cursor, "sender");
    final int _cursorIndexOfRecipient = CursorUtil.getColumnIndexOrThrow(cursor, "recipient");
    final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(cursor, "read_time");
    final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(cursor, "sent_time");
    final int _cursorIndexOfIsLocallyRead = CursorUtil.getColumnIndexOrThrow(cursor, "is_locally_read");
    final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
    final int _cursorIndexOfIncidentId = CursorUtil.getColumnIndexOrThrow(cursor, "incident_id");
    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
    final int _cursorIndexOfAcceptCode = CursorUtil.getColumnIndexOrThrow(cursor, "accept_code");
    final int _cursorIndexOfEngagementArn = CursorUtil.getColumnIndexOrThrow(cursor, "engagement_arn");
    final int _cursorIndexOfSnoozeUntil = CursorUtil.getColumnIndexOrThrow(cursor, "snooze_until");
    final int _cursorIndexOfHasRefreshed = CursorUtil.getColumnIndexOrThrow(cursor, "has_refreshed");
    final int _cursorIndexOfSourceRegion = CursorUtil.getColumnIndexOrThrow(cursor, "source_region");
    // Nullable columns are tested with isNull first so that a NULL stays null instead of being
    // read as a number or empty value; NOT NULL columns are read directly.
    return new PageEntity(
        cursor.getString(_cursorIndexOfPageId),
        cursor.getString(_cursorIndexOfPageArn),
        cursor.getString(_cursorIndexOfOwnerId),
        cursor.isNull(_cursorIndexOfSender) ? null : cursor.getString(_cursorIndexOfSender),
        cursor.isNull(_cursorIndexOfRecipient) ? null : cursor.getString(_cursorIndexOfRecipient),
        cursor.isNull(_cursorIndexOfReadTime) ? null : cursor.getLong(_cursorIndexOfReadTime),
        cursor.getLong(_cursorIndexOfSentTime),
        cursor.getInt(_cursorIndexOfIsLocallyRead) != 0,
        cursor.isNull(_cursorIndexOfSubject) ? null : cursor.getString(_cursorIndexOfSubject),
        cursor.isNull(_cursorIndexOfContent) ? null : cursor.getString(_cursorIndexOfContent),
        cursor.isNull(_cursorIndexOfIncidentId) ? null : cursor.getString(_cursorIndexOfIncidentId),
        cursor.getInt(_cursorIndexOfIsDeleted) != 0,
        cursor.getString(_cursorIndexOfAcceptCode),
        cursor.getString(_cursorIndexOfEngagementArn),
        cursor.getLong(_cursorIndexOfSnoozeUntil),
        cursor.getInt(_cursorIndexOfHasRefreshed) != 0,
        cursor.getString(_cursorIndexOfSourceRegion));
  }

  @Override
  public Completable insertPage(final PageEntity page) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The insert replaces any row with the same page_id, so flags such as is_locally_read,
          // is_deleted and has_refreshed take the entity's values, not the stored ones.
          __insertionAdapterOfPageEntity.insert(page);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<PageEntity> getPage(final String pageId) {
    return __queryPage(pageId);
  }

  // The stored row holds no decrypted text, so this reads the same row as getPage.
  @Override
  public Single<PageEntity> getPageWithoutEncryptedData(final String pageId) {
    return __queryPage(pageId);
  }

  @Override
  public Completable deleteAllRows() {
    return __execute(__preparedStmtOfDeleteAllRows);
  }

  /**
   * Pages sent before the threshold, deleted or not.
   */
  @Override
  public Single<List<PageEntity>> getExpiredPages(final Long currentTimestamp) {
    // The bound is exclusive: with 1000, a page sent at 999 is returned and one sent at 1000 is
    // not. A null bound compares as unknown and yields an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM page WHERE sent_time < ?", 1);
    if (currentTimestamp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, currentTimestamp);
    }
    return __queryPages(_statement, false);
  }

  @Override
  public Completable deletePage(final String pageId) {
    return __execute(__preparedStmtOfDeletePage, pageId);
  }

  /**
   * The owner's pages not deleted locally, newest first.
   */
  @Override
  public Single<List<PageEntity>> getPages(final String ownerId) {
    // A null ownerId binds NULL, which equals nothing, so the list comes back empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM page WHERE owner_id = ? AND is_deleted = 0 ORDER BY sent_time DESC", 1);
    if (ownerId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, ownerId);
    }
    return __queryPages(_statement, false);
  }

  @Override
  public Completable setIsLocallyRead(final String pageId) {
    return __execute(__preparedStmtOfSetIsLocallyRead, pageId);
  }

  @Override
  public Completable setPageContentAndSubject(final String pageId, final String content, final String subject) {
    // Arguments are passed as content, subject, pageId to follow the placeholder order of the SQL,
    // not the order of this method's parameters.
    return __execute(__preparedStmtOfSetPageContentAndSubject, content, subject, pageId);
  }

  @Override
  public Completable setSnoozeUntil(final String pageId, final Long snoozeUntil) {
    // snooze_until is NOT NULL in the schema, so a null value makes the update fail and the
    // Completable complete with an error.
    return __execute(__preparedStmtOfSetSnoozeUntil, snoozeUntil, pageId);
  }

  @Override
  public Completable setReadTime(final String pageId, final Long readTime) {
    // read_time allows NULL, so a null readTime clears the stored time.
    return __execute(__preparedStmtOfSetReadTime, readTime, pageId);
  }

  /**
   * The distinct incident ids of the owner's pages.
   */
  @Override
  public Single<List<String>> getIncidentIds(final String ownerId) {
    // IS NOT NULL leaves out pages without an incident, and DISTINCT lists an incident once
    // however many pages share it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT incident_id FROM page WHERE owner_id = ? AND incident_id IS NOT NULL", 1);
    if (ownerId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, ownerId);
    }
    return __queryStrings(_statement);
  }

  @Override
  public Single<List<String>> getDeletedPageIdsFrom(final List<String> pageIds) {
    // Ids that are not stored or not flagged deleted are simply absent, and with no ORDER BY the
    // result order is whatever SQLite returns.
    return __queryStringsWithIds("SELECT page_id FROM page WHERE is_deleted = 1 AND page_id IN", "", pageIds);
  }

  /**
   * Of the given incidents, those whose every page is deleted.
   */
  @Override
  public Single<List<String>> getDeletedIncidentIdsFrom(final List<String> incidentIds) {
    // is_deleted holds only 0 or 1, so MIN(is_deleted) = 1 means no page in the group is
    // undeleted. An incident whose pages are flagged 1 and 1 is returned, and one with 1 and 0 is
    // not. An incident with no stored pages forms no group and is absent.
    return __queryStringsWithIds("SELECT incident_id FROM page WHERE incident_id IN", " GROUP BY incident_id HAVING MIN(is_deleted) = 1", incidentIds);
  }

  @Override
  public Completable setNotDeleted(final List<String> pageIds) {
    // Clears the flag on every listed page, whether read or not.
    return __executeWithIds("UPDATE page SET is_deleted = 0 WHERE page_id IN", pageIds);
  }

  @Override
  public Completable setIsDeletedIfIsLocallyRead(final List<String> pageIds) {
    // Pages not yet read locally keep their flag: given ["a","b"] where only a has is_locally_read
    // = 1, only a is marked deleted.
    return __executeWithIds("UPDATE page SET is_deleted = 1 WHERE is_locally_read = 1 AND page_id IN", pageIds);
  }

  @Override
  public Completable setIsDeletedForLocallyReadPagesByIncidentIds(final List<String> incidentIds) {
    // Marks every locally read page of the listed incidents, so pages of those incidents that are
    // still unread stay visible in getPages.
    return __executeWithIds("UPDATE page SET is_deleted = 1 WHERE is_locally_read = 1 AND incident_id IN", incidentIds);
  }

  // PageDao needs no type converters; AppDatabase_Impl registers this empty list for PageDao.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
