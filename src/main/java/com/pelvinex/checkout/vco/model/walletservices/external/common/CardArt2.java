package com.pelvinex.checkout.vco.model.walletservices.external.common;

/**
 * Only baseImageFileName has an accessor; width and height are boxed, so null means absent rather
 * than zero.
 */
public final class CardArt2 {

    /**
     * ID used for serialization of this class.
     */
    private static final long serialVersionUID = 66436L;

    /**
     * Card art image url.
     */
    private String imageUrl;

    /**
     * Image filename for base image.
     */
    private String baseImageFileName;

    /**
     * Orientation of the card image.
     */
    private String orientation;

    /**
     * Image width.
     */
    private Integer width;

    /**
     * Image height.
     */
    private Integer height;

    /**
     * Card brand.
     */
    private String brand;

    /**
     * @return the baseImageFileName
     */
    public final String getBaseImageFileName() {
        // Returned as stored; no path or extension is added.
        return baseImageFileName;
    }

}
