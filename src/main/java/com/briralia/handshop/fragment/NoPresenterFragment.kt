/*
 * Base for fragments using BaseFragment with IPresenter<Any> as its type argument.
 */
package com.briralia.handshop.fragment

import com.briralia.handshop.mvp.IPresenter

abstract class NoPresenterFragment : BaseFragment<IPresenter<Any>>()
