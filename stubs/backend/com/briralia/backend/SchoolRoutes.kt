// Backend stand-in, part SCHOOL, business school courses, try videos, files, offline sign-up and learning records: the calls those jobs make, on an in-memory store.
package com.briralia.backend

class SchoolRoutes(backend: BackendStub) {
}
