/*
 * Exercises the watch-history table in DbUtil's database through the dao helper, which runs each
 * call off the main thread. Models are turned into rows with videoItemCastToVideoItemBean, stored
 * with store and read back through the DAO's queries. The tests cover a full field round trip,
 * per-user newest-first paging, collection lookups, recent-view windows and migrating an old
 * database. setUp empties the table, so each test starts with no rows.
 */
package com.torbedor.eva.mine.db

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.migration.Migration
import com.torbedor.app.account.api.account
import com.torbedor.app.vod.scene.data.model.Collect
import com.torbedor.app.vod.scene.data.model.CollectionInfo
import com.torbedor.app.vod.scene.data.model.Favor
import com.torbedor.app.vod.scene.data.model.VideoAuthor
import com.torbedor.app.vod.scene.data.model.VideoModel
import com.torbedor.eva.mine.dao
import com.torbedor.eva.mine.entity.VideoItemBean
import com.torbedor.eva.mine.entity.videoItemBeanCastToVideoItem
import com.torbedor.eva.mine.entity.videoItemCastToVideoItemBean
import com.torbedor.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/** The local watch history as the provider uses it: VideoModel → row → DbUtil's database → VideoModel. */
@RunWith(RobolectricTestRunner::class)
class WatchHistoryTest {
    /**
     * Fills every field the round trip checks with distinct values, so a swapped column shows up;
     * extraInfo carries the watch progress of 4200 that the row must keep.
     */
    private fun video(vid: String, collection: CollectionInfo? = null) = VideoModel(
        vid = vid, cover = "cover_$vid", url = "", desc = "title $vid",
        favor = Favor().apply { status = true; count = 5 },
        collect = Collect().apply { status = false; count = 7 },
        videoAuthor = VideoAuthor().apply { follow = true; authorCode = "a1"; authorAvatar = "av.png"; authorName = "Ann" },
        cpId = 3, videoWidth = 720, videoHeight = 1280, collectionInfo = collection,
        extraInfo = hashMapOf("watch_progress " to 4200L)
    )

    /**
     * Stores the row for the current account; agoMillis backdates its watch time so a row can sit
     * days in the past.
     */
    private fun store(model: VideoModel, agoMillis: Long = 0): VideoItemBean {
        Thread.sleep(2) // rows are ordered by their watch time
        val bean = videoItemCastToVideoItemBean(model)!!
        bean.watchTime -= agoMillis
        dao { it.insertVideoHistory(bean) }
        return bean
    }

    @Before
    fun setUp() {
        dao { it.clearTable() }
    }

    @Test
    fun storedVideoReadsBackAsTheSameModel() {
        // CollectionInfo's positional order here is name, id, current count, type, cover, order,
        // record number, as the read-back assertions map it.
        store(video("v1", CollectionInfo("Drama", "c1", 30, 2, "c.png", 4, "R-9")))

        // Arguments are user, offset and limit.
        val row = dao { it.findVideoHistoryByPage(account().name, 0, 10) }.single()
        assertEquals(4200L, row.watch_progress)
        val back = videoItemBeanCastToVideoItem(row)!!
        assertEquals("v1", back.vid)
        assertEquals("cover_v1", back.cover)
        assertEquals("title v1", back.desc)
        assertEquals(true to 5, back.favor!!.status to back.favor!!.count)
        assertEquals(false to 7, back.collect!!.status to back.collect!!.count)
        val author = back.videoAuthor!!
        assertEquals(listOf<Any?>(true, "a1", "av.png", "Ann"), listOf(author.follow, author.authorCode, author.authorAvatar, author.authorName))
        assertEquals(listOf(3, 720, 1280), listOf(back.cpId, back.videoWidth, back.videoHeight))
        val c = back.collectionInfo!!
        assertEquals(listOf<Any?>("c1", "Drama", 2, 30, 4, "c.png", "R-9"),
            listOf(c.playId, c.playName, c.collectionType, c.currentCount, c.order, c.cover, c.recordNumber))
    }

    @Test
    fun historyIsKeptPerUserAndPagedNewestFirst() {
        val visitor = account().name
        listOf("v1", "v2", "v3").forEach { store(video(it)) }
        store(video("v2")) // watched again: the same row moves to the top

        // Newest first after v2 is watched again: v2, v3, v1. Offset 0 with limit 2 gives v2 and
        // v3, offset 2 gives v1, and the count stays 3 because no row was added.
        assertEquals(listOf("v2", "v3"), dao { it.findVideoHistoryByPage(visitor, 0, 2) }.map { it.video_code })
        assertEquals(listOf("v1"), dao { it.findVideoHistoryByPage(visitor, 2, 2) }.map { it.video_code })
        assertEquals(3, dao { it.getHistoryCount(visitor) })

        Host.install() // another account on this device
        store(video("v9"))
        // The new account sees only its own row, and the visitor's rows are untouched.
        assertEquals(listOf("v9"), dao { it.findVideoHistoryByPage(account().name, 0, 10) }.map { it.video_code })
        assertEquals(3, dao { it.getHistoryCount(visitor) })
    }

    @Test
    fun collectionsAreFoundByCodeAndType() {
        val user = account().name
        store(video("e1", CollectionInfo("Drama", "c1", 30, 1, "", 1, "")))
        store(video("e2", CollectionInfo("Drama", "c1", 30, 1, "", 2, "")))
        store(video("f1", CollectionInfo("Set", "c2", 8, 2, "", 1, "")))
        store(video("plain"))

        // The type is passed as a string here; the two videos of c1 come back as one entry, and
        // the type-2 collection is left out.
        assertEquals(listOf("c1"), dao { it.findCollectionHistoryByType(user, "1", 10, 0) }.map { it.collection_info!!.collection_code })
        assertEquals("e2", dao { it.findLatestPlayedVideoOfCollection(user, "c1") }?.video_code)
        assertEquals("f1", dao { it.findLatestPlayedCollectionByType(user, "2") }?.video_code)
        // f1 is the newest video that has a collection; plain, stored later, has none and is
        // skipped.
        assertEquals("f1", dao { it.findLatestPlayedCollection(user) }?.video_code)
        assertEquals("e2", dao { it.findLastVideoByCollectionType(user, listOf(1)) }?.video_code)
        // Of types 1 and 2 the newest is f1; with only type 1 it is e2; an unused type finds
        // nothing.
        assertEquals("f1", dao { it.findLastVideoByCollectionType(user, listOf(1, 2)) }?.video_code)
        assertNull(dao { it.findLastVideoByCollectionType(user, listOf(5)) })
    }

    @Test
    fun recentViewingCountsOnlyWithinTheGivenDays() {
        val user = account().name
        // Backdated three days: inside a 5-day window, outside a 1-day one; a vid never stored is
        // recent for no window.
        store(video("old"), agoMillis = TimeUnit.DAYS.toMillis(3))
        store(video("new"))

        assertTrue(dao { it.isRecentViewed(user, "new", 1) })
        assertFalse(dao { it.isRecentViewed(user, "old", 1) })
        assertTrue(dao { it.isRecentViewed(user, "old", 5) })
        assertFalse(dao { it.isRecentViewed(user, "never", 5) })
    }

    @Test
    fun aVersion2DatabaseThatAlreadyHasAVersion3ColumnIsStillMigratedWhole() {
        val context = RuntimeEnvironment.getApplication()
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("v2_db").apply { parentFile!!.mkdirs() }, null).use {
            // A version-2 table built by hand that already includes watch_progress, so the
            // migrations must still complete the schema around it.
            it.execSQL("CREATE TABLE video_history (historyId TEXT NOT NULL, userId TEXT NOT NULL, video_code TEXT NOT NULL, video_title TEXT NOT NULL, video_desc TEXT NOT NULL, tags TEXT NOT NULL, category_id TEXT NOT NULL, category_name TEXT NOT NULL, bit_rate INTEGER NOT NULL, publish_time TEXT NOT NULL, duration INTEGER NOT NULL, first_frame_url TEXT NOT NULL, video_cover TEXT NOT NULL, video_w INTEGER NOT NULL, video_h INTEGER NOT NULL, video_size_type TEXT NOT NULL, video_url_type INTEGER NOT NULL, cp_id INTEGER NOT NULL, video_ext TEXT NOT NULL, watchTime INTEGER NOT NULL, follow_status INTEGER, like_status INTEGER, collect_status INTEGER, like_count INTEGER, collect_count INTEGER, author_code TEXT, author_name TEXT, author_avatar TEXT, author_category_name TEXT, watch_progress INTEGER DEFAULT 0 NOT NULL, PRIMARY KEY(historyId))")
            // Sets SQLite's user_version, which Room reads to choose the migrations from 2 to 3
            // and from 3 to 4.
            it.version = 2
        }
        // DbUtil's own migrations, as its builder adds them
        val migrations = listOf("MIGRATION_1_2", "MIGRATION_2_3", "MIGRATION_3_4")
            .map { DbUtil::class.java.getDeclaredField(it).apply { isAccessible = true }.get(DbUtil) as Migration }
        // Main-thread queries are allowed because this test calls the DAO directly instead of
        // through dao.
        val db = Room.databaseBuilder(context, RoomDb::class.java, "v2_db").addMigrations(*migrations.toTypedArray())
            .allowMainThreadQueries().build()
        val bean = videoItemCastToVideoItemBean(video("e1", CollectionInfo("Drama", "c1", 30, 1, "", 1, "")))!!
        // Room opens the database on this first call, running the migrations and checking the
        // resulting schema.
        db.videoHistoryDao.insertVideoHistory(bean)
        // The collection lookup only works if the migrated table stores the collection fields.
        assertEquals("e1", db.videoHistoryDao.findLatestPlayedVideoOfCollection(bean.userId, "c1")?.video_code)
        db.close()
    }
}
