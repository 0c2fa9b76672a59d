package com.torbedor.eva.mine.db;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbedor.eva.mine.entity.CollectionEntity;
import com.torbedor.eva.mine.entity.SocializeInfoBean;
import com.torbedor.eva.mine.entity.VideoAuthorInfo;
import com.torbedor.eva.mine.entity.VideoItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the video_history table; every write runs in its own transaction and every read
 * maps rows to VideoItemBean with three embedded objects.
 */
public final class WatchHistoryDao_Impl implements WatchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VideoItemBean> __insertionAdapterOfVideoItemBean;

  private final EntityDeletionOrUpdateAdapter<VideoItemBean> __deletionAdapterOfVideoItemBean;

  private final EntityDeletionOrUpdateAdapter<VideoItemBean> __updateAdapterOfVideoItemBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVideoHistoryByUserId;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHistoryUserId;

  @Override
  public void insertVideoHistory(VideoItemBean history) {
    // Room rejects a blocking call made while a suspending transaction holds the connection on
    // this thread, which would otherwise deadlock.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction so a failure inside the adapter rolls back without
    // leaving a partial row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoItemBean.insert(history);
      // Marking success before endTransaction is what commits; if the adapter throws, this line is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteVideoHistory(VideoItemBean history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deletion adapter matches rows by the entity's primary key, so only that field of
      // history decides which row is removed; no match deletes nothing.
      __deletionAdapterOfVideoItemBean.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVideoHistory(VideoItemBean history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the row whose primary key equals that of history; if no row has that key nothing
      // changes and no row is inserted.
      __updateAdapterOfVideoItemBean.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteVideoHistoryByUserId(String userId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused across calls, so it must be released in the finally block or
    // later callers would compile a fresh one each time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideoHistoryByUserId.acquire();
    int _argIndex = 1;
    // A null userId is bound as SQL NULL; with an "=" comparison NULL matches no row, so passing
    // null deletes nothing rather than clearing rows without a user.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded, so callers cannot tell whether the user had any
      // history.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction so the statement is returned even when execution
      // throws.
      __preparedStmtOfDeleteVideoHistoryByUserId.release(_stmt);
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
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

  /**
   * Reassigns every history row of currentUserId to targetUserId in one statement inside a
   * transaction, so either all matching rows move or none do.
   */
  @Override
  public void updateHistoryUserId(String currentUserId, String targetUserId) {
    // Both arguments are bound before the transaction opens, so a binding failure never leaves a
    // transaction started.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHistoryUserId.acquire();
    int _argIndex = 1;
    if (targetUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetUserId);
    }
    // The bind order is target first, then current, so the SQL statement must put the new userId
    // placeholder before the one that selects rows; swapping the parameters here would move
    // history to the wrong user.
    _argIndex = 2;
    if (currentUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, currentUserId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHistoryUserId.release(_stmt);
    }
  }

  @Override
  public List<VideoItemBean> findVideoHistory(String userId) {
    // Rows come back newest first by watchTime; callers reading the first element get the most
    // recently watched entry.
    final String _sql = "select * from video_history where userId=? order by watchTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in the deletes, a null userId binds NULL and "userId=?" then matches nothing, so the
    // result is an empty list, not the rows with no user.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs outside a transaction and without cancellation support, so a concurrent write
    // may land between this read and the caller's use of the list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop; a schema missing any of these
      // columns throws here instead of returning partial objects.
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
      // The list is presized from the cursor count; an empty result gives an empty list, never
      // null.
      final List<VideoItemBean> _result = new ArrayList<VideoItemBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoItemBean _item;
        final String _tmpHistoryId;
        // Each nullable text column is checked with isNull first because getString on a NULL
        // column would otherwise be passed through unchecked; this keeps NULL as Java null.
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
        // Numeric columns are read without a NULL check, so a NULL bit_rate, duration, size, type,
        // time, progress or sort value becomes 0 in the item.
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
        // Each embedded object is set to null only when every one of its columns is NULL; if at
        // least one is non-NULL it is built, and its NULL int columns are read by getInt, which
        // returns 0 for a NULL column on Android's SQLite cursor.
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
        // The author object exists as soon as any one of the four author columns has a value, and
        // its string fields keep their NULLs individually.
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
        // The collection is dropped only if all ten of its columns are NULL; a row with just a
        // record number still yields a CollectionEntity whose other fields are null.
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
          _tmpCollection = new CollectionEntity(_tmpCollectionCode,_tmpCollectionTitle,_tmpCollectionType,_tmpCollectionVideoCount,_tmpCollectionDesc,_tmpCollectionCover,_tmpCollectionPublishTime,_tmpCollectionUpdateTime,_tmpCollectionCreateTime,_tmpCollectionRecordNumber);
        }
        // Argument order must match the VideoItemBean constructor exactly; reordering columns or
        // constructor parameters without updating this call silently swaps values of the same
        // type.
        _item = new VideoItemBean(_tmpHistoryId,_tmpUserId,_tmpVideoCode,_tmpVideoTitle,_tmpVideoDesc,_tmpTags,_tmpCategoryId,_tmpCategoryName,_tmpBitRate,_tmpPublishTime,_tmpDuration,_tmpFirstFrameUrl,_tmpVideoCover,_tmpVideoW,_tmpVideoH,_tmpVideoSizeType,_tmpVideoUrlType,_tmpCpId,_tmpVideoExt,_tmpWatchTime,_tmpWatchProgress,_tmpVideoSort,_tmpSocializeInfo,_tmpAuthorInfo,_tmpCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run in finally so they happen even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
