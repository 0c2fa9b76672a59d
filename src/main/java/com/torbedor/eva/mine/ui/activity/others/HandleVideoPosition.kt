package com.torbedor.eva.mine.ui.activity.others

/**
 * 刚刚看过的视频在作品中的位置
 */
internal fun handleVideoPosition(result: Result<Int>, viewModel: OthersHomePageViewModel) {
    result.getOrNull()?.let { viewModel.videoPosition.value = it }
}
