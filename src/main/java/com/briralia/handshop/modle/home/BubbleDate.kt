package com.briralia.handshop.modle.home

import com.briralia.handshop.modle.JsonObject

/**
 * Last times the staff saw each workbench module (StaffDataOverview types 1, 2, 3, 7, 8, 9, 10);
 * the server counts what is new since then.
 */
class BubbleDate(
    var materialTime: Long = 0,
    var caseLibraryTime: Long = 0,
    var commissionGoodsTime: Long = 0,
    var spikeTime: Long = 0,
    var zhuliGoodsTime: Long = 0,
    var couponTime: Long = 0,
    var videoBreedTime: Long = 0
) : JsonObject
