package com.torbedor.eva.mine.ui.activity.others

/**
 * 关注结果：成功为 true，失败为 false
 */
internal fun handleFollow(result: Result<Any>, viewModel: OthersHomePageViewModel) {
    viewModel.follow.value = result.isSuccess
}
