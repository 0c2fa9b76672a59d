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

// Room-generated implementation of the watch history DAO: reads video history rows,
// with their nested social, author and collection data, and counts rows per user.
@SuppressWarnings({"unchecked", "deprecation"})
public final class WatchHistoryDao_Impl implements WatchHistoryDao {
  private final RoomDatabase __db;

  // Returns the user's most recently watched history row for one author, as a list of size 0 or 1
  // because of "limit 1". With equal watchTime values, SQLite decides which row is returned.
  @Override
  public List<VideoItemBean> findVideoHistoryByAuthorLimitOne(final String userId,
      final String authorCode) {
    final String _sql = "select * from video_history where userId = ? AND author_code=? order by watchTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userId is bound as SQL NULL, and "userId = NULL" never matches in SQLite, so a null
    // argument returns an empty list, not rows whose userId is NULL.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // The same applies to authorCode: a null value matches no row, because the comparison uses "="
    // and not "IS".
    if (authorCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, authorCode);
    }
    // Room throws here if the call runs inside a suspending transaction on this thread, because a
    // blocking query there could deadlock.
    __db.assertNotSuspendingTransaction();
    // The cursor is opened without cancellation support and is not copied into memory. It stays
    // tied to the statement until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop. getColumnIndexOrThrow fails
      // right away if the table no longer has a column the entity expects, which catches schema
      // drift on the first call.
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
      // The list is sized from the row count, which is at most one here because of the limit.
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
        // Primitive columns are read without a null check, so a NULL in bit_rate, duration, size,
        // type, cpId, watch time, progress or sort becomes 0.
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
        // The social info is null only when all five of its columns are NULL; if any one has a
        // value, the rest are read with getInt, which turns a NULL into 0. A row with only
        // like_count = 12 gives follow, like and collect status 0, like count 12 and collect count
        // 0.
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
        // The author is null only when all four author columns are NULL. Otherwise each field
        // keeps its own null, so a row with just author_name still yields a VideoAuthorInfo with a
        // null code.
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
        // The collection is dropped only when all ten collection columns are NULL. One non-null
        // column, such as collection_title, is enough to build a CollectionEntity whose other nine
        // fields are null.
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
          // collection_video_count and collection_record_number are read as strings, so numeric
          // values stored in these columns come back as their text form.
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
        // The constructor arguments must stay in the order VideoItemBean declares; many of them
        // share the type String, so a swap would still compile.
        _item = new VideoItemBean(_tmpHistoryId,_tmpUserId,_tmpVideoCode,_tmpVideoTitle,_tmpVideoDesc,_tmpTags,_tmpCategoryId,_tmpCategoryName,_tmpBitRate,_tmpPublishTime,_tmpDuration,_tmpFirstFrameUrl,_tmpVideoCover,_tmpVideoW,_tmpVideoH,_tmpVideoSizeType,_tmpVideoUrlType,_tmpCpId,_tmpVideoExt,_tmpWatchTime,_tmpWatchProgress,_tmpVideoSort,_tmpSocializeInfo,_tmpAuthor,_tmpCollection);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns how many history rows belong to one user.
  @Override
  public int getHistoryCount(final String userId) {
    final String _sql = "SELECT COUNT(*) FROM video_history where userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId makes the equality test match nothing, so the count is 0 even when rows with a
    // NULL userId exist.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so the fallback to 0 only covers a cursor that
      // unexpectedly comes back empty.
      if (_cursor.moveToFirst()) {
        // Column 0 is the unnamed COUNT(*) result. getInt limits it to int range, which any
        // realistic history size fits.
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

}
