package com.briralia.handshop.distrib

import androidx.fragment.app.FragmentActivity
import com.briralia.backend.AccountRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.dialog.TencentCaptchaDialog
import com.briralia.handshop.home.HomeScreens

/** Driver steps of the DISTRIB tests: a staff member of a shop, the captcha. */
object DistribSteps {
    const val STAFF = "13900000001"
    const val BOSS = "13800000009"

    /** A staff member (staff app role) hired by the shop of [BOSS]. */
    fun staffOfShop(driver: AppDriver): Pair<AccountRoutes.Account, AccountRoutes.Account> {
        val staff = HomeScreens.staff(driver, STAFF)
        val boss = driver.backend.accounts.account(BOSS)
        driver.backend.home.hire(staff, boss)
        return staff to boss
    }

    /** Answers the captcha the way the captcha page does. */
    fun passCaptcha(driver: AppDriver) {
        val captcha = { (driver.top() as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<TencentCaptchaDialog>()?.firstOrNull() }
        driver.runUntil("the captcha") { captcha() != null }
        captcha()!!.onCaptchaResult(0, "ticket", "rand")
    }
}
