// Backend stand-in, part MARKETING, seckill, coupons, red packets, popularity, zero-price buy, help-bargain and activity plans: the calls those jobs make, on an in-memory store.
package com.briralia.backend

class MarketingRoutes(backend: BackendStub) {
}
