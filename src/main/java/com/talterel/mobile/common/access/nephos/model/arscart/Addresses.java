/*
 * Wraps a list of Content address entries under content, exposed through one getter.
 */
package com.talterel.mobile.common.access.nephos.model.arscart;

import java.util.List;

public class Addresses {

    private List<Content> content;

    public List<Content> getContent() {
        return this.content;
    }
}
