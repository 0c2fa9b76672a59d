package com.torbedor.eva.mine.util

import java.text.SimpleDateFormat
import java.util.Locale

object DateUtil {

    fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

    /** Re-formats a server date ("yyyy-MM-dd HH:mm:ss") with [pattern]; a date it cannot read is returned as it is. */
    fun formatStringDate(date: String, pattern: String): String = runCatching {
        // !! turns a null parse into an exception, so the input is returned. For example,
        // "2024-03-05 08:09:10" with "MM-dd" gives "03-05".
        SimpleDateFormat(pattern, Locale.getDefault()).format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date)!!)
    }.getOrDefault(date)
}
