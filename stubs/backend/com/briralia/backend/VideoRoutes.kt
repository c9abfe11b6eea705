// Backend stand-in, part VIDEO, the video shop, its players and data, all-net promotion, platform accounts, demands and packages: the calls those jobs make, on an in-memory store.
package com.briralia.backend

class VideoRoutes(backend: BackendStub) {
}
