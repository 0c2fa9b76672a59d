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

/**
 * Room-style data access class that reads watch history rows for one user from the video_history
 * table and turns each row into a VideoItemBean, including its nested author, collection and
 * social data.
 */
public final class WatchHistoryDao_Impl implements WatchHistoryDao {
    private final RoomDatabase __db;

    // ==========================================
    // 合集内可有多条记录，查询某个合集最新的那一条播放数据
    // ==========================================
    @Override
    public VideoItemBean findLatestPlayedVideoOfCollection(String userId, String collectionCode) {
        // Several history rows can share one collection, so the rows are sorted by watchTime
        // newest first and only the first is kept. If two rows have the same watchTime, SQL does
        // not say which of them is returned.
        final String _sql = "SELECT * FROM video_history WHERE userId = ? AND collection_code = ? ORDER BY watchTime DESC LIMIT 1";
        // The 2 must equal the number of ? placeholders in _sql. The statement comes from a shared
        // pool and is handed back in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null userId is bound as SQL NULL. "userId = NULL" is never true in SQL, so a null
        // argument matches no row and the method returns null.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        // The same rule applies here: a null collectionCode makes the query find nothing.
        if (collectionCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, collectionCode);
        }
        // This call blocks the calling thread. It must not run inside a suspending (coroutine)
        // transaction, so that case is rejected before the query starts.
        __db.assertNotSuspendingTransaction();
        // Passing false means the cursor is used as it is and is not copied first. That is why the
        // cursor must stay open until every column has been read, and it is closed only in
        // finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up once by name, before any row is read. If a column is
            // renamed or dropped in the schema, this throws IllegalArgumentException instead of
            // reading the wrong column.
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
            // The collection columns all start with "collection_" so they cannot clash with the
            // video columns in the same row.
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_code");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_title");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_type");
            final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_video_count");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_desc");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_cover");
            // The 2 sets this apart from the video's own publish_time, which is read from a
            // different column.
            final int _cursorIndexOfPublishTime2 = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_publish_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_update_time");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_create_time");
            final int _cursorIndexOfRecordNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_record_number");
            final VideoItemBean _result;
            // No matching row, a null userId or a null collectionCode all end with a null result.
            // Callers must handle null.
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
                // Columns read straight into primitive fields use getInt or getLong with no isNull
                // check. A SQL NULL in such a column is read as 0, not as a missing value.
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
                // The social info object is null only when all five of its columns are NULL. If
                // any one of them has a value, the object is built and the NULL columns among the
                // five become 0.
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
                // The author object is null only when all four author columns are NULL. Otherwise
                // it is built, and each NULL column is kept as a null String.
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
                // The collection object is null only when all ten collection columns are NULL. One
                // non-NULL column is enough to create it, with the other fields left null.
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
                    // The video count is stored and read as text, not as a number, so it is passed
                    // to CollectionEntity as a String.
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
                // These arguments are matched by position. Their order must follow the
                // VideoItemBean constructor exactly, or values of the same type, such as the many
                // Strings or the int and long fields, will end up in the wrong fields with no
                // compile error.
                _result = new VideoItemBean(_tmpHistoryId, _tmpUserId, _tmpVideoCode, _tmpVideoTitle, _tmpVideoDesc, _tmpTags, _tmpCategoryId, _tmpCategoryName, _tmpBitRate, _tmpPublishTime, _tmpDuration, _tmpFirstFrameUrl, _tmpVideoCover, _tmpVideoW, _tmpVideoH, _tmpVideoSizeType, _tmpVideoUrlType, _tmpCpId, _tmpVideoExt, _tmpWatchTime, _tmpWatchProgress, _tmpVideoSort,_tmpSocializeInfo,_tmpAuthor,_tmpCollection);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The finally block runs on both the normal path and the exception path. The cursor is
            // closed and the pooled statement is released, so neither is leaked when a column
            // lookup throws.
            _cursor.close();
            // After release the statement may be reused by another query, so it must not be
            // touched again here.
            _statement.release();
        }
    }

}
