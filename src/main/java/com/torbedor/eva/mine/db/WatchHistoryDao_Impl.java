package com.torbedor.eva.mine.db;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbedor.eva.mine.entity.CollectionEntity;
import com.torbedor.eva.mine.entity.SocializeInfoBean;
import com.torbedor.eva.mine.entity.VideoAuthorInfo;
import com.torbedor.eva.mine.entity.VideoItemBean;

/**
 * Room implementation of {@link WatchHistoryDao} for the video watch-history
 * table. The constructor sets up the insert, delete and update adapters plus
 * the prepared statements used for deleting, clearing and re-assigning
 * history rows.
 */
public final class WatchHistoryDao_Impl implements WatchHistoryDao {
  /**
   * Every adapter and prepared statement in this class is created against this database and
   * executes through it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VideoItemBean> __insertionAdapterOfVideoItemBean;

  private final EntityDeletionOrUpdateAdapter<VideoItemBean> __deletionAdapterOfVideoItemBean;

  private final EntityDeletionOrUpdateAdapter<VideoItemBean> __updateAdapterOfVideoItemBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVideoHistoryByUserId;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHistoryUserId;

  /**
   * Takes the database that owns every adapter and statement built below; those objects run their
   * SQL against it and draw their compiled statements from it.
   */
  public WatchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoItemBean = new EntityInsertionAdapter<VideoItemBean>(__db) {
      @Override
      public String createQuery() {
        // The 41 column names and the 41 placeholders must match one for one, and bind() below
        // fills them by position, so adding, removing or reordering a column means changing the
        // list, the placeholder count and every bind index together. With OR REPLACE, inserting a
        // row whose historyId already exists swaps out the old row instead of failing.
        return "INSERT OR REPLACE INTO `video_history` (`historyId`,`userId`,`video_code`,`video_title`,`video_desc`,`tags`,`category_id`,`category_name`,`bit_rate`,`publish_time`,`duration`,`first_frame_url`,`video_cover`,`video_w`,`video_h`,`video_size_type`,`video_url_type`,`cp_id`,`video_ext`,`watchTime`,`watch_progress`,`video_sort`,`follow_status`,`like_status`,`collect_status`,`like_count`,`collect_count`,`author_code`,`author_name`,`author_avatar`,`author_category_name`,`collection_code`,`collection_title`,`collection_type`,`collection_video_count`,`collection_desc`,`collection_cover`,`collection_publish_time`,`collection_update_time`,`collection_create_time`,`collection_record_number`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoItemBean value) {
        if (value.getHistoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHistoryId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getVideo_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideo_code());
        }
        if (value.getVideo_title() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideo_title());
        }
        if (value.getVideo_desc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVideo_desc());
        }
        if (value.getTags() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTags());
        }
        if (value.getCategory_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategory_id());
        }
        if (value.getCategory_name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategory_name());
        }
        // bit_rate, duration, video_w, video_h, video_url_type, cp_id, watchTime, watch_progress
        // and video_sort are bound without a null check, so they can never be stored as NULL
        // through this path.
        stmt.bindLong(9, value.getBit_rate());
        if (value.getPublish_time() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPublish_time());
        }
        stmt.bindLong(11, value.getDuration());
        if (value.getFirst_frame_url() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFirst_frame_url());
        }
        if (value.getVideo_cover() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVideo_cover());
        }
        stmt.bindLong(14, value.getVideo_w());
        stmt.bindLong(15, value.getVideo_h());
        if (value.getVideo_size_type() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVideo_size_type());
        }
        stmt.bindLong(17, value.getVideo_url_type());
        stmt.bindLong(18, value.getCp_id());
        if (value.getVideo_ext() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getVideo_ext());
        }
        stmt.bindLong(20, value.getWatchTime());
        stmt.bindLong(21, value.getWatch_progress());
        stmt.bindLong(22, value.getVideo_sort());
        // The embedded socialize info is stored flattened into columns 23 to 27. When the whole
        // object is null, all five columns become NULL. When it exists, its numeric fields are
        // always written, even if they hold zero.
        final SocializeInfoBean _tmpSocialize_info = value.getSocialize_info();
        if (_tmpSocialize_info != null) {
          stmt.bindLong(23, _tmpSocialize_info.getFollow_status());
          stmt.bindLong(24, _tmpSocialize_info.getLike_status());
          stmt.bindLong(25, _tmpSocialize_info.getCollect_status());
          stmt.bindLong(26, _tmpSocialize_info.getLike_count());
          stmt.bindLong(27, _tmpSocialize_info.getCollect_count());
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
        // The author info is flattened into columns 28 to 31. A null author makes all four NULL,
        // and a present author can still leave single columns NULL when its individual fields are
        // null.
        final VideoAuthorInfo _tmpAuthor_info = value.getAuthor_info();
        if (_tmpAuthor_info != null) {
          if (_tmpAuthor_info.getAuthor_code() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpAuthor_info.getAuthor_code());
          }
          if (_tmpAuthor_info.getAuthor_name() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpAuthor_info.getAuthor_name());
          }
          if (_tmpAuthor_info.getAuthor_avatar() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpAuthor_info.getAuthor_avatar());
          }
          if (_tmpAuthor_info.getAuthor_category_name() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpAuthor_info.getAuthor_category_name());
          }
        } else {
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
        // The collection info fills columns 32 to 41. Every one of its fields, including the count
        // and the times, is bound as a string, so these columns hold text rather than numbers.
        final CollectionEntity _tmpCollection_info = value.getCollection_info();
        if (_tmpCollection_info != null) {
          if (_tmpCollection_info.getCollection_code() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpCollection_info.getCollection_code());
          }
          if (_tmpCollection_info.getCollection_title() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpCollection_info.getCollection_title());
          }
          if (_tmpCollection_info.getCollection_type() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpCollection_info.getCollection_type());
          }
          if (_tmpCollection_info.getCollection_video_count() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpCollection_info.getCollection_video_count());
          }
          if (_tmpCollection_info.getCollection_desc() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpCollection_info.getCollection_desc());
          }
          if (_tmpCollection_info.getCollection_cover() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpCollection_info.getCollection_cover());
          }
          if (_tmpCollection_info.getCollection_publish_time() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpCollection_info.getCollection_publish_time());
          }
          if (_tmpCollection_info.getCollection_update_time() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpCollection_info.getCollection_update_time());
          }
          if (_tmpCollection_info.getCollection_create_time() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpCollection_info.getCollection_create_time());
          }
          if (_tmpCollection_info.getCollection_record_number() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpCollection_info.getCollection_record_number());
          }
        } else {
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
        }
      }
    };
    this.__deletionAdapterOfVideoItemBean = new EntityDeletionOrUpdateAdapter<VideoItemBean>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by historyId alone. A bean whose historyId is null binds NULL here, and
        // since "= NULL" is never true in SQL, no row is deleted.
        return "DELETE FROM `video_history` WHERE `historyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoItemBean value) {
        if (value.getHistoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHistoryId());
        }
      }
    };
    this.__updateAdapterOfVideoItemBean = new EntityDeletionOrUpdateAdapter<VideoItemBean>(__db) {
      @Override
      public String createQuery() {
        // The SET list uses the same 41 columns, in the same order, as the insert statement, and a
        // 42nd placeholder carries the historyId for the WHERE clause. The historyId is therefore
        // written twice: once as a new value at index 1 and once as the match key at index 42.
        // Under OR ABORT, a constraint conflict aborts the statement rather than replacing a row.
        return "UPDATE OR ABORT `video_history` SET `historyId` = ?,`userId` = ?,`video_code` = ?,`video_title` = ?,`video_desc` = ?,`tags` = ?,`category_id` = ?,`category_name` = ?,`bit_rate` = ?,`publish_time` = ?,`duration` = ?,`first_frame_url` = ?,`video_cover` = ?,`video_w` = ?,`video_h` = ?,`video_size_type` = ?,`video_url_type` = ?,`cp_id` = ?,`video_ext` = ?,`watchTime` = ?,`watch_progress` = ?,`video_sort` = ?,`follow_status` = ?,`like_status` = ?,`collect_status` = ?,`like_count` = ?,`collect_count` = ?,`author_code` = ?,`author_name` = ?,`author_avatar` = ?,`author_category_name` = ?,`collection_code` = ?,`collection_title` = ?,`collection_type` = ?,`collection_video_count` = ?,`collection_desc` = ?,`collection_cover` = ?,`collection_publish_time` = ?,`collection_update_time` = ?,`collection_create_time` = ?,`collection_record_number` = ? WHERE `historyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoItemBean value) {
        if (value.getHistoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHistoryId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getVideo_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideo_code());
        }
        if (value.getVideo_title() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideo_title());
        }
        if (value.getVideo_desc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getVideo_desc());
        }
        if (value.getTags() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTags());
        }
        if (value.getCategory_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategory_id());
        }
        if (value.getCategory_name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategory_name());
        }
        stmt.bindLong(9, value.getBit_rate());
        if (value.getPublish_time() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPublish_time());
        }
        stmt.bindLong(11, value.getDuration());
        if (value.getFirst_frame_url() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFirst_frame_url());
        }
        if (value.getVideo_cover() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVideo_cover());
        }
        stmt.bindLong(14, value.getVideo_w());
        stmt.bindLong(15, value.getVideo_h());
        if (value.getVideo_size_type() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getVideo_size_type());
        }
        stmt.bindLong(17, value.getVideo_url_type());
        stmt.bindLong(18, value.getCp_id());
        if (value.getVideo_ext() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getVideo_ext());
        }
        stmt.bindLong(20, value.getWatchTime());
        stmt.bindLong(21, value.getWatch_progress());
        stmt.bindLong(22, value.getVideo_sort());
        final SocializeInfoBean _tmpSocialize_info = value.getSocialize_info();
        if (_tmpSocialize_info != null) {
          stmt.bindLong(23, _tmpSocialize_info.getFollow_status());
          stmt.bindLong(24, _tmpSocialize_info.getLike_status());
          stmt.bindLong(25, _tmpSocialize_info.getCollect_status());
          stmt.bindLong(26, _tmpSocialize_info.getLike_count());
          stmt.bindLong(27, _tmpSocialize_info.getCollect_count());
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
        final VideoAuthorInfo _tmpAuthor_info = value.getAuthor_info();
        if (_tmpAuthor_info != null) {
          if (_tmpAuthor_info.getAuthor_code() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpAuthor_info.getAuthor_code());
          }
          if (_tmpAuthor_info.getAuthor_name() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpAuthor_info.getAuthor_name());
          }
          if (_tmpAuthor_info.getAuthor_avatar() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpAuthor_info.getAuthor_avatar());
          }
          if (_tmpAuthor_info.getAuthor_category_name() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpAuthor_info.getAuthor_category_name());
          }
        } else {
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
        final CollectionEntity _tmpCollection_info = value.getCollection_info();
        if (_tmpCollection_info != null) {
          if (_tmpCollection_info.getCollection_code() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpCollection_info.getCollection_code());
          }
          if (_tmpCollection_info.getCollection_title() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpCollection_info.getCollection_title());
          }
          if (_tmpCollection_info.getCollection_type() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpCollection_info.getCollection_type());
          }
          if (_tmpCollection_info.getCollection_video_count() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpCollection_info.getCollection_video_count());
          }
          if (_tmpCollection_info.getCollection_desc() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpCollection_info.getCollection_desc());
          }
          if (_tmpCollection_info.getCollection_cover() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpCollection_info.getCollection_cover());
          }
          if (_tmpCollection_info.getCollection_publish_time() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpCollection_info.getCollection_publish_time());
          }
          if (_tmpCollection_info.getCollection_update_time() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpCollection_info.getCollection_update_time());
          }
          if (_tmpCollection_info.getCollection_create_time() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpCollection_info.getCollection_create_time());
          }
          if (_tmpCollection_info.getCollection_record_number() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpCollection_info.getCollection_record_number());
          }
        } else {
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
        }
        // The key binds last because its placeholder is the final one in the query. If it were
        // null, NULL would match nothing, and the update would change no rows.
        if (value.getHistoryId() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getHistoryId());
        }
      }
    };
    // These shared statements are compiled once and reused. Callers bind the arguments and must
    // release the statement after each use so the next caller can take it again.
    this.__preparedStmtOfDeleteVideoHistoryByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This deletes every history row belonging to one user. A NULL argument deletes nothing,
        // because "userId = NULL" never matches.
        final String _query = "delete from video_history where userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this removes every row in the table, for all users.
        final String _query = "delete from video_history";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHistoryUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new userId and the second is the current one to match, so
        // callers must bind them in that order. For example, binding ("u2", "u1") moves every row
        // of u1 to u2. If u2 already has rows, both sets end up under u2.
        final String _query = "update video_history set userId=? where userId=?";
        return _query;
      }
    };
  }
}
