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

public final class WatchHistoryDao_Impl implements WatchHistoryDao {
  private final RoomDatabase __db;

  /**
   * Reads the most recent watch-history entry for a user, mapping each row into a
   * VideoItemBean with its nested socialize, author and collection details.
   */
  @Override
  public List<VideoItemBean> findVideoHistoryLimitOne(String userId) {
    // Sorting by watchTime descending with limit 1 means the list holds at most one element: the
    // newest entry for this user. If two entries share the same watchTime, which one wins is left
    // to SQLite.
    final String _sql = "select * from video_history where userId=? order by watchTime desc limit 1";
    // The statement is taken from Room's shared pool with one bind slot. It must be handed back
    // through release, which the finally block does once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId is bound as SQL NULL. In SQLite, "userId = NULL" never matches, so a null
    // argument always returns an empty list rather than rows with a missing user.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // This throws if called inside a suspending transaction on this thread, so callers must not
    // invoke this blocking read from such a transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is not wrapped in a cancellation signal, and the query is not copied into memory,
    // so it stays open until the finally block closes it.
    Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved once, before the loop. getColumnIndexOrThrow fails
      // immediately if the table lacks any of these names, so a schema rename shows up here and
      // not as wrong values later.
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
      // The list is sized from the cursor count, which the limit caps at one.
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
        // bit_rate, duration, the video size and type fields, cp_id, watchTime, watch_progress and
        // video_sort are primitives and are read without a NULL check; only the String columns
        // preserve NULL as null.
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
        // The socialize object is dropped only when all five of its columns are NULL; if even one
        // holds a value, the object is built and the other counts are read with getInt, so a NULL
        // among them cannot be told apart from a stored value here.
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
        // The author object is null only when all four author columns are NULL. A row with just a
        // name, for example, still yields an author whose other fields are null.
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
        // The collection object follows the same rule across all ten of its columns. Any single
        // non-null collection column is enough to create the entity with the remaining fields left
        // null.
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
          // The collection's video count and record number are kept as Strings, because the entity
          // constructor takes them that way, even though their names suggest numbers.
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
          // The suffix _1 keeps the collection's publish time apart from the video's own
          // publish_time read earlier in the row.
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
        // The argument order must match the VideoItemBean constructor exactly. Several neighbours
        // share a type (int, long, String), so a swap would still compile and silently mix up
        // fields.
        _item = new VideoItemBean(_tmpHistoryId,_tmpUserId,_tmpVideo_code,_tmpVideo_title,_tmpVideo_desc,_tmpTags,_tmpCategory_id,_tmpCategory_name,_tmpBit_rate,_tmpPublish_time,_tmpDuration,_tmpFirst_frame_url,_tmpVideo_cover,_tmpVideo_w,_tmpVideo_h,_tmpVideo_size_type,_tmpVideo_url_type,_tmpCp_id,_tmpVideo_ext,_tmpWatchTime,_tmpWatch_progress,_tmpVideo_sort,_tmpSocializeInfoBean,_tmpVideoAuthorInfo,_tmpCollectionEntity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
