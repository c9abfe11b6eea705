package com.briralia.handshop.activity

import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.live.LiveProductList

class OnViewClicked5 : BaseObserver<LiveProductList>()
