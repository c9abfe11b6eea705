/*
 * Maps a plan's live-record status code onto a status label's visibility, text and background
 * drawable.
 */
package com.briralia.handshop.helper

import android.view.View
import android.widget.TextView
import com.briralia.handshop.R
import com.briralia.handshop.modle.activityplan.ActivityPlanDto
import com.briralia.handshop.utils.TimeUtil

class ActivityPlanHelper {

    companion object{
        fun setLiveStatus(tvLiveStatus: TextView, activityPlanDto: ActivityPlanDto){
            // Codes outside 0 to 4 match no branch, so the label keeps whatever visibility, text
            // and background it already had, which matters when views are reused.
            when(activityPlanDto.liveRecord.status){
                0->{
                    tvLiveStatus.visibility=View.GONE
                }
                1->{
                    tvLiveStatus.visibility=View.VISIBLE
                    // The scheduled start time is formatted as month.day then hour:minute, e.g.
                    // "03.15  20:00", and followed by the start suffix.
                    tvLiveStatus.text=TimeUtil.formatTime("MM.dd  HH:mm",activityPlanDto.liveRecord.planStartTime)+ "开播"
                    tvLiveStatus.setBackgroundResource(R.drawable.bg_home_live_blue)
                }
                2->{
                    tvLiveStatus.visibility=View.VISIBLE
                    tvLiveStatus.text="• 直播中"
                    tvLiveStatus.setBackgroundResource(R.drawable.bg_home_live_red)
                }
                3->{
                    tvLiveStatus.visibility=View.VISIBLE
                    // Statuses 2 and 3 share the red background and differ only in text.
                    tvLiveStatus.text= "直播已暂停"
                    tvLiveStatus.setBackgroundResource(R.drawable.bg_home_live_red)
                }
                4->{
                    tvLiveStatus.visibility=View.VISIBLE
                    tvLiveStatus.text= "直播已结束"
                    tvLiveStatus.setBackgroundResource(R.drawable.bg_home_live_gray)
                }
            }
        }
    }




}
