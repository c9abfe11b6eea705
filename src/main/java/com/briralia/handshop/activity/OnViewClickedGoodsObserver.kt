/*
 * A BaseObserver over nullable values that adds nothing to its base.
 */
package com.briralia.handshop.activity

import com.briralia.handshop.http.BaseObserver

class OnViewClickedGoodsObserver : BaseObserver<Any?>()
