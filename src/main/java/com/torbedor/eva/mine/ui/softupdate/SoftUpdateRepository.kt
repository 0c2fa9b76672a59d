/*
 * Fetches the latest app version from the /app/version endpoint as a Result wrapping
 * AppVersionBean.
 */
package com.torbedor.eva.mine.ui.softupdate

import com.torbedor.app.net.api.http
import com.torbedor.eva.mine.base.BaseRepository
import com.torbedor.eva.mine.entity.AppVersionBean

class SoftUpdateRepository : BaseRepository() {
    suspend fun getLatestVersion(): Result<AppVersionBean> = http().request("/app/version")
}
