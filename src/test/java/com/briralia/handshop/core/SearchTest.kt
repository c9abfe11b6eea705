/*
 * Drives the app as a shop owner whose home carries a follower-count figure: two follower shops
 * are seeded in the fake backend, the figure is tapped, the second search field is opened and a
 * keyword is submitted with the keyboard's search action. The test waits until the matching shop
 * shows and the other is gone, then taps the match. Each step waits on visible texts or views
 * before the next, since the screens load asynchronously.
 */
package com.briralia.handshop.core

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    /** 我的客户's search (the home's 关注数, then 搜索): the follower found shows with no 识别中 dialog left over it, so a finger reaches it. */
    @Test
    fun aKeywordSearchShowsItsResultsWithNoDialogOverThem() {
        val boss = d.backend.accounts.account("13800000009").apply {
            homeModules.add(mapOf("type" to "appDiyData", "appDiyData" to mapOf("dataShowSetUp" to listOf(mapOf("name" to "关注数", "title" to "orgNum"))))) }
        listOf("13900000021" to "甲店", "13900000022" to "乙店").forEach { (phone, name) ->
            d.backend.shops.follow(d.backend.accounts.account(phone).apply { orgName = name }, boss) }
        d.startLoggedIn(boss.phone)
        d.tapText("关注数")
        d.runUntil("the followers") { "乙店" in d.texts() }
        d.click(R.id.etSearch)
        d.runUntil("the search") { d.root()?.findViewById<EditText>(R.id.etSearch1) != null }
        d.type(R.id.etSearch1, "甲")
        d.view<EditText>(R.id.etSearch1).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Both conditions are needed so that the wait ends once the filtered list has replaced the
        // full one, not while the full list still shows 甲店.
        d.runUntil("the follower found") { "甲店" in d.texts() && "乙店" !in d.texts() }
        d.tapText("甲店")
    }
}
