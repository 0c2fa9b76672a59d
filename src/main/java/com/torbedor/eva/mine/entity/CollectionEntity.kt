/*
 * Carries one collection's metadata as ten strings whose names match the collection_* columns of
 * video_history, and lets it cross Android component boundaries as a Parcelable. The values are
 * written and read positionally: writeToParcel writes them in declaration order, and CREATOR
 * passes them back to the constructor in that same order. Adding, removing or reordering a field
 * means changing both sides together.
 */
package com.torbedor.eva.mine.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 合集实体类
 */
data class CollectionEntity(
    val collection_code: String = "",
    val collection_title: String = "",
    val collection_type: String = "",
    val collection_video_count: String = "",
    val collection_desc: String = "",
    val collection_cover: String = "",
    val collection_publish_time: String = "",
    val collection_update_time: String = "",
    val collection_create_time: String = "",
    val collection_record_number: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionEntity> = object :
            Parcelable.Creator<CollectionEntity> {
            override fun createFromParcel(source: Parcel): CollectionEntity {
                // Arguments are matched by position to writeToParcel's order. The `!!` holds for
                // parcels written by this class, because every field is a non-null String.
                return CollectionEntity(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CollectionEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * This write order must match the argument order in createFromParcel. Swapping two lines would
     * silently put one field's value into another.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(collection_code)
        dest.writeString(collection_title)
        dest.writeString(collection_type)
        dest.writeString(collection_video_count)
        dest.writeString(collection_desc)
        dest.writeString(collection_cover)
        dest.writeString(collection_publish_time)
        dest.writeString(collection_update_time)
        dest.writeString(collection_create_time)
        dest.writeString(collection_record_number)
    }
}
