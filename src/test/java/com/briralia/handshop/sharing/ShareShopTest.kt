package com.briralia.handshop.sharing

import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.PersonalShopQrCodeActivity
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.home.openMine
import com.briralia.handshop.modle.home.Jump
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ShareShopTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.grantSharePermissions()
    }

    @After
    fun tearDown() { driver.close() }

    private fun savedToAlbum(prefix: String) = shadowOf(driver.app.contentResolver).insertStatements.map { it.contentValues }
        .filter { it.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)?.startsWith(prefix) == true }

    @Test
    fun theSupplierInvitePosterCarriesTheInviteCodeAndIsSavedToTheAlbum() {
        val me = driver.backend.accounts.account("13812345678")
        driver.startLoggedIn()
        val jump = Jump().apply { relationType = Jump.type_supplier_moment; url = """{"materialTypeId":4,"layoutStyles":1}""" }
        CheckFunctionAuthorityHelper.startJump(jump, driver.top() as FragmentActivity, "上游素材库")
        driver.runUntil("the upstream library") { driver.root()?.findViewById<android.view.View>(R.id.ivBanner) != null }
        driver.click(R.id.ivBanner)
        driver.tapText("分享海报")
        driver.runUntil("the invite poster") { driver.backend.sharing.posters.isNotEmpty() && driver.texts().contains("邀请海报") }
        val poster = driver.backend.sharing.posters.single()
        assertTrue(poster.code, poster.code.contains("supplier=1") && poster.code.contains("${me.orgId}"))
        driver.click(R.id.tvDownload)
        driver.runUntil("the saved poster") { ShadowToast.showedToast("已保存至相册") }
        assertEquals("DCIM", savedToAlbum("POSTER").single().getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    }
}
