package com.pelvinex.checkout.vco.response;

/**
 * FailureResponse as the service reads and writes it (JSON fields by name).
 */
public class FailureResponse implements java.io.Serializable {
}
