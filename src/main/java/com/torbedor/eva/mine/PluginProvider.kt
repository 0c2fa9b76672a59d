package com.torbedor.eva.mine

import com.torbedor.router.api.IProvider

/**
 * 插件在宿主路由中的标识 provider（/eva/provider）
 */
class PluginProvider : IProvider
