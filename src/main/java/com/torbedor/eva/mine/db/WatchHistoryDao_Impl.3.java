package com.torbedor.eva.mine.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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
import java.util.concurrent.Callable;

/**
 * Room DAO implementation that reads a user's watch history from the video_history table and maps
 * each row into a VideoItemBean with its nested socialize, author and collection objects.
 */
public final class WatchHistoryDao_Impl implements WatchHistoryDao {
    private final RoomDatabase __db;

    @Override
    public LiveData<List<VideoItemBean>> findVideoHistoryLiveData(final String userId) {
        // Newest watches come first. The watchTime ordering is the only ordering guarantee callers
        // get.
        final String _sql = "select * from video_history where userId=? order by watchTime desc";
        // The statement is acquired and bound once, outside the callable. Every LiveData refresh
        // reuses this same bound userId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null userId is bound as SQL NULL. Because "userId=?" never matches NULL in SQL, a null
        // user always gets an empty list, not all rows.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // The query runs again each time the video_history table is invalidated. Writes to any
        // other table do not refresh this LiveData. The false flag means the query is not run
        // inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"video_history"}, false, new Callable<List<VideoItemBean>>() {
            @Override
            public List<VideoItemBean> call() throws Exception {
                    // The false argument means no cancellation signal is attached, so a running
                    // query cannot be interrupted.
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        // Column indexes are looked up by name once per query, not per row. Each
                        // lookup throws if the table lacks that column, so a schema that drops or
                        // renames a column fails here before any row is read.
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
                        // The list is sized from the row count up front. An empty table or an
                        // unknown user yields an empty list, never null.
                        final List<VideoItemBean> _result = new ArrayList<VideoItemBean>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final VideoItemBean _item;
                            final String _tmpHistoryId;
                            // Nullable text columns are checked with isNull first, because
                            // getString on a NULL column is not guaranteed to return null on every
                            // cursor implementation.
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
                            // Primitive columns such as bit_rate, duration, video_w, video_h,
                            // video_url_type, cp_id, watchTime, watch_progress and video_sort are
                            // read without a null check. A NULL value in any of them becomes 0.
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
                            // The socialize object is null only when all five of its columns are
                            // NULL. If any one is set, the rest are read with getInt, so a NULL
                            // status or count becomes 0 and not null.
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
                            // The author is null only when all four author columns are NULL.
                            // Otherwise each field is read separately, so a partly filled author
                            // keeps null for its missing strings.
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
                            // The collection is null only when all ten collection columns are
                            // NULL. A row with even one collection column set gets a
                            // CollectionEntity whose other fields may be null.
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
                                // collection_video_count, the collection times and
                                // collection_record_number are read as strings, not numbers. The
                                // strings are passed through unparsed to CollectionEntity.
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
                            // The constructor arguments follow VideoItemBean's parameter order,
                            // not the column order above. Adding or moving a field there means
                            // this call must change to match.
                            _item = new VideoItemBean(_tmpHistoryId,_tmpUserId,_tmpVideoCode,_tmpVideoTitle,_tmpVideoDesc,_tmpTags,_tmpCategoryId,_tmpCategoryName,_tmpBitRate,_tmpPublishTime,_tmpDuration,_tmpFirstFrameUrl,_tmpVideoCover,_tmpVideoW,_tmpVideoH,_tmpVideoSizeType,_tmpVideoUrlType,_tmpCpId,_tmpVideoExt,_tmpWatchTime,_tmpWatchProgress,_tmpVideoSort,_tmpSocializeInfo,_tmpAuthor,_tmpCollection);
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        _cursor.close();
                    }
            }

            @Override
            protected void finalize() {
                // The statement was acquired from Room's shared pool and is reused on every
                // re-query, so it can only go back to the pool once the callable itself is
                // collected. Releasing it sooner would let a later re-query bind into a recycled
                // statement.
                _statement.release();
            }
        });
    }


}
