/*
 * Applies one follow-list page result. On success it stores the returned cursor (0 when no page
 * info) and the page index on the view model, then notifies the listener; on failure it reports
 * -1.
 */
package com.torbedor.eva.mine.ui.activity.follow

import com.torbedor.eva.mine.entity.FollowListBean
import com.torbedor.eva.mine.interfaces.PlayerNetListener

internal class FollowListHandler(
    private val result: Result<FollowListBean>,
    private val model: FollowViewModel,
    private val pageIndex: Int,
    private val listener: PlayerNetListener<FollowListBean>
) {
    fun handle() {
        result.getOrNull()?.also { data ->
            model.cursor = data.page?.cursor ?: 0L
            model.page = pageIndex
            listener.onSuccess(data)
        }
        if (result.isFailure) listener.onFail(-1, "")
    }
}
