/*
 * Shows four highlight guides over views of the live-creation screen, one after another, and
 * reports the end through a PublishSubject. showLiveGuide builds a list of GuideConfig entries,
 * each pairing a target view id, a layout component and a lambda that sets up the builder. It
 * passes that list to showGuides, which starts the chain with one iterator shared by every step.
 * Each guide's dismissal opens the next one, so only one guide is on screen at a time. The subject
 * does not replay, so a caller must subscribe before the last guide is dismissed to receive true.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.guide.GuideBuilder
import com.briralia.handshop.helper.GeneralComponent
import com.briralia.handshop.utils.getDp
import com.briralia.sswb.R
import io.reactivex.subjects.PublishSubject

class LiveAnchorNewGuideDialog {
    companion object {
        fun showLiveGuide(act: FragmentActivity): PublishSubject<Boolean> {
            val ob = PublishSubject.create<Boolean>()
            // The first three guides share this block: alpha 0xB3 dims the rest of the screen, and
            // the highlight is drawn as a shape with 5dp corners and 10dp padding.
            val block:(GuideBuilder) -> Unit = {
                it.setAlpha(0xB3)
                it.setHighTargetCorner(
                    getDp(5).toInt()
                )
                it.setHighTargetPadding(
                    getDp(10).toInt()
                )
                it.setShowShape(true)
            }
            showGuides(
                act, listOf(
                    GuideConfig(
                        R.id.layoutLiveCoverAll, GeneralComponent(com.briralia.handshop.R.layout.guide_live_create_step1),
                        block
                    ),
                    GuideConfig(
                        com.briralia.handshop.R.id.imgObtainShop, GeneralComponent(
                            com.briralia.handshop.R.layout.guide_live_create_step2,
                            2
                        ), block
                    ),
                    GuideConfig(
                        com.briralia.handshop.R.id.imgSettingMore, GeneralComponent(
                            com.briralia.handshop.R.layout.guide_live_create_step3,
                            2, Gravity.TOP,
                            getDp(5).toInt()
                        ), block
                    ),
                    GuideConfig(
                        com.briralia.handshop.R.id.tvPublish, GeneralComponent(
                            com.briralia.handshop.R.layout.guide_live_create_step4,
                            2
                        ),
                        {
                            // The last step keeps the same dimming but uses a 23dp corner, sets no
                            // padding and turns the highlight shape off.
                            it.setAlpha(0xB3)
                            it.setHighTargetCorner(
                                getDp(23).toInt()
                            )
                            it.setShowShape(false)
                        })
                ), ob
            )
            return ob
        }


        fun showGuides(
            act: FragmentActivity,
            configs: List<GuideConfig>,
            ob: PublishSubject<Boolean>
        ) {
            // With an empty list no guide is shown and the subject never emits.
            if (configs.isNotEmpty()) {
                showOfConfig(
                    act, configs.iterator(), ob
                )
            }
        }


        // Shows the guides one after another; emits true once the last one is done
        fun showOfConfig(
            act: FragmentActivity,
            iterator: Iterator<GuideConfig>,
            ob: PublishSubject<Boolean>
        ) {
            if (iterator.hasNext()) {
                val config = iterator.next()
                val guideBuilder = GuideBuilder()
                config.configFun?.invoke(guideBuilder)
                guideBuilder.setTargetViewId(config.targetId)
                guideBuilder.addComponent(config.component)
                guideBuilder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                    override fun onShown() {

                    }

                    // Calling back into showOfConfig with the same iterator advances it by one, so
                    // the next guide is built only after the current one closes.
                    override fun onDismiss() {
                        showOfConfig(
                            act, iterator, ob
                        )
                    }
                })
                guideBuilder.createGuide().show(act)
            } else {
                ob.onNext(true)
            }
        }
    }
    /**
     * Pairs a target view id with the component laid out next to it; when configFun is null, the
     * builder gets no extra setup before the target and component are set.
     */
    class GuideConfig(
        var targetId: Int,
        var component: GeneralComponent,
        var configFun: ((GuideBuilder) -> Unit)? = null
    )
}
