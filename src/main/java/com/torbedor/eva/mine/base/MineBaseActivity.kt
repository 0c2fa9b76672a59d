package com.torbedor.eva.mine.base

import androidx.appcompat.app.AppCompatActivity

/**
 * 本插件页面的基类
 */
open class MineBaseActivity : AppCompatActivity()
