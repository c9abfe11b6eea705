// Backend stand-in, part SHARING, the share panel, posters, shop and goods sharing, mini-program cards: the calls those jobs make, on an in-memory store.
package com.briralia.backend

class SharingRoutes(backend: BackendStub) {
}
