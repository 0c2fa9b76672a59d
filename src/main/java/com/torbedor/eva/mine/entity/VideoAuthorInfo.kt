/*
 * Stores a video author's details and makes them Parcelable by hand. writeToParcel writes the four
 * strings in declaration order, and CREATOR rebuilds the object through the private factory below.
 */
package com.torbedor.eva.mine.entity

import android.os.Parcel
import android.os.Parcelable

data class VideoAuthorInfo(
    val author_code: String = "",
    val author_name: String = "",
    val author_avatar: String = "",
    val author_category_name: String? = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(author_code)
        writeString(author_name)
        writeString(author_avatar)
        writeString(author_category_name)
    }

    companion object CREATOR : Parcelable.Creator<VideoAuthorInfo> {
        override fun createFromParcel(source: Parcel): VideoAuthorInfo = VideoAuthorInfo(source)

        override fun newArray(size: Int): Array<VideoAuthorInfo?> = arrayOfNulls(size)
    }
}

/**
 * A Parcel carries no field names, so these reads must follow the same order as writeToParcel's
 * writes. Swapping two of them would silently swap the values.
 */
private fun VideoAuthorInfo(source: Parcel): VideoAuthorInfo = source.run {
    VideoAuthorInfo(
        readString(),
        readString(),
        readString(),
        readString()
    )
}
