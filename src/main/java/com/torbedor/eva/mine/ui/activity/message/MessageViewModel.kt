package com.torbedor.eva.mine.ui.activity.message

import com.torbedor.eva.mine.base.BaseViewModel

/**
 * 消息页的视图模型
 */
class MessageViewModel : BaseViewModel<MessageRepository>()
