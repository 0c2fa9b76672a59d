/*
 * Opens and checks the SQLite database behind RoomDb, which holds one table, video_history, at
 * schema version 4. createOpenHelper wires a RoomOpenHelper whose delegate creates, drops and
 * validates that table and forwards create, open and destructive-migration events to the
 * registered callbacks. On open, the identity hash written into room_master_table is compared with
 * the one passed to RoomOpenHelper. The invalidation tracker watches video_history, clearAllTables
 * empties it and then compacts the file, and the DAO is created lazily once and then shared.
 */
package com.torbedor.eva.mine.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDb_Impl extends RoomDb {
  // Written only inside the lock in getVideoHistoryDao; volatile so the unlocked first read sees a
  // fully built instance.
  private volatile WatchHistoryDao _watchHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 4 is the schema version; a file at another version goes through RoomOpenHelper's migration
    // handling instead of createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // 41 columns: the first 22 are NOT NULL and the last 19 nullable, with historyId as the
        // text primary key; onValidateSchema must describe exactly the same set or opening fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_history` (`historyId` TEXT NOT NULL, `userId` TEXT NOT NULL, `video_code` TEXT NOT NULL, `video_title` TEXT NOT NULL, `video_desc` TEXT NOT NULL, `tags` TEXT NOT NULL, `category_id` TEXT NOT NULL, `category_name` TEXT NOT NULL, `bit_rate` INTEGER NOT NULL, `publish_time` TEXT NOT NULL, `duration` INTEGER NOT NULL, `first_frame_url` TEXT NOT NULL, `video_cover` TEXT NOT NULL, `video_w` INTEGER NOT NULL, `video_h` INTEGER NOT NULL, `video_size_type` TEXT NOT NULL, `video_url_type` INTEGER NOT NULL, `cp_id` INTEGER NOT NULL, `video_ext` TEXT NOT NULL, `watchTime` INTEGER NOT NULL, `watch_progress` INTEGER NOT NULL, `video_sort` INTEGER NOT NULL, `follow_status` INTEGER, `like_status` INTEGER, `collect_status` INTEGER, `like_count` INTEGER, `collect_count` INTEGER, `author_code` TEXT, `author_name` TEXT, `author_avatar` TEXT, `author_category_name` TEXT, `collection_code` TEXT, `collection_title` TEXT, `collection_type` TEXT, `collection_video_count` TEXT, `collection_desc` TEXT, `collection_cover` TEXT, `collection_publish_time` TEXT, `collection_update_time` TEXT, `collection_create_time` TEXT, `collection_record_number` TEXT, PRIMARY KEY(`historyId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row at the fixed id, so recreating the tables overwrites the
        // stored identity hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9f0483d077f6628b868decea8b5d88ef')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only video_history is dropped; room_master_table stays, and its row is replaced when the
        // tables are created again.
        _db.execSQL("DROP TABLE IF EXISTS `video_history`");
        // mCallbacks is null when no callbacks were added; its size is read once before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Assigned before the tracker is set up and before user callbacks run, so both see the
        // database as open.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before migrations run; this schema declares no
        // FTS table, and onPostMigrate has none to restore.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of video_history: the third argument is the NOT NULL flag and the fourth
        // is the primary-key position, 1 only for historyId and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsVideoHistory = new HashMap<String, TableInfo.Column>(41);
        _columnsVideoHistory.put("historyId", new TableInfo.Column("historyId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("video_code", new TableInfo.Column("video_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("video_title", new TableInfo.Column("video_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("video_desc", new TableInfo.Column("video_desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("bit_rate", new TableInfo.Column("bit_rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("publish_time", new TableInfo.Column("publish_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("first_frame_url", new TableInfo.Column("first_frame_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("video_cover", new TableInfo.Column("video_cover", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("video_w", new TableInfo.Column("video_w", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("video_h", new TableInfo.Column("video_h", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("video_size_type", new TableInfo.Column("video_size_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("video_url_type", new TableInfo.Column("video_url_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("cp_id", new TableInfo.Column("cp_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("video_ext", new TableInfo.Column("video_ext", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("watchTime", new TableInfo.Column("watchTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("watch_progress", new TableInfo.Column("watch_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("video_sort", new TableInfo.Column("video_sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("follow_status", new TableInfo.Column("follow_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("like_status", new TableInfo.Column("like_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("collect_status", new TableInfo.Column("collect_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("like_count", new TableInfo.Column("like_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("collect_count", new TableInfo.Column("collect_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("author_code", new TableInfo.Column("author_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("author_name", new TableInfo.Column("author_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("author_avatar", new TableInfo.Column("author_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("author_category_name", new TableInfo.Column("author_category_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("collection_code", new TableInfo.Column("collection_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("collection_title", new TableInfo.Column("collection_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("collection_type", new TableInfo.Column("collection_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("collection_video_count", new TableInfo.Column("collection_video_count", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("collection_desc", new TableInfo.Column("collection_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("collection_cover", new TableInfo.Column("collection_cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("collection_publish_time", new TableInfo.Column("collection_publish_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("collection_update_time", new TableInfo.Column("collection_update_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("collection_create_time", new TableInfo.Column("collection_create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoHistory.put("collection_record_number", new TableInfo.Column("collection_record_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so an index added to the file by other means
        // also fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoHistory = new TableInfo("video_history", _columnsVideoHistory, _foreignKeysVideoHistory, _indicesVideoHistory);
        // Reads the table's actual columns, foreign keys and indices from the open file; equals
        // compares the name and all three sets.
        final TableInfo _existingVideoHistory = TableInfo.read(_db, "video_history");
        if (! _infoVideoHistory.equals(_existingVideoHistory)) {
          // An invalid result makes the open fail; the message names the entity class and prints
          // the expected and found schema side by side.
          return new RoomOpenHelper.ValidationResult(false, "video_history(com.torbedor.eva.mine.entity.VideoItemBean).\n"
                  + " Expected:\n" + _infoVideoHistory + "\n"
                  + " Found:\n" + _existingVideoHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9f0483d077f6628b868decea8b5d88ef", "3b7928578bd902b7556878c349c0cf34");
    // The helper opens the file named in the configuration through its factory, with the callback
    // above driving create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty shadow-table and view maps: there are no FTS tables or views, so only writes to
    // video_history trigger invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_history");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Runs as a Room transaction so the invalidation tracker learns that video_history changed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `video_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // In finally so it runs even if the delete fails; a FULL checkpoint moves WAL content into
      // the main file before VACUUM rewrites it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call is nested in a
      // caller's still-open transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Type converters the DAO needs, keyed by the DAO class; the list comes from
    // WatchHistoryDao_Impl.
    _typeConvertersMap.put(WatchHistoryDao.class, WatchHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs and, below, no auto-migrations: any version change needs a Migration
    // supplied in the configuration or a destructive fallback.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public WatchHistoryDao getVideoHistoryDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside synchronized(this) ensures only one instance is built.
    if (_watchHistoryDao != null) {
      return _watchHistoryDao;
    } else {
      synchronized(this) {
        if(_watchHistoryDao == null) {
          _watchHistoryDao = new WatchHistoryDao_Impl(this);
        }
        return _watchHistoryDao;
      }
    }
  }
}
