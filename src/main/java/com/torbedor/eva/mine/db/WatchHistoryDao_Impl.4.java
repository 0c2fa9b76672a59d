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

    // Paged query that reads watch-history rows for a user and maps each row, with its
    // nested social, author and collection details, into a VideoItemBean.
    @Override
    public List<VideoItemBean> findVideoHistoryLiveDataByPage(String userId, int offset, int limit) {
        // Placeholders bind in text order, so LIMIT is argument 2 and OFFSET is argument 3. For
        // example, offset 20 and limit 10 return the 21st to 30th newest rows for the user.
        final String _sql = "select * from video_history where userId=? order by watchTime desc limit? offset?";
        // The argument count of 3 must match the number of placeholders in _sql. Changing the
        // query without changing this count breaks binding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // A null userId is bound as SQL NULL. "userId = NULL" is never true in SQL, so the result
        // is then an empty list rather than every row.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // Argument 2 must be limit and argument 3 must be offset. Swapping them turns the page
        // size into the skip count.
        int _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        _argIndex = 3;
        _statement.bindLong(_argIndex, offset);
        // Room throws if this blocking query is called on a thread that holds a suspending
        // transaction, since that could deadlock.
        __db.assertNotSuspendingTransaction();
        // The false flag asks for the cursor as it is, with no copy into memory. The null means no
        // cancellation signal, so the query cannot be cancelled once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each lookup throws if the column is missing from "select *". A renamed or dropped
            // column fails here before any row is read.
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
            // The list is sized from the cursor's row count, which is at most limit.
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
                // Numeric columns are read with no null check. A NULL in any of them reads as 0
                // rather than failing.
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
                // The social details become null only when all five of their columns are NULL. If
                // any one is set, the rest are read as numbers and a NULL among them becomes 0.
                final SocializeInfoBean _tmpSocializeInfo;
                // A new social column must be added to this all-null test as well as to the
                // constructor. Otherwise a row holding only that value maps to a null object.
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
                // The author is null only when all four author columns are NULL. Otherwise each
                // one may still be null on its own.
                final VideoAuthorInfo _tmpAuthorInfo;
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
                // The collection is null only when all ten of its columns are NULL. Setting just
                // one, such as collection_title, yields an object whose other fields are null.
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
                    // The video count and record number are stored and read as strings, not as
                    // numbers.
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
                // Arguments are passed by position. Their order must match the VideoItemBean
                // constructor exactly, and since several neighbours share a type, a swap still
                // compiles.
                _item = new VideoItemBean(_tmpHistoryId,_tmpUserId,_tmpVideoCode,_tmpVideoTitle,_tmpVideoDesc,_tmpTags,_tmpCategoryId,_tmpCategoryName,_tmpBitRate,_tmpPublishTime,_tmpDuration,_tmpFirstFrameUrl,_tmpVideoCover,_tmpVideoW,_tmpVideoH,_tmpVideoSizeType,_tmpVideoUrlType,_tmpCpId,_tmpVideoExt,_tmpWatchTime,_tmpWatchProgress,_tmpVideoSort,_tmpSocializeInfo,_tmpAuthorInfo,_tmpCollectionBean);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed first so the statement is no longer in use when it is released.
            _cursor.close();
            // Release returns the statement to Room's shared pool. It must not be used after this
            // line.
            _statement.release();
        }
    }
}
