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

@SuppressWarnings({"unchecked", "deprecation"})
public final class WatchHistoryDao_Impl implements WatchHistoryDao {
  private final RoomDatabase __db;

  // Returns the user's most recently watched history entry that belongs to a collection, or null
  // when there is none. The call blocks the calling thread while the query runs.
  @Override
  public VideoItemBean findLatestPlayedCollection(String userId) {
    // Rows whose collection_code is NULL or the empty string are both excluded, so the returned
    // item always has a non-empty collection code. ORDER BY watchTime DESC with LIMIT 1 picks the
    // most recent watch. When two rows share the same watchTime, the query does not decide which
    // one comes back.
    final String _sql = "SELECT * FROM video_history WHERE userId = ? AND collection_code IS NOT NULL AND collection_code != '' ORDER BY watchTime DESC LIMIT 1";
    // The argument count of 1 must equal the number of "?" placeholders in the SQL. Adding a
    // filter parameter means raising this count and binding one more index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId is bound as SQL NULL. Since "userId = NULL" never matches in SQL, a null
    // argument always makes this method return null rather than find rows with a null user.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // This rejects a blocking call made from inside a suspending transaction, where it could
    // deadlock waiting for the connection that transaction holds.
    __db.assertNotSuspendingTransaction();
    // The false flag asks for the live cursor rather than a copied one, and the null argument
    // means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved before any row is read. If the table lacks one of these
      // columns, getColumnIndexOrThrow throws IllegalArgumentException here, so a schema mismatch
      // fails at once instead of yielding a partly filled item.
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
      // Only the first row is read. An empty result, whether from no history or from a null
      // userId, yields null, so callers must handle null.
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
        // Primitive columns are read without a NULL check. A NULL bit_rate, like the other int and
        // long columns read this way, arrives as 0, so 0 cannot be told apart from a missing
        // value.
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
        // The nested SocializeInfoBean is null only when all five of its columns are NULL. If even
        // one column holds a value, the bean is built anyway, and any NULL int columns among the
        // other four are read by getInt as 0.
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
        // The author info is null only when all four author columns are NULL. If any one is set, a
        // VideoAuthorInfo is built, and the remaining missing fields stay null because they are
        // strings.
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
        // The collection is null only when all ten collection columns are NULL. The WHERE clause
        // requires a non-empty collection_code, so any row that reaches this point always has a
        // non-null collection.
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
          // The video count, record number and the collection time columns are read as strings,
          // not numbers. Whatever text is stored is passed through unchanged.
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
        // The arguments are positional, so their order must match the VideoItemBean constructor
        // parameter for parameter. Swapping two fields of the same type would still compile but
        // would put data in the wrong fields.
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
}
