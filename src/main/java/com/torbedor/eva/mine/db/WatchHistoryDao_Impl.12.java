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
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WatchHistoryDao_Impl implements WatchHistoryDao {
  private final RoomDatabase __db;

  @Override
  public VideoItemBean findLatestPlayedCollectionByType(final String userId, final String type) {
    // Picks the user's most recently watched history row in the given collection type that has a
    // non-empty collection_code. A collection stored as null or '' is skipped, so an older row
    // with a real code can be returned instead. Binding a null userId or type makes the =
    // comparisons unknown, so the method returns null.
    final String _sql = "\n"
            + "            SELECT * FROM video_history\n"
            + "            WHERE userId = ?\n"
            + "            AND collection_type = ?\n"
            + "            AND collection_code IS NOT NULL\n"
            + "            AND collection_code != ''\n"
            + "            ORDER BY watchTime DESC LIMIT 1\n"
            + "        ";
    // The argument count 2 must match the number of ? placeholders. The statement is pooled, so it
    // is released in the finally block.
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
    // Blocking queries must not run inside a suspending Room transaction, so this check stops that
    // case before the query starts.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the table no longer has the named column. A rename in the entity
      // without a matching change here fails at the first query, not silently.
      final int _cursorIndexOfHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "historyId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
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
      // LIMIT 1 means at most one row. When nothing matches, the method returns null instead of
      // throwing.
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
        // Primitive columns are read without a null check. A SQL NULL comes back from getInt or
        // getLong as 0, so callers cannot tell a stored 0 from a missing value.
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
        // The social info is left null only when all five of its columns are null. If even one is
        // set, the object is built, and any null columns among the others become 0.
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
        // The author follows the same rule: it is null only when all four author columns are null.
        // Otherwise the individual null fields are kept as null strings.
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
        // collection_code is guaranteed non-null by the WHERE clause, so for rows from this query
        // the collection is always built and never null. The all-null branch is only reachable if
        // that filter changes.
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
          // collection_video_count is read as a string. An integer stored in that column is
          // returned as its text form by SQLite.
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
        // The argument order must follow the VideoItemBean constructor exactly. Several
        // neighbouring parameters share a type, such as the String fields and the int fields, so a
        // swap would still compile but put values in the wrong fields.
        _result = new VideoItemBean(_tmpHistoryId,_tmpUserId,_tmpVideoId,_tmpVideoTitle,_tmpVideoDesc,_tmpTags,_tmpCategoryId,_tmpCategoryName,_tmpBitRate,_tmpPublishTime,_tmpDuration,_tmpFirstFrameUrl,_tmpCover,_tmpVideoW,_tmpVideoH,_tmpVideoSizeType,_tmpVideoUrlType,_tmpCpCode,_tmpVideoExt,_tmpWatchTime,_tmpWatchPosition,_tmpVideoSort,_tmpSocialize,_tmpAuthor,_tmpCollection);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, on both the normal path
      // and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean isRecentViewed(final String userId, final String videoCode, final int days) {
    // Counts rows for this user and video whose watchTime is no older than the given number of
    // days before now. COUNT(*) always yields exactly one row, so the answer comes from that value
    // and not from whether a row exists. The cutoff is strftime('%s') in seconds times 1000, so
    // watchTime must be stored in milliseconds. For days = 7 the modifier is '-7 days', and the
    // cutoff is the current epoch second minus 604800, times 1000. video_code uses IS, so a null
    // videoCode matches rows with a null video_code. userId uses =, so a null userId matches
    // nothing and the result is false.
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
    if (videoCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoCode);
    }
    _argIndex = 3;
    // days is bound as an integer and joined into the modifier text by the SQL ||. A value of 0
    // gives '-0 days', so only rows stamped at or after the current second match. A negative value
    // gives '--N days'.
    _statement.bindLong(_argIndex, days);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // This always succeeds because of the COUNT row. The false branch keeps the result defined
      // if the cursor comes back empty anyway.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // Column 0 is exists_within_days, which is always 0 or 1.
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

  // No type converters are needed because every column maps directly to a String, int or long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
