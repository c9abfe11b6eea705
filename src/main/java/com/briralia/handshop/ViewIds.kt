package com.briralia.handshop

/** Short names for the view ids in R.id. */
object ViewIds {
    const val tvTop = R.id.tvTop
    const val imgTop = R.id.imgTop
    const val imgPause = R.id.imgPause
    const val txVideo = R.id.txVideo
    const val btnSure = R.id.btnSure
    const val imgFullScreen = R.id.imgFullScreen
    const val tvWithdrawalAmount = R.id.tvWithdrawalAmount
    const val btnCancel = R.id.btnCancel
    const val img = R.id.img
    const val btnComment = R.id.btnComment
    const val btnShare = R.id.btnShare
    const val btnViewer = R.id.btnViewer
    const val imgLiving = R.id.imgLiving
    const val tvAudienceNum = R.id.tvAudienceNum
    const val tvLiveStartTime = R.id.tvLiveStartTime
    const val tvLiveStatus = R.id.tvLiveStatus
    const val tvLiveTitle = R.id.tvLiveTitle
    const val tvMessageCount = R.id.tvMessageCount
    const val tvViewerCount = R.id.tvViewerCount
    const val tvGoodNotice = R.id.tvGoodNotice
    const val layoutForeStatus = R.id.layoutForeStatus
    const val viewPreview = R.id.viewPreview
    const val layoutLiveSetting = R.id.layoutLiveSetting
}
