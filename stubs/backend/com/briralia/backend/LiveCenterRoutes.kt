// Backend stand-in, part LIVECENTER, live center, history, statistics and the assistant console: the calls those jobs make, on an in-memory store.
package com.briralia.backend

class LiveCenterRoutes(backend: BackendStub) {
}
