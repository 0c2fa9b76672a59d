package com.torbedor.eva.mine.observer

/**
 * 一次关注状态变化：follow_status 2 为已关注
 */
data class FollowObserverBean(val follow_status: Int, val author_code: String)
