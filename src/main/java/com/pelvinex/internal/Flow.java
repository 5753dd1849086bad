package com.pelvinex.internal;

/**
 * Flow values as the service names them.
 */
public enum Flow {
    PAY_ENROLL, ENROLLMENT, LOGIN, FORGOT_PASSWORD
}
