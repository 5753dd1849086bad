package com.pelvinex.checkout.vco.model.walletservices.external.common;

/**
 * No accessors are declared, so fields stay at their defaults unless filled by reflection:
 * veresEnrolled false, the boxed timestamps and status null.
 */
public final class ThreeDSAuthResult {

    /**
     * ID used for serialization of this class.
     */
    private static final long serialVersionUID = 66436L;

    /**
     * Transaction identifier.
     */
    private String xid;

    /**
     * VERes enrollment flag.
     */
    private boolean veresEnrolled = false;

    /**
     * VERes message timestamp.
     */
    private Long veresTimestamp;

    /**
     * PARes message timestamp.
     */
    private Long paresTimestamp;

    /**
     * PARes status.
     */
    private ParesStatus paresStatus;

    /**
     * ECI description.
     */
    private String eciDescription;

    /**
     * Raw Electronic Commerce Indicator bytes.
     */
    private byte[] eciRaw;

}
