package com.briralia.handshop.activity

import com.briralia.handshop.http.BaseObserver

class OnViewClicked5 : BaseObserver<Any?>()
