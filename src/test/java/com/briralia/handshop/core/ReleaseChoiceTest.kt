/*
 * Opens the material center with every type but id 4 removed and no moments, finds the shown text
 * holding 发布素材 and fires its clickable span, then follows the choice dialog to the picture release
 * form.
 */
package com.briralia.handshop.core

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.activity.NewReleaseDynamicActivity
import com.briralia.handshop.moments.openMaterialCenter
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ReleaseChoiceTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    /**
     * Depth-first from the root, in child order, returns the first shown TextView whose text
     * contains the word, or null.
     */
    private fun shownTextWith(word: String, v: View? = d.root()): TextView? = when {
        v is TextView && v.isShown && v.text.contains(word) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { shownTextWith(word, v.getChildAt(it)) }
        else -> null
    }

    /** An empty material list's 发布素材 link asks what to release (ReleaseMaterialDialog); 图片 opens the picture release. */
    @Test
    fun anEmptyMaterialListsReleaseLinkOpensTheChosenRelease() {
        d.backend.moments.types(1001).removeIf { it.id != 4L }
        d.startLoggedIn()
        d.openMaterialCenter()
        d.runUntil("the empty list's links") { shownTextWith("发布素材") != null }
        val text = shownTextWith("发布素材")!!
        val spanned = text.text as Spanned
        val at = spanned.indexOf("发布素材")
        // The link is a span inside the text, so its ClickableSpan is looked up at the word's
        // first character and called directly; single fails if zero or several spans cover it.
        spanned.getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(text)
        d.runUntil("the release choices") { d.withText("视频") != null }
        d.tapText("图片")
        d.runUntil("the picture release") { d.topIs<NewReleaseDynamicActivity>() && d.texts().contains("发布图片") }
    }
}
