// Backend stand-in, part LIVEROOM, the live room for the anchor and the audience: the calls those jobs make, on an in-memory store.
package com.briralia.backend

class LiveRoomRoutes(backend: BackendStub) {
}
