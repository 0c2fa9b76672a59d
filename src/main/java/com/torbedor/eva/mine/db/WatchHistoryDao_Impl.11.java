package com.torbedor.eva.mine.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.torbedor.eva.mine.entity.CollectionEntity;
import com.torbedor.eva.mine.entity.SocializeInfoBean;
import com.torbedor.eva.mine.entity.VideoAuthorInfo;
import com.torbedor.eva.mine.entity.VideoItemBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WatchHistoryDao_Impl implements WatchHistoryDao {
  private final RoomDatabase __db;

  /**
   * Returns, for each collection of the given type, the most recently watched history row of the
   * user, newest first, paged by limit and offset.
   */
  @Override
  public List<VideoItemBean> findCollectionHistoryByType(final String userId,
      final String collectionType, final int limit, final int offset) {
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
    // There are four placeholders, bound in order: userId, collectionType, limit, offset. Changing
    // the SQL's placeholder order requires changing the bind indices below to match.
    final int _argCount = 4;
    // The acquired statement comes from a shared pool and must be released exactly once. The
    // finally block below does this even if mapping throws.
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
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    // This throws if called from inside a suspending transaction, where a blocking query on this
    // thread could deadlock.
    __db.assertNotSuspendingTransaction();
    // The cursor is not wrapped for cancellation, since the cancellation signal passed here is
    // null.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name from vh1.*, so a renamed or missing column in video_history
      // fails here with an exception rather than mapping a wrong value.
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
      // The list is presized to the row count. getCount may walk the whole result to compute it.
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
        // Primitive columns are read without a null check, so a NULL stored value becomes 0 here.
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
        // The socialize info is null only when all five of its columns are NULL. If any one is
        // set, the others that are NULL are read as 0 inside the object.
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
        // The author object is null only when all four author columns are NULL. Otherwise each
        // NULL column stays null within the object.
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
          // The "_1" suffix keeps the author's category name separate from the video's category
          // name read above.
          final String _tmpCategoryName_1;
          if (_cursor.isNull(_cursorIndexOfAuthorCategoryName)) {
            _tmpCategoryName_1 = null;
          } else {
            _tmpCategoryName_1 = _cursor.getString(_cursorIndexOfAuthorCategoryName);
          }
          _tmpVideoAuthorInfo = new VideoAuthorInfo(_tmpCode,_tmpName,_tmpAvatar,_tmpCategoryName_1);
        }
        final CollectionEntity _tmpCollection;
        // The collection object is null only when all ten collection columns are NULL. Because the
        // query requires a non-empty collection_code, every row returned here gets a collection.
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
          // This is the collection's publish time, distinct from the video publish_time read
          // earlier.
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
        // The argument order must match the VideoItemBean constructor exactly. Several
        // neighbouring parameters share a type, so a swap would compile without error.
        _item = new VideoItemBean(_tmpHistoryId,_tmpUserId,_tmpVideoCode,_tmpVideoTitle,_tmpVideoDesc,_tmpTags,_tmpCategoryId,_tmpCategoryName,_tmpBitRate,_tmpPublishTime,_tmpDuration,_tmpFirstFrameUrl,_tmpVideoCover,_tmpVideoW,_tmpVideoH,_tmpVideoSizeType,_tmpVideoUrlType,_tmpCpId,_tmpVideoExt,_tmpWatchTime,_tmpWatchProgress,_tmpVideoSort,_tmpVideoSocializeInfoBean,_tmpVideoAuthorInfo,_tmpCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen on success and on
      // failure.
      _cursor.close();
      _statement.release();
    }
  }
}
