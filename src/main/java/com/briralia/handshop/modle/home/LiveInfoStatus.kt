/*
 * Plain functions that forward each call to the matching LiveInfo extension function.
 */
package com.briralia.handshop.modle.home

fun isLiving(liveInfo: LiveInfo): Boolean = liveInfo.isLiving()

fun isToLive(liveInfo: LiveInfo): Boolean = liveInfo.isLivePlan()

fun statusDes(liveInfo: LiveInfo): String = liveInfo.statusDes()
