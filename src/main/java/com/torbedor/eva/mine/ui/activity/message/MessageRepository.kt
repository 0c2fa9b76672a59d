package com.torbedor.eva.mine.ui.activity.message

import com.torbedor.eva.mine.base.BaseRepository

/**
 * 消息页的数据仓库：消息页还没有后端数据
 */
class MessageRepository : BaseRepository()
