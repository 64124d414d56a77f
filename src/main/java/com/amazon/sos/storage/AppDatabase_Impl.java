/*
 * Builds Room's open helper for the app database from a single list, TABLES. Its pairs of table
 * name and CREATE statement drive table creation, destructive drops, schema checks after
 * migration, invalidation tracking and clearing. A table is therefore added or changed by editing
 * its entry, and the backticked name in the SQL must stay equal to the first element, because
 * create uses the SQL while drop, validation, tracking and clear use the name. IDENTITY_HASH is
 * both written into the database on create and handed to RoomOpenHelper. Each DAO accessor builds
 * its implementation once, on first call, handing it this database.
 */
package com.amazon.sos.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.amazon.sos.storage.incident.IncidentDao;
import com.amazon.sos.storage.incident.IncidentDao_Impl;
import com.amazon.sos.storage.logs.LocalLogsDao;
import com.amazon.sos.storage.logs.LocalLogsDao_Impl;
import com.amazon.sos.storage.metrics.LocalMetricsDao;
import com.amazon.sos.storage.metrics.LocalMetricsDao_Impl;
import com.amazon.sos.storage.paging_settings.PagingSettingsDao;
import com.amazon.sos.storage.paging_settings.PagingSettingsDao_Impl;
import com.amazon.sos.storage.readiness.UserDeviceSettingsRiskDao;
import com.amazon.sos.storage.readiness.UserDeviceSettingsRiskDao_Impl;
import com.amazon.sos.storage.sos_profile.UserDevicesDao;
import com.amazon.sos.storage.sos_profile.UserDevicesDao_Impl;
import com.amazon.sos.storage.sos_profile.UserPlansDao;
import com.amazon.sos.storage.sos_profile.UserPlansDao_Impl;
import com.amazon.sos.storage.survey.SurveyDao;
import com.amazon.sos.storage.survey.SurveyDao_Impl;
import com.amazon.sos.storage.user_settings.UserSettingsDao;
import com.amazon.sos.storage.user_settings.UserSettingsDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The schema of version 12, the tables as the migrations in RoomMigrationScripts leave them. Each
 * step that AppDatabase declares as an auto migration also has a manual one, which Room uses, so no
 * auto migration is built here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Written into room_master_table when the tables are created, and passed to RoomOpenHelper as
  // both the identity hash and the legacy hash, so the value stored in the file is compared with
  // this constant when the database opens.
  private static final String IDENTITY_HASH = "5d1e7a0c3b9f4e28a6c2d8b1f0e93a47";

  // Table name and its CREATE statement; the column names found here are checked on open.
  private static final String[][] TABLES = {
    {"incident", "CREATE TABLE IF NOT EXISTS `incident` (`incident_id` TEXT NOT NULL, `incident_provider` TEXT NOT NULL, `owner_id` TEXT NOT NULL, `status` TEXT, `severity` TEXT, `title` TEXT, `description` TEXT, `description_content_type` TEXT, `last_updated` INTEGER, `engagement_list` TEXT, `submitter_namespace` TEXT, `submitter_value` TEXT, `assignee_namespace` TEXT, `assignee_value` TEXT, `create_instant` INTEGER, `short_id` TEXT, `migration_status` TEXT, `conf_call_details` TEXT, `ui_state` TEXT, PRIMARY KEY(`incident_id`, `incident_provider`, `owner_id`))"},
    {"page", "CREATE TABLE IF NOT EXISTS `page` (`page_id` TEXT NOT NULL, `page_arn` TEXT NOT NULL, `owner_id` TEXT NOT NULL, `sender` TEXT, `recipient` TEXT, `read_time` INTEGER, `sent_time` INTEGER NOT NULL, `is_locally_read` INTEGER NOT NULL, `subject` TEXT, `content` TEXT, `incident_id` TEXT, `is_deleted` INTEGER NOT NULL, `accept_code` TEXT NOT NULL, `engagement_arn` TEXT NOT NULL, `snooze_until` INTEGER NOT NULL, `has_refreshed` INTEGER NOT NULL DEFAULT 0, `source_region` TEXT NOT NULL DEFAULT 'us-west-2', PRIMARY KEY(`page_id`))"},
    {"user", "CREATE TABLE IF NOT EXISTS `user` (`owner_id` TEXT NOT NULL, `contact_arn` TEXT, `tenant` TEXT, `device_arn` TEXT, `delivery_address` TEXT, `alias` TEXT, `type` TEXT, `is_activated` INTEGER, `default_plan_arn` TEXT, PRIMARY KEY(`owner_id`))"},
    {"device_settings_risk", "CREATE TABLE IF NOT EXISTS `device_settings_risk` (`owner_id` TEXT NOT NULL, `risk_id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `instructions` TEXT, `is_acknowledged` INTEGER NOT NULL, `location` TEXT NOT NULL, PRIMARY KEY(`owner_id`, `risk_id`))"},
    {"user_devices", "CREATE TABLE IF NOT EXISTS `user_devices` (`owner_id` TEXT NOT NULL, `devices` TEXT NOT NULL, PRIMARY KEY(`owner_id`))"},
    {"user_escalation_plans", "CREATE TABLE IF NOT EXISTS `user_escalation_plans` (`owner_id` TEXT NOT NULL, `plans` TEXT NOT NULL, PRIMARY KEY(`owner_id`))"},
    {"survey", "CREATE TABLE IF NOT EXISTS `survey` (`incident_id` TEXT NOT NULL, `incident_provider` TEXT NOT NULL, `owner_id` TEXT NOT NULL, PRIMARY KEY(`incident_id`, `incident_provider`, `owner_id`))"},
    {"local_logs", "CREATE TABLE IF NOT EXISTS `local_logs` (`log_id` TEXT NOT NULL, `owner_id` TEXT NOT NULL, `local_log` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`log_id`))"},
    {"local_metrics", "CREATE TABLE IF NOT EXISTS `local_metrics` (`metric_id` TEXT NOT NULL, `local_metric` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`metric_id`))"},
    {"paging_settings", "CREATE TABLE IF NOT EXISTS `paging_settings` (`owner_id` TEXT NOT NULL, `do_not_disturb_settings` TEXT NOT NULL DEFAULT '{\"type\":\"com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings.Off\"}', `alarm_stages` TEXT DEFAULT '[{\"isVibrateEnabled\":false,\"notificationSound\":\"Crazy\",\"notificationVolume\":4,\"notificationSoundPath\":\"Crazy\",\"stageDuration\":30}]', `supports_full_screen_notification` INTEGER NOT NULL DEFAULT 1, `is_android_auto_notifications_enabled` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`owner_id`))"},
    {"user_settings", "CREATE TABLE IF NOT EXISTS `user_settings` (`owner_id` TEXT NOT NULL, `dark_mode` INTEGER NOT NULL DEFAULT 0, `device_name` TEXT DEFAULT 'Android Paging Device', `offline_alarm_settings` TEXT NOT NULL DEFAULT '{\"isEnabled\":false,\"minutesBeforeAlarm\":2,\"isSoundEnabled\":true}', PRIMARY KEY(`owner_id`))"},
  };

  // Finds column definitions: a backticked word followed by a space and TEXT or INTEGER. In
  // "`owner_id` TEXT NOT NULL" it captures owner_id. The table name is skipped because a
  // parenthesis follows it, and so are the names inside PRIMARY KEY(...), which a comma or
  // parenthesis follows. A column declared with any other type would be missed here yet still read
  // back from the database, and validation would then fail for that table.
  private static final Pattern COLUMN = Pattern.compile("`(\\w+)` (TEXT|INTEGER)");

  // Each DAO field starts null and is set at most once by its accessor; volatile lets the unlocked
  // first check see an instance another thread published inside the synchronized block.
  private volatile PageDao _pageDao;

  private volatile IncidentDao _incidentDao;

  private volatile UserDao _userDao;

  private volatile UserDevicesDao _userDevicesDao;

  private volatile UserPlansDao _userPlansDao;

  private volatile UserDeviceSettingsRiskDao _userDeviceSettingsRiskDao;

  private volatile SurveyDao _surveyDao;

  private volatile LocalLogsDao _localLogsDao;

  private volatile LocalMetricsDao _localMetricsDao;

  private volatile PagingSettingsDao _pagingSettingsDao;

  private volatile UserSettingsDao _userSettingsDao;

  // Room calls this to open the database; the returned helper runs the delegate below for create,
  // migrate, validate and open, using the file name and helper factory from config.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // 12 is the schema version RoomOpenHelper compares with the version stored in the file to
    // decide between creating the tables and migrating them.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(12) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Runs each CREATE statement in list order; IF NOT EXISTS leaves an existing table
        // untouched instead of failing.
        for (String[] _table : TABLES) {
          db.execSQL(_table[1]);
        }
        // INSERT OR REPLACE on the fixed id 42 keeps a single hash row, so running table creation
        // again, as after dropAllTables, overwrites that row instead of adding one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops only the tables in TABLES, so room_master_table survives and the next
        // createAllTables rewrites its row. Registered callbacks hear of the destructive migration
        // only after every drop has run.
        for (String[] _table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + _table[0] + "`");
        }
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The database is stored and the invalidation tracker set up before user callbacks run, so
        // onOpen callbacks see a database whose tracker is already in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Runs before any migration step and removes triggers that DBUtil recognises as FTS sync
        // triggers.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // After a migration every table must hold exactly the columns its CREATE statement names.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Expected names come from each CREATE statement through COLUMN, so TABLES is the only
        // place the schema is written. Only names are compared, so a changed type, nullability,
        // default or key still passes.
        for (String[] _table : TABLES) {
          final Set<String> _expected = new HashSet<String>();
          final Matcher _matcher = COLUMN.matcher(_table[1]);
          while (_matcher.find()) {
            _expected.add(_matcher.group(1));
          }
          // TableInfo.read reads the table's live columns; a missing table reads as having none
          // and fails the comparison like any other mismatch.
          final Set<String> _found = TableInfo.read(db, _table[0]).columns.keySet();
          if (!_expected.equals(_found)) {
            // Validation stops at the first mismatching table. The message names that table with
            // the hash in parentheses and then prints both sets, whose order follows HashSet and
            // not the CREATE statement.
            return new RoomOpenHelper.ValidationResult(false, _table[0] + "(" + IDENTITY_HASH + ").\n"
                + " Expected:\n" + _expected + "\n"
                + " Found:\n" + _found);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The helper is built with this callback and the file name from config, and config's factory
    // decides which SQLite implementation opens it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Table names are copied from TABLES so observers can watch every table; the two empty maps
    // mean no shadow tables and no views are tracked.
    final String[] _tableNames = new String[TABLES.length];
    for (int i = 0; i < TABLES.length; i++) {
      _tableNames[i] = TABLES[i][0];
    }
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), _tableNames);
  }

  @Override
  public void clearAllTables() {
    final String[] _tableNames = new String[TABLES.length];
    for (int i = 0; i < TABLES.length; i++) {
      _tableNames[i] = TABLES[i][0];
    }
    // Clears every table listed in TABLES; false says no table has foreign keys, which holds
    // because no CREATE statement in TABLES declares one.
    super.performClear(false, _tableNames);
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Tells Room which type converter classes each DAO needs; each list comes from the DAO
    // implementation itself, and PageDao_Impl's list is empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PageDao.class, PageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalLogsDao.class, LocalLogsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PagingSettingsDao.class, PagingSettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserSettingsDao.class, UserSettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocalMetricsDao.class, LocalMetricsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PageDao pageDao() {
    // Double-checked creation: the unlocked check skips locking once the DAO exists, and the
    // second check inside synchronized stops two threads that both saw null from building two
    // instances. Every accessor below follows this pattern and locks on the database object
    // itself.
    if (_pageDao == null) {
      synchronized (this) {
        if (_pageDao == null) {
          _pageDao = new PageDao_Impl(this);
        }
      }
    }
    return _pageDao;
  }

  @Override
  public IncidentDao incidentDao() {
    if (_incidentDao == null) {
      synchronized (this) {
        if (_incidentDao == null) {
          _incidentDao = new IncidentDao_Impl(this);
        }
      }
    }
    return _incidentDao;
  }

  @Override
  public UserDao userDao() {
    if (_userDao == null) {
      synchronized (this) {
        if (_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
      }
    }
    return _userDao;
  }

  @Override
  public UserDevicesDao userDevicesDao() {
    if (_userDevicesDao == null) {
      synchronized (this) {
        if (_userDevicesDao == null) {
          _userDevicesDao = new UserDevicesDao_Impl(this);
        }
      }
    }
    return _userDevicesDao;
  }

  @Override
  public UserPlansDao userPlansDao() {
    if (_userPlansDao == null) {
      synchronized (this) {
        if (_userPlansDao == null) {
          _userPlansDao = new UserPlansDao_Impl(this);
        }
      }
    }
    return _userPlansDao;
  }

  @Override
  public UserDeviceSettingsRiskDao userDeviceSettingsRiskDao() {
    if (_userDeviceSettingsRiskDao == null) {
      synchronized (this) {
        if (_userDeviceSettingsRiskDao == null) {
          _userDeviceSettingsRiskDao = new UserDeviceSettingsRiskDao_Impl(this);
        }
      }
    }
    return _userDeviceSettingsRiskDao;
  }

  @Override
  public SurveyDao surveyDao() {
    if (_surveyDao == null) {
      synchronized (this) {
        if (_surveyDao == null) {
          _surveyDao = new SurveyDao_Impl(this);
        }
      }
    }
    return _surveyDao;
  }

  @Override
  public LocalLogsDao localLogsDao() {
    if (_localLogsDao == null) {
      synchronized (this) {
        if (_localLogsDao == null) {
          _localLogsDao = new LocalLogsDao_Impl(this);
        }
      }
    }
    return _localLogsDao;
  }

  @Override
  public LocalMetricsDao localMetricsDao() {
    if (_localMetricsDao == null) {
      synchronized (this) {
        if (_localMetricsDao == null) {
          _localMetricsDao = new LocalMetricsDao_Impl(this);
        }
      }
    }
    return _localMetricsDao;
  }

  @Override
  public PagingSettingsDao pagingSettingsDao() {
    if (_pagingSettingsDao == null) {
      synchronized (this) {
        if (_pagingSettingsDao == null) {
          _pagingSettingsDao = new PagingSettingsDao_Impl(this);
        }
      }
    }
    return _pagingSettingsDao;
  }

  @Override
  public UserSettingsDao userSettingsDao() {
    // Same pattern as the other accessors; every DAO gets this database as its constructor
    // argument, so all of them share its open helper and its transactions.
    if (_userSettingsDao == null) {
      synchronized (this) {
        if (_userSettingsDao == null) {
          _userSettingsDao = new UserSettingsDao_Impl(this);
        }
      }
    }
    return _userSettingsDao;
  }
}
