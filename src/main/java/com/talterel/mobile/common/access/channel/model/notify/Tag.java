/*
 * Pairs a tag string with an enable flag. The flag is a primitive boolean, so it is false when
 * never set.
 */
package com.talterel.mobile.common.access.channel.model.notify;

public class Tag {
    private boolean enable;
    private String tag;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
