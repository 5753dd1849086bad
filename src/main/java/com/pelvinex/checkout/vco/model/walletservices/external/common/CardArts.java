package com.pelvinex.checkout.vco.model.walletservices.external.common;

import java.util.ArrayList;
import java.util.List;

public final class CardArts {

    /**
     * ID used for serialization of this class.
     */
    private static final long serialVersionUID = 66436L;

    /**
     * Card art.
     */
    private List<CardArt2> cardArt;

    /**
     * @return the cardArt
     */
    public final List<CardArt2> getCardArt() {
        // Created on first read so callers never get null; the live list is returned, so additions
        // change this object.
        if (cardArt == null) {
            cardArt = new ArrayList<CardArt2>();
        }
        return cardArt;
    }

}
