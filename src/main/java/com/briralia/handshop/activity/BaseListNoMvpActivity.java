package com.briralia.handshop.activity;

/**
 * List screen without a presenter; the item type is left to the subclass's adapter, so the
 * base is used raw.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseListNoMvpActivity extends BaseListActivity {
}
