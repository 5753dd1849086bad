/*
 * Response holding one flag that says whether the user is already known.
 */
package com.talterel.mobile.common.access.channel.model.checkout;

public class NuDataRegisteredUserResponseObject {
    private boolean knownUser;

    public boolean isKnownUser() {
        return knownUser;
    }
}
