/*
 * Declares the Room queries over video_history, the table behind VideoItemBean. Almost every query
 * filters on user_id and orders by watching_time descending, so "latest" means the most recent
 * watch. Because `user_id = NULL` never matches in SQL, a null userId makes these selects return
 * nothing and the deletes and updates touch no rows. Collection queries treat rows with
 * collection_code '' or NULL as not belonging to any collection.
 */
package com.torbedor.eva.mine.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.torbedor.eva.mine.entity.VideoItemBean

@Dao
interface WatchHistoryDao {
    @Query("DELETE FROM video_history")
    fun clearTable()

    /**
     * A row that conflicts with an existing one on the entity's key or a unique constraint
     * replaces it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVideoHistory(videoItemBean: VideoItemBean)

    @Delete()
    fun deleteVideoHistory(videoItemBean: VideoItemBean)

    @Query("DELETE FROM video_history WHERE user_id=:userId")
    fun deleteVideoHistoryByUserId(userId: String?)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateVideoHistory(videoItemBean: VideoItemBean?)

    /**
     * Room re-runs this query and emits a new list whenever video_history changes.
     */
    @Query("SELECT * FROM video_history WHERE user_id=:userId ORDER BY watching_time DESC")
    fun findVideoHistoryLiveData(userId: String?): LiveData<List<VideoItemBean>>

    @Query("SELECT * FROM video_history WHERE user_id=:userId ORDER BY watching_time DESC")
    fun findVideoHistory(userId: String?): List<VideoItemBean>

    /**
     * This returns a list with at most one element, so an empty list means no history for that
     * user.
     */
    @Query("SELECT * FROM video_history WHERE user_id=:userId ORDER BY watching_time DESC LIMIT 1")
    fun findVideoHistoryLimitOne(userId: String?): List<VideoItemBean>

    /**
     * 根据作者code查找观看记录最新的影片
     */
    @Query("SELECT * FROM video_history WHERE user_id=:userId AND uploader_code=:authorCode ORDER BY watching_time DESC LIMIT 1")
    fun findVideoHistoryByAuthorLimitOne(userId: String?, authorCode: String?): List<VideoItemBean>

    /**
     * Room expands the set into one bound parameter per element inside IN (...).
     */
    @Query("SELECT * FROM video_history WHERE user_id=:userId AND uploader_code=:author_code AND video_code IN (:collectCodeSet)")
    fun findTheaterPlayHistory(
        userId: String?,
        author_code: String?,
        collectCodeSet: Set<String?>?
    ): List<VideoItemBean>

    /**
     * The offset comes before the limit in the signature. For example, page 3 with 20 per page is
     * offset 40 and limit 20, which gives the 41st to 60th most recent rows.
     */
    @Query("SELECT * FROM video_history WHERE user_id=:userId ORDER BY watching_time DESC LIMIT :limit OFFSET :offset")
    fun findVideoHistoryByPage(
        userId: String?,
        offset: Int,
        limit: Int
    ): List<VideoItemBean>

    @Query("SELECT COUNT(*) FROM video_history WHERE user_id=:userId")
    fun getHistoryCount(userId: String?): Int

    /**
     * Moves every row of lastUserId to userId. Rows already under userId are left as they are.
     */
    @Query("UPDATE video_history SET user_id=:userId WHERE user_id=:lastUserId")
    fun updateHistoryUserId(lastUserId: String?, userId: String?)

    /**
     * 查找合集观看记录
     */
    @Query("SELECT vh1.* FROM video_history vh1 INNER JOIN (SELECT user_id, collection_code, MAX(watching_time) AS max_watching_time FROM video_history WHERE user_id=:userId AND collection_type=:collectionType AND collection_code!='' GROUP BY collection_code) vh2 ON vh1.user_id=vh2.user_id AND vh1.collection_code=vh2.collection_code AND vh1.watching_time=vh2.max_watching_time ORDER BY vh1.watching_time DESC LIMIT :pageSize OFFSET :offset")
    fun findCollectionHistoryByType(
        userId: String?,
        collectionType: String?,
        pageSize: Int,
        offset: Int
    ): List<VideoItemBean>

    /**
     * 获取某合集中最近播放的一集
     */
    @Query("SELECT * FROM video_history WHERE user_id=:userId AND collection_code=:collectionCode ORDER BY watching_time DESC LIMIT 1")
    fun findLatestPlayedVideoOfCollection(
        userId: String?,
        collectionCode: String?
    ): VideoItemBean?

    /**
     * 按作者编码查询该用户最新的合集播放记录
     */
    @Query("SELECT * FROM video_history WHERE user_id=:userId AND uploader_code=:author_code AND collection_code!='' ORDER BY watching_time DESC LIMIT 1")
    fun findLatestPlayedCollectionByAuthor(
        userId: String?,
        author_code: String?
    ): VideoItemBean?

    /**
     * 获取用户指定类型下最近播放的合集记录
     */
    @Query("SELECT * FROM video_history WHERE user_id=:userId AND collection_type=:collectionType AND collection_code!='' ORDER BY watching_time DESC LIMIT 1")
    fun findLatestPlayedCollectionByType(userId: String?, collectionType: String?): VideoItemBean?

    /**
     * 获取用户最近播放的合集记录（任意有合集信息的记录）
     */
    @Query("SELECT * FROM video_history WHERE user_id=:userId AND collection_code!='' ORDER BY watching_time DESC LIMIT 1")
    fun findLatestPlayedCollection(userId: String?): VideoItemBean?

    /**
     * 根据合集类型列表查找最近观看的一集视频
     */
    @Query("SELECT h1.* FROM video_history h1 WHERE h1.user_id=:userId AND h1.collection_type IN (:collectionType) ORDER BY h1.watching_time DESC LIMIT 1")
    fun findLastVideoByCollectionType(
        userId: String?,
        collectionType: List<Int?>?
    ): VideoItemBean?

    /**
     * 检查某个视频在指定天数内是否被观看
     * @param days 天数
     */
    @Query("SELECT EXISTS(SELECT 1 FROM video_history WHERE user_id=:userId AND video_code=:videoCode AND watching_time > (strftime('%s','now') - :days * 86400) * 1000)")
    fun isRecentViewed(userId: String?, videoCode: String?, days: Int): Boolean
}
