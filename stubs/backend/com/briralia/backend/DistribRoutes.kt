// Backend stand-in, part DISTRIB, commission, withdrawals, distributors, staff, customers and promotion: the calls those jobs make, on an in-memory store.
package com.briralia.backend

class DistribRoutes(backend: BackendStub) {
}
