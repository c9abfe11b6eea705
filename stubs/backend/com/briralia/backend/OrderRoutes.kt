// Backend stand-in, part ORDERMSG, orders, freight, refunds, wallet, payment, service packages, VIP, messages and complaints: the calls those jobs make, on an in-memory store.
package com.briralia.backend

class OrderRoutes(backend: BackendStub) {
}
