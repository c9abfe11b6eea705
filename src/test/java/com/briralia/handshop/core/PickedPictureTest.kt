package com.briralia.handshop.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.moments.dismissFreeNotice
import com.briralia.handshop.moments.grantMediaPermissions
import com.briralia.handshop.moments.openRelease
import com.briralia.handshop.moments.pick
import com.briralia.handshop.moments.picture
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class PickedPictureTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    /** The colour at the centre of [v] as drawn. */
    private fun centre(v: ImageView) = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        .also { v.draw(Canvas(it)) }.getPixel(v.width / 2, v.height / 2)

    /** A picture picked for a new moment (a file in the app's own folders) shows in the release form's grid as itself, not a grey tile. */
    @Test
    fun aPicturePickedForAMomentShowsInTheReleaseGrid() {
        d.grantMediaPermissions()
        d.openRelease("图片")
        d.dismissFreeNotice("the free-version notice")
        d.click(R.id.ivImage)
        d.pick(d.picture("a"))
        d.runUntil("the picture in the grid") {
            d.view<RecyclerView>(R.id.recyclerViewImage).getChildAt(0)?.findViewById<ImageView>(R.id.ivImage)
                ?.takeIf { it.width > 0 }?.let { centre(it) } == 0xFF3366CC.toInt()
        }
    }
}
