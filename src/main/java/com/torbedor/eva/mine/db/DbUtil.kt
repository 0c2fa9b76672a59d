/*
 * Holds the app's single Room database, built on first use of roomDb against the RePlugin plugin
 * context and stored in the file "tv_mine_db_sukan". Three migrations carry the video_history
 * table from schema version 1 to 4 by adding columns. Each migration catches SQLiteException
 * around its ALTER statements, prints it and carries on, so a failed statement does not abort the
 * migration. In debug builds every executed SQL string is also logged.
 */
package com.torbedor.eva.mine.db

import android.database.sqlite.SQLiteException
import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.qihoo360.replugin.RePlugin
import com.torbedor.eva.mine.util.Env
import java.util.concurrent.Executors

object DbUtil {

    /**
     * The [Room] database for this app.
     */
    val roomDb: RoomDb by lazy {
        // The builder is built against the plugin's own context from RePlugin rather than a
        // context passed in by the caller.
        val builder = Room.databaseBuilder(
            RePlugin.getPluginContext(),
            RoomDb::class.java, "tv_mine_db_sukan"
        )
        // The callback logs only the SQL text and drops the bind arguments. It runs on its own
        // single-thread executor, so logging happens off the thread that runs the query.
        if (Env.isDebug()) {
            // 调试模式下输出执行的 SQL
            builder.setQueryCallback(
                RoomDatabase.QueryCallback { sqlQuery, _ ->
                    Log.d("RoomDb", sqlQuery)
                },
                Executors.newSingleThreadExecutor()
            )
        }
        // Room chains these migrations by version number. A version 1 file runs 1→2, then 2→3,
        // then 3→4 in that order. If a step had no migration and no fallback were set, Room would
        // throw when opening the database.
        return@lazy builder
            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
            .build()
    }

    /**
     * SQLite needs a non-null DEFAULT to add a NOT NULL column, so existing rows get '' for
     * first_frame_url.
     */
    private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.execSQL("ALTER TABLE video_history ADD COLUMN first_frame_url TEXT NOT NULL DEFAULT ''")
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The two INTEGER columns are NOT NULL with default 0. The nine TEXT collection columns are
     * nullable and default to ''.
     */
    private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // video_history 表新增字段
            // Each statement runs on its own: one that fails (say, a column that is already there)
            // is printed and skipped, and the columns after it are still added.
            listOf(
                "ALTER TABLE video_history ADD COLUMN watch_progress INTEGER DEFAULT 0 NOT NULL",
                "ALTER TABLE video_history ADD COLUMN video_sort INTEGER DEFAULT 0 NOT NULL",
                "ALTER TABLE video_history ADD COLUMN collection_code TEXT DEFAULT ''",
                "ALTER TABLE video_history ADD COLUMN collection_title TEXT DEFAULT ''",
                "ALTER TABLE video_history ADD COLUMN collection_type TEXT DEFAULT ''",
                "ALTER TABLE video_history ADD COLUMN collection_video_count TEXT DEFAULT ''",
                "ALTER TABLE video_history ADD COLUMN collection_desc TEXT DEFAULT ''",
                "ALTER TABLE video_history ADD COLUMN collection_cover TEXT DEFAULT ''",
                "ALTER TABLE video_history ADD COLUMN collection_publish_time TEXT DEFAULT ''",
                "ALTER TABLE video_history ADD COLUMN collection_update_time TEXT DEFAULT ''",
                "ALTER TABLE video_history ADD COLUMN collection_create_time TEXT DEFAULT ''"
            ).forEach { sql ->
                try {
                    database.execSQL(sql)
                } catch (e: SQLiteException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * This step adds only collection_record_number, which completes the collection_* set that
     * CollectionEntity mirrors.
     */
    private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // video_history 表新增 collection_record_number 字段
            try {
                database.execSQL("ALTER TABLE video_history ADD COLUMN collection_record_number TEXT DEFAULT ''")
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
        }
    }
}
