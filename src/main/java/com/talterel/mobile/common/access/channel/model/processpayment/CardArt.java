/*
 * Carries the image file name and the height and width of a card's artwork, with the sizes kept as
 * strings.
 */
package com.talterel.mobile.common.access.channel.model.processpayment;

import java.io.Serializable;

public class CardArt implements Serializable {

    private String baseImageFileName;
    private String height;
    private String width;

    public String getWidth() {
        return width;
    }

    public String getBaseImageFileName() {
        return baseImageFileName;
    }

    public String getHeight() {
        return height;
    }

    /**
     * Only the file name has a setter. Height and width stay null unless they are filled by
     * reflection.
     */
    public void setBaseImageFileName(String baseImageFileName) {
        this.baseImageFileName = baseImageFileName;
    }
}
