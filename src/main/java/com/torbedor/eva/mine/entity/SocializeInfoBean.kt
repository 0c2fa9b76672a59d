/*
 * Carries follow, like and collect flags plus like and collect totals, and can pass between
 * Android components as a Parcelable. writeToParcel writes the five Ints in declaration order, and
 * CREATOR reads them back in that same order. The two must change together. The companion's string
 * constants name each field.
 */
package com.torbedor.eva.mine.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 记录作者和视频的粉丝状态，以及收藏点赞状态的数据类
 */
data class SocializeInfoBean(
    var follow_status: Int,
    var like_status: Int,
    var collect_status: Int,
    var like_count:Int,
    var collect_count:Int
): Parcelable {

    /**
     * Returning 0 declares that no file descriptors are in the parcelled content.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(follow_status)
        parcel.writeInt(like_status)
        parcel.writeInt(collect_status)
        parcel.writeInt(like_count)
        parcel.writeInt(collect_count)
    }

    companion object {
        // 是否关注
        const val FOLLOW_STATUS = "follow_status"
        // 是否点赞
        const val LIKE_STATUS = "like_status"
        // 是否收藏
        const val COLLECT_STATUS = "collect_status"
        // 点赞总数
        const val LIKE_COUNT = "like_count"
        // 收藏总数
        const val COLLECT_COUNT = "collect_count"

        @JvmField
        val CREATOR = object: Parcelable.Creator<SocializeInfoBean> {
            override fun createFromParcel(parcel: Parcel): SocializeInfoBean {
                // Each positional readInt fills follow_status, like_status, collect_status,
                // like_count and collect_count in turn.
                return SocializeInfoBean(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<SocializeInfoBean?> {
                return arrayOfNulls<SocializeInfoBean>(size)
            }
        }
    }
}
