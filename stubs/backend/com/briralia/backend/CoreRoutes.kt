// Backend stand-in, web pages, push targets, QR codes, image preview and app upgrade: the calls those jobs make, on an in-memory store.
// The router's function check, and the two codes a shop's scanner verifies: a customer's coupon (received through
// MarketingRoutes) and a lesson sign-up (made through SchoolRoutes).
package com.briralia.backend

class CoreRoutes(backend: BackendStub) {
    /** A coupon [userId] received from the shop [orgId] (received id [id]): the shop writes it off once. */
    class ReceivedCoupon(val id: Long, val couponId: Long, val userId: Long, val orgId: Long) { var writtenOff = false }
    val receivedCoupons = mutableListOf<ReceivedCoupon>()

    /** A sign-up for a lesson of the shop [orgId]: its verify code is checked in once. */
    class SignUp(val verifyCode: String, val orgId: Long) { var verified = false }
    val signUps = mutableListOf<SignUp>()

    /** Router functions (their url) that need at least this app version code; every other one is open. */
    val functionMinVersion = HashMap<String, Int>()

    init {
        // 1: the app must be upgraded for it, 3: it may be used (the answers CheckPermissionFunction reads).
        backend.route("app/diy/hasFunction") { call ->
            backend.accounts.session(call)
            val appVersion = call.header("appVersionCode")?.toIntOrNull() ?: 0
            if (appVersion < (functionMinVersion[call.param("url")] ?: 0)) 1 else 3
        }
        backend.route("app/ycCoupon/verification") { call ->
            val shop = backend.accounts.session(call)
            val coupon = receivedCoupons.firstOrNull {
                it.id.toString() == call.param("id") && it.couponId.toString() == call.param("couponId") && it.userId.toString() == call.param("userId")
            } ?: throw BackendStub.ApiError(500, "优惠券不存在")
            if (coupon.orgId != shop.orgId) throw BackendStub.ApiError(500, "非本店优惠券")
            if (coupon.writtenOff) throw BackendStub.ApiError(500, "优惠券已核销")
            coupon.writtenOff = true
            null
        }
        backend.route("app/lessonPlan/verifyPlan") { call ->
            val shop = backend.accounts.session(call)
            val signUp = signUps.firstOrNull { it.verifyCode == call.param("verifyCode") && it.orgId == shop.orgId }
                ?: throw BackendStub.ApiError(500, "核销码无效")
            if (signUp.verified) throw BackendStub.ApiError(500, "该核销码已使用")
            signUp.verified = true
            null
        }
    }
}
