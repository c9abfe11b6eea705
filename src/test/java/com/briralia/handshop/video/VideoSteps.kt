package com.briralia.handshop.video

import com.briralia.handshop.AppDriver
import com.briralia.handshop.home.HomeScreens

/** Shared steps of the VIDEO tests: a shop with the video shop tab (function 214) and its videos. */
object VideoSteps {
    const val PHONE = "13812345678"

    fun shop(driver: AppDriver) = driver.backend.accounts.account(PHONE).apply {
        if (tabs.none { it["functionId"] == 214 }) tabs.add(HomeScreens.tab(214, "视频号", 3))
    }

    /** A video the shop released: a cover and its file, with its plays so far. */
    fun video(driver: AppDriver, content: String, privatePlays: Int = 0, publicPlays: Int = 0, category: Long? = null) =
        driver.backend.moments.addMoment(shop(driver).orgId, mapOf("momentType" to 6, "imgUrls" to listOf("app/v.png", "app/v.mp4"),
            "content" to content, "privatePlayCount" to privatePlays, "publicPlayCount" to publicPlays, "firstCategoryId" to category))

    /** Logs in and opens the video shop tab. */
    fun openVideoShop(driver: AppDriver) {
        shop(driver)
        driver.startLoggedIn(PHONE)
        driver.click(HomeScreens.tab(driver, "视频号"))
    }
}
