// Backend stand-in, part CORE, web pages, push targets, QR codes, image preview and app upgrade: the calls those jobs make, on an in-memory store.
package com.briralia.backend

class CoreRoutes(backend: BackendStub) {
}
