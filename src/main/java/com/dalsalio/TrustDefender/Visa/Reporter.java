package com.dalsalio.TrustDefender.Visa;

/**
 * Told when the location starter's client cannot connect or a request for fixes fails, with the
 * Play services code.
 */
interface Reporter {
    void failed(int code);
}
