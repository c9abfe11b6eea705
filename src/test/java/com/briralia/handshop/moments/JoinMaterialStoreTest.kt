package com.briralia.handshop.moments

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.NewReleaseDynamicActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class JoinMaterialStoreTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() { driver.close() }

    private fun openReleaseWithStore() {
        driver.backend.moments.materialStoreOpen.add(driver.backend.accounts.account("13812345678").orgId)
        driver.backend.moments.types(1001).removeIf { it.id != 4L }
        driver.startLoggedIn()
        driver.openMaterialCenter()
        driver.click(R.id.layoutToggle)
        driver.runUntil("the release menu") { driver.texts().contains("图片") }
        driver.tapText("图片")
        driver.dismissFreeNotice("the free-version notice")
        driver.type(R.id.et_content, "春装上新")
        driver.click(R.id.ivImage)
        driver.pick(driver.picture("a"))
        driver.runUntil("the material store switch") { driver.texts().contains("加入素材库") }
        driver.click(R.id.switchJoinCommMaterial)
    }

    @Test
    fun joiningTheMaterialStoreWithoutAModuleAndCategoryIsRefused() {
        openReleaseWithStore()
        driver.click(R.id.btnSubmit)
        driver.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "请选择供应模块及分类" }
        assertEquals(0, driver.backend.moments.moments(1001).size)
    }
}
