package com.pelvinex.checkout.vco.response.arm;

/**
 * EnrollUserResponse as the service reads and writes it (JSON fields by name).
 */
public class EnrollUserResponse implements java.io.Serializable {
}
