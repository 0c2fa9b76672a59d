package com.torbedor.eva.mine.ui.fragment

import com.torbedor.app.net.api.GenericResult
import com.torbedor.app.net.api.http
import com.torbedor.eva.mine.base.BaseRepository
import com.torbedor.eva.mine.entity.FeedbackDescBean
import com.torbedor.eva.mine.entity.FeedbackItemBean

class FeedBackRepository : BaseRepository() {

    suspend fun submitFeedback(content: String, phoneNum: String): Result<GenericResult<Any>> =
        http().requestGeneric("/feedback/submit", post("content" to content, "phone" to phoneNum))

    suspend fun getFeedbackList(): Result<GenericResult<List<FeedbackItemBean>>> = http().requestGeneric("/feedback/list")

    suspend fun getFeedbackDesc(id: String): Result<GenericResult<List<FeedbackDescBean>>> =
        http().requestGeneric("/feedback/desc", post("id" to id))

    suspend fun replyFeedbackDesc(id: String, content: String): Result<GenericResult<Any>> =
        http().requestGeneric("/feedback/reply", post("id" to id, "content" to content))
}
