package com.torbedor.eva.mine.db;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.torbedor.eva.mine.entity.CollectionEntity;
import com.torbedor.eva.mine.entity.SocializeInfoBean;
import com.torbedor.eva.mine.entity.VideoAuthorInfo;
import com.torbedor.eva.mine.entity.VideoItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class WatchHistoryDao_Impl implements WatchHistoryDao {
  private final RoomDatabase __db;

  /**
   * Reads the play history rows of a user for one author, limited to the given collection
   * codes and grouped by collection, and maps each row into a video item.
   */
  @Override
  public List<VideoItemBean> findTheaterPlayHistory(String userId, String authorCode,
      Set<String> collectionCodes) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    // With GROUP BY collection_code this returns one row per collection. Because MAX is the only
    // aggregate, SQLite takes the bare columns from "*" from the row holding the latest watchTime,
    // so each item is the most recently watched history entry of its collection.
    _stringBuilder.append("            SELECT *, MAX(watchTime) as watchTime");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM video_history");
    _stringBuilder.append("\n");
    // IS is used instead of = so that a null userId bound below matches rows whose userId is NULL;
    // with = a null argument would match nothing.
    _stringBuilder.append("            WHERE userId IS ");
    _stringBuilder.append("?");
    // Same IS comparison as for userId, so a null authorCode selects rows with a NULL author_code.
    _stringBuilder.append(" AND author_code IS ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND collection_code IN (");
    final int _inputSize = collectionCodes.size();
    // One "?" is appended per set element, so the placeholder count always equals
    // collectionCodes.size(). An empty set yields "IN ()" with no placeholders and so no matching
    // rows. A null set throws here, before any query runs.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            GROUP BY collection_code;");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // Two fixed arguments plus one per collection code. For example 3 codes give 5 arguments, with
    // userId at 1, authorCode at 2 and the codes at 3, 4 and 5.
    final int _argCount = 2 + _inputSize;
    // The statement comes from Room's shared pool and must be handed back through release in the
    // finally block below. Reusing it after release is not allowed.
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
    // Codes are bound in the set's iteration order. That order does not matter for an IN list, but
    // the count must match the placeholders appended above. A null element binds NULL, which never
    // matches in an IN comparison.
    for (String _item : collectionCodes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Room rejects this blocking query when called from inside a suspending transaction, where it
    // could run on a different connection than the transaction holds.
    __db.assertNotSuspendingTransaction();
    // The last argument null means no cancellation signal, so the query cannot be interrupted once
    // started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved once before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a column, so a schema change that drops one
      // fails here rather than inside the loop.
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
      // Presized to the row count, which is at most one per requested collection code because of
      // the grouping.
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
        // Primitive columns such as bit_rate are read without a null check. A NULL in the database
        // becomes 0 here, not an error.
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
        // This is the latest watch time of the collection's group, which matches the row the other
        // columns were taken from.
        final long _tmpWatchTime;
        _tmpWatchTime = _cursor.getLong(_cursorIndexOfWatchTime);
        final long _tmpWatchProgress;
        _tmpWatchProgress = _cursor.getLong(_cursorIndexOfWatchProgress);
        final int _tmpVideoSort;
        _tmpVideoSort = _cursor.getInt(_cursorIndexOfVideoSort);
        // The result has two columns named watchTime, from "*" and from MAX(watchTime), and both
        // index lookups go by that name. The value read here is discarded; the item's watch time
        // always comes from _cursorIndexOfWatchTime.
        _cursor.getLong(_cursorIndexOfWatchTime_1);
        final SocializeInfoBean _tmpSocialize;
        // The nested socialize object is null only when all five of its columns are NULL. If at
        // least one is present, getInt reads each remaining NULL column as 0, so a partly filled
        // row gives zeros rather than nulls.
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
        // The author object is built when any of its four columns is non-null. Its fields stay
        // nullable individually, so a row with only a name still yields an author whose code is
        // null.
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
        // The collection object is null only if all ten collection columns are NULL. Since the
        // WHERE clause requires collection_code to match a bound value, rows returned here
        // normally carry a code, so this object is normally built.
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
        // Argument order must follow the VideoItemBean constructor exactly. Several neighbouring
        // parameters share a type (String, int, long), so a swap would still compile and silently
        // misplace values.
        _item_1 = new VideoItemBean(_tmpHistoryId,_tmpUserId,_tmpVideoCode,_tmpVideoTitle,_tmpVideoDesc,_tmpTags,_tmpCategoryId,_tmpCategoryName,_tmpBitRate,_tmpPublishTime,_tmpDuration,_tmpFirstFrameUrl,_tmpVideoCover,_tmpVideoW,_tmpVideoH,_tmpVideoSizeType,_tmpVideoUrlType,_tmpCpId,_tmpVideoExt,_tmpWatchTime,_tmpWatchProgress,_tmpVideoSort,_tmpSocialize,_tmpAuthor,_tmpViodePlayCollection);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
