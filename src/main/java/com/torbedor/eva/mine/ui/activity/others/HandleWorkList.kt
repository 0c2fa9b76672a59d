package com.torbedor.eva.mine.ui.activity.others

import com.torbedor.app.net.api.HttpException
import com.torbedor.eva.mine.entity.AuthorWorkListBean
import com.torbedor.eva.mine.interfaces.PlayerNetListener

/**
 * 作品列表：成功时记下这一页（向上加载时记为 topPage）再交给 netListener
 */
internal fun handleWorkList(
    result: Result<AuthorWorkListBean>,
    viewModel: OthersHomePageViewModel,
    page: Int,
    netListener: PlayerNetListener<AuthorWorkListBean>
) {
    result.getOrNull()?.let {
        if (viewModel.isTopLoadMoreing) viewModel.topPage = page else viewModel.page = page
        netListener.onSuccess(it)
    }
    result.exceptionOrNull()?.let {
        netListener.onFail((it as? HttpException)?.code ?: -1, it.message)
    }
}
