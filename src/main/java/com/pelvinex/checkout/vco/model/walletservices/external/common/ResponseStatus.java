package com.pelvinex.checkout.vco.model.walletservices.external.common;

import java.util.List;

/**
 * <h1>Response status</h1>
 * <p>
 * <i>This class represents the status of the response to the requestor.</i>
 */
public class ResponseStatus {

    /**
     * ID used for serialization of this class.
     */
    private static final long serialVersionUID = 66436L;

    /**
     * HTTP status code.
     */
    private int status;

    /**
     * Error code expressed as a string value.
     */
    private String code;

    /**
     * Message.
     */
    private String message;

    /**
     * Severity of the info.
     */
    private MessageSeverity severity;

    /**
     * Additional info.
     */
    private String info;

    /**
     * Details.
     */
    private List<Object> details;

    /**
     * Getter method for status.
     *
     * @return the status
     */
    public final int getStatus() {
        // A primitive int, so a missing status reads 0 rather than null; 0 is not a valid HTTP
        // status.
        return status;
    }

    /**
     * Getter method for code.
     *
     * @return the code
     */
    public final String getCode() {
        // Kept as a string and not parsed into a number.
        return code;
    }

    /**
     * Getter method for message.
     *
     * @return the message
     */
    public final String getMessage() {
        // Getters only; severity, info and details have no accessors in this class.
        return message;
    }


    public final String getErrorCode() {
        return code;
    }
}
