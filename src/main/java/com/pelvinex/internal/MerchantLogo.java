package com.pelvinex.internal;

public final class MerchantLogo {
    private static final long serialVersionUID = 66436L;

    private String url;

    private String displayName;

    /**
     * Returns null when no display name was set.
     */
    public final String getDisplayName() {
        return displayName;
    }
}
