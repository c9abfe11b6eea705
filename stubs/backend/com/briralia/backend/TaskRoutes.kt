// Backend stand-in, part TASKS, task center, promotion and target tasks, reviews, rewards and notices: the calls those jobs make, on an in-memory store.
package com.briralia.backend

class TaskRoutes(backend: BackendStub) {
}
