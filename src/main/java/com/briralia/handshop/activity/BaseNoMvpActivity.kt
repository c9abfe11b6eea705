package com.briralia.handshop.activity

import com.briralia.handshop.mvp.IPresenter

/**
 * Base of screens that have no presenter.
 */
abstract class BaseNoMvpActivity : BasicAct<IPresenter<*>>()
