/*
 * Switches the user's role. With exactly two roles it goes straight to the other one; otherwise a
 * bottom dialog lists the remaining roles.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AccountHelperKt
import com.briralia.handshop.dialog.BottomFunctionListDialog
import com.briralia.handshop.modle.KeyValue
import com.briralia.handshop.utils.lifecycleNor

object DialogHelper {
    fun showChangeIdentityDialog(activity: FragmentActivity){
        if (AccountHelper.getUser().roleTypeList.size == 2) {
            AccountHelperKt.changeOtherIdentity(activity)
        } else {
            // The current role is left out, and this same list goes to ChangeIdentityObserver so
            // that the picked index maps back to its roleType.
            val items = arrayListOf<KeyValue>()
            AccountHelper.getUser().roleTypeList.forEach {
                if (it.roleType != AccountHelper.getUser().roleType) {
                    items.add(KeyValue(it.roleType, it.roleName))
                }
            }
            BottomFunctionListDialog().rxShow(activity, items).lifecycleNor(activity.lifecycle)
                .subscribe(ChangeIdentityObserver(items, activity))
        }
    }
}
