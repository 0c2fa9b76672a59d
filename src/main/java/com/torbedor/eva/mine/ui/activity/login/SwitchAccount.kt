package com.torbedor.eva.mine.ui.activity.login

import com.torbedor.eva.mine.db.DbUtil

/**
 * 游客登录后，本地观看历史从游客 [oldName] 转到登录用户 [newName] 名下
 */
fun switchAccount(oldName: String, newName: String) {
    DbUtil.roomDb.videoHistoryDao.updateHistoryUserId(oldName, newName)
}
