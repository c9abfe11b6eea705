/*
 * Entry for a FlycoTabLayout tab that has only a title; both icon ids are 0.
 */
package com.briralia.handshop.task

import com.flyco.tablayout.listener.CustomTabEntity

class MTabEntity(var title: String) : CustomTabEntity {
    override fun getTabTitle() = title

    override fun getTabSelectedIcon() = 0

    override fun getTabUnselectedIcon() = 0
}
