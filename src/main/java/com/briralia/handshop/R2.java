/*
 * Exposes eight view ids under R2.id, each assigned straight from R.id.
 */
package com.briralia.handshop;

/** Butterknife's constant view ids, the same values as R. */
public final class R2 {
    /**
     * Only these eight ids are mirrored here, so any other id must be added before code can
     * reference it through R2.
     */
    public static final class id {
        public static final int btnCapture = R.id.btnCapture;
        public static final int btnClose = R.id.btnClose;
        public static final int btnCollection = R.id.btnCollection;
        public static final int btnRefresh = R.id.btnRefresh;
        public static final int btnSubmit = R.id.btnSubmit;
        public static final int btnSubmitToWechatApprove = R.id.btnSubmitToWechatApprove;
        public static final int etRechargeAmount = R.id.etRechargeAmount;
        public static final int tvAgreement = R.id.tvAgreement;
    }
}
