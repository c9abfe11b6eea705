package com.briralia.handshop.fragment

import com.briralia.handshop.mvp.IPresenter

/**
 * List page without a presenter; subclasses load their pages themselves in loadData.
 */
abstract class BaseNoMvpListFragment : ListViewFragment<Any, IPresenter<*>>()
