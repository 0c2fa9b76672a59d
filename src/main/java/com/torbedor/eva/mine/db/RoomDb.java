package com.torbedor.eva.mine.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.torbedor.eva.mine.entity.VideoItemBean;

/**
 * The module's Room database: one table, video_history, at schema version 4. Room finds the
 * generated subclass {@link RoomDb_Impl} by name at runtime; there is no annotation processing in
 * this build, so the generated code in this package is the implementation.
 */
@Database(entities = {VideoItemBean.class}, version = 4, exportSchema = false)
public abstract class RoomDb extends RoomDatabase {
    // Changing the entities or version 4 needs a Room migration or a destructive fallback, or
    // opening an existing database fails.
    public abstract WatchHistoryDao getVideoHistoryDao();
}
