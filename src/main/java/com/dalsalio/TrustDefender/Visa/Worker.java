package com.dalsalio.TrustDefender.Visa;

/**
 * A piece of the library's background work, as LatchedTask carries it with its latch.
 */
interface Worker {
}
