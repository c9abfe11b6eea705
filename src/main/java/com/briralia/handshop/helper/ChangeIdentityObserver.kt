/*
 * Takes the index picked in a role list, looks up that entry's id, and calls changeIdentity only
 * when it differs from the user's current roleType.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AccountHelperKt
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.KeyValue

class ChangeIdentityObserver(
    private val list: ArrayList<KeyValue>,
    private val activity: FragmentActivity
) : BaseObserver<Int>() {
    override fun fire(t: Int?) {
        super.fire(t)
        if (t != null) {
            // t is used as an index into list, so an index outside list throws.
            val roleId = list[t].id
            if (roleId != AccountHelper.getUser().roleType) {
                AccountHelperKt.changeIdentity(activity, roleId)
            }
        }
    }
}
