package com.torbedor.eva.mine.ui.activity.login

import com.torbedor.app.net.api.GenericResult
import com.torbedor.eva.mine.MineProvider
import com.torbedor.eva.mine.entity.UserInfoBean

/**
 * 登录后取到的用户信息：关注、喜欢、收藏数存入本地，我的页先显示
 */
internal fun handleUserInfo(result: Result<GenericResult<UserInfoBean>>) {
    result.getOrNull()?.body?.socialize_info?.let {
        MineProvider.putInt(MineProvider.MINE_COLLECT_NUM, it.collect_count)
        MineProvider.putString(MineProvider.MINE_FOLLOW_NUM, it.follow_count.toString())
        MineProvider.putInt(MineProvider.MINE_LIKE_NUM, it.like_count)
    }
}
