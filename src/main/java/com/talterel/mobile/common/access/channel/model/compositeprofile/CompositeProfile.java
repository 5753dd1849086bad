/*
 * Top-level wrapper whose only content is the composite user profile, reached through one getter.
 */
package com.talterel.mobile.common.access.channel.model.compositeprofile;

@SuppressWarnings("unused")
public class CompositeProfile {
    private CompositeUserProfile compositeUserProfile;

    public CompositeUserProfile getCompositeUserProfile() {
        return compositeUserProfile;
    }
}
