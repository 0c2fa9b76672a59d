/*
 * Stores and reads per-user video watch history in the video_history table through Room. The
 * constructor prepares an insert adapter, delete and update adapters keyed on historyId, and three
 * reusable statements: one deletes a user's rows, one empties the table and one moves rows to
 * another user. Each write asserts it is not in a suspending transaction and runs in its own
 * transaction, ended in finally so an error rolls it back. Reads bind a pooled query, resolve
 * columns by name, rebuild each row into a VideoItemBean and then free the cursor and query. The
 * LiveData query keeps its query until finalization.
 */
package com.torbedor.eva.mine.db;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbedor.eva.mine.entity.CollectionEntity;
import com.torbedor.eva.mine.entity.SocializeInfoBean;
import com.torbedor.eva.mine.entity.VideoAuthorInfo;
import com.torbedor.eva.mine.entity.VideoItemBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

// Room-generated implementation of the watch history DAO: reads video history rows,
// with their nested social, author and collection data, and counts rows per user.
/**
 * Room implementation of {@link WatchHistoryDao} for the video watch-history
 * table. The constructor sets up the insert, delete and update adapters plus
 * the prepared statements used for deleting, clearing and re-assigning
 * history rows.
 * <p>
 * Room DAO for the video_history table; every write runs in its own transaction and every read
 * maps rows to VideoItemBean with three embedded objects.
 * <p>
 * Room DAO implementation that reads a user's watch history from the video_history table and maps
 * each row into a VideoItemBean with its nested socialize, author and collection objects.
 * <p>
 * Room-style data access class that reads watch history rows for one user from the video_history
 * table and turns each row into a VideoItemBean, including its nested author, collection and
 * social data.
 * <p>
 * This class is the Room-generated implementation of WatchHistoryDao. It maps one video_history
 * row into a VideoItemBean, together with its embedded social info, author and collection.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WatchHistoryDao_Impl implements WatchHistoryDao {
  // Database handle used by every adapter, shared statement and query here. Write methods open and
  // end transactions on it, and the LiveData query registers with its invalidation tracker, so
  // later writes to video_history trigger a re-query.
  private final RoomDatabase __db;

  // Adapter for insertVideoHistory. It carries the full 41-column INSERT and the bind logic that
  // flattens a VideoItemBean, including its three nested objects, into one row. One instance is
  // created in the constructor and reused for every insert.
  private final EntityInsertionAdapter<VideoItemBean> __insertionAdapterOfVideoItemBean;

  // Adapter for deleteVideoHistory. Only the historyId of the passed bean is read, so every other
  // field of that bean may be stale or empty without changing which row is removed.
  private final EntityDeletionOrUpdateAdapter<VideoItemBean> __deletionAdapterOfVideoItemBean;

  // Adapter for updateVideoHistory. It overwrites every column of the row whose historyId equals
  // the bean's historyId, so fields left null in the bean are written as NULL rather than kept
  // from the stored row.
  private final EntityDeletionOrUpdateAdapter<VideoItemBean> __updateAdapterOfVideoItemBean;

  // Reusable statement for deleteVideoHistoryByUserId. It is acquired and released around each
  // call, so the compiled SQL is kept between calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteVideoHistoryByUserId;

  // Reusable statement for clearTable; it has no placeholders, so nothing is bound before it runs.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Reusable statement for updateHistoryUserId with two placeholders: the new owner first, the old
  // owner second.
  private final SharedSQLiteStatement __preparedStmtOfUpdateHistoryUserId;

  // Only creates the adapter and statement objects. The SQL strings they return are compiled when
  // a DAO method first acquires them, and the same objects then serve every later call on this DAO
  // instance.
  public WatchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoItemBean = new EntityInsertionAdapter<VideoItemBean>(__db) {
      @Override
      public String createQuery() {
        // The 41 column names and 41 placeholders are matched by position: placeholder n receives
        // whatever bind puts at index n. A new column therefore needs an entry here and a bind
        // call at the same index. OR REPLACE makes an insert whose historyId already exists remove
        // the old row and write the new one instead of failing. historyId is the key the delete
        // and update adapters match on.
        return "INSERT OR REPLACE INTO `video_history` (`historyId`,`userId`,`video_code`,`video_title`,`video_desc`,`tags`,`category_id`,`category_name`,`bit_rate`,`publish_time`,`duration`,`first_frame_url`,`video_cover`,`video_w`,`video_h`,`video_size_type`,`video_url_type`,`cp_id`,`video_ext`,`watchTime`,`watch_progress`,`video_sort`,`follow_status`,`like_status`,`collect_status`,`like_count`,`collect_count`,`author_code`,`author_name`,`author_avatar`,`author_category_name`,`collection_code`,`collection_title`,`collection_type`,`collection_video_count`,`collection_desc`,`collection_cover`,`collection_publish_time`,`collection_update_time`,`collection_create_time`,`collection_record_number`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoItemBean value) {
        // bindString cannot take null, so each String field is checked and bound as NULL when
        // absent. Every String column below follows this pattern, and the read methods undo it
        // with isNull checks.
        if (value.getHistoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHistoryId());
        }
        // userId scopes almost every query. A row stored with a null userId never matches the
        // userId = ? filters of the reads, the user-wide delete, the count or the owner change.
        // Among the queries, only findTheaterPlayHistory's IS comparison can select it.
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        // video_code is what isRecentViewed matches a video by, so two history rows of the same
        // video share this value while keeping different historyIds.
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
        // Numeric fields have no null branch and are always bound with bindLong, with ints
        // widening to long. The read methods take them back with getInt or getLong without an
        // isNull check.
        stmt.bindLong(9, value.getBit_rate());
        if (value.getPublish_time() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPublish_time());
        }
        // duration goes in as a long and is read back with getLong, so it keeps its full range.
        // bit_rate, width, height and the other int columns are read back with getInt.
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
        // Width and height are stored as two separate integer columns at indices 14 and 15. They
        // stay next to each other in every column list and every constructor call.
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
        // watchTime drives ordering everywhere. Every list and single-row query sorts by it
        // descending, and the collection queries pick its maximum per collection. isRecentViewed
        // compares it with the current time in milliseconds since the epoch, so it must be written
        // in that unit for that check to hold.
        stmt.bindLong(20, value.getWatchTime());
        stmt.bindLong(21, value.getWatch_progress());
        stmt.bindLong(22, value.getVideo_sort());
        // The nested object is fetched once into a local, so all five columns are read from the
        // same instance.
        final SocializeInfoBean _tmpSocialize_info = value.getSocialize_info();
        // With social info present, all five columns get numbers. The read side treats the object
        // as missing only when all five are NULL, so it always rebuilds it. With social info
        // absent, all five are NULL and the read side returns a null socialize_info, so a round
        // trip keeps null as null.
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
        // Author fields are bound one by one. A non-null author whose four strings are all null is
        // stored exactly like a missing author, with columns 28 to 31 all NULL. It therefore reads
        // back as a null author_info, not as an empty object.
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
        // Collection data fills columns 32 to 41, all as text, including the video count and
        // record number, which the bean holds as strings. As with the author, a collection whose
        // ten fields are all null becomes a null collection_info after a round trip.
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
          // With no collection, all ten columns are NULL. This row then never passes the
          // collection_code IS NOT NULL filters of the collection queries and never forms a group
          // in findCollectionHistoryByType.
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
    // Only historyId is bound for a delete. A bean with a null historyId binds NULL, and historyId
    // = NULL is never true in SQL, so such a delete removes nothing and raises no error.
    this.__deletionAdapterOfVideoItemBean = new EntityDeletionOrUpdateAdapter<VideoItemBean>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses historyId alone, so at most one row goes per bean, and other
        // history rows of the same video or user are untouched.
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
    // OR ABORT makes a constraint violation abort this statement and throw. updateVideoHistory
    // then skips setTransactionSuccessful, so ending its transaction rolls the change back.
    this.__updateAdapterOfVideoItemBean = new EntityDeletionOrUpdateAdapter<VideoItemBean>(__db) {
      @Override
      public String createQuery() {
        // There are 42 placeholders: 41 in the SET list, in the same order as the insert, and one
        // in WHERE. The row is found by the bean's historyId, and historyId is set to that same
        // value, so an update never changes a row's key.
        return "UPDATE OR ABORT `video_history` SET `historyId` = ?,`userId` = ?,`video_code` = ?,`video_title` = ?,`video_desc` = ?,`tags` = ?,`category_id` = ?,`category_name` = ?,`bit_rate` = ?,`publish_time` = ?,`duration` = ?,`first_frame_url` = ?,`video_cover` = ?,`video_w` = ?,`video_h` = ?,`video_size_type` = ?,`video_url_type` = ?,`cp_id` = ?,`video_ext` = ?,`watchTime` = ?,`watch_progress` = ?,`video_sort` = ?,`follow_status` = ?,`like_status` = ?,`collect_status` = ?,`like_count` = ?,`collect_count` = ?,`author_code` = ?,`author_name` = ?,`author_avatar` = ?,`author_category_name` = ?,`collection_code` = ?,`collection_title` = ?,`collection_type` = ?,`collection_video_count` = ?,`collection_desc` = ?,`collection_cover` = ?,`collection_publish_time` = ?,`collection_update_time` = ?,`collection_create_time` = ?,`collection_record_number` = ? WHERE `historyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoItemBean value) {
        // Indices 1 to 41 are bound exactly as in the insertion adapter. When a column is added,
        // both bind methods must change together, or the update writes values into the wrong
        // columns.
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
        // A null socialize_info here clears all five social columns of the stored row, so reads of
        // that row return a null socialize_info afterwards.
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
        // As with the insert, a missing collection writes ten NULLs. Updating a row to a bean
        // without collection_info therefore drops the row from every collection query.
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
        // Index 42 fills the WHERE placeholder with the same historyId as index 1. A null
        // historyId gives WHERE historyId = NULL, which matches no row, so the update changes
        // nothing.
        if (value.getHistoryId() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getHistoryId());
        }
      }
    };
    // Deletes all rows of one user. The compiled statement is shared across calls through acquire
    // and release.
    this.__preparedStmtOfDeleteVideoHistoryByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from video_history where userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so the rows of every user are deleted at once.
        final String _query = "delete from video_history";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHistoryUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new owner and the second is the old one, the reverse of
        // updateHistoryUserId's parameter order. That method binds them accordingly.
        final String _query = "update video_history set userId=? where userId=?";
        return _query;
      }
    };
  }

  // Writes one history row in its own transaction. If the insert throws, setTransactionSuccessful
  // is skipped and endTransaction rolls back, and the exception still reaches the caller. An
  // existing row with the same historyId is replaced, not duplicated.
  @Override
  public void insertVideoHistory(VideoItemBean history) {
    // Throws if this blocking call is made from inside a suspending Room transaction. Every write
    // and every blocking read in this DAO starts with the same check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoItemBean.insert(history);
      // Marking success is the last step inside try. Anything that throws before it leaves the
      // transaction unmarked, so endTransaction discards the write.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose historyId matches the bean's. handle returns the number of rows removed,
  // but that count is dropped here, so deleting a row that does not exist looks the same as a
  // successful delete.
  @Override
  public void deleteVideoHistory(VideoItemBean history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfVideoItemBean.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the row with the bean's historyId. If no row has that id, nothing is written and no
  // error is raised. It does not create missing rows the way insertVideoHistory does.
  @Override
  public void updateVideoHistory(VideoItemBean history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfVideoItemBean.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every history row of userId in one transaction. A null userId binds NULL, and userId =
  // NULL is never true, so it deletes nothing rather than removing rows without an owner.
  @Override
  public void deleteVideoHistoryByUserId(String userId) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, or a new one if another caller is holding it.
    // The release call in the finally block below hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideoHistoryByUserId.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // Binding happens before the transaction starts and only the execution runs inside it, so a
    // failure while binding never leaves a transaction open.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release runs after endTransaction in the same finally block, so the statement is returned
      // even if executeUpdateDelete threw.
      __preparedStmtOfDeleteVideoHistoryByUserId.release(_stmt);
    }
  }

  // Empties video_history for all users in one transaction. A LiveData from
  // findVideoHistoryLiveData that is being observed then re-queries and receives an empty list.
  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // No arguments are bound; the acquired statement runs as is and is released in finally, like
    // the other shared statements.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  // Moves rows from one owner to another. Rows already owned by targetUserId are left alone, so
  // afterwards the target owns both its old rows and the moved ones. For example, two rows of "a"
  // and one of "b" become three rows of "b" after updateHistoryUserId("a", "b").
  @Override
  public void updateHistoryUserId(String currentUserId, String targetUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHistoryUserId.acquire();
    int _argIndex = 1;
    // targetUserId fills placeholder 1, the SET value, and currentUserId fills placeholder 2, the
    // WHERE value. A null target leaves the moved rows with a NULL owner. A null current owner
    // matches nothing and moves no row.
    if (targetUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetUserId);
    }
    _argIndex = 2;
    if (currentUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, currentUserId);
    }
    __db.beginTransaction();
    try {
      // One statement updates all matching rows, so inside the transaction either every row of
      // currentUserId changes owner or, on failure, none does.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHistoryUserId.release(_stmt);
    }
  }

  // Returns every row of one user, most recently watched first. An unknown or null userId yields
  // an empty list, never null, because the loop below then adds nothing.
  @Override
  public List<VideoItemBean> findVideoHistory(String userId) {
    // Filters by userId with = and sorts by watchTime descending. Rows with equal watchTime come
    // back in an order the query does not fix.
    final String _sql = "select * from video_history where userId=? order by watchTime desc";
    // Takes a pooled query object with room for one argument. It must not be used after release,
    // which the finally block calls once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal, and false tells DBUtil not to copy the cursor.
    // The cursor is closed in the finally block whatever happens while mapping.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query rather than per row. A missing or
      // renamed column makes getColumnIndexOrThrow throw before any row is read, so these names
      // must follow the table schema.
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfVideoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "video_code");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "video_desc");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfBitRate = CursorUtil.getColumnIndexOrThrow(_cursor, "bit_rate");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfFirstFrameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "first_frame_url");
      final int _cursorIndexOfVideoCover = CursorUtil.getColumnIndexOrThrow(_cursor, "video_cover");
      final int _cursorIndexOfVideoW = CursorUtil.getColumnIndexOrThrow(_cursor, "video_w");
      final int _cursorIndexOfVideoH = CursorUtil.getColumnIndexOrThrow(_cursor, "video_h");
      final int _cursorIndexOfVideoSizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_size_type");
      final int _cursorIndexOfVideoUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url_type");
      final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
      final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ext");
      final int _cursorIndexOfWatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchTime");
      final int _cursorIndexOfWatchProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_progress");
      final int _cursorIndexOfVideoSort = CursorUtil.getColumnIndexOrThrow(_cursor, "video_sort");
      final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "follow_status");
      final int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "like_status");
      final int _cursorIndexOfBookmarkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_status");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int _cursorIndexOfBookmarkCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_count");
      final int _cursorIndexOfAuthorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "author_code");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatar");
      final int _cursorIndexOfAuthorCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_category_name");
      final int _cursorIndexOfCollectionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_code");
      final int _cursorIndexOfCollectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_title");
      final int _cursorIndexOfCollectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_type");
      final int _cursorIndexOfCollectionVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_video_count");
      final int _cursorIndexOfCollectionDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_desc");
      final int _cursorIndexOfCollectionCover = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cover");
      final int _cursorIndexOfCollectionPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_publish_time");
      final int _cursorIndexOfCollectionUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_update_time");
      final int _cursorIndexOfCollectionCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_create_time");
      final int _cursorIndexOfCollectionRecordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_record_number");
      // The list is sized from the cursor's row count, so adding items never grows it. An empty
      // cursor gives an empty list.
      final List<VideoItemBean> _result = new ArrayList<VideoItemBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoItemBean _item;
        final String _tmpHistoryId;
        // Strings use an isNull check because a NULL column must become a null field. The numeric
        // columns further down are read without one.
        if (_cursor.isNull(_cursorIndexOfHistoryId)) {
          _tmpHistoryId = null;
        } else {
          _tmpHistoryId = _cursor.getString(_cursorIndexOfHistoryId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpVideoCode;
        if (_cursor.isNull(_cursorIndexOfVideoCode)) {
          _tmpVideoCode = null;
        } else {
          _tmpVideoCode = _cursor.getString(_cursorIndexOfVideoCode);
        }
        final String _tmpVideoTitle;
        if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
          _tmpVideoTitle = null;
        } else {
          _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        }
        final String _tmpVideoDesc;
        if (_cursor.isNull(_cursorIndexOfVideoDesc)) {
          _tmpVideoDesc = null;
        } else {
          _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final int _tmpBitRate;
        // bit_rate and the other numeric columns are read directly with getInt or getLong,
        // matching the bindLong calls of the adapters.
        _tmpBitRate = _cursor.getInt(_cursorIndexOfBitRate);
        final String _tmpPublishTime;
        if (_cursor.isNull(_cursorIndexOfPublishTime)) {
          _tmpPublishTime = null;
        } else {
          _tmpPublishTime = _cursor.getString(_cursorIndexOfPublishTime);
        }
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpFirstFrameUrl;
        if (_cursor.isNull(_cursorIndexOfFirstFrameUrl)) {
          _tmpFirstFrameUrl = null;
        } else {
          _tmpFirstFrameUrl = _cursor.getString(_cursorIndexOfFirstFrameUrl);
        }
        final String _tmpVideoCover;
        if (_cursor.isNull(_cursorIndexOfVideoCover)) {
          _tmpVideoCover = null;
        } else {
          _tmpVideoCover = _cursor.getString(_cursorIndexOfVideoCover);
        }
        final int _tmpVideoW;
        _tmpVideoW = _cursor.getInt(_cursorIndexOfVideoW);
        final int _tmpVideoH;
        _tmpVideoH = _cursor.getInt(_cursorIndexOfVideoH);
        final String _tmpVideoSizeType;
        if (_cursor.isNull(_cursorIndexOfVideoSizeType)) {
          _tmpVideoSizeType = null;
        } else {
          _tmpVideoSizeType = _cursor.getString(_cursorIndexOfVideoSizeType);
        }
        final int _tmpVideoUrlType;
        _tmpVideoUrlType = _cursor.getInt(_cursorIndexOfVideoUrlType);
        final int _tmpCpId;
        _tmpCpId = _cursor.getInt(_cursorIndexOfCpId);
        final String _tmpVideoExt;
        if (_cursor.isNull(_cursorIndexOfVideoExt)) {
          _tmpVideoExt = null;
        } else {
          _tmpVideoExt = _cursor.getString(_cursorIndexOfVideoExt);
        }
        final long _tmpWatchTime;
        _tmpWatchTime = _cursor.getLong(_cursorIndexOfWatchTime);
        final long _tmpWatchProgress;
        _tmpWatchProgress = _cursor.getLong(_cursorIndexOfWatchProgress);
        final int _tmpVideoSort;
        _tmpVideoSort = _cursor.getInt(_cursorIndexOfVideoSort);
        final SocializeInfoBean _tmpSocializeInfo;
        // The object counts as missing only when all five social columns are NULL, which is
        // exactly what the insert writes for a null socialize_info. && stops at the first non-NULL
        // column. If any of the five holds a value, all five are read as numbers.
        if (((_cursor.isNull(_cursorIndexOfFollowStatus)) && (_cursor.isNull(_cursorIndexOfLikeStatus)) && (_cursor.isNull(_cursorIndexOfBookmarkStatus)) && (_cursor.isNull(_cursorIndexOfLikeCount)) && (_cursor.isNull(_cursorIndexOfBookmarkCount)))) {
          _tmpSocializeInfo = null;
        } else {
          final int _tmpFollowStatus;
          _tmpFollowStatus = _cursor.getInt(_cursorIndexOfFollowStatus);
          final int _tmpLikeStatus;
          _tmpLikeStatus = _cursor.getInt(_cursorIndexOfLikeStatus);
          final int _tmpBookmarkStatus;
          _tmpBookmarkStatus = _cursor.getInt(_cursorIndexOfBookmarkStatus);
          final int _tmpLikeCount;
          _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
          final int _tmpBookmarkCount;
          _tmpBookmarkCount = _cursor.getInt(_cursorIndexOfBookmarkCount);
          _tmpSocializeInfo = new SocializeInfoBean(_tmpFollowStatus,_tmpLikeStatus,_tmpBookmarkStatus,_tmpLikeCount,_tmpBookmarkCount);
        }
        final VideoAuthorInfo _tmpAuthorInfo;
        // The author follows the same rule: one non-NULL column out of four is enough to create
        // the object, and the NULL ones become null fields. For example, author_code 'x' with the
        // other three NULL yields an author carrying only its code.
        if (((_cursor.isNull(_cursorIndexOfAuthorCode)) && (_cursor.isNull(_cursorIndexOfAuthorName)) && (_cursor.isNull(_cursorIndexOfAuthorAvatar)) && (_cursor.isNull(_cursorIndexOfAuthorCategoryName)))) {
          _tmpAuthorInfo = null;
        } else {
          final String _tmpAuthorCode;
          if (_cursor.isNull(_cursorIndexOfAuthorCode)) {
            _tmpAuthorCode = null;
          } else {
            _tmpAuthorCode = _cursor.getString(_cursorIndexOfAuthorCode);
          }
          final String _tmpAuthorName;
          if (_cursor.isNull(_cursorIndexOfAuthorName)) {
            _tmpAuthorName = null;
          } else {
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
          }
          final String _tmpAuthorAvatar;
          if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
            _tmpAuthorAvatar = null;
          } else {
            _tmpAuthorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
          }
          final String _tmpAuthorCategoryName;
          if (_cursor.isNull(_cursorIndexOfAuthorCategoryName)) {
            _tmpAuthorCategoryName = null;
          } else {
            _tmpAuthorCategoryName = _cursor.getString(_cursorIndexOfAuthorCategoryName);
          }
          _tmpAuthorInfo = new VideoAuthorInfo(_tmpAuthorCode,_tmpAuthorName,_tmpAuthorAvatar,_tmpAuthorCategoryName);
        }
        final CollectionEntity _tmpCollection;
        // The collection is rebuilt unless all ten collection columns are NULL. A row written with
        // a collection whose code is set therefore always gets a collection back, and ten NULLs
        // give null.
        if (((_cursor.isNull(_cursorIndexOfCollectionCode)) && (_cursor.isNull(_cursorIndexOfCollectionTitle)) && (_cursor.isNull(_cursorIndexOfCollectionType)) && (_cursor.isNull(_cursorIndexOfCollectionVideoCount)) && (_cursor.isNull(_cursorIndexOfCollectionDesc)) && (_cursor.isNull(_cursorIndexOfCollectionCover)) && (_cursor.isNull(_cursorIndexOfCollectionPublishTime)) && (_cursor.isNull(_cursorIndexOfCollectionUpdateTime)) && (_cursor.isNull(_cursorIndexOfCollectionCreateTime)) && (_cursor.isNull(_cursorIndexOfCollectionRecordNumber)))) {
          _tmpCollection = null;
        } else {
          final String _tmpCollectionCode;
          if (_cursor.isNull(_cursorIndexOfCollectionCode)) {
            _tmpCollectionCode = null;
          } else {
            _tmpCollectionCode = _cursor.getString(_cursorIndexOfCollectionCode);
          }
          final String _tmpCollectionTitle;
          if (_cursor.isNull(_cursorIndexOfCollectionTitle)) {
            _tmpCollectionTitle = null;
          } else {
            _tmpCollectionTitle = _cursor.getString(_cursorIndexOfCollectionTitle);
          }
          final String _tmpCollectionType;
          if (_cursor.isNull(_cursorIndexOfCollectionType)) {
            _tmpCollectionType = null;
          } else {
            _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
          }
          final String _tmpCollectionVideoCount;
          if (_cursor.isNull(_cursorIndexOfCollectionVideoCount)) {
            _tmpCollectionVideoCount = null;
          } else {
            _tmpCollectionVideoCount = _cursor.getString(_cursorIndexOfCollectionVideoCount);
          }
          final String _tmpCollectionDesc;
          if (_cursor.isNull(_cursorIndexOfCollectionDesc)) {
            _tmpCollectionDesc = null;
          } else {
            _tmpCollectionDesc = _cursor.getString(_cursorIndexOfCollectionDesc);
          }
          final String _tmpCollectionCover;
          if (_cursor.isNull(_cursorIndexOfCollectionCover)) {
            _tmpCollectionCover = null;
          } else {
            _tmpCollectionCover = _cursor.getString(_cursorIndexOfCollectionCover);
          }
          final String _tmpCollectionPublishTime;
          if (_cursor.isNull(_cursorIndexOfCollectionPublishTime)) {
            _tmpCollectionPublishTime = null;
          } else {
            _tmpCollectionPublishTime = _cursor.getString(_cursorIndexOfCollectionPublishTime);
          }
          final String _tmpCollectionUpdateTime;
          if (_cursor.isNull(_cursorIndexOfCollectionUpdateTime)) {
            _tmpCollectionUpdateTime = null;
          } else {
            _tmpCollectionUpdateTime = _cursor.getString(_cursorIndexOfCollectionUpdateTime);
          }
          final String _tmpCollectionCreateTime;
          if (_cursor.isNull(_cursorIndexOfCollectionCreateTime)) {
            _tmpCollectionCreateTime = null;
          } else {
            _tmpCollectionCreateTime = _cursor.getString(_cursorIndexOfCollectionCreateTime);
          }
          final String _tmpCollectionRecordNumber;
          if (_cursor.isNull(_cursorIndexOfCollectionRecordNumber)) {
            _tmpCollectionRecordNumber = null;
          } else {
            _tmpCollectionRecordNumber = _cursor.getString(_cursorIndexOfCollectionRecordNumber);
          }
          // The ten strings go to CollectionEntity in column order: code, title, type, video
          // count, description, cover, publish time, update time, create time and record number.
          _tmpCollection = new CollectionEntity(_tmpCollectionCode,_tmpCollectionTitle,_tmpCollectionType,_tmpCollectionVideoCount,_tmpCollectionDesc,_tmpCollectionCover,_tmpCollectionPublishTime,_tmpCollectionUpdateTime,_tmpCollectionCreateTime,_tmpCollectionRecordNumber);
        }
        // Arguments follow the table's column order with the three nested objects last. If
        // VideoItemBean's constructor changes, this call and the one in every other read method
        // must change with it.
        _item = new VideoItemBean(_tmpHistoryId,_tmpUserId,_tmpVideoCode,_tmpVideoTitle,_tmpVideoDesc,_tmpTags,_tmpCategoryId,_tmpCategoryName,_tmpBitRate,_tmpPublishTime,_tmpDuration,_tmpFirstFrameUrl,_tmpVideoCover,_tmpVideoW,_tmpVideoH,_tmpVideoSizeType,_tmpVideoUrlType,_tmpCpId,_tmpVideoExt,_tmpWatchTime,_tmpWatchProgress,_tmpVideoSort,_tmpSocializeInfo,_tmpAuthorInfo,_tmpCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, so the pooled query goes back only once
      // nothing reads through it.
      _cursor.close();
      _statement.release();
    }
  }

  // Unlike findVideoHistory, nothing is queried here. The returned LiveData runs the callable
  // below on Room's background executor when it becomes active. It runs it again whenever the
  // invalidation tracker reports a change to video_history while the LiveData is observed.
  @Override
  public LiveData<List<VideoItemBean>> findVideoHistoryLiveData(final String userId) {
    final String _sql = "select * from video_history where userId=? order by watchTime desc";
    // The query is acquired and bound once, here, and the same bound object is reused by every
    // re-run of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    // Listing video_history makes every insert, delete, update and shared statement of this DAO
    // trigger a refresh. false means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"video_history"}, false, new Callable<List<VideoItemBean>>() {
      @Override
      public List<VideoItemBean> call() throws Exception {
        // Each run opens a fresh cursor on the same bound query and closes it in finally. It does
        // not release the query, because later runs still need it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookups are repeated on each run because each run has its own cursor.
          final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVideoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "video_code");
          final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
          final int _cursorIndexOfVideoDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "video_desc");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
          final int _cursorIndexOfBitRate = CursorUtil.getColumnIndexOrThrow(_cursor, "bit_rate");
          final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfFirstFrameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "first_frame_url");
          final int _cursorIndexOfVideoCover = CursorUtil.getColumnIndexOrThrow(_cursor, "video_cover");
          final int _cursorIndexOfVideoW = CursorUtil.getColumnIndexOrThrow(_cursor, "video_w");
          final int _cursorIndexOfVideoH = CursorUtil.getColumnIndexOrThrow(_cursor, "video_h");
          final int _cursorIndexOfVideoSizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_size_type");
          final int _cursorIndexOfVideoUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url_type");
          final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
          final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ext");
          final int _cursorIndexOfWatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchTime");
          final int _cursorIndexOfWatchProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_progress");
          final int _cursorIndexOfVideoSort = CursorUtil.getColumnIndexOrThrow(_cursor, "video_sort");
          final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "follow_status");
          final int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "like_status");
          final int _cursorIndexOfCollectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_status");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
          final int _cursorIndexOfCollectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_count");
          final int _cursorIndexOfAuthorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "author_code");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
          final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatar");
          final int _cursorIndexOfAuthorCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_category_name");
          final int _cursorIndexOfCollectionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_code");
          final int _cursorIndexOfCollectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_title");
          final int _cursorIndexOfCollectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_type");
          final int _cursorIndexOfCollectionVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_video_count");
          final int _cursorIndexOfCollectionDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_desc");
          final int _cursorIndexOfCollectionCover = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cover");
          final int _cursorIndexOfCollectionPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_publish_time");
          final int _cursorIndexOfCollectionUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_update_time");
          final int _cursorIndexOfCollectionCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_create_time");
          final int _cursorIndexOfCollectionRecordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_record_number");
          // Each run builds a new list, so observers receive a fresh list object on every change.
          final List<VideoItemBean> _result = new ArrayList<VideoItemBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VideoItemBean _item;
            final String _tmpHistoryId;
            if (_cursor.isNull(_cursorIndexOfHistoryId)) {
              _tmpHistoryId = null;
            } else {
              _tmpHistoryId = _cursor.getString(_cursorIndexOfHistoryId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpVideoCode;
            if (_cursor.isNull(_cursorIndexOfVideoCode)) {
              _tmpVideoCode = null;
            } else {
              _tmpVideoCode = _cursor.getString(_cursorIndexOfVideoCode);
            }
            final String _tmpVideoTitle;
            if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
              _tmpVideoTitle = null;
            } else {
              _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
            }
            final String _tmpVideoDesc;
            if (_cursor.isNull(_cursorIndexOfVideoDesc)) {
              _tmpVideoDesc = null;
            } else {
              _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
            }
            final String _tmpTags;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmpTags = null;
            } else {
              _tmpTags = _cursor.getString(_cursorIndexOfTags);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            final int _tmpBitRate;
            _tmpBitRate = _cursor.getInt(_cursorIndexOfBitRate);
            final String _tmpPublishTime;
            if (_cursor.isNull(_cursorIndexOfPublishTime)) {
              _tmpPublishTime = null;
            } else {
              _tmpPublishTime = _cursor.getString(_cursorIndexOfPublishTime);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmpFirstFrameUrl;
            if (_cursor.isNull(_cursorIndexOfFirstFrameUrl)) {
              _tmpFirstFrameUrl = null;
            } else {
              _tmpFirstFrameUrl = _cursor.getString(_cursorIndexOfFirstFrameUrl);
            }
            final String _tmpVideoCover;
            if (_cursor.isNull(_cursorIndexOfVideoCover)) {
              _tmpVideoCover = null;
            } else {
              _tmpVideoCover = _cursor.getString(_cursorIndexOfVideoCover);
            }
            final int _tmpVideoW;
            _tmpVideoW = _cursor.getInt(_cursorIndexOfVideoW);
            final int _tmpVideoH;
            _tmpVideoH = _cursor.getInt(_cursorIndexOfVideoH);
            final String _tmpVideoSizeType;
            if (_cursor.isNull(_cursorIndexOfVideoSizeType)) {
              _tmpVideoSizeType = null;
            } else {
              _tmpVideoSizeType = _cursor.getString(_cursorIndexOfVideoSizeType);
            }
            final int _tmpVideoUrlType;
            _tmpVideoUrlType = _cursor.getInt(_cursorIndexOfVideoUrlType);
            final int _tmpCpId;
            _tmpCpId = _cursor.getInt(_cursorIndexOfCpId);
            final String _tmpVideoExt;
            if (_cursor.isNull(_cursorIndexOfVideoExt)) {
              _tmpVideoExt = null;
            } else {
              _tmpVideoExt = _cursor.getString(_cursorIndexOfVideoExt);
            }
            final long _tmpWatchTime;
            _tmpWatchTime = _cursor.getLong(_cursorIndexOfWatchTime);
            final long _tmpWatchProgress;
            _tmpWatchProgress = _cursor.getLong(_cursorIndexOfWatchProgress);
            final int _tmpVideoSort;
            _tmpVideoSort = _cursor.getInt(_cursorIndexOfVideoSort);
            final SocializeInfoBean _tmpSocializeInfo;
            // This is the same all-NULL rule as the blocking reads, so the LiveData and
            // findVideoHistory produce equal objects for the same row.
            if (_cursor.isNull(_cursorIndexOfFollowStatus) && _cursor.isNull(_cursorIndexOfLikeStatus) && _cursor.isNull(_cursorIndexOfCollectStatus) && _cursor.isNull(_cursorIndexOfLikeCount) && _cursor.isNull(_cursorIndexOfCollectCount)) {
              _tmpSocializeInfo = null;
            } else {
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfFollowStatus);
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfLikeStatus);
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfCollectStatus);
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfLikeCount);
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfCollectCount);
              _tmpSocializeInfo = new SocializeInfoBean(_tmp,_tmp_1,_tmp_2,_tmp_3,_tmp_4);
            }
            final VideoAuthorInfo _tmpAuthor;
            // A LiveData row whose four author columns are all NULL delivers a null author,
            // exactly as the blocking reads do.
            if (_cursor.isNull(_cursorIndexOfAuthorCode) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorAvatar) && _cursor.isNull(_cursorIndexOfAuthorCategoryName)) {
              _tmpAuthor = null;
            } else {
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfAuthorCode)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfAuthorCode);
              }
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfAuthorName);
              }
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfAuthorAvatar);
              }
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfAuthorCategoryName)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfAuthorCategoryName);
              }
              _tmpAuthor = new VideoAuthorInfo(_tmp_5,_tmp_6,_tmp_7,_tmp_8);
            }
            final CollectionEntity _tmpCollection;
            if (_cursor.isNull(_cursorIndexOfCollectionCode) && _cursor.isNull(_cursorIndexOfCollectionTitle) && _cursor.isNull(_cursorIndexOfCollectionType) && _cursor.isNull(_cursorIndexOfCollectionVideoCount) && _cursor.isNull(_cursorIndexOfCollectionDesc) && _cursor.isNull(_cursorIndexOfCollectionCover) && _cursor.isNull(_cursorIndexOfCollectionPublishTime) && _cursor.isNull(_cursorIndexOfCollectionUpdateTime) && _cursor.isNull(_cursorIndexOfCollectionCreateTime) && _cursor.isNull(_cursorIndexOfCollectionRecordNumber)) {
              _tmpCollection = null;
            } else {
              final String _tmpCollectionCode;
              if (_cursor.isNull(_cursorIndexOfCollectionCode)) {
                _tmpCollectionCode = null;
              } else {
                _tmpCollectionCode = _cursor.getString(_cursorIndexOfCollectionCode);
              }
              final String _tmpCollectionTitle;
              if (_cursor.isNull(_cursorIndexOfCollectionTitle)) {
                _tmpCollectionTitle = null;
              } else {
                _tmpCollectionTitle = _cursor.getString(_cursorIndexOfCollectionTitle);
              }
              final String _tmpCollectionType;
              if (_cursor.isNull(_cursorIndexOfCollectionType)) {
                _tmpCollectionType = null;
              } else {
                _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
              }
              final String _tmpCollectionVideoCount;
              if (_cursor.isNull(_cursorIndexOfCollectionVideoCount)) {
                _tmpCollectionVideoCount = null;
              } else {
                _tmpCollectionVideoCount = _cursor.getString(_cursorIndexOfCollectionVideoCount);
              }
              final String _tmpCollectionDesc;
              if (_cursor.isNull(_cursorIndexOfCollectionDesc)) {
                _tmpCollectionDesc = null;
              } else {
                _tmpCollectionDesc = _cursor.getString(_cursorIndexOfCollectionDesc);
              }
              final String _tmpCollectionCover;
              if (_cursor.isNull(_cursorIndexOfCollectionCover)) {
                _tmpCollectionCover = null;
              } else {
                _tmpCollectionCover = _cursor.getString(_cursorIndexOfCollectionCover);
              }
              final String _tmpCollectionPublishTime;
              if (_cursor.isNull(_cursorIndexOfCollectionPublishTime)) {
                _tmpCollectionPublishTime = null;
              } else {
                _tmpCollectionPublishTime = _cursor.getString(_cursorIndexOfCollectionPublishTime);
              }
              final String _tmpCollectionUpdateTime;
              if (_cursor.isNull(_cursorIndexOfCollectionUpdateTime)) {
                _tmpCollectionUpdateTime = null;
              } else {
                _tmpCollectionUpdateTime = _cursor.getString(_cursorIndexOfCollectionUpdateTime);
              }
              final String _tmpCollectionCreateTime;
              if (_cursor.isNull(_cursorIndexOfCollectionCreateTime)) {
                _tmpCollectionCreateTime = null;
              } else {
                _tmpCollectionCreateTime = _cursor.getString(_cursorIndexOfCollectionCreateTime);
              }
              final String _tmpCollectionRecordNumber;
              if (_cursor.isNull(_cursorIndexOfCollectionRecordNumber)) {
                _tmpCollectionRecordNumber = null;
              } else {
                _tmpCollectionRecordNumber = _cursor.getString(_cursorIndexOfCollectionRecordNumber);
              }
              _tmpCollection = new CollectionEntity(_tmpCollectionCode,_tmpCollectionTitle,_tmpCollectionType,_tmpCollectionVideoCount,_tmpCollectionDesc,_tmpCollectionCover,_tmpCollectionPublishTime,_tmpCollectionUpdateTime,_tmpCollectionCreateTime,_tmpCollectionRecordNumber);
            }
            // The constructor call mirrors findVideoHistory argument for argument; a column change
            // has to be made here too, since this callable has its own copy of the mapping.
            _item = new VideoItemBean(_tmpHistoryId,_tmpUserId,_tmpVideoCode,_tmpVideoTitle,_tmpVideoDesc,_tmpTags,_tmpCategoryId,_tmpCategoryName,_tmpBitRate,_tmpPublishTime,_tmpDuration,_tmpFirstFrameUrl,_tmpVideoCover,_tmpVideoW,_tmpVideoH,_tmpVideoSizeType,_tmpVideoUrlType,_tmpCpId,_tmpVideoExt,_tmpWatchTime,_tmpWatchProgress,_tmpVideoSort,_tmpSocializeInfo,_tmpAuthor,_tmpCollection);
            _result.add(_item);
          }
          // The returned list becomes the LiveData's new value for its observers.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query goes back to the pool only when the garbage collector finalizes this
      // callable. Observers detaching or the LiveData going inactive do not release it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Paged query that reads watch-history rows for a user and maps each row, with its
  // nested social, author and collection details, into a VideoItemBean.
  @Override
  public List<VideoItemBean> findVideoHistoryByPage(String userId, int offset, int limit) {
    // 'limit?' and 'offset?' tokenize as the keyword followed by a placeholder. With offset 20 and
    // limit 10, this returns the 21st to 30th most recently watched rows of the user. An offset
    // past the end gives an empty list.
    final String _sql = "select * from video_history where userId=? order by watchTime desc limit? offset?";
    // Three arguments: userId, limit, offset.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    // limit is bound to placeholder 2 and offset to placeholder 3, matching the SQL rather than
    // the method's parameter order of userId, offset, limit. Swapping the two bindings would
    // return the wrong page without any error.
    int _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    // The assertion comes after binding, but still before any database access.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfVideoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "video_code");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "video_desc");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfBitRate = CursorUtil.getColumnIndexOrThrow(_cursor, "bit_rate");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfFirstFrameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "first_frame_url");
      final int _cursorIndexOfVideoCover = CursorUtil.getColumnIndexOrThrow(_cursor, "video_cover");
      final int _cursorIndexOfVideoW = CursorUtil.getColumnIndexOrThrow(_cursor, "video_w");
      final int _cursorIndexOfVideoH = CursorUtil.getColumnIndexOrThrow(_cursor, "video_h");
      final int _cursorIndexOfVideoSizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_size_type");
      final int _cursorIndexOfVideoUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url_type");
      final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
      final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ext");
      final int _cursorIndexOfWatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchTime");
      final int _cursorIndexOfWatchProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_progress");
      final int _cursorIndexOfVideoSort = CursorUtil.getColumnIndexOrThrow(_cursor, "video_sort");
      final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "follow_status");
      final int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "like_status");
      final int _cursorIndexOfCollectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_status");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int _cursorIndexOfCollectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_count");
      final int _cursorIndexOfAuthorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "author_code");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatar");
      final int _cursorIndexOfAuthorCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_category_name");
      final int _cursorIndexOfCollectionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_code");
      final int _cursorIndexOfCollectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_title");
      final int _cursorIndexOfCollectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_type");
      final int _cursorIndexOfCollectionVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_video_count");
      final int _cursorIndexOfCollectionDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_desc");
      final int _cursorIndexOfCollectionCover = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cover");
      final int _cursorIndexOfCollectionPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_publish_time");
      final int _cursorIndexOfCollectionUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_update_time");
      final int _cursorIndexOfCollectionCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_create_time");
      final int _cursorIndexOfCollectionRecordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_record_number");
      // The list is sized to the page actually returned, at most limit rows.
      final List<VideoItemBean> _result = new ArrayList<VideoItemBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VideoItemBean _item;
        final String _tmpHistoryId;
        if (_cursor.isNull(_cursorIndexOfHistoryId)) {
          _tmpHistoryId = null;
        } else {
          _tmpHistoryId = _cursor.getString(_cursorIndexOfHistoryId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpVideoCode;
        if (_cursor.isNull(_cursorIndexOfVideoCode)) {
          _tmpVideoCode = null;
        } else {
          _tmpVideoCode = _cursor.getString(_cursorIndexOfVideoCode);
        }
        final String _tmpVideoTitle;
        if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
          _tmpVideoTitle = null;
        } else {
          _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        }
        final String _tmpVideoDesc;
        if (_cursor.isNull(_cursorIndexOfVideoDesc)) {
          _tmpVideoDesc = null;
        } else {
          _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final int _tmpBitRate;
        _tmpBitRate = _cursor.getInt(_cursorIndexOfBitRate);
        final String _tmpPublishTime;
        if (_cursor.isNull(_cursorIndexOfPublishTime)) {
          _tmpPublishTime = null;
        } else {
          _tmpPublishTime = _cursor.getString(_cursorIndexOfPublishTime);
        }
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpFirstFrameUrl;
        if (_cursor.isNull(_cursorIndexOfFirstFrameUrl)) {
          _tmpFirstFrameUrl = null;
        } else {
          _tmpFirstFrameUrl = _cursor.getString(_cursorIndexOfFirstFrameUrl);
        }
        final String _tmpVideoCover;
        if (_cursor.isNull(_cursorIndexOfVideoCover)) {
          _tmpVideoCover = null;
        } else {
          _tmpVideoCover = _cursor.getString(_cursorIndexOfVideoCover);
        }
        final int _tmpVideoW;
        _tmpVideoW = _cursor.getInt(_cursorIndexOfVideoW);
        final int _tmpVideoH;
        _tmpVideoH = _cursor.getInt(_cursorIndexOfVideoH);
        final String _tmpVideoSizeType;
        if (_cursor.isNull(_cursorIndexOfVideoSizeType)) {
          _tmpVideoSizeType = null;
        } else {
          _tmpVideoSizeType = _cursor.getString(_cursorIndexOfVideoSizeType);
        }
        final int _tmpVideoUrlType;
        _tmpVideoUrlType = _cursor.getInt(_cursorIndexOfVideoUrlType);
        final int _tmpCpId;
        _tmpCpId = _cursor.getInt(_cursorIndexOfCpId);
        final String _tmpVideoExt;
        if (_cursor.isNull(_cursorIndexOfVideoExt)) {
          _tmpVideoExt = null;
        } else {
          _tmpVideoExt = _cursor.getString(_cursorIndexOfVideoExt);
        }
        final long _tmpWatchTime;
        _tmpWatchTime = _cursor.getLong(_cursorIndexOfWatchTime);
        final long _tmpWatchProgress;
        _tmpWatchProgress = _cursor.getLong(_cursorIndexOfWatchProgress);
        final int _tmpVideoSort;
        _tmpVideoSort = _cursor.getInt(_cursorIndexOfVideoSort);
        final SocializeInfoBean _tmpSocializeInfo;
        // The && terms are grouped differently from findVideoHistory but mean the same thing: null
        // only when all five social columns are NULL.
        if (((_cursor.isNull(_cursorIndexOfFollowStatus) && _cursor.isNull(_cursorIndexOfLikeStatus)) && _cursor.isNull(_cursorIndexOfCollectStatus)) && (_cursor.isNull(_cursorIndexOfLikeCount) && _cursor.isNull(_cursorIndexOfCollectCount))) {
          _tmpSocializeInfo = null;
        } else {
          final int _tmpFollowStatus;
          _tmpFollowStatus = _cursor.getInt(_cursorIndexOfFollowStatus);
          final int _tmpLikeStatus;
          _tmpLikeStatus = _cursor.getInt(_cursorIndexOfLikeStatus);
          final int _tmpCollectStatus;
          _tmpCollectStatus = _cursor.getInt(_cursorIndexOfCollectStatus);
          final int _tmpLikeCount;
          _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
          final int _tmpCollectCount;
          _tmpCollectCount = _cursor.getInt(_cursorIndexOfCollectCount);
          _tmpSocializeInfo = new SocializeInfoBean(_tmpFollowStatus,_tmpLikeStatus,_tmpCollectStatus,_tmpLikeCount,_tmpCollectCount);
        }
        final VideoAuthorInfo _tmpAuthorInfo;
        // The parentheses change nothing: the author is null only when all four author columns are
        // NULL.
        if ((_cursor.isNull(_cursorIndexOfAuthorCode) && _cursor.isNull(_cursorIndexOfAuthorName)) && (_cursor.isNull(_cursorIndexOfAuthorAvatar) && _cursor.isNull(_cursorIndexOfAuthorCategoryName))) {
          _tmpAuthorInfo = null;
        } else {
          final String _tmpAuthorCode;
          if (_cursor.isNull(_cursorIndexOfAuthorCode)) {
            _tmpAuthorCode = null;
          } else {
            _tmpAuthorCode = _cursor.getString(_cursorIndexOfAuthorCode);
          }
          final String _tmpAuthorName;
          if (_cursor.isNull(_cursorIndexOfAuthorName)) {
            _tmpAuthorName = null;
          } else {
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
          }
          final String _tmpAuthorAvatar;
          if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
            _tmpAuthorAvatar = null;
          } else {
            _tmpAuthorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
          }
          final String _tmpAuthorCategoryName;
          if (_cursor.isNull(_cursorIndexOfAuthorCategoryName)) {
            _tmpAuthorCategoryName = null;
          } else {
            _tmpAuthorCategoryName = _cursor.getString(_cursorIndexOfAuthorCategoryName);
          }
          _tmpAuthorInfo = new VideoAuthorInfo(_tmpAuthorCode,_tmpAuthorName,_tmpAuthorAvatar,_tmpAuthorCategoryName);
        }
        final CollectionEntity _tmpCollectionBean;
        if (((((((((_cursor.isNull(_cursorIndexOfCollectionCode) && _cursor.isNull(_cursorIndexOfCollectionTitle)) && _cursor.isNull(_cursorIndexOfCollectionType)) && _cursor.isNull(_cursorIndexOfCollectionVideoCount)) && _cursor.isNull(_cursorIndexOfCollectionDesc)) && _cursor.isNull(_cursorIndexOfCollectionCover)) && _cursor.isNull(_cursorIndexOfCollectionPublishTime)) && _cursor.isNull(_cursorIndexOfCollectionUpdateTime)) && _cursor.isNull(_cursorIndexOfCollectionCreateTime)) && _cursor.isNull(_cursorIndexOfCollectionRecordNumber)) {
          _tmpCollectionBean = null;
        } else {
          final String _tmpCollectionCode;
          if (_cursor.isNull(_cursorIndexOfCollectionCode)) {
            _tmpCollectionCode = null;
          } else {
            _tmpCollectionCode = _cursor.getString(_cursorIndexOfCollectionCode);
          }
          final String _tmpCollectionTitle;
          if (_cursor.isNull(_cursorIndexOfCollectionTitle)) {
            _tmpCollectionTitle = null;
          } else {
            _tmpCollectionTitle = _cursor.getString(_cursorIndexOfCollectionTitle);
          }
          final String _tmpCollectionType;
          if (_cursor.isNull(_cursorIndexOfCollectionType)) {
            _tmpCollectionType = null;
          } else {
            _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
          }
          final String _tmpCollectionVideoCount;
          if (_cursor.isNull(_cursorIndexOfCollectionVideoCount)) {
            _tmpCollectionVideoCount = null;
          } else {
            _tmpCollectionVideoCount = _cursor.getString(_cursorIndexOfCollectionVideoCount);
          }
          final String _tmpCollectionDesc;
          if (_cursor.isNull(_cursorIndexOfCollectionDesc)) {
            _tmpCollectionDesc = null;
          } else {
            _tmpCollectionDesc = _cursor.getString(_cursorIndexOfCollectionDesc);
          }
          final String _tmpCollectionCover;
          if (_cursor.isNull(_cursorIndexOfCollectionCover)) {
            _tmpCollectionCover = null;
          } else {
            _tmpCollectionCover = _cursor.getString(_cursorIndexOfCollectionCover);
          }
          final String _tmpCollectionPublishTime;
          if (_cursor.isNull(_cursorIndexOfCollectionPublishTime)) {
            _tmpCollectionPublishTime = null;
          } else {
            _tmpCollectionPublishTime = _cursor.getString(_cursorIndexOfCollectionPublishTime);
          }
          final String _tmpCollectionUpdateTime;
          if (_cursor.isNull(_cursorIndexOfCollectionUpdateTime)) {
            _tmpCollectionUpdateTime = null;
          } else {
            _tmpCollectionUpdateTime = _cursor.getString(_cursorIndexOfCollectionUpdateTime);
          }
          final String _tmpCollectionCreateTime;
          if (_cursor.isNull(_cursorIndexOfCollectionCreateTime)) {
            _tmpCollectionCreateTime = null;
          } else {
            _tmpCollectionCreateTime = _cursor.getString(_cursorIndexOfCollectionCreateTime);
          }
          final String _tmpCollectionRecordNumber;
          if (_cursor.isNull(_cursorIndexOfCollectionRecordNumber)) {
            _tmpCollectionRecordNumber = null;
          } else {
            _tmpCollectionRecordNumber = _cursor.getString(_cursorIndexOfCollectionRecordNumber);
          }
          _tmpCollectionBean = new CollectionEntity(_tmpCollectionCode,_tmpCollectionTitle,_tmpCollectionType,_tmpCollectionVideoCount,_tmpCollectionDesc,_tmpCollectionCover,_tmpCollectionPublishTime,_tmpCollectionUpdateTime,_tmpCollectionCreateTime,_tmpCollectionRecordNumber);
        }
        // Rows are added in query order, so the page stays sorted newest first.
        _item = new VideoItemBean(_tmpHistoryId,_tmpUserId,_tmpVideoCode,_tmpVideoTitle,_tmpVideoDesc,_tmpTags,_tmpCategoryId,_tmpCategoryName,_tmpBitRate,_tmpPublishTime,_tmpDuration,_tmpFirstFrameUrl,_tmpVideoCover,_tmpVideoW,_tmpVideoH,_tmpVideoSizeType,_tmpVideoUrlType,_tmpCpId,_tmpVideoExt,_tmpWatchTime,_tmpWatchProgress,_tmpVideoSort,_tmpSocializeInfo,_tmpAuthorInfo,_tmpCollectionBean);
        _result.add(_item);
      }
      // A short last page returns fewer than limit items. An exact multiple of limit is followed
      // by an empty page.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the most recent watch-history entry for a user, mapping each row into a
   * VideoItemBean with its nested socialize, author and collection details.
   */
  @Override
  public List<VideoItemBean> findVideoHistoryLimitOne(String userId) {
    // LIMIT 1 keeps only the newest row, so the list has zero or one element. Callers must check
    // for an empty list, since null is never returned.
    final String _sql = "select * from video_history where userId=? order by watchTime desc limit 1";
    // One argument, the userId; the limit is fixed in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The assertion runs after binding but before the cursor is opened, as in the other blocking
    // reads.
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfVideoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "video_code");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "video_desc");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfBitRate = CursorUtil.getColumnIndexOrThrow(_cursor, "bit_rate");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfFirstFrameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "first_frame_url");
      final int _cursorIndexOfVideoCover = CursorUtil.getColumnIndexOrThrow(_cursor, "video_cover");
      final int _cursorIndexOfVideoW = CursorUtil.getColumnIndexOrThrow(_cursor, "video_w");
      final int _cursorIndexOfVideoH = CursorUtil.getColumnIndexOrThrow(_cursor, "video_h");
      final int _cursorIndexOfVideoSizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_size_type");
      final int _cursorIndexOfVideoUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url_type");
      final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
      final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ext");
      final int _cursorIndexOfWatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchTime");
      final int _cursorIndexOfWatchProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_progress");
      final int _cursorIndexOfVideoSort = CursorUtil.getColumnIndexOrThrow(_cursor, "video_sort");
      final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "follow_status");
      final int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "like_status");
      final int _cursorIndexOfCollectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_status");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int _cursorIndexOfCollectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_count");
      final int _cursorIndexOfAuthorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "author_code");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatar");
      final int _cursorIndexOfAuthorCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_category_name");
      final int _cursorIndexOfCollectionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_code");
      final int _cursorIndexOfCollectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_title");
      final int _cursorIndexOfCollectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_type");
      final int _cursorIndexOfCollectionVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_video_count");
      final int _cursorIndexOfCollectionDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_desc");
      final int _cursorIndexOfCollectionCover = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cover");
      final int _cursorIndexOfCollectionPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_publish_time");
      final int _cursorIndexOfCollectionUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_update_time");
      final int _cursorIndexOfCollectionCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_create_time");
      final int _cursorIndexOfCollectionRecordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_record_number");
      // Even with LIMIT 1 the result is collected into a list, so the loop below runs at most
      // once.
      final List<VideoItemBean> _result = new ArrayList<VideoItemBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoItemBean _item;
        final String _tmpHistoryId;
        if (_cursor.isNull(_cursorIndexOfHistoryId)) {
          _tmpHistoryId = null;
        } else {
          _tmpHistoryId = _cursor.getString(_cursorIndexOfHistoryId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpVideo_code;
        if (_cursor.isNull(_cursorIndexOfVideoCode)) {
          _tmpVideo_code = null;
        } else {
          _tmpVideo_code = _cursor.getString(_cursorIndexOfVideoCode);
        }
        final String _tmpVideo_title;
        if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
          _tmpVideo_title = null;
        } else {
          _tmpVideo_title = _cursor.getString(_cursorIndexOfVideoTitle);
        }
        final String _tmpVideo_desc;
        if (_cursor.isNull(_cursorIndexOfVideoDesc)) {
          _tmpVideo_desc = null;
        } else {
          _tmpVideo_desc = _cursor.getString(_cursorIndexOfVideoDesc);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpCategory_id;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategory_id = null;
        } else {
          _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpCategory_name;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategory_name = null;
        } else {
          _tmpCategory_name = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final int _tmpBit_rate;
        _tmpBit_rate = _cursor.getInt(_cursorIndexOfBitRate);
        final String _tmpPublish_time;
        if (_cursor.isNull(_cursorIndexOfPublishTime)) {
          _tmpPublish_time = null;
        } else {
          _tmpPublish_time = _cursor.getString(_cursorIndexOfPublishTime);
        }
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpFirst_frame_url;
        if (_cursor.isNull(_cursorIndexOfFirstFrameUrl)) {
          _tmpFirst_frame_url = null;
        } else {
          _tmpFirst_frame_url = _cursor.getString(_cursorIndexOfFirstFrameUrl);
        }
        final String _tmpVideo_cover;
        if (_cursor.isNull(_cursorIndexOfVideoCover)) {
          _tmpVideo_cover = null;
        } else {
          _tmpVideo_cover = _cursor.getString(_cursorIndexOfVideoCover);
        }
        final int _tmpVideo_w;
        _tmpVideo_w = _cursor.getInt(_cursorIndexOfVideoW);
        final int _tmpVideo_h;
        _tmpVideo_h = _cursor.getInt(_cursorIndexOfVideoH);
        final String _tmpVideo_size_type;
        if (_cursor.isNull(_cursorIndexOfVideoSizeType)) {
          _tmpVideo_size_type = null;
        } else {
          _tmpVideo_size_type = _cursor.getString(_cursorIndexOfVideoSizeType);
        }
        final int _tmpVideo_url_type;
        _tmpVideo_url_type = _cursor.getInt(_cursorIndexOfVideoUrlType);
        final int _tmpCp_id;
        _tmpCp_id = _cursor.getInt(_cursorIndexOfCpId);
        final String _tmpVideo_ext;
        if (_cursor.isNull(_cursorIndexOfVideoExt)) {
          _tmpVideo_ext = null;
        } else {
          _tmpVideo_ext = _cursor.getString(_cursorIndexOfVideoExt);
        }
        final long _tmpWatchTime;
        _tmpWatchTime = _cursor.getLong(_cursorIndexOfWatchTime);
        final long _tmpWatch_progress;
        _tmpWatch_progress = _cursor.getLong(_cursorIndexOfWatchProgress);
        final int _tmpVideo_sort;
        _tmpVideo_sort = _cursor.getInt(_cursorIndexOfVideoSort);
        final SocializeInfoBean _tmpSocializeInfoBean;
        // The nested parentheses still mean all five social columns must be NULL for a null
        // socialize_info.
        if (((((_cursor.isNull(_cursorIndexOfFollowStatus) && _cursor.isNull(_cursorIndexOfLikeStatus)) && _cursor.isNull(_cursorIndexOfCollectStatus)) && _cursor.isNull(_cursorIndexOfLikeCount)) && _cursor.isNull(_cursorIndexOfCollectCount))) {
          _tmpSocializeInfoBean = null;
        } else {
          final int _tmpFollow_status;
          _tmpFollow_status = _cursor.getInt(_cursorIndexOfFollowStatus);
          final int _tmpLike_status;
          _tmpLike_status = _cursor.getInt(_cursorIndexOfLikeStatus);
          final int _tmpCollect_status;
          _tmpCollect_status = _cursor.getInt(_cursorIndexOfCollectStatus);
          final int _tmpLike_count;
          _tmpLike_count = _cursor.getInt(_cursorIndexOfLikeCount);
          final int _tmpCollect_count;
          _tmpCollect_count = _cursor.getInt(_cursorIndexOfCollectCount);
          _tmpSocializeInfoBean = new SocializeInfoBean(_tmpFollow_status,_tmpLike_status,_tmpCollect_status,_tmpLike_count,_tmpCollect_count);
        }
        final VideoAuthorInfo _tmpVideoAuthorInfo;
        if (((_cursor.isNull(_cursorIndexOfAuthorCode) && _cursor.isNull(_cursorIndexOfAuthorName)) && _cursor.isNull(_cursorIndexOfAuthorAvatar)) && _cursor.isNull(_cursorIndexOfAuthorCategoryName)) {
          _tmpVideoAuthorInfo = null;
        } else {
          final String _tmpAuthor_code;
          if (_cursor.isNull(_cursorIndexOfAuthorCode)) {
            _tmpAuthor_code = null;
          } else {
            _tmpAuthor_code = _cursor.getString(_cursorIndexOfAuthorCode);
          }
          final String _tmpAuthor_name;
          if (_cursor.isNull(_cursorIndexOfAuthorName)) {
            _tmpAuthor_name = null;
          } else {
            _tmpAuthor_name = _cursor.getString(_cursorIndexOfAuthorName);
          }
          final String _tmpAuthor_avatar;
          if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
            _tmpAuthor_avatar = null;
          } else {
            _tmpAuthor_avatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
          }
          final String _tmpAuthor_category_name;
          if (_cursor.isNull(_cursorIndexOfAuthorCategoryName)) {
            _tmpAuthor_category_name = null;
          } else {
            _tmpAuthor_category_name = _cursor.getString(_cursorIndexOfAuthorCategoryName);
          }
          _tmpVideoAuthorInfo = new VideoAuthorInfo(_tmpAuthor_code,_tmpAuthor_name,_tmpAuthor_avatar,_tmpAuthor_category_name);
        }
        final CollectionEntity _tmpCollectionEntity;
        // The collection is null only when all ten of its columns are NULL; one value, such as a
        // title alone, is enough to build it.
        if ((((((((((_cursor.isNull(_cursorIndexOfCollectionCode) && _cursor.isNull(_cursorIndexOfCollectionTitle)) && _cursor.isNull(_cursorIndexOfCollectionType)) && _cursor.isNull(_cursorIndexOfCollectionVideoCount)) && _cursor.isNull(_cursorIndexOfCollectionDesc)) && _cursor.isNull(_cursorIndexOfCollectionCover)) && _cursor.isNull(_cursorIndexOfCollectionPublishTime)) && _cursor.isNull(_cursorIndexOfCollectionUpdateTime)) && _cursor.isNull(_cursorIndexOfCollectionCreateTime)) && _cursor.isNull(_cursorIndexOfCollectionRecordNumber))) {
          _tmpCollectionEntity = null;
        } else {
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCollectionCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCollectionCode);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfCollectionTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfCollectionTitle);
          }
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfCollectionType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfCollectionType);
          }
          final String _tmpVideo_count;
          if (_cursor.isNull(_cursorIndexOfCollectionVideoCount)) {
            _tmpVideo_count = null;
          } else {
            _tmpVideo_count = _cursor.getString(_cursorIndexOfCollectionVideoCount);
          }
          final String _tmpDesc;
          if (_cursor.isNull(_cursorIndexOfCollectionDesc)) {
            _tmpDesc = null;
          } else {
            _tmpDesc = _cursor.getString(_cursorIndexOfCollectionDesc);
          }
          final String _tmpCover;
          if (_cursor.isNull(_cursorIndexOfCollectionCover)) {
            _tmpCover = null;
          } else {
            _tmpCover = _cursor.getString(_cursorIndexOfCollectionCover);
          }
          final String _tmpPublish_time_1;
          if (_cursor.isNull(_cursorIndexOfCollectionPublishTime)) {
            _tmpPublish_time_1 = null;
          } else {
            _tmpPublish_time_1 = _cursor.getString(_cursorIndexOfCollectionPublishTime);
          }
          final String _tmpUpdate_time;
          if (_cursor.isNull(_cursorIndexOfCollectionUpdateTime)) {
            _tmpUpdate_time = null;
          } else {
            _tmpUpdate_time = _cursor.getString(_cursorIndexOfCollectionUpdateTime);
          }
          final String _tmpCreate_time;
          if (_cursor.isNull(_cursorIndexOfCollectionCreateTime)) {
            _tmpCreate_time = null;
          } else {
            _tmpCreate_time = _cursor.getString(_cursorIndexOfCollectionCreateTime);
          }
          final String _tmpRecord_number;
          if (_cursor.isNull(_cursorIndexOfCollectionRecordNumber)) {
            _tmpRecord_number = null;
          } else {
            _tmpRecord_number = _cursor.getString(_cursorIndexOfCollectionRecordNumber);
          }
          _tmpCollectionEntity = new CollectionEntity(_tmpCode,_tmpTitle,_tmpType,_tmpVideo_count,_tmpDesc,_tmpCover,_tmpPublish_time_1,_tmpUpdate_time,_tmpCreate_time,_tmpRecord_number);
        }
        // Locals are named differently here, but each one goes to the same constructor position as
        // in findVideoHistory.
        _item = new VideoItemBean(_tmpHistoryId,_tmpUserId,_tmpVideo_code,_tmpVideo_title,_tmpVideo_desc,_tmpTags,_tmpCategory_id,_tmpCategory_name,_tmpBit_rate,_tmpPublish_time,_tmpDuration,_tmpFirst_frame_url,_tmpVideo_cover,_tmpVideo_w,_tmpVideo_h,_tmpVideo_size_type,_tmpVideo_url_type,_tmpCp_id,_tmpVideo_ext,_tmpWatchTime,_tmpWatch_progress,_tmpVideo_sort,_tmpSocializeInfoBean,_tmpVideoAuthorInfo,_tmpCollectionEntity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VideoItemBean> findVideoHistoryByAuthorLimitOne(final String userId,
      final String authorCode) {
    // Both filters use =, so a null userId or null authorCode matches no row and yields an empty
    // list. Among this author's rows for the user, only the newest by watchTime is kept, whatever
    // collection it belongs to.
    final String _sql = "select * from video_history where userId = ? AND author_code=? order by watchTime desc limit 1";
    // Two arguments, userId then authorCode, in the order of their placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (authorCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, authorCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfVideoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "video_code");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "video_desc");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfBitRate = CursorUtil.getColumnIndexOrThrow(_cursor, "bit_rate");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfFirstFrameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "first_frame_url");
      final int _cursorIndexOfVideoCover = CursorUtil.getColumnIndexOrThrow(_cursor, "video_cover");
      final int _cursorIndexOfVideoW = CursorUtil.getColumnIndexOrThrow(_cursor, "video_w");
      final int _cursorIndexOfVideoH = CursorUtil.getColumnIndexOrThrow(_cursor, "video_h");
      final int _cursorIndexOfVideoSizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_size_type");
      final int _cursorIndexOfVideoUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url_type");
      final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
      final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ext");
      final int _cursorIndexOfWatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchTime");
      final int _cursorIndexOfWatchProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_progress");
      final int _cursorIndexOfVideoSort = CursorUtil.getColumnIndexOrThrow(_cursor, "video_sort");
      final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "follow_status");
      final int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "like_status");
      final int _cursorIndexOfCollectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_status");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int _cursorIndexOfCollectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_count");
      final int _cursorIndexOfAuthorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "author_code");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatar");
      final int _cursorIndexOfAuthorCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_category_name");
      final int _cursorIndexOfCollectionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_code");
      final int _cursorIndexOfCollectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_title");
      final int _cursorIndexOfCollectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_type");
      final int _cursorIndexOfCollectionVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_video_count");
      final int _cursorIndexOfCollectionDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_desc");
      final int _cursorIndexOfCollectionCover = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cover");
      final int _cursorIndexOfCollectionPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_publish_time");
      final int _cursorIndexOfCollectionUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_update_time");
      final int _cursorIndexOfCollectionCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_create_time");
      final int _cursorIndexOfCollectionRecordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_record_number");
      final List<VideoItemBean> _result = new ArrayList<VideoItemBean>(_cursor.getCount());
      // The loop runs at most once because of LIMIT 1.
      while (_cursor.moveToNext()) {
        final VideoItemBean _item;
        final String _tmpHistoryId;
        if (_cursor.isNull(_cursorIndexOfHistoryId)) {
          _tmpHistoryId = null;
        } else {
          _tmpHistoryId = _cursor.getString(_cursorIndexOfHistoryId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpVideoCode;
        if (_cursor.isNull(_cursorIndexOfVideoCode)) {
          _tmpVideoCode = null;
        } else {
          _tmpVideoCode = _cursor.getString(_cursorIndexOfVideoCode);
        }
        final String _tmpVideoTitle;
        if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
          _tmpVideoTitle = null;
        } else {
          _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        }
        final String _tmpVideoDesc;
        if (_cursor.isNull(_cursorIndexOfVideoDesc)) {
          _tmpVideoDesc = null;
        } else {
          _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final int _tmpBitRate;
        _tmpBitRate = _cursor.getInt(_cursorIndexOfBitRate);
        final String _tmpPublishTime;
        if (_cursor.isNull(_cursorIndexOfPublishTime)) {
          _tmpPublishTime = null;
        } else {
          _tmpPublishTime = _cursor.getString(_cursorIndexOfPublishTime);
        }
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpFirstFrameUrl;
        if (_cursor.isNull(_cursorIndexOfFirstFrameUrl)) {
          _tmpFirstFrameUrl = null;
        } else {
          _tmpFirstFrameUrl = _cursor.getString(_cursorIndexOfFirstFrameUrl);
        }
        final String _tmpVideoCover;
        if (_cursor.isNull(_cursorIndexOfVideoCover)) {
          _tmpVideoCover = null;
        } else {
          _tmpVideoCover = _cursor.getString(_cursorIndexOfVideoCover);
        }
        final int _tmpVideoW;
        _tmpVideoW = _cursor.getInt(_cursorIndexOfVideoW);
        final int _tmpVideoH;
        _tmpVideoH = _cursor.getInt(_cursorIndexOfVideoH);
        final String _tmpVideoSizeType;
        if (_cursor.isNull(_cursorIndexOfVideoSizeType)) {
          _tmpVideoSizeType = null;
        } else {
          _tmpVideoSizeType = _cursor.getString(_cursorIndexOfVideoSizeType);
        }
        final int _tmpVideoUrlType;
        _tmpVideoUrlType = _cursor.getInt(_cursorIndexOfVideoUrlType);
        final int _tmpCpId;
        _tmpCpId = _cursor.getInt(_cursorIndexOfCpId);
        final String _tmpVideoExt;
        if (_cursor.isNull(_cursorIndexOfVideoExt)) {
          _tmpVideoExt = null;
        } else {
          _tmpVideoExt = _cursor.getString(_cursorIndexOfVideoExt);
        }
        final long _tmpWatchTime;
        _tmpWatchTime = _cursor.getLong(_cursorIndexOfWatchTime);
        final long _tmpWatchProgress;
        _tmpWatchProgress = _cursor.getLong(_cursorIndexOfWatchProgress);
        final int _tmpVideoSort;
        _tmpVideoSort = _cursor.getInt(_cursorIndexOfVideoSort);
        final SocializeInfoBean _tmpSocializeInfo;
        if (_cursor.isNull(_cursorIndexOfFollowStatus) && _cursor.isNull(_cursorIndexOfLikeStatus) && _cursor.isNull(_cursorIndexOfCollectStatus) && _cursor.isNull(_cursorIndexOfLikeCount) && _cursor.isNull(_cursorIndexOfCollectCount)) {
          _tmpSocializeInfo = null;
        } else {
          final int _tmp_followStatus;
          _tmp_followStatus = _cursor.getInt(_cursorIndexOfFollowStatus);
          final int _tmp_likeStatus;
          _tmp_likeStatus = _cursor.getInt(_cursorIndexOfLikeStatus);
          final int _tmp_collectStatus;
          _tmp_collectStatus = _cursor.getInt(_cursorIndexOfCollectStatus);
          final int _tmp_likeCount;
          _tmp_likeCount = _cursor.getInt(_cursorIndexOfLikeCount);
          final int _tmp_collectCount;
          _tmp_collectCount = _cursor.getInt(_cursorIndexOfCollectCount);
          _tmpSocializeInfo = new SocializeInfoBean(_tmp_followStatus,_tmp_likeStatus,_tmp_collectStatus,_tmp_likeCount,_tmp_collectCount);
        }
        final VideoAuthorInfo _tmpAuthor;
        // Any matching row has a non-NULL author_code, since author_code = ? held for it, so this
        // check always fails and the author is always rebuilt with its code set.
        if (_cursor.isNull(_cursorIndexOfAuthorCode) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorAvatar) && _cursor.isNull(_cursorIndexOfAuthorCategoryName)) {
          _tmpAuthor = null;
        } else {
          final String _tmp_authorCode;
          if (_cursor.isNull(_cursorIndexOfAuthorCode)) {
            _tmp_authorCode = null;
          } else {
            _tmp_authorCode = _cursor.getString(_cursorIndexOfAuthorCode);
          }
          final String _tmp_authorName;
          if (_cursor.isNull(_cursorIndexOfAuthorName)) {
            _tmp_authorName = null;
          } else {
            _tmp_authorName = _cursor.getString(_cursorIndexOfAuthorName);
          }
          final String _tmp_authorAvatar;
          if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
            _tmp_authorAvatar = null;
          } else {
            _tmp_authorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
          }
          final String _tmp_categoryName;
          if (_cursor.isNull(_cursorIndexOfAuthorCategoryName)) {
            _tmp_categoryName = null;
          } else {
            _tmp_categoryName = _cursor.getString(_cursorIndexOfAuthorCategoryName);
          }
          _tmpAuthor = new VideoAuthorInfo(_tmp_authorCode,_tmp_authorName,_tmp_authorAvatar,_tmp_categoryName);
        }
        final CollectionEntity _tmpCollection;
        if (_cursor.isNull(_cursorIndexOfCollectionCode) && _cursor.isNull(_cursorIndexOfCollectionTitle) && _cursor.isNull(_cursorIndexOfCollectionType) && _cursor.isNull(_cursorIndexOfCollectionVideoCount) && _cursor.isNull(_cursorIndexOfCollectionDesc) && _cursor.isNull(_cursorIndexOfCollectionCover) && _cursor.isNull(_cursorIndexOfCollectionPublishTime) && _cursor.isNull(_cursorIndexOfCollectionUpdateTime) && _cursor.isNull(_cursorIndexOfCollectionCreateTime) && _cursor.isNull(_cursorIndexOfCollectionRecordNumber)) {
          _tmpCollection = null;
        } else {
          final String _tmp_code;
          if (_cursor.isNull(_cursorIndexOfCollectionCode)) {
            _tmp_code = null;
          } else {
            _tmp_code = _cursor.getString(_cursorIndexOfCollectionCode);
          }
          final String _tmp_title;
          if (_cursor.isNull(_cursorIndexOfCollectionTitle)) {
            _tmp_title = null;
          } else {
            _tmp_title = _cursor.getString(_cursorIndexOfCollectionTitle);
          }
          final String _tmp_type;
          if (_cursor.isNull(_cursorIndexOfCollectionType)) {
            _tmp_type = null;
          } else {
            _tmp_type = _cursor.getString(_cursorIndexOfCollectionType);
          }
          final String _tmp_video_count;
          if (_cursor.isNull(_cursorIndexOfCollectionVideoCount)) {
            _tmp_video_count = null;
          } else {
            _tmp_video_count = _cursor.getString(_cursorIndexOfCollectionVideoCount);
          }
          final String _tmp_desc;
          if (_cursor.isNull(_cursorIndexOfCollectionDesc)) {
            _tmp_desc = null;
          } else {
            _tmp_desc = _cursor.getString(_cursorIndexOfCollectionDesc);
          }
          final String _tmp_cover;
          if (_cursor.isNull(_cursorIndexOfCollectionCover)) {
            _tmp_cover = null;
          } else {
            _tmp_cover = _cursor.getString(_cursorIndexOfCollectionCover);
          }
          final String _tmp_publish_time;
          if (_cursor.isNull(_cursorIndexOfCollectionPublishTime)) {
            _tmp_publish_time = null;
          } else {
            _tmp_publish_time = _cursor.getString(_cursorIndexOfCollectionPublishTime);
          }
          final String _tmp_update_time;
          if (_cursor.isNull(_cursorIndexOfCollectionUpdateTime)) {
            _tmp_update_time = null;
          } else {
            _tmp_update_time = _cursor.getString(_cursorIndexOfCollectionUpdateTime);
          }
          final String _tmp_create_time;
          if (_cursor.isNull(_cursorIndexOfCollectionCreateTime)) {
            _tmp_create_time = null;
          } else {
            _tmp_create_time = _cursor.getString(_cursorIndexOfCollectionCreateTime);
          }
          final String _tmp_record_number;
          if (_cursor.isNull(_cursorIndexOfCollectionRecordNumber)) {
            _tmp_record_number = null;
          } else {
            _tmp_record_number = _cursor.getString(_cursorIndexOfCollectionRecordNumber);
          }
          _tmpCollection = new CollectionEntity(_tmp_code,_tmp_title,_tmp_type,_tmp_video_count,_tmp_desc,_tmp_cover,_tmp_publish_time,_tmp_update_time,_tmp_create_time,_tmp_record_number);
        }
        _item = new VideoItemBean(_tmpHistoryId,_tmpUserId,_tmpVideoCode,_tmpVideoTitle,_tmpVideoDesc,_tmpTags,_tmpCategoryId,_tmpCategoryName,_tmpBitRate,_tmpPublishTime,_tmpDuration,_tmpFirstFrameUrl,_tmpVideoCover,_tmpVideoW,_tmpVideoH,_tmpVideoSizeType,_tmpVideoUrlType,_tmpCpId,_tmpVideoExt,_tmpWatchTime,_tmpWatchProgress,_tmpVideoSort,_tmpSocializeInfo,_tmpAuthor,_tmpCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the user's rows. A null userId counts nothing, since userId = NULL is never true.
  @Override
  public int getHistoryCount(final String userId) {
    // Only the count is read, so no columns are mapped and no objects are built.
    final String _sql = "SELECT COUNT(*) FROM video_history where userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always produces exactly one row, so moveToFirst succeeds. The else branch, 0,
      // covers only a cursor with no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // ==========================================
  // 合集内可有多条记录，查询某个合集最新的那一条播放数据
  // ==========================================
  @Override
  public VideoItemBean findLatestPlayedVideoOfCollection(String userId, String collectionCode) {
    // If a user's rows of collection C were watched at 100 and 250, the row at 250 is returned.
    // Rows of other collections are ignored however recent they are. A null userId or
    // collectionCode matches nothing.
    final String _sql = "SELECT * FROM video_history WHERE userId = ? AND collection_code = ? ORDER BY watchTime DESC LIMIT 1";
    // Two arguments: userId, then collectionCode.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (collectionCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collectionCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfVideoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "video_code");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "video_desc");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfBitRate = CursorUtil.getColumnIndexOrThrow(_cursor, "bit_rate");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfFirstFrameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "first_frame_url");
      final int _cursorIndexOfVideoCover = CursorUtil.getColumnIndexOrThrow(_cursor, "video_cover");
      final int _cursorIndexOfVideoW = CursorUtil.getColumnIndexOrThrow(_cursor, "video_w");
      final int _cursorIndexOfVideoH = CursorUtil.getColumnIndexOrThrow(_cursor, "video_h");
      final int _cursorIndexOfVideoSizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_size_type");
      final int _cursorIndexOfVideoUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url_type");
      final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
      final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ext");
      final int _cursorIndexOfWatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchTime");
      final int _cursorIndexOfWatchProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_progress");
      final int _cursorIndexOfVideoSort = CursorUtil.getColumnIndexOrThrow(_cursor, "video_sort");
      final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "follow_status");
      final int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "like_status");
      final int _cursorIndexOfCollectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_status");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int _cursorIndexOfCollectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_count");
      final int _cursorIndexOfAuthorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "author_code");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatar");
      final int _cursorIndexOfAuthorCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_category_name");
      // These locals carry shorter names but look up the same ten collection_* columns as the
      // other methods.
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_code");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_type");
      final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_video_count");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_desc");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cover");
      final int _cursorIndexOfPublishTime2 = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_publish_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_update_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_create_time");
      final int _cursorIndexOfRecordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_record_number");
      final VideoItemBean _result;
      // moveToFirst is false for an empty result, and the method then returns null rather than an
      // empty list.
      if (_cursor.moveToFirst()) {
        final String _tmpHistoryId;
        if (_cursor.isNull(_cursorIndexOfHistoryId)) {
          _tmpHistoryId = null;
        } else {
          _tmpHistoryId = _cursor.getString(_cursorIndexOfHistoryId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpVideoCode;
        if (_cursor.isNull(_cursorIndexOfVideoCode)) {
          _tmpVideoCode = null;
        } else {
          _tmpVideoCode = _cursor.getString(_cursorIndexOfVideoCode);
        }
        final String _tmpVideoTitle;
        if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
          _tmpVideoTitle = null;
        } else {
          _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        }
        final String _tmpVideoDesc;
        if (_cursor.isNull(_cursorIndexOfVideoDesc)) {
          _tmpVideoDesc = null;
        } else {
          _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final int _tmpBitRate;
        _tmpBitRate = _cursor.getInt(_cursorIndexOfBitRate);
        final String _tmpPublishTime;
        if (_cursor.isNull(_cursorIndexOfPublishTime)) {
          _tmpPublishTime = null;
        } else {
          _tmpPublishTime = _cursor.getString(_cursorIndexOfPublishTime);
        }
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpFirstFrameUrl;
        if (_cursor.isNull(_cursorIndexOfFirstFrameUrl)) {
          _tmpFirstFrameUrl = null;
        } else {
          _tmpFirstFrameUrl = _cursor.getString(_cursorIndexOfFirstFrameUrl);
        }
        final String _tmpVideoCover;
        if (_cursor.isNull(_cursorIndexOfVideoCover)) {
          _tmpVideoCover = null;
        } else {
          _tmpVideoCover = _cursor.getString(_cursorIndexOfVideoCover);
        }
        final int _tmpVideoW;
        _tmpVideoW = _cursor.getInt(_cursorIndexOfVideoW);
        final int _tmpVideoH;
        _tmpVideoH = _cursor.getInt(_cursorIndexOfVideoH);
        final String _tmpVideoSizeType;
        if (_cursor.isNull(_cursorIndexOfVideoSizeType)) {
          _tmpVideoSizeType = null;
        } else {
          _tmpVideoSizeType = _cursor.getString(_cursorIndexOfVideoSizeType);
        }
        final int _tmpVideoUrlType;
        _tmpVideoUrlType = _cursor.getInt(_cursorIndexOfVideoUrlType);
        final int _tmpCpId;
        _tmpCpId = _cursor.getInt(_cursorIndexOfCpId);
        final String _tmpVideoExt;
        if (_cursor.isNull(_cursorIndexOfVideoExt)) {
          _tmpVideoExt = null;
        } else {
          _tmpVideoExt = _cursor.getString(_cursorIndexOfVideoExt);
        }
        final long _tmpWatchTime;
        _tmpWatchTime = _cursor.getLong(_cursorIndexOfWatchTime);
        final long _tmpWatchProgress;
        _tmpWatchProgress = _cursor.getLong(_cursorIndexOfWatchProgress);
        final int _tmpVideoSort;
        _tmpVideoSort = _cursor.getInt(_cursorIndexOfVideoSort);
        final SocializeInfoBean _tmpSocializeInfo;
        if ((((((_cursor.isNull(_cursorIndexOfFollowStatus) && _cursor.isNull(_cursorIndexOfLikeStatus)) && _cursor.isNull(_cursorIndexOfCollectStatus)) && _cursor.isNull(_cursorIndexOfLikeCount)) && _cursor.isNull(_cursorIndexOfCollectCount)))) {
          _tmpSocializeInfo = null;
        } else {
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfFollowStatus);
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfLikeStatus);
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfCollectStatus);
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLikeCount);
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfCollectCount);
          _tmpSocializeInfo = new SocializeInfoBean(_tmp, _tmp_1, _tmp_2, _tmp_3, _tmp_4);
        }
        final VideoAuthorInfo _tmpAuthor;
        if (((((_cursor.isNull(_cursorIndexOfAuthorCode) && _cursor.isNull(_cursorIndexOfAuthorName)) && _cursor.isNull(_cursorIndexOfAuthorAvatar)) && _cursor.isNull(_cursorIndexOfAuthorCategoryName)))) {
          _tmpAuthor = null;
        } else {
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfAuthorCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfAuthorCode);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfAuthorName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfAuthorName);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
          }
          final String _tmpCategoryName_1;
          if (_cursor.isNull(_cursorIndexOfAuthorCategoryName)) {
            _tmpCategoryName_1 = null;
          } else {
            _tmpCategoryName_1 = _cursor.getString(_cursorIndexOfAuthorCategoryName);
          }
          _tmpAuthor = new VideoAuthorInfo(_tmpCode, _tmpName, _tmpAvatar, _tmpCategoryName_1);
        }
        final CollectionEntity _tmpCollection;
        // Any row found here matched collection_code = ? with a non-null code, so this check
        // always fails and the collection is always rebuilt.
        if ((((((((((_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfTitle)) && _cursor.isNull(_cursorIndexOfType)) && _cursor.isNull(_cursorIndexOfVideoCount)) && _cursor.isNull(_cursorIndexOfDesc)) && _cursor.isNull(_cursorIndexOfCover)) && _cursor.isNull(_cursorIndexOfPublishTime2)) && _cursor.isNull(_cursorIndexOfUpdateTime)) && _cursor.isNull(_cursorIndexOfCreateTime)) && _cursor.isNull(_cursorIndexOfRecordNumber))) {
          _tmpCollection = null;
        } else {
          final String _tmpCode_1;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode_1 = null;
          } else {
            _tmpCode_1 = _cursor.getString(_cursorIndexOfCode);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpVideoCount;
          if (_cursor.isNull(_cursorIndexOfVideoCount)) {
            _tmpVideoCount = null;
          } else {
            _tmpVideoCount = _cursor.getString(_cursorIndexOfVideoCount);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDesc)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDesc);
          }
          final String _tmpCover;
          if (_cursor.isNull(_cursorIndexOfCover)) {
            _tmpCover = null;
          } else {
            _tmpCover = _cursor.getString(_cursorIndexOfCover);
          }
          final String _tmpPublishTime_1;
          if (_cursor.isNull(_cursorIndexOfPublishTime2)) {
            _tmpPublishTime_1 = null;
          } else {
            _tmpPublishTime_1 = _cursor.getString(_cursorIndexOfPublishTime2);
          }
          final String _tmpUpdateTime;
          if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
            _tmpUpdateTime = null;
          } else {
            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
          }
          final String _tmpCreateTime;
          if (_cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
          }
          final String _tmpRecordNumber;
          if (_cursor.isNull(_cursorIndexOfRecordNumber)) {
            _tmpRecordNumber = null;
          } else {
            _tmpRecordNumber = _cursor.getString(_cursorIndexOfRecordNumber);
          }
          _tmpCollection = new CollectionEntity(_tmpCode_1, _tmpTitle, _tmpType, _tmpVideoCount, _tmpDescription, _tmpCover, _tmpPublishTime_1, _tmpUpdateTime, _tmpCreateTime, _tmpRecordNumber);
        }
        // Built from the first and only row, with the same constructor order as the list queries.
        _result = new VideoItemBean(_tmpHistoryId, _tmpUserId, _tmpVideoCode, _tmpVideoTitle, _tmpVideoDesc, _tmpTags, _tmpCategoryId, _tmpCategoryName, _tmpBitRate, _tmpPublishTime, _tmpDuration, _tmpFirstFrameUrl, _tmpVideoCover, _tmpVideoW, _tmpVideoH, _tmpVideoSizeType, _tmpVideoUrlType, _tmpCpId, _tmpVideoExt, _tmpWatchTime, _tmpWatchProgress, _tmpVideoSort,_tmpSocializeInfo,_tmpAuthor,_tmpCollection);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VideoItemBean findLatestPlayedCollection(String userId) {
    // Rows without a collection or with an empty collection code are skipped. The newest row that
    // belongs to any collection wins, even if a video with no collection was watched later.
    final String _sql = "SELECT * FROM video_history WHERE userId = ? AND collection_code IS NOT NULL AND collection_code != '' ORDER BY watchTime DESC LIMIT 1";
    // One argument, the userId; the collection conditions use no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfVideoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "video_code");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "video_desc");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfBitRate = CursorUtil.getColumnIndexOrThrow(_cursor, "bit_rate");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfFirstFrameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "first_frame_url");
      final int _cursorIndexOfVideoCover = CursorUtil.getColumnIndexOrThrow(_cursor, "video_cover");
      final int _cursorIndexOfVideoW = CursorUtil.getColumnIndexOrThrow(_cursor, "video_w");
      final int _cursorIndexOfVideoH = CursorUtil.getColumnIndexOrThrow(_cursor, "video_h");
      final int _cursorIndexOfVideoSizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_size_type");
      final int _cursorIndexOfVideoUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url_type");
      final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
      final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ext");
      final int _cursorIndexOfWatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchTime");
      final int _cursorIndexOfWatchProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_progress");
      final int _cursorIndexOfVideoSort = CursorUtil.getColumnIndexOrThrow(_cursor, "video_sort");
      final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "follow_status");
      final int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "like_status");
      final int _cursorIndexOfCollectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_status");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int _cursorIndexOfCollectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_count");
      final int _cursorIndexOfAuthorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "author_code");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatar");
      final int _cursorIndexOfAuthorCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_category_name");
      final int _cursorIndexOfCollectionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_code");
      final int _cursorIndexOfCollectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_title");
      final int _cursorIndexOfCollectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_type");
      final int _cursorIndexOfCollectionVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_video_count");
      final int _cursorIndexOfCollectionDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_desc");
      final int _cursorIndexOfCollectionCover = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cover");
      final int _cursorIndexOfCollectionPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_publish_time");
      final int _cursorIndexOfCollectionUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_update_time");
      final int _cursorIndexOfCollectionCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_create_time");
      final int _cursorIndexOfCollectionRecordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_record_number");
      final VideoItemBean _result;
      // Every matching row has a non-NULL collection_code, so the all-NULL collection check below
      // always fails and a non-null result always carries a collection_info.
      if(_cursor.moveToFirst()) {
        final String _tmpHistoryId;
        if (_cursor.isNull(_cursorIndexOfHistoryId)) {
          _tmpHistoryId = null;
        } else {
          _tmpHistoryId = _cursor.getString(_cursorIndexOfHistoryId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpVideoCode;
        if (_cursor.isNull(_cursorIndexOfVideoCode)) {
          _tmpVideoCode = null;
        } else {
          _tmpVideoCode = _cursor.getString(_cursorIndexOfVideoCode);
        }
        final String _tmpVideoTitle;
        if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
          _tmpVideoTitle = null;
        } else {
          _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        }
        final String _tmpVideoDesc;
        if (_cursor.isNull(_cursorIndexOfVideoDesc)) {
          _tmpVideoDesc = null;
        } else {
          _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final int _tmpBitRate;
        _tmpBitRate = _cursor.getInt(_cursorIndexOfBitRate);
        final String _tmpPublishTime;
        if (_cursor.isNull(_cursorIndexOfPublishTime)) {
          _tmpPublishTime = null;
        } else {
          _tmpPublishTime = _cursor.getString(_cursorIndexOfPublishTime);
        }
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpFirstFrameUrl;
        if (_cursor.isNull(_cursorIndexOfFirstFrameUrl)) {
          _tmpFirstFrameUrl = null;
        } else {
          _tmpFirstFrameUrl = _cursor.getString(_cursorIndexOfFirstFrameUrl);
        }
        final String _tmpVideoCover;
        if (_cursor.isNull(_cursorIndexOfVideoCover)) {
          _tmpVideoCover = null;
        } else {
          _tmpVideoCover = _cursor.getString(_cursorIndexOfVideoCover);
        }
        final int _tmpVideoW;
        _tmpVideoW = _cursor.getInt(_cursorIndexOfVideoW);
        final int _tmpVideoH;
        _tmpVideoH = _cursor.getInt(_cursorIndexOfVideoH);
        final String _tmpVideoSizeType;
        if (_cursor.isNull(_cursorIndexOfVideoSizeType)) {
          _tmpVideoSizeType = null;
        } else {
          _tmpVideoSizeType = _cursor.getString(_cursorIndexOfVideoSizeType);
        }
        final int _tmpVideoUrlType;
        _tmpVideoUrlType = _cursor.getInt(_cursorIndexOfVideoUrlType);
        final int _tmpCpId;
        _tmpCpId = _cursor.getInt(_cursorIndexOfCpId);
        final String _tmpVideoExt;
        if (_cursor.isNull(_cursorIndexOfVideoExt)) {
          _tmpVideoExt = null;
        } else {
          _tmpVideoExt = _cursor.getString(_cursorIndexOfVideoExt);
        }
        final long _tmpWatchTime;
        _tmpWatchTime = _cursor.getLong(_cursorIndexOfWatchTime);
        final long _tmpWatchProgress;
        _tmpWatchProgress = _cursor.getLong(_cursorIndexOfWatchProgress);
        final int _tmpVideoSort;
        _tmpVideoSort = _cursor.getInt(_cursorIndexOfVideoSort);
        final SocializeInfoBean _tmpSocializeInfo;
        // The social object is rebuilt only if at least one of its columns holds a value, as in
        // every other read.
        if (_cursor.isNull(_cursorIndexOfFollowStatus) && _cursor.isNull(_cursorIndexOfLikeStatus) && _cursor.isNull(_cursorIndexOfCollectStatus) && _cursor.isNull(_cursorIndexOfLikeCount) && _cursor.isNull(_cursorIndexOfCollectCount)) {
          _tmpSocializeInfo = null;
        } else {
          final int _tmpFollowStatus;
          _tmpFollowStatus = _cursor.getInt(_cursorIndexOfFollowStatus);
          final int _tmpLikeStatus;
          _tmpLikeStatus = _cursor.getInt(_cursorIndexOfLikeStatus);
          final int _tmpCollectStatus;
          _tmpCollectStatus = _cursor.getInt(_cursorIndexOfCollectStatus);
          final int _tmpLikeCount;
          _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
          final int _tmpCollectCount;
          _tmpCollectCount = _cursor.getInt(_cursorIndexOfCollectCount);
          _tmpSocializeInfo = new SocializeInfoBean(_tmpFollowStatus,_tmpLikeStatus,_tmpCollectStatus,_tmpLikeCount,_tmpCollectCount);
        }
        final VideoAuthorInfo _tmpAuthorInfo;
        if (_cursor.isNull(_cursorIndexOfAuthorCode) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorAvatar) && _cursor.isNull(_cursorIndexOfAuthorCategoryName)) {
          _tmpAuthorInfo = null;
        } else {
          final String _tmpAuthorCode;
          if (_cursor.isNull(_cursorIndexOfAuthorCode)) {
            _tmpAuthorCode = null;
          } else {
            _tmpAuthorCode = _cursor.getString(_cursorIndexOfAuthorCode);
          }
          final String _tmpAuthorName;
          if (_cursor.isNull(_cursorIndexOfAuthorName)) {
            _tmpAuthorName = null;
          } else {
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
          }
          final String _tmpAuthorAvatar;
          if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
            _tmpAuthorAvatar = null;
          } else {
            _tmpAuthorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
          }
          final String _tmpAuthorCategoryName;
          if (_cursor.isNull(_cursorIndexOfAuthorCategoryName)) {
            _tmpAuthorCategoryName = null;
          } else {
            _tmpAuthorCategoryName = _cursor.getString(_cursorIndexOfAuthorCategoryName);
          }
          _tmpAuthorInfo = new VideoAuthorInfo(_tmpAuthorCode,_tmpAuthorName,_tmpAuthorAvatar,_tmpAuthorCategoryName);
        }
        final CollectionEntity _tmpCollection;
        if (_cursor.isNull(_cursorIndexOfCollectionCode) && _cursor.isNull(_cursorIndexOfCollectionTitle) && _cursor.isNull(_cursorIndexOfCollectionType) && _cursor.isNull(_cursorIndexOfCollectionVideoCount) && _cursor.isNull(_cursorIndexOfCollectionDesc) && _cursor.isNull(_cursorIndexOfCollectionCover) && _cursor.isNull(_cursorIndexOfCollectionPublishTime) && _cursor.isNull(_cursorIndexOfCollectionUpdateTime) && _cursor.isNull(_cursorIndexOfCollectionCreateTime) && _cursor.isNull(_cursorIndexOfCollectionRecordNumber)) {
          _tmpCollection = null;
        } else {
          final String _tmpCollectionCode;
          if (_cursor.isNull(_cursorIndexOfCollectionCode)) {
            _tmpCollectionCode = null;
          } else {
            _tmpCollectionCode = _cursor.getString(_cursorIndexOfCollectionCode);
          }
          final String _tmpCollectionTitle;
          if (_cursor.isNull(_cursorIndexOfCollectionTitle)) {
            _tmpCollectionTitle = null;
          } else {
            _tmpCollectionTitle = _cursor.getString(_cursorIndexOfCollectionTitle);
          }
          final String _tmpCollectionType;
          if (_cursor.isNull(_cursorIndexOfCollectionType)) {
            _tmpCollectionType = null;
          } else {
            _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
          }
          final String _tmpCollectionVideoCount;
          if (_cursor.isNull(_cursorIndexOfCollectionVideoCount)) {
            _tmpCollectionVideoCount = null;
          } else {
            _tmpCollectionVideoCount = _cursor.getString(_cursorIndexOfCollectionVideoCount);
          }
          final String _tmpCollectionDesc;
          if (_cursor.isNull(_cursorIndexOfCollectionDesc)) {
            _tmpCollectionDesc = null;
          } else {
            _tmpCollectionDesc = _cursor.getString(_cursorIndexOfCollectionDesc);
          }
          final String _tmpCollectionCover;
          if (_cursor.isNull(_cursorIndexOfCollectionCover)) {
            _tmpCollectionCover = null;
          } else {
            _tmpCollectionCover = _cursor.getString(_cursorIndexOfCollectionCover);
          }
          final String _tmpCollectionPublishTime;
          if (_cursor.isNull(_cursorIndexOfCollectionPublishTime)) {
            _tmpCollectionPublishTime = null;
          } else {
            _tmpCollectionPublishTime = _cursor.getString(_cursorIndexOfCollectionPublishTime);
          }
          final String _tmpCollectionUpdateTime;
          if (_cursor.isNull(_cursorIndexOfCollectionUpdateTime)) {
            _tmpCollectionUpdateTime = null;
          } else {
            _tmpCollectionUpdateTime = _cursor.getString(_cursorIndexOfCollectionUpdateTime);
          }
          final String _tmpCollectionCreateTime;
          if (_cursor.isNull(_cursorIndexOfCollectionCreateTime)) {
            _tmpCollectionCreateTime = null;
          } else {
            _tmpCollectionCreateTime = _cursor.getString(_cursorIndexOfCollectionCreateTime);
          }
          final String _tmpCollectionRecordNumber;
          if (_cursor.isNull(_cursorIndexOfCollectionRecordNumber)) {
            _tmpCollectionRecordNumber = null;
          } else {
            _tmpCollectionRecordNumber = _cursor.getString(_cursorIndexOfCollectionRecordNumber);
          }
          _tmpCollection = new CollectionEntity(_tmpCollectionCode,_tmpCollectionTitle,_tmpCollectionType,_tmpCollectionVideoCount,_tmpCollectionDesc,_tmpCollectionCover,_tmpCollectionPublishTime,_tmpCollectionUpdateTime,_tmpCollectionCreateTime,_tmpCollectionRecordNumber);
        }
        // The result is built only from the first row, which under LIMIT 1 is the only row.
        _result = new VideoItemBean(_tmpHistoryId,_tmpUserId,_tmpVideoCode,_tmpVideoTitle,_tmpVideoDesc,_tmpTags,_tmpCategoryId,_tmpCategoryName,_tmpBitRate,_tmpPublishTime,_tmpDuration,_tmpFirstFrameUrl,_tmpVideoCover,_tmpVideoW,_tmpVideoH,_tmpVideoSizeType,_tmpVideoUrlType,_tmpCpId,_tmpVideoExt,_tmpWatchTime,_tmpWatchProgress,_tmpVideoSort,_tmpSocializeInfo,_tmpAuthorInfo,_tmpCollection);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public VideoItemBean findLatestPlayedCollectionByAuthor(String userId, String authorCode) {
    // Adds an author filter to findLatestPlayedCollection's query. The newlines and indentation in
    // the text are plain whitespace to SQLite.
    final String _sql = "\n"
            + "        SELECT * \n"
            + "        FROM video_history \n"
            + "        WHERE userId = ? AND \n"
            + "              author_code = ? AND \n"
            + "              collection_code IS NOT NULL AND \n"
            + "              collection_code != '' \n"
            + "        ORDER BY watchTime DESC LIMIT 1\n"
            + "        ";
    // Two arguments: userId, then authorCode. With a null authorCode, author_code = NULL matches
    // nothing and the method returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (authorCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, authorCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfVideoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "video_code");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "video_desc");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfBitRate = CursorUtil.getColumnIndexOrThrow(_cursor, "bit_rate");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfFirstFrameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "first_frame_url");
      final int _cursorIndexOfVideoCover = CursorUtil.getColumnIndexOrThrow(_cursor, "video_cover");
      final int _cursorIndexOfVideoW = CursorUtil.getColumnIndexOrThrow(_cursor, "video_w");
      final int _cursorIndexOfVideoH = CursorUtil.getColumnIndexOrThrow(_cursor, "video_h");
      final int _cursorIndexOfVideoSizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_size_type");
      final int _cursorIndexOfVideoUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url_type");
      final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
      final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ext");
      final int _cursorIndexOfWatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchTime");
      final int _cursorIndexOfWatchProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_progress");
      final int _cursorIndexOfVideoSort = CursorUtil.getColumnIndexOrThrow(_cursor, "video_sort");
      final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "follow_status");
      final int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "like_status");
      final int _cursorIndexOfCollectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_status");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int _cursorIndexOfCollectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_count");
      final int _cursorIndexOfAuthorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "author_code");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatar");
      final int _cursorIndexOfAuthorCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_category_name");
      final int _cursorIndexOfCollectionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_code");
      final int _cursorIndexOfCollectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_title");
      final int _cursorIndexOfCollectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_type");
      final int _cursorIndexOfCollectionVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_video_count");
      final int _cursorIndexOfCollectionDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_desc");
      final int _cursorIndexOfCollectionCover = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cover");
      final int _cursorIndexOfCollectionPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_publish_time");
      final int _cursorIndexOfCollectionUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_update_time");
      final int _cursorIndexOfCollectionCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_create_time");
      final int _cursorIndexOfCollectionRecordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_record_number");
      final VideoItemBean _result;
      // An empty result leaves _result null, so callers get null when the user has no collection
      // row for this author.
      if (_cursor.moveToFirst()) {
        final String _tmpHistoryId;
        if (_cursor.isNull(_cursorIndexOfHistoryId)) {
          _tmpHistoryId = null;
        } else {
          _tmpHistoryId = _cursor.getString(_cursorIndexOfHistoryId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpVideoCode;
        if (_cursor.isNull(_cursorIndexOfVideoCode)) {
          _tmpVideoCode = null;
        } else {
          _tmpVideoCode = _cursor.getString(_cursorIndexOfVideoCode);
        }
        final String _tmpVideoTitle;
        if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
          _tmpVideoTitle = null;
        } else {
          _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        }
        final String _tmpVideoDesc;
        if (_cursor.isNull(_cursorIndexOfVideoDesc)) {
          _tmpVideoDesc = null;
        } else {
          _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final int _tmpBitRate;
        _tmpBitRate = _cursor.getInt(_cursorIndexOfBitRate);
        final String _tmpPublishTime;
        if (_cursor.isNull(_cursorIndexOfPublishTime)) {
          _tmpPublishTime = null;
        } else {
          _tmpPublishTime = _cursor.getString(_cursorIndexOfPublishTime);
        }
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpFirstFrameUrl;
        if (_cursor.isNull(_cursorIndexOfFirstFrameUrl)) {
          _tmpFirstFrameUrl = null;
        } else {
          _tmpFirstFrameUrl = _cursor.getString(_cursorIndexOfFirstFrameUrl);
        }
        final String _tmpVideoCover;
        if (_cursor.isNull(_cursorIndexOfVideoCover)) {
          _tmpVideoCover = null;
        } else {
          _tmpVideoCover = _cursor.getString(_cursorIndexOfVideoCover);
        }
        final int _tmpVideoW;
        _tmpVideoW = _cursor.getInt(_cursorIndexOfVideoW);
        final int _tmpVideoH;
        _tmpVideoH = _cursor.getInt(_cursorIndexOfVideoH);
        final String _tmpVideoSizeType;
        if (_cursor.isNull(_cursorIndexOfVideoSizeType)) {
          _tmpVideoSizeType = null;
        } else {
          _tmpVideoSizeType = _cursor.getString(_cursorIndexOfVideoSizeType);
        }
        final int _tmpVideoUrlType;
        _tmpVideoUrlType = _cursor.getInt(_cursorIndexOfVideoUrlType);
        final int _tmpCpId;
        _tmpCpId = _cursor.getInt(_cursorIndexOfCpId);
        final String _tmpVideoExt;
        if (_cursor.isNull(_cursorIndexOfVideoExt)) {
          _tmpVideoExt = null;
        } else {
          _tmpVideoExt = _cursor.getString(_cursorIndexOfVideoExt);
        }
        final long _tmpWatchTime;
        _tmpWatchTime = _cursor.getLong(_cursorIndexOfWatchTime);
        final long _tmpWatchProgress;
        _tmpWatchProgress = _cursor.getLong(_cursorIndexOfWatchProgress);
        final int _tmpVideoSort;
        _tmpVideoSort = _cursor.getInt(_cursorIndexOfVideoSort);
        final SocializeInfoBean _tmpSocializeInfo;
        if (_cursor.isNull(_cursorIndexOfFollowStatus) && _cursor.isNull(_cursorIndexOfLikeStatus) && _cursor.isNull(_cursorIndexOfCollectStatus) && _cursor.isNull(_cursorIndexOfLikeCount) && _cursor.isNull(_cursorIndexOfCollectCount)) {
          _tmpSocializeInfo = null;
        } else {
          final int _tmp_follow_status;
          _tmp_follow_status = _cursor.getInt(_cursorIndexOfFollowStatus);
          final int _tmp_like_status;
          _tmp_like_status = _cursor.getInt(_cursorIndexOfLikeStatus);
          final int _tmp_collect_status;
          _tmp_collect_status = _cursor.getInt(_cursorIndexOfCollectStatus);
          final int _tmp_like_count;
          _tmp_like_count = _cursor.getInt(_cursorIndexOfLikeCount);
          final int _tmp_collect_count;
          _tmp_collect_count = _cursor.getInt(_cursorIndexOfCollectCount);
          _tmpSocializeInfo = new SocializeInfoBean(_tmp_follow_status,_tmp_like_status,_tmp_collect_status,_tmp_like_count,_tmp_collect_count);
        }
        final VideoAuthorInfo _tmpAuthor;
        // A non-null result matched author_code = authorCode with a non-null value, so its author
        // is always rebuilt here with at least the code set.
        if (_cursor.isNull(_cursorIndexOfAuthorCode) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorAvatar) && _cursor.isNull(_cursorIndexOfAuthorCategoryName)) {
          _tmpAuthor = null;
        } else {
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfAuthorCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfAuthorCode);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfAuthorName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfAuthorName);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
          }
          final String _tmpCategoryName_1;
          if (_cursor.isNull(_cursorIndexOfAuthorCategoryName)) {
            _tmpCategoryName_1 = null;
          } else {
            _tmpCategoryName_1 = _cursor.getString(_cursorIndexOfAuthorCategoryName);
          }
          _tmpAuthor = new VideoAuthorInfo(_tmpCode,_tmpName,_tmpAvatar,_tmpCategoryName_1);
        }
        final CollectionEntity _tmpCollection;
        // Because collection_code is non-NULL in every matching row, this check always fails and
        // the result always has a collection.
        if (_cursor.isNull(_cursorIndexOfCollectionCode) && _cursor.isNull(_cursorIndexOfCollectionTitle) && _cursor.isNull(_cursorIndexOfCollectionType) && _cursor.isNull(_cursorIndexOfCollectionVideoCount) && _cursor.isNull(_cursorIndexOfCollectionDesc) && _cursor.isNull(_cursorIndexOfCollectionCover) && _cursor.isNull(_cursorIndexOfCollectionPublishTime) && _cursor.isNull(_cursorIndexOfCollectionUpdateTime) && _cursor.isNull(_cursorIndexOfCollectionCreateTime) && _cursor.isNull(_cursorIndexOfCollectionRecordNumber)) {
          _tmpCollection = null;
        } else {
          final String _tmpCode_1;
          if (_cursor.isNull(_cursorIndexOfCollectionCode)) {
            _tmpCode_1 = null;
          } else {
            _tmpCode_1 = _cursor.getString(_cursorIndexOfCollectionCode);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfCollectionTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfCollectionTitle);
          }
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfCollectionType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfCollectionType);
          }
          final String _tmpVideoCount;
          if (_cursor.isNull(_cursorIndexOfCollectionVideoCount)) {
            _tmpVideoCount = null;
          } else {
            _tmpVideoCount = _cursor.getString(_cursorIndexOfCollectionVideoCount);
          }
          final String _tmpDesc;
          if (_cursor.isNull(_cursorIndexOfCollectionDesc)) {
            _tmpDesc = null;
          } else {
            _tmpDesc = _cursor.getString(_cursorIndexOfCollectionDesc);
          }
          final String _tmpCover;
          if (_cursor.isNull(_cursorIndexOfCollectionCover)) {
            _tmpCover = null;
          } else {
            _tmpCover = _cursor.getString(_cursorIndexOfCollectionCover);
          }
          final String _tmpPublishTime_1;
          if (_cursor.isNull(_cursorIndexOfCollectionPublishTime)) {
            _tmpPublishTime_1 = null;
          } else {
            _tmpPublishTime_1 = _cursor.getString(_cursorIndexOfCollectionPublishTime);
          }
          final String _tmpUpdateTime;
          if (_cursor.isNull(_cursorIndexOfCollectionUpdateTime)) {
            _tmpUpdateTime = null;
          } else {
            _tmpUpdateTime = _cursor.getString(_cursorIndexOfCollectionUpdateTime);
          }
          final String _tmpCreateTime;
          if (_cursor.isNull(_cursorIndexOfCollectionCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _cursor.getString(_cursorIndexOfCollectionCreateTime);
          }
          final String _tmpRecordNumber;
          if (_cursor.isNull(_cursorIndexOfCollectionRecordNumber)) {
            _tmpRecordNumber = null;
          } else {
            _tmpRecordNumber = _cursor.getString(_cursorIndexOfCollectionRecordNumber);
          }
          _tmpCollection = new CollectionEntity(_tmpCode_1,_tmpTitle,_tmpType,_tmpVideoCount,_tmpDesc,_tmpCover,_tmpPublishTime_1,_tmpUpdateTime,_tmpCreateTime,_tmpRecordNumber);
        }
        _result = new VideoItemBean(_tmpHistoryId,_tmpUserId,_tmpVideoCode,_tmpVideoTitle,_tmpVideoDesc,_tmpTags,_tmpCategoryId,_tmpCategoryName,_tmpBitRate,_tmpPublishTime,_tmpDuration,_tmpFirstFrameUrl,_tmpVideoCover,_tmpVideoW,_tmpVideoH,_tmpVideoSizeType,_tmpVideoUrlType,_tmpCpId,_tmpVideoExt,_tmpWatchTime,_tmpWatchProgress,_tmpVideoSort,_tmpSocializeInfo,_tmpAuthor,_tmpCollection);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the play history rows of a user for one author, limited to the given collection
   * codes and grouped by collection, and maps each row into a video item.
   */
  @Override
  public List<VideoItemBean> findTheaterPlayHistory(String userId, String authorCode,
      Set<String> collectionCodes) {
    // The SQL is assembled at run time because the IN list needs one placeholder per element of
    // collectionCodes. Only '?' marks are appended; the codes themselves are bound further down.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    // In SQLite, when an aggregate query uses a single MAX, the bare columns selected by * come
    // from the row holding that maximum. GROUP BY collection_code therefore yields one row per
    // collection: its most recently watched entry.
    _stringBuilder.append("            SELECT *, MAX(watchTime) as watchTime");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM video_history");
    _stringBuilder.append("\n");
    // IS instead of = makes a null userId match rows whose userId is NULL, which the = comparisons
    // of the other methods never do. author_code below is compared the same way.
    _stringBuilder.append("            WHERE userId IS ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND author_code IS ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND collection_code IN (");
    // For example, three codes give 'IN (?,?,?)' and, with userId and authorCode, five arguments.
    final int _inputSize = collectionCodes.size();
    // appendPlaceholders writes the given number of comma-separated '?' marks into the builder.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    // Rows are grouped only by collection_code and there is no ORDER BY, so the query does not fix
    // the order of the returned collections.
    _stringBuilder.append("            GROUP BY collection_code;");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // userId and authorCode take arguments 1 and 2; the codes follow from argument 3.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (authorCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, authorCode);
    }
    _argIndex = 3;
    // Codes are bound in the set's iteration order, which does not matter for IN. A null element
    // binds NULL, and IN never matches NULL.
    for (String _item : collectionCodes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfVideoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "video_code");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "video_desc");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfBitRate = CursorUtil.getColumnIndexOrThrow(_cursor, "bit_rate");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfFirstFrameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "first_frame_url");
      final int _cursorIndexOfVideoCover = CursorUtil.getColumnIndexOrThrow(_cursor, "video_cover");
      final int _cursorIndexOfVideoW = CursorUtil.getColumnIndexOrThrow(_cursor, "video_w");
      final int _cursorIndexOfVideoH = CursorUtil.getColumnIndexOrThrow(_cursor, "video_h");
      final int _cursorIndexOfVideoSizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_size_type");
      final int _cursorIndexOfVideoUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url_type");
      final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
      final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ext");
      final int _cursorIndexOfWatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchTime");
      final int _cursorIndexOfWatchProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_progress");
      final int _cursorIndexOfVideoSort = CursorUtil.getColumnIndexOrThrow(_cursor, "video_sort");
      final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "follow_status");
      final int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "like_status");
      final int _cursorIndexOfCollectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_status");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int _cursorIndexOfCollectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_count");
      final int _cursorIndexOfAuthorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "author_code");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatar");
      final int _cursorIndexOfAuthorCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_category_name");
      final int _cursorIndexOfCollectionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_code");
      final int _cursorIndexOfCollectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_title");
      final int _cursorIndexOfCollectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_type");
      final int _cursorIndexOfCollectionVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_video_count");
      final int _cursorIndexOfCollectionDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_desc");
      final int _cursorIndexOfCollectionCover = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cover");
      final int _cursorIndexOfCollectionPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_publish_time");
      final int _cursorIndexOfCollectionUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_update_time");
      final int _cursorIndexOfCollectionCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_create_time");
      final int _cursorIndexOfCollectionRecordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_record_number");
      final int _cursorIndexOfWatchTime_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "watchTime");
      final List<VideoItemBean> _result = new ArrayList<VideoItemBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoItemBean _item_1;
        final String _tmpHistoryId;
        if (_cursor.isNull(_cursorIndexOfHistoryId)) {
          _tmpHistoryId = null;
        } else {
          _tmpHistoryId = _cursor.getString(_cursorIndexOfHistoryId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpVideoCode;
        if (_cursor.isNull(_cursorIndexOfVideoCode)) {
          _tmpVideoCode = null;
        } else {
          _tmpVideoCode = _cursor.getString(_cursorIndexOfVideoCode);
        }
        final String _tmpVideoTitle;
        if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
          _tmpVideoTitle = null;
        } else {
          _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        }
        final String _tmpVideoDesc;
        if (_cursor.isNull(_cursorIndexOfVideoDesc)) {
          _tmpVideoDesc = null;
        } else {
          _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final int _tmpBitRate;
        _tmpBitRate = _cursor.getInt(_cursorIndexOfBitRate);
        final String _tmpPublishTime;
        if (_cursor.isNull(_cursorIndexOfPublishTime)) {
          _tmpPublishTime = null;
        } else {
          _tmpPublishTime = _cursor.getString(_cursorIndexOfPublishTime);
        }
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpFirstFrameUrl;
        if (_cursor.isNull(_cursorIndexOfFirstFrameUrl)) {
          _tmpFirstFrameUrl = null;
        } else {
          _tmpFirstFrameUrl = _cursor.getString(_cursorIndexOfFirstFrameUrl);
        }
        final String _tmpVideoCover;
        if (_cursor.isNull(_cursorIndexOfVideoCover)) {
          _tmpVideoCover = null;
        } else {
          _tmpVideoCover = _cursor.getString(_cursorIndexOfVideoCover);
        }
        final int _tmpVideoW;
        _tmpVideoW = _cursor.getInt(_cursorIndexOfVideoW);
        final int _tmpVideoH;
        _tmpVideoH = _cursor.getInt(_cursorIndexOfVideoH);
        final String _tmpVideoSizeType;
        if (_cursor.isNull(_cursorIndexOfVideoSizeType)) {
          _tmpVideoSizeType = null;
        } else {
          _tmpVideoSizeType = _cursor.getString(_cursorIndexOfVideoSizeType);
        }
        final int _tmpVideoUrlType;
        _tmpVideoUrlType = _cursor.getInt(_cursorIndexOfVideoUrlType);
        final int _tmpCpId;
        _tmpCpId = _cursor.getInt(_cursorIndexOfCpId);
        final String _tmpVideoExt;
        if (_cursor.isNull(_cursorIndexOfVideoExt)) {
          _tmpVideoExt = null;
        } else {
          _tmpVideoExt = _cursor.getString(_cursorIndexOfVideoExt);
        }
        final long _tmpWatchTime;
        _tmpWatchTime = _cursor.getLong(_cursorIndexOfWatchTime);
        final long _tmpWatchProgress;
        _tmpWatchProgress = _cursor.getLong(_cursorIndexOfWatchProgress);
        final int _tmpVideoSort;
        _tmpVideoSort = _cursor.getInt(_cursorIndexOfVideoSort);
        _cursor.getLong(_cursorIndexOfWatchTime_1);
        final SocializeInfoBean _tmpSocialize;
        // The test is written negated, but the rule matches the other methods: the social object
        // is built unless all five of its columns are NULL.
        if (!(_cursor.isNull(_cursorIndexOfFollowStatus) && _cursor.isNull(_cursorIndexOfLikeStatus) && _cursor.isNull(_cursorIndexOfCollectStatus) && _cursor.isNull(_cursorIndexOfLikeCount) && _cursor.isNull(_cursorIndexOfCollectCount))) {
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfFollowStatus);
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfLikeStatus);
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfCollectStatus);
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLikeCount);
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfCollectCount);
          _tmpSocialize = new SocializeInfoBean(_tmp,_tmp_1,_tmp_2,_tmp_3,_tmp_4);
        } else {
          _tmpSocialize = null;
        }
        final VideoAuthorInfo _tmpAuthor;
        if (!(_cursor.isNull(_cursorIndexOfAuthorCode) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorAvatar) && _cursor.isNull(_cursorIndexOfAuthorCategoryName))) {
          final String _tmpAuthorCode;
          if (_cursor.isNull(_cursorIndexOfAuthorCode)) {
            _tmpAuthorCode = null;
          } else {
            _tmpAuthorCode = _cursor.getString(_cursorIndexOfAuthorCode);
          }
          final String _tmpAuthorName;
          if (_cursor.isNull(_cursorIndexOfAuthorName)) {
            _tmpAuthorName = null;
          } else {
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
          }
          final String _tmpAuthorAvatar;
          if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
            _tmpAuthorAvatar = null;
          } else {
            _tmpAuthorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
          }
          final String _tmpAuthorCategoryName;
          if (_cursor.isNull(_cursorIndexOfAuthorCategoryName)) {
            _tmpAuthorCategoryName = null;
          } else {
            _tmpAuthorCategoryName = _cursor.getString(_cursorIndexOfAuthorCategoryName);
          }
          _tmpAuthor = new VideoAuthorInfo(_tmpAuthorCode,_tmpAuthorName,_tmpAuthorAvatar,_tmpAuthorCategoryName);
        } else {
          _tmpAuthor = null;
        }
        final CollectionEntity _tmpViodePlayCollection;
        // Every returned row has a collection_code from the given set, so for non-null codes this
        // branch always builds a collection.
        if (!(_cursor.isNull(_cursorIndexOfCollectionCode) && _cursor.isNull(_cursorIndexOfCollectionTitle) && _cursor.isNull(_cursorIndexOfCollectionType) && _cursor.isNull(_cursorIndexOfCollectionVideoCount) && _cursor.isNull(_cursorIndexOfCollectionDesc) && _cursor.isNull(_cursorIndexOfCollectionCover) && _cursor.isNull(_cursorIndexOfCollectionPublishTime) && _cursor.isNull(_cursorIndexOfCollectionUpdateTime) && _cursor.isNull(_cursorIndexOfCollectionCreateTime) && _cursor.isNull(_cursorIndexOfCollectionRecordNumber))) {
          final String _tmpCollectionCode;
          if (_cursor.isNull(_cursorIndexOfCollectionCode)) {
            _tmpCollectionCode = null;
          } else {
            _tmpCollectionCode = _cursor.getString(_cursorIndexOfCollectionCode);
          }
          final String _tmpCollectionTitle;
          if (_cursor.isNull(_cursorIndexOfCollectionTitle)) {
            _tmpCollectionTitle = null;
          } else {
            _tmpCollectionTitle = _cursor.getString(_cursorIndexOfCollectionTitle);
          }
          final String _tmpCollectionType;
          if (_cursor.isNull(_cursorIndexOfCollectionType)) {
            _tmpCollectionType = null;
          } else {
            _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
          }
          final String _tmpCollectionVideoCount;
          if (_cursor.isNull(_cursorIndexOfCollectionVideoCount)) {
            _tmpCollectionVideoCount = null;
          } else {
            _tmpCollectionVideoCount = _cursor.getString(_cursorIndexOfCollectionVideoCount);
          }
          final String _tmpCollectionDesc;
          if (_cursor.isNull(_cursorIndexOfCollectionDesc)) {
            _tmpCollectionDesc = null;
          } else {
            _tmpCollectionDesc = _cursor.getString(_cursorIndexOfCollectionDesc);
          }
          final String _tmpCollectionCover;
          if (_cursor.isNull(_cursorIndexOfCollectionCover)) {
            _tmpCollectionCover = null;
          } else {
            _tmpCollectionCover = _cursor.getString(_cursorIndexOfCollectionCover);
          }
          final String _tmpCollectionPublishTime;
          if (_cursor.isNull(_cursorIndexOfCollectionPublishTime)) {
            _tmpCollectionPublishTime = null;
          } else {
            _tmpCollectionPublishTime = _cursor.getString(_cursorIndexOfCollectionPublishTime);
          }
          final String _tmpCollectionUpdateTime;
          if (_cursor.isNull(_cursorIndexOfCollectionUpdateTime)) {
            _tmpCollectionUpdateTime = null;
          } else {
            _tmpCollectionUpdateTime = _cursor.getString(_cursorIndexOfCollectionUpdateTime);
          }
          final String _tmpCollectionCreateTime;
          if (_cursor.isNull(_cursorIndexOfCollectionCreateTime)) {
            _tmpCollectionCreateTime = null;
          } else {
            _tmpCollectionCreateTime = _cursor.getString(_cursorIndexOfCollectionCreateTime);
          }
          final String _tmpCollectionRecordNumber;
          if (_cursor.isNull(_cursorIndexOfCollectionRecordNumber)) {
            _tmpCollectionRecordNumber = null;
          } else {
            _tmpCollectionRecordNumber = _cursor.getString(_cursorIndexOfCollectionRecordNumber);
          }
          _tmpViodePlayCollection = new CollectionEntity(_tmpCollectionCode,_tmpCollectionTitle,_tmpCollectionType,_tmpCollectionVideoCount,_tmpCollectionDesc,_tmpCollectionCover,_tmpCollectionPublishTime,_tmpCollectionUpdateTime,_tmpCollectionCreateTime,_tmpCollectionRecordNumber);
        } else {
          _tmpViodePlayCollection = null;
        }
        // One item is added per group, so the list holds at most one entry per distinct collection
        // code in the set.
        _item_1 = new VideoItemBean(_tmpHistoryId,_tmpUserId,_tmpVideoCode,_tmpVideoTitle,_tmpVideoDesc,_tmpTags,_tmpCategoryId,_tmpCategoryName,_tmpBitRate,_tmpPublishTime,_tmpDuration,_tmpFirstFrameUrl,_tmpVideoCover,_tmpVideoW,_tmpVideoH,_tmpVideoSizeType,_tmpVideoUrlType,_tmpCpId,_tmpVideoExt,_tmpWatchTime,_tmpWatchProgress,_tmpVideoSort,_tmpSocialize,_tmpAuthor,_tmpViodePlayCollection);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns, for each collection of the given type, the most recently watched history row of the
   * user, newest first, paged by limit and offset.
   */
  @Override
  public List<VideoItemBean> findCollectionHistoryByType(final String userId,
      final String collectionType, final int limit, final int offset) {
    // The subquery finds the latest watchTime for each collection code of this user and type, and
    // the join then selects the full row watched at that moment. For example, collection A watched
    // at 100 and 300 and B at 200 give A@300 then B@200. With limit 1 and offset 1, only B@200
    // remains. Two rows of one collection sharing the maximal watchTime both match the join.
    final String _sql = "\n"
            + "        SELECT vh1.* FROM video_history vh1\n"
            + "        INNER JOIN (\n"
            + "            SELECT userId, collection_code, MAX(watchTime) AS max_watch_time \n"
            + "            FROM video_history \n"
            + "            WHERE userId = ?\n"
            + "            AND collection_type = ?\n"
            + "            AND collection_code IS NOT NULL \n"
            + "            AND collection_code != ''\n"
            + "            GROUP BY userId, collection_code\n"
            + "        ) vh2\n"
            + "        ON vh1.userId = vh2.userId\n"
            + "        AND vh1.collection_code = vh2.collection_code\n"
            + "        AND vh1.watchTime = vh2.max_watch_time\n"
            + "        ORDER BY vh1.watchTime DESC \n"
            + "        LIMIT ? OFFSET ?\n"
            + "    ";
    // Four arguments: userId and collectionType for the subquery, then limit and offset for the
    // outer query.
    final int _argCount = 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (collectionType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collectionType);
    }
    _argIndex = 3;
    // limit goes to placeholder 3 and offset to placeholder 4, matching the SQL; the method's
    // parameters list limit before offset.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfVideoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "video_code");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "video_desc");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfBitRate = CursorUtil.getColumnIndexOrThrow(_cursor, "bit_rate");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfFirstFrameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "first_frame_url");
      final int _cursorIndexOfVideoCover = CursorUtil.getColumnIndexOrThrow(_cursor, "video_cover");
      final int _cursorIndexOfVideoW = CursorUtil.getColumnIndexOrThrow(_cursor, "video_w");
      final int _cursorIndexOfVideoH = CursorUtil.getColumnIndexOrThrow(_cursor, "video_h");
      final int _cursorIndexOfVideoSizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_size_type");
      final int _cursorIndexOfVideoUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url_type");
      final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
      final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ext");
      final int _cursorIndexOfWatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchTime");
      final int _cursorIndexOfWatchProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_progress");
      final int _cursorIndexOfVideoSort = CursorUtil.getColumnIndexOrThrow(_cursor, "video_sort");
      final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "follow_status");
      final int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "like_status");
      final int _cursorIndexOfCollectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_status");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int _cursorIndexOfCollectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_count");
      final int _cursorIndexOfAuthorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "author_code");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatar");
      final int _cursorIndexOfAuthorCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_category_name");
      final int _cursorIndexOfCollectionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_code");
      final int _cursorIndexOfCollectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_title");
      final int _cursorIndexOfCollectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_type");
      final int _cursorIndexOfCollectionVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_video_count");
      final int _cursorIndexOfCollectionDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_desc");
      final int _cursorIndexOfCollectionCover = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cover");
      final int _cursorIndexOfCollectionPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_publish_time");
      final int _cursorIndexOfCollectionUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_update_time");
      final int _cursorIndexOfCollectionCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_create_time");
      final int _cursorIndexOfCollectionRecordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_record_number");
      // The list size is the number of collections on this page, at most limit.
      final List<VideoItemBean> _result = new ArrayList<VideoItemBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoItemBean _item;
        final String _tmpHistoryId;
        if (_cursor.isNull(_cursorIndexOfHistoryId)) {
          _tmpHistoryId = null;
        } else {
          _tmpHistoryId = _cursor.getString(_cursorIndexOfHistoryId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpVideoCode;
        if (_cursor.isNull(_cursorIndexOfVideoCode)) {
          _tmpVideoCode = null;
        } else {
          _tmpVideoCode = _cursor.getString(_cursorIndexOfVideoCode);
        }
        final String _tmpVideoTitle;
        if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
          _tmpVideoTitle = null;
        } else {
          _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        }
        final String _tmpVideoDesc;
        if (_cursor.isNull(_cursorIndexOfVideoDesc)) {
          _tmpVideoDesc = null;
        } else {
          _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final int _tmpBitRate;
        _tmpBitRate = _cursor.getInt(_cursorIndexOfBitRate);
        final String _tmpPublishTime;
        if (_cursor.isNull(_cursorIndexOfPublishTime)) {
          _tmpPublishTime = null;
        } else {
          _tmpPublishTime = _cursor.getString(_cursorIndexOfPublishTime);
        }
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpFirstFrameUrl;
        if (_cursor.isNull(_cursorIndexOfFirstFrameUrl)) {
          _tmpFirstFrameUrl = null;
        } else {
          _tmpFirstFrameUrl = _cursor.getString(_cursorIndexOfFirstFrameUrl);
        }
        final String _tmpVideoCover;
        if (_cursor.isNull(_cursorIndexOfVideoCover)) {
          _tmpVideoCover = null;
        } else {
          _tmpVideoCover = _cursor.getString(_cursorIndexOfVideoCover);
        }
        final int _tmpVideoW;
        _tmpVideoW = _cursor.getInt(_cursorIndexOfVideoW);
        final int _tmpVideoH;
        _tmpVideoH = _cursor.getInt(_cursorIndexOfVideoH);
        final String _tmpVideoSizeType;
        if (_cursor.isNull(_cursorIndexOfVideoSizeType)) {
          _tmpVideoSizeType = null;
        } else {
          _tmpVideoSizeType = _cursor.getString(_cursorIndexOfVideoSizeType);
        }
        final int _tmpVideoUrlType;
        _tmpVideoUrlType = _cursor.getInt(_cursorIndexOfVideoUrlType);
        final int _tmpCpId;
        _tmpCpId = _cursor.getInt(_cursorIndexOfCpId);
        final String _tmpVideoExt;
        if (_cursor.isNull(_cursorIndexOfVideoExt)) {
          _tmpVideoExt = null;
        } else {
          _tmpVideoExt = _cursor.getString(_cursorIndexOfVideoExt);
        }
        final long _tmpWatchTime;
        _tmpWatchTime = _cursor.getLong(_cursorIndexOfWatchTime);
        final long _tmpWatchProgress;
        _tmpWatchProgress = _cursor.getLong(_cursorIndexOfWatchProgress);
        final int _tmpVideoSort;
        _tmpVideoSort = _cursor.getInt(_cursorIndexOfVideoSort);
        final SocializeInfoBean _tmpVideoSocializeInfoBean;
        if (_cursor.isNull(_cursorIndexOfFollowStatus) && _cursor.isNull(_cursorIndexOfLikeStatus) && _cursor.isNull(_cursorIndexOfCollectStatus) && _cursor.isNull(_cursorIndexOfLikeCount) && _cursor.isNull(_cursorIndexOfCollectCount)) {
          _tmpVideoSocializeInfoBean = null;
        } else {
          final int _tmpFollow_status;
          _tmpFollow_status = _cursor.getInt(_cursorIndexOfFollowStatus);
          final int _tmpLike_status;
          _tmpLike_status = _cursor.getInt(_cursorIndexOfLikeStatus);
          final int _tmpCollect_status;
          _tmpCollect_status = _cursor.getInt(_cursorIndexOfCollectStatus);
          final int _tmpLike_count;
          _tmpLike_count = _cursor.getInt(_cursorIndexOfLikeCount);
          final int _tmpCollect_count;
          _tmpCollect_count = _cursor.getInt(_cursorIndexOfCollectCount);
          _tmpVideoSocializeInfoBean = new SocializeInfoBean(_tmpFollow_status,_tmpLike_status,_tmpCollect_status,_tmpLike_count,_tmpCollect_count);
        }
        final VideoAuthorInfo _tmpVideoAuthorInfo;
        if (_cursor.isNull(_cursorIndexOfAuthorCode) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorAvatar) && _cursor.isNull(_cursorIndexOfAuthorCategoryName)) {
          _tmpVideoAuthorInfo = null;
        } else {
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfAuthorCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfAuthorCode);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfAuthorName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfAuthorName);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
          }
          final String _tmpCategoryName_1;
          if (_cursor.isNull(_cursorIndexOfAuthorCategoryName)) {
            _tmpCategoryName_1 = null;
          } else {
            _tmpCategoryName_1 = _cursor.getString(_cursorIndexOfAuthorCategoryName);
          }
          _tmpVideoAuthorInfo = new VideoAuthorInfo(_tmpCode,_tmpName,_tmpAvatar,_tmpCategoryName_1);
        }
        final CollectionEntity _tmpCollection;
        // Rows that passed the subquery's collection_code filters always have a code, so a
        // collection is always built for them.
        if (_cursor.isNull(_cursorIndexOfCollectionCode) && _cursor.isNull(_cursorIndexOfCollectionTitle) && _cursor.isNull(_cursorIndexOfCollectionType) && _cursor.isNull(_cursorIndexOfCollectionVideoCount) && _cursor.isNull(_cursorIndexOfCollectionDesc) && _cursor.isNull(_cursorIndexOfCollectionCover) && _cursor.isNull(_cursorIndexOfCollectionPublishTime) && _cursor.isNull(_cursorIndexOfCollectionUpdateTime) && _cursor.isNull(_cursorIndexOfCollectionCreateTime) && _cursor.isNull(_cursorIndexOfCollectionRecordNumber)) {
          _tmpCollection = null;
        } else {
          final String _tmpCollectionCode;
          if (_cursor.isNull(_cursorIndexOfCollectionCode)) {
            _tmpCollectionCode = null;
          } else {
            _tmpCollectionCode = _cursor.getString(_cursorIndexOfCollectionCode);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfCollectionTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfCollectionTitle);
          }
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfCollectionType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfCollectionType);
          }
          final String _tmpVideoCount;
          if (_cursor.isNull(_cursorIndexOfCollectionVideoCount)) {
            _tmpVideoCount = null;
          } else {
            _tmpVideoCount = _cursor.getString(_cursorIndexOfCollectionVideoCount);
          }
          final String _tmpDesc;
          if (_cursor.isNull(_cursorIndexOfCollectionDesc)) {
            _tmpDesc = null;
          } else {
            _tmpDesc = _cursor.getString(_cursorIndexOfCollectionDesc);
          }
          final String _tmpFixedCoverUrl;
          if (_cursor.isNull(_cursorIndexOfCollectionCover)) {
            _tmpFixedCoverUrl = null;
          } else {
            _tmpFixedCoverUrl = _cursor.getString(_cursorIndexOfCollectionCover);
          }
          final String _tmpPublishTime_1;
          if (_cursor.isNull(_cursorIndexOfCollectionPublishTime)) {
            _tmpPublishTime_1 = null;
          } else {
            _tmpPublishTime_1 = _cursor.getString(_cursorIndexOfCollectionPublishTime);
          }
          final String _tmpUpdateTime;
          if (_cursor.isNull(_cursorIndexOfCollectionUpdateTime)) {
            _tmpUpdateTime = null;
          } else {
            _tmpUpdateTime = _cursor.getString(_cursorIndexOfCollectionUpdateTime);
          }
          final String _tmpCreateTime;
          if (_cursor.isNull(_cursorIndexOfCollectionCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _cursor.getString(_cursorIndexOfCollectionCreateTime);
          }
          final String _tmpRecordNumber;
          if (_cursor.isNull(_cursorIndexOfCollectionRecordNumber)) {
            _tmpRecordNumber = null;
          } else {
            _tmpRecordNumber = _cursor.getString(_cursorIndexOfCollectionRecordNumber);
          }
          _tmpCollection = new CollectionEntity(_tmpCollectionCode,_tmpTitle,_tmpType,_tmpVideoCount,_tmpDesc,_tmpFixedCoverUrl,_tmpPublishTime_1,_tmpUpdateTime,_tmpCreateTime,_tmpRecordNumber);
        }
        // Items are added in the outer ORDER BY, so the page lists collections by their latest
        // watch, newest first.
        _item = new VideoItemBean(_tmpHistoryId,_tmpUserId,_tmpVideoCode,_tmpVideoTitle,_tmpVideoDesc,_tmpTags,_tmpCategoryId,_tmpCategoryName,_tmpBitRate,_tmpPublishTime,_tmpDuration,_tmpFirstFrameUrl,_tmpVideoCover,_tmpVideoW,_tmpVideoH,_tmpVideoSizeType,_tmpVideoUrlType,_tmpCpId,_tmpVideoExt,_tmpWatchTime,_tmpWatchProgress,_tmpVideoSort,_tmpVideoSocializeInfoBean,_tmpVideoAuthorInfo,_tmpCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VideoItemBean findLatestPlayedCollectionByType(final String userId, final String type) {
    // Works like findLatestPlayedCollection but is restricted to one collection_type. A null type
    // matches nothing, so the method returns null.
    final String _sql = "\n"
            + "            SELECT * FROM video_history\n"
            + "            WHERE userId = ?\n"
            + "            AND collection_type = ?\n"
            + "            AND collection_code IS NOT NULL\n"
            + "            AND collection_code != ''\n"
            + "            ORDER BY watchTime DESC LIMIT 1\n"
            + "        ";
    // Two arguments: userId, then the collection type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // These locals use other names, but they read the usual columns and are passed to the same
      // constructor positions as in the other methods.
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_code");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "video_desc");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfBitRate = CursorUtil.getColumnIndexOrThrow(_cursor, "bit_rate");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfFirstFrameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "first_frame_url");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "video_cover");
      final int _cursorIndexOfVideoW = CursorUtil.getColumnIndexOrThrow(_cursor, "video_w");
      final int _cursorIndexOfVideoH = CursorUtil.getColumnIndexOrThrow(_cursor, "video_h");
      final int _cursorIndexOfVideoSizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_size_type");
      final int _cursorIndexOfVideoUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url_type");
      final int _cursorIndexOfCpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
      final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ext");
      final int _cursorIndexOfWatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchTime");
      final int _cursorIndexOfWatchPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_progress");
      final int _cursorIndexOfVideoSort = CursorUtil.getColumnIndexOrThrow(_cursor, "video_sort");
      final int _cursorIndexOfSocialIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "follow_status");
      final int _cursorIndexOfSocialLikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "like_status");
      final int _cursorIndexOfSocialUserCollectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_status");
      final int _cursorIndexOfSocialLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int _cursorIndexOfSocialCollectNum = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_count");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_code");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfAuthorAvator = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatar");
      final int _cursorIndexOfAuthorCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_category_name");
      final int _cursorIndexOfCollectionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_code");
      final int _cursorIndexOfCollectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_title");
      final int _cursorIndexOfCollectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_type");
      final int _cursorIndexOfCollectionVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_video_count");
      final int _cursorIndexOfCollectionDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_desc");
      final int _cursorIndexOfCollectionCover = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cover");
      final int _cursorIndexOfCollectionPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_publish_time");
      final int _cursorIndexOfCollectionUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_update_time");
      final int _cursorIndexOfCollectionCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_create_time");
      final int _cursorIndexOfCollectionRecordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_record_number");
      final VideoItemBean _result;
      // With no matching row, the method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpHistoryId;
        if (_cursor.isNull(_cursorIndexOfHistoryId)) {
          _tmpHistoryId = null;
        } else {
          _tmpHistoryId = _cursor.getString(_cursorIndexOfHistoryId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        final String _tmpVideoTitle;
        if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
          _tmpVideoTitle = null;
        } else {
          _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        }
        final String _tmpVideoDesc;
        if (_cursor.isNull(_cursorIndexOfVideoDesc)) {
          _tmpVideoDesc = null;
        } else {
          _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final int _tmpBitRate;
        _tmpBitRate = _cursor.getInt(_cursorIndexOfBitRate);
        final String _tmpPublishTime;
        if (_cursor.isNull(_cursorIndexOfPublishTime)) {
          _tmpPublishTime = null;
        } else {
          _tmpPublishTime = _cursor.getString(_cursorIndexOfPublishTime);
        }
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpFirstFrameUrl;
        if (_cursor.isNull(_cursorIndexOfFirstFrameUrl)) {
          _tmpFirstFrameUrl = null;
        } else {
          _tmpFirstFrameUrl = _cursor.getString(_cursorIndexOfFirstFrameUrl);
        }
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        final int _tmpVideoW;
        _tmpVideoW = _cursor.getInt(_cursorIndexOfVideoW);
        final int _tmpVideoH;
        _tmpVideoH = _cursor.getInt(_cursorIndexOfVideoH);
        final String _tmpVideoSizeType;
        if (_cursor.isNull(_cursorIndexOfVideoSizeType)) {
          _tmpVideoSizeType = null;
        } else {
          _tmpVideoSizeType = _cursor.getString(_cursorIndexOfVideoSizeType);
        }
        final int _tmpVideoUrlType;
        _tmpVideoUrlType = _cursor.getInt(_cursorIndexOfVideoUrlType);
        final int _tmpCpCode;
        _tmpCpCode = _cursor.getInt(_cursorIndexOfCpCode);
        final String _tmpVideoExt;
        if (_cursor.isNull(_cursorIndexOfVideoExt)) {
          _tmpVideoExt = null;
        } else {
          _tmpVideoExt = _cursor.getString(_cursorIndexOfVideoExt);
        }
        final long _tmpWatchTime;
        _tmpWatchTime = _cursor.getLong(_cursorIndexOfWatchTime);
        final long _tmpWatchPosition;
        _tmpWatchPosition = _cursor.getLong(_cursorIndexOfWatchPosition);
        final int _tmpVideoSort;
        _tmpVideoSort = _cursor.getInt(_cursorIndexOfVideoSort);
        final SocializeInfoBean _tmpSocialize;
        if (_cursor.isNull(_cursorIndexOfSocialIsFollowing) && _cursor.isNull(_cursorIndexOfSocialLikeStatus) && _cursor.isNull(_cursorIndexOfSocialUserCollectStatus) && _cursor.isNull(_cursorIndexOfSocialLikeNum) && _cursor.isNull(_cursorIndexOfSocialCollectNum)) {
          _tmpSocialize = null;
        } else {
          final int _tmpFollowing;
          _tmpFollowing = _cursor.getInt(_cursorIndexOfSocialIsFollowing);
          final int _tmpLikeStatus;
          _tmpLikeStatus = _cursor.getInt(_cursorIndexOfSocialLikeStatus);
          final int _tmpCollectStatus;
          _tmpCollectStatus = _cursor.getInt(_cursorIndexOfSocialUserCollectStatus);
          final int _tmpLikeCount;
          _tmpLikeCount = _cursor.getInt(_cursorIndexOfSocialLikeNum);
          final int _tmpCollectionCount;
          _tmpCollectionCount = _cursor.getInt(_cursorIndexOfSocialCollectNum);
          _tmpSocialize = new SocializeInfoBean(_tmpFollowing,_tmpLikeStatus,_tmpCollectStatus,_tmpLikeCount,_tmpCollectionCount);
        }
        final VideoAuthorInfo _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorAvator) && _cursor.isNull(_cursorIndexOfAuthorCategoryName)) {
          _tmpAuthor = null;
        } else {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfAuthorId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfAuthorId);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfAuthorName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfAuthorName);
          }
          final String _tmpAvatar;
          if (_cursor.isNull(_cursorIndexOfAuthorAvator)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(_cursorIndexOfAuthorAvator);
          }
          final String _tmpCategoryName_1;
          if (_cursor.isNull(_cursorIndexOfAuthorCategoryName)) {
            _tmpCategoryName_1 = null;
          } else {
            _tmpCategoryName_1 = _cursor.getString(_cursorIndexOfAuthorCategoryName);
          }
          _tmpAuthor = new VideoAuthorInfo(_tmpId,_tmpName,_tmpAvatar,_tmpCategoryName_1);
        }
        final CollectionEntity _tmpCollection;
        if (_cursor.isNull(_cursorIndexOfCollectionCode) && _cursor.isNull(_cursorIndexOfCollectionTitle) && _cursor.isNull(_cursorIndexOfCollectionType) && _cursor.isNull(_cursorIndexOfCollectionVideoCount) && _cursor.isNull(_cursorIndexOfCollectionDesc) && _cursor.isNull(_cursorIndexOfCollectionCover) && _cursor.isNull(_cursorIndexOfCollectionPublishTime) && _cursor.isNull(_cursorIndexOfCollectionUpdateTime) && _cursor.isNull(_cursorIndexOfCollectionCreateTime) && _cursor.isNull(_cursorIndexOfCollectionRecordNumber)) {
          _tmpCollection = null;
        } else {
          final String _tmpId_1;
          if (_cursor.isNull(_cursorIndexOfCollectionCode)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _cursor.getString(_cursorIndexOfCollectionCode);
          }
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfCollectionTitle)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfCollectionTitle);
          }
          final String _tmpCollectionType;
          if (_cursor.isNull(_cursorIndexOfCollectionType)) {
            _tmpCollectionType = null;
          } else {
            _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
          }
          final String _tmpCollectionCount_1;
          if (_cursor.isNull(_cursorIndexOfCollectionVideoCount)) {
            _tmpCollectionCount_1 = null;
          } else {
            _tmpCollectionCount_1 = _cursor.getString(_cursorIndexOfCollectionVideoCount);
          }
          final String _tmpDesc;
          if (_cursor.isNull(_cursorIndexOfCollectionDesc)) {
            _tmpDesc = null;
          } else {
            _tmpDesc = _cursor.getString(_cursorIndexOfCollectionDesc);
          }
          final String _tmpCoverImg;
          if (_cursor.isNull(_cursorIndexOfCollectionCover)) {
            _tmpCoverImg = null;
          } else {
            _tmpCoverImg = _cursor.getString(_cursorIndexOfCollectionCover);
          }
          final String _tmpPublishTime_1;
          if (_cursor.isNull(_cursorIndexOfCollectionPublishTime)) {
            _tmpPublishTime_1 = null;
          } else {
            _tmpPublishTime_1 = _cursor.getString(_cursorIndexOfCollectionPublishTime);
          }
          final String _tmpUpdateTime;
          if (_cursor.isNull(_cursorIndexOfCollectionUpdateTime)) {
            _tmpUpdateTime = null;
          } else {
            _tmpUpdateTime = _cursor.getString(_cursorIndexOfCollectionUpdateTime);
          }
          final String _tmpCreateTime;
          if (_cursor.isNull(_cursorIndexOfCollectionCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _cursor.getString(_cursorIndexOfCollectionCreateTime);
          }
          final String _tmpRecordNumber;
          if (_cursor.isNull(_cursorIndexOfCollectionRecordNumber)) {
            _tmpRecordNumber = null;
          } else {
            _tmpRecordNumber = _cursor.getString(_cursorIndexOfCollectionRecordNumber);
          }
          _tmpCollection = new CollectionEntity(_tmpId_1,_tmpName_1,_tmpCollectionType,_tmpCollectionCount_1,_tmpDesc,_tmpCoverImg,_tmpPublishTime_1,_tmpUpdateTime,_tmpCreateTime,_tmpRecordNumber);
        }
        // The constructor positions match every other read: video fields, then the social, author
        // and collection objects.
        _result = new VideoItemBean(_tmpHistoryId,_tmpUserId,_tmpVideoId,_tmpVideoTitle,_tmpVideoDesc,_tmpTags,_tmpCategoryId,_tmpCategoryName,_tmpBitRate,_tmpPublishTime,_tmpDuration,_tmpFirstFrameUrl,_tmpCover,_tmpVideoW,_tmpVideoH,_tmpVideoSizeType,_tmpVideoUrlType,_tmpCpCode,_tmpVideoExt,_tmpWatchTime,_tmpWatchPosition,_tmpVideoSort,_tmpSocialize,_tmpAuthor,_tmpCollection);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the user's newest row whose collection_type is one of the given values, or null when
  // none matches.
  @Override
  public VideoItemBean findLastVideoByCollectionType(final String userId,
      final List<Integer> collectionType) {
    // The DAO's query with the column names of the video_history table (userId, watchTime), as in
    // the other methods. The IN list gets one "?" per element of collectionType; the values are
    // bound as parameters below, never written into the SQL text.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT h1.* FROM video_history h1 WHERE h1.userId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND h1.collection_type IN (");
    final int _inputSize = collectionType.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY h1.watchTime DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // userId is argument 1 and the types follow from argument 2, in the list's order.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // Each type is bound as an integer. collection_type is a TEXT column, so SQLite compares it
    // as text ('1' matches 1). A null element binds NULL, which matches nothing.
    for (Integer _item : collectionType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The assertion follows binding and precedes the query, as in the other blocking reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfVideoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "video_code");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "video_title");
      final int _cursorIndexOfVideoDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "video_desc");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfBitRate = CursorUtil.getColumnIndexOrThrow(_cursor, "bit_rate");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfFirstFrameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "first_frame_url");
      final int _cursorIndexOfVideoCover = CursorUtil.getColumnIndexOrThrow(_cursor, "video_cover");
      final int _cursorIndexOfVideoW = CursorUtil.getColumnIndexOrThrow(_cursor, "video_w");
      final int _cursorIndexOfVideoH = CursorUtil.getColumnIndexOrThrow(_cursor, "video_h");
      final int _cursorIndexOfVideoSizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_size_type");
      final int _cursorIndexOfVideoUrlType = CursorUtil.getColumnIndexOrThrow(_cursor, "video_url_type");
      final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
      final int _cursorIndexOfVideoExt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ext");
      final int _cursorIndexOfWatchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watchTime");
      final int _cursorIndexOfWatchProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "watch_progress");
      final int _cursorIndexOfVideoSort = CursorUtil.getColumnIndexOrThrow(_cursor, "video_sort");
      final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "follow_status");
      final int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "like_status");
      final int _cursorIndexOfCollectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_status");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int _cursorIndexOfCollectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collect_count");
      final int _cursorIndexOfAuthorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "author_code");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatar");
      final int _cursorIndexOfAuthorCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_category_name");
      final int _cursorIndexOfCollectionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_code");
      final int _cursorIndexOfCollectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_title");
      final int _cursorIndexOfCollectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_type");
      final int _cursorIndexOfCollectionVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_video_count");
      final int _cursorIndexOfCollectionDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_desc");
      final int _cursorIndexOfCollectionCover = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cover");
      final int _cursorIndexOfCollectionPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_publish_time");
      final int _cursorIndexOfCollectionUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_update_time");
      final int _cursorIndexOfCollectionCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_create_time");
      final int _cursorIndexOfCollectionRecordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_record_number");
      final VideoItemBean _result;
      // moveToFirst is false when no row matches, and the method then returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpHistoryId;
        if (_cursor.isNull(_cursorIndexOfHistoryId)) {
          _tmpHistoryId = null;
        } else {
          _tmpHistoryId = _cursor.getString(_cursorIndexOfHistoryId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpVideoCode;
        if (_cursor.isNull(_cursorIndexOfVideoCode)) {
          _tmpVideoCode = null;
        } else {
          _tmpVideoCode = _cursor.getString(_cursorIndexOfVideoCode);
        }
        final String _tmpVideoTitle;
        if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
          _tmpVideoTitle = null;
        } else {
          _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        }
        final String _tmpVideoDesc;
        if (_cursor.isNull(_cursorIndexOfVideoDesc)) {
          _tmpVideoDesc = null;
        } else {
          _tmpVideoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        final int _tmpBitRate;
        _tmpBitRate = _cursor.getInt(_cursorIndexOfBitRate);
        final String _tmpPublishTime;
        if (_cursor.isNull(_cursorIndexOfPublishTime)) {
          _tmpPublishTime = null;
        } else {
          _tmpPublishTime = _cursor.getString(_cursorIndexOfPublishTime);
        }
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final String _tmpFirstFrameUrl;
        if (_cursor.isNull(_cursorIndexOfFirstFrameUrl)) {
          _tmpFirstFrameUrl = null;
        } else {
          _tmpFirstFrameUrl = _cursor.getString(_cursorIndexOfFirstFrameUrl);
        }
        final String _tmpVideoCover;
        if (_cursor.isNull(_cursorIndexOfVideoCover)) {
          _tmpVideoCover = null;
        } else {
          _tmpVideoCover = _cursor.getString(_cursorIndexOfVideoCover);
        }
        final int _tmpVideoW;
        _tmpVideoW = _cursor.getInt(_cursorIndexOfVideoW);
        final int _tmpVideoH;
        _tmpVideoH = _cursor.getInt(_cursorIndexOfVideoH);
        final String _tmpVideoSizeType;
        if (_cursor.isNull(_cursorIndexOfVideoSizeType)) {
          _tmpVideoSizeType = null;
        } else {
          _tmpVideoSizeType = _cursor.getString(_cursorIndexOfVideoSizeType);
        }
        final int _tmpVideoUrlType;
        _tmpVideoUrlType = _cursor.getInt(_cursorIndexOfVideoUrlType);
        final int _tmpCpId;
        _tmpCpId = _cursor.getInt(_cursorIndexOfCpId);
        final String _tmpVideoExt;
        if (_cursor.isNull(_cursorIndexOfVideoExt)) {
          _tmpVideoExt = null;
        } else {
          _tmpVideoExt = _cursor.getString(_cursorIndexOfVideoExt);
        }
        final long _tmpWatchTime;
        _tmpWatchTime = _cursor.getLong(_cursorIndexOfWatchTime);
        final long _tmpWatchProgress;
        _tmpWatchProgress = _cursor.getLong(_cursorIndexOfWatchProgress);
        final int _tmpVideoSort;
        _tmpVideoSort = _cursor.getInt(_cursorIndexOfVideoSort);
        final SocializeInfoBean _tmpSocializeInfo;
        if (_cursor.isNull(_cursorIndexOfFollowStatus) && _cursor.isNull(_cursorIndexOfLikeStatus) && _cursor.isNull(_cursorIndexOfCollectStatus) && _cursor.isNull(_cursorIndexOfLikeCount) && _cursor.isNull(_cursorIndexOfCollectCount)) {
          _tmpSocializeInfo = null;
        } else {
          final int _tmpFollowStatus;
          _tmpFollowStatus = _cursor.getInt(_cursorIndexOfFollowStatus);
          final int _tmpLikeStatus;
          _tmpLikeStatus = _cursor.getInt(_cursorIndexOfLikeStatus);
          final int _tmpCollectStatus;
          _tmpCollectStatus = _cursor.getInt(_cursorIndexOfCollectStatus);
          final int _tmpLikeCount;
          _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
          final int _tmpCollectCount;
          _tmpCollectCount = _cursor.getInt(_cursorIndexOfCollectCount);
          _tmpSocializeInfo = new SocializeInfoBean(_tmpFollowStatus,_tmpLikeStatus,_tmpCollectStatus,_tmpLikeCount,_tmpCollectCount);
        }
        final VideoAuthorInfo _tmpAuthorInfo;
        if (_cursor.isNull(_cursorIndexOfAuthorCode) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorAvatar) && _cursor.isNull(_cursorIndexOfAuthorCategoryName)) {
          _tmpAuthorInfo = null;
        } else {
          final String _tmpAuthorCode;
          if (_cursor.isNull(_cursorIndexOfAuthorCode)) {
            _tmpAuthorCode = null;
          } else {
            _tmpAuthorCode = _cursor.getString(_cursorIndexOfAuthorCode);
          }
          final String _tmpAuthorName;
          if (_cursor.isNull(_cursorIndexOfAuthorName)) {
            _tmpAuthorName = null;
          } else {
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
          }
          final String _tmpAuthorAvatar;
          if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
            _tmpAuthorAvatar = null;
          } else {
            _tmpAuthorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
          }
          final String _tmpAuthorCategoryName;
          if (_cursor.isNull(_cursorIndexOfAuthorCategoryName)) {
            _tmpAuthorCategoryName = null;
          } else {
            _tmpAuthorCategoryName = _cursor.getString(_cursorIndexOfAuthorCategoryName);
          }
          _tmpAuthorInfo = new VideoAuthorInfo(_tmpAuthorCode,_tmpAuthorName,_tmpAuthorAvatar,_tmpAuthorCategoryName);
        }
        final CollectionEntity _tmpCollection;
        // Rows with a matching collection_type have at least that column set, so this check fails
        // and a collection is built for them.
        if (_cursor.isNull(_cursorIndexOfCollectionCode) && _cursor.isNull(_cursorIndexOfCollectionTitle) && _cursor.isNull(_cursorIndexOfCollectionType) && _cursor.isNull(_cursorIndexOfCollectionVideoCount) && _cursor.isNull(_cursorIndexOfCollectionDesc) && _cursor.isNull(_cursorIndexOfCollectionCover) && _cursor.isNull(_cursorIndexOfCollectionPublishTime) && _cursor.isNull(_cursorIndexOfCollectionUpdateTime) && _cursor.isNull(_cursorIndexOfCollectionCreateTime) && _cursor.isNull(_cursorIndexOfCollectionRecordNumber)) {
          _tmpCollection = null;
        } else {
          final String _tmpCollectionCode;
          if (_cursor.isNull(_cursorIndexOfCollectionCode)) {
            _tmpCollectionCode = null;
          } else {
            _tmpCollectionCode = _cursor.getString(_cursorIndexOfCollectionCode);
          }
          final String _tmpCollectionTitle;
          if (_cursor.isNull(_cursorIndexOfCollectionTitle)) {
            _tmpCollectionTitle = null;
          } else {
            _tmpCollectionTitle = _cursor.getString(_cursorIndexOfCollectionTitle);
          }
          final String _tmpCollectionType;
          if (_cursor.isNull(_cursorIndexOfCollectionType)) {
            _tmpCollectionType = null;
          } else {
            _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
          }
          final String _tmpCollectionVideoCount;
          if (_cursor.isNull(_cursorIndexOfCollectionVideoCount)) {
            _tmpCollectionVideoCount = null;
          } else {
            _tmpCollectionVideoCount = _cursor.getString(_cursorIndexOfCollectionVideoCount);
          }
          final String _tmpCollectionDesc;
          if (_cursor.isNull(_cursorIndexOfCollectionDesc)) {
            _tmpCollectionDesc = null;
          } else {
            _tmpCollectionDesc = _cursor.getString(_cursorIndexOfCollectionDesc);
          }
          final String _tmpCollectionCover;
          if (_cursor.isNull(_cursorIndexOfCollectionCover)) {
            _tmpCollectionCover = null;
          } else {
            _tmpCollectionCover = _cursor.getString(_cursorIndexOfCollectionCover);
          }
          final String _tmpCollectionPublishTime;
          if (_cursor.isNull(_cursorIndexOfCollectionPublishTime)) {
            _tmpCollectionPublishTime = null;
          } else {
            _tmpCollectionPublishTime = _cursor.getString(_cursorIndexOfCollectionPublishTime);
          }
          final String _tmpCollectionUpdateTime;
          if (_cursor.isNull(_cursorIndexOfCollectionUpdateTime)) {
            _tmpCollectionUpdateTime = null;
          } else {
            _tmpCollectionUpdateTime = _cursor.getString(_cursorIndexOfCollectionUpdateTime);
          }
          final String _tmpCollectionCreateTime;
          if (_cursor.isNull(_cursorIndexOfCollectionCreateTime)) {
            _tmpCollectionCreateTime = null;
          } else {
            _tmpCollectionCreateTime = _cursor.getString(_cursorIndexOfCollectionCreateTime);
          }
          final String _tmpCollectionRecordNumber;
          if (_cursor.isNull(_cursorIndexOfCollectionRecordNumber)) {
            _tmpCollectionRecordNumber = null;
          } else {
            _tmpCollectionRecordNumber = _cursor.getString(_cursorIndexOfCollectionRecordNumber);
          }
          _tmpCollection = new CollectionEntity(_tmpCollectionCode,_tmpCollectionTitle,_tmpCollectionType,_tmpCollectionVideoCount,_tmpCollectionDesc,_tmpCollectionCover,_tmpCollectionPublishTime,_tmpCollectionUpdateTime,_tmpCollectionCreateTime,_tmpCollectionRecordNumber);
        }
        _result = new VideoItemBean(_tmpHistoryId,_tmpUserId,_tmpVideoCode,_tmpVideoTitle,_tmpVideoDesc,_tmpTags,_tmpCategoryId,_tmpCategoryName,_tmpBitRate,_tmpPublishTime,_tmpDuration,_tmpFirstFrameUrl,_tmpVideoCover,_tmpVideoW,_tmpVideoH,_tmpVideoSizeType,_tmpVideoUrlType,_tmpCpId,_tmpVideoExt,_tmpWatchTime,_tmpWatchProgress,_tmpVideoSort,_tmpSocializeInfo,_tmpAuthorInfo,_tmpCollection);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Tells whether the user watched the video within the last days days, counted back from the
  // current moment rather than from midnight.
  @Override
  public boolean isRecentViewed(final String userId, final String videoCode, final int days) {
    // strftime('%s', 'now', '-7 days') gives the Unix time seven days ago in seconds, and * 1000
    // turns it into milliseconds for the comparison with watchTime. For example, with now at
    // 1,000,000 s and days set to 2, the bound is 1,000,000 − 172,800 = 827,200 s, so rows with
    // watchTime ≥ 827,200,000 count. The CASE maps any count above 0 to 1.
    final String _sql = "\n"
            + "            SELECT \n"
            + "                CASE \n"
            + "                    WHEN COUNT(*) > 0 THEN 1 \n"
            + "                    ELSE 0 \n"
            + "                END AS exists_within_days\n"
            + "            FROM \n"
            + "                video_history\n"
            + "            WHERE \n"
            + "                userId = ? AND\n"
            + "                video_code IS ? AND \n"
            + "                watchTime >= strftime('%s', 'now', '-' || ? || ' days') * 1000\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // video_code IS ? lets a null videoCode match rows with a NULL code, while userId = ? still
    // needs a non-null user.
    if (videoCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoCode);
    }
    _argIndex = 3;
    // days is bound as an integer and concatenated into the modifier text, so 7 becomes '-7 days'.
    // With 0 the bound is the current moment, so only rows whose watchTime is now or later count.
    _statement.bindLong(_argIndex, days);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // The CASE over COUNT(*) always yields one row holding 0 or 1, so moveToFirst succeeds. The
      // false branch covers only a cursor with no rows.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports the type converters this DAO needs. There are none, since every column maps directly
  // to a String or a number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
