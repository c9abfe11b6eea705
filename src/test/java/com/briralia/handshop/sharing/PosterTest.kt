/*
 * Drives the share panel's poster page. A moment's poster is drawn from its picture with a
 * mini-program code and saved to the album. A poster's title is changed, and a product's custom
 * price reaches its poster. A poster picture is chosen from the moment's pictures. posterPage
 * opens the page and returns its PosterShellFragment, and answerInput fills and confirms the text
 * dialog the page opens. Each test then waits until backend.sharing.posters records a poster with
 * the expected picture, code, title or price, or until the chosen picture is handed back.
 */
package com.briralia.handshop.sharing

import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.SelectRemotePhotoAct
import com.briralia.handshop.fill
import com.briralia.handshop.fragment.PosterShellFragment
import com.briralia.handshop.tap
import com.briralia.handshop.utils.ImageProxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class PosterTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        // Share permissions are granted before any test reaches a share panel.
        driver.grantSharePermissions()
    }

    @After
    fun tearDown() { driver.close() }

    /** The poster page (编辑分享内容) of the share panel's 分享海报. */
    private fun posterPage(): PosterShellFragment {
        driver.tapText("分享海报")
        driver.runUntil("the poster page") { driver.texts().contains("编辑分享内容") }
        // single() fails unless the top activity holds exactly one poster shell.
        return (driver.top() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PosterShellFragment>().single()
    }

    /** The input dialog the poster page opened: [text] typed in and confirmed. */
    private fun answerInput(text: String) {
        // The latest dialog must be showing and hold etInput, so another dialog is not mistaken
        // for the input dialog.
        driver.runUntil("the input dialog") { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.etInput) != null } == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etInput)!!.fill(text)
        dialog.findViewById<View>(R.id.btnOk)!!.tap()
        // This waits for the dialog to close, so the answer is taken before the test goes on.
        driver.runUntil("the dialog closed") { !dialog.isShowing }
    }

    @Test
    fun aMomentsPosterIsDrawnFromItsPictureWithItsMiniProgramCodeAndSavedToTheAlbum() {
        driver.releaseAndShareMoment("新品上架")
        driver.tapText("分享海报")
        driver.runUntil("the poster page") { driver.texts().contains("编辑分享内容") }
        // The moment's only picture as the backend stores it; endsWith below lets the poster's
        // picture carry a longer address ending in it.
        val picture = (driver.backend.moments.moments(1001).single()["imgUrls"] as List<*>).single().toString()
        driver.runUntil("the posters") { driver.backend.sharing.posters.isNotEmpty() }
        val poster = driver.backend.sharing.posters.first()
        assertTrue(poster.pictures.single().endsWith(picture))
        assertTrue(poster.code, poster.code.startsWith("xcx:"))
        val page = (driver.top() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PosterShellFragment>().single()
        // The page's first poster fragment must show the poster whose path the backend recorded.
        driver.runUntil("the poster on the page") { page.fragments[0].getPosterNetPath().endsWith(poster.path) }
        driver.click(R.id.tvDownload)
        driver.runUntil("the saved poster") { ShadowToast.showedToast("已保存至相册") }
        // Exactly one POSTER image was saved to the album, under the DCIM relative path.
        assertEquals("DCIM", driver.savedToAlbum("POSTER").single().getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    }

    /** 修改标题: the poster is drawn again with the title typed. */
    @Test
    fun aPostersTitleIsChangedOnItsPage() {
        driver.releaseAndShareMoment("新品上架")
        val page = posterPage()
        driver.runUntil("the poster") { driver.backend.sharing.posters.isNotEmpty() }
        // btnModify in the first poster fragment opens the title input dialog.
        page.fragments[0].requireView().findViewById<View>(R.id.btnModify)!!.tap()
        answerInput("夏装上新")
        driver.runUntil("the poster with the new title") { driver.backend.sharing.posters.any { it.title == "夏装上新" } }
    }

    /** A product's custom price (in yuan, to the cent) reaches the poster the server draws. */
    @Test
    fun aProductsCustomPriceReachesItsPoster() {
        driver.shareResoldScarf()
        posterPage()
        driver.runUntil("the poster") { driver.backend.sharing.posters.isNotEmpty() }
        // the price choices' words whole on their row (two lines each, baselines not aligned)
        driver.tapText("加价10元")
        val ten = driver.view<android.widget.RadioButton>(R.id.btnAddTen)
        // Checked, and lying within its parent's height from top to bottom, so neither of its two
        // lines is cut off.
        assertTrue(ten.isChecked && ten.top >= 0 && ten.bottom <= (ten.parent as View).height)
        driver.tapText("自定义价格")
        answerInput("99.9")
        // 99.9 yuan must reach the poster as 9990, that is 99.9 × 100 cents.
        driver.runUntil("the poster at the custom price") { driver.backend.sharing.posters.any { it.price == 9990L } }
    }

    /** A poster picture's change button opens the moment's pictures to choose from; 完成 hands the choice back. */
    @Test
    fun aPostersPictureIsChosenFromTheMomentsPictures() {
        driver.releaseAndShareMoment("新品上架")
        val page = posterPage()
        // The refresh button on the first poster fragment must show before it can be tapped.
        driver.runUntil("the poster's pictures") { page.fragments[0].view?.findViewById<View>(R.id.imgRefresh)?.isShown == true }
        page.fragments[0].requireView().findViewById<View>(R.id.imgRefresh)!!.tap()
        driver.runUntil("the pictures to choose from") { driver.topIs<SelectRemotePhotoAct>() && driver.texts().contains("选择图片") }
        val pictures = driver.top()!!
        // a picture opens its preview, whose back returns to the choice
        driver.view<androidx.recyclerview.widget.RecyclerView>(R.id.recyContent).getChildAt(0).tap()
        driver.runUntil("the preview") { driver.top() is com.briralia.handshop.activity.SelectPreviewAct }
        val preview = driver.top()!!
        driver.click(R.id.btn_back)
        // preview.isFinishing shows the back button closed the preview and left the choice page
        // open.
        driver.runUntil("the preview closed") { preview.isFinishing }
        driver.tapText("完成")
        driver.runUntil("the choice handed back") { pictures.isFinishing }
        // The result must hold only the moment's picture, as an address made by
        // ImageProxy.makeHttpUrl.
        assertEquals(listOf(ImageProxy.makeHttpUrl((driver.backend.moments.moments(1001).single()["imgUrls"] as List<*>).single().toString())),
            shadowOf(pictures).resultIntent.getStringArrayListExtra("returnList"))
    }
}
