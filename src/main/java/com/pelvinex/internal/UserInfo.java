/*
 * User identity fields, including encUserId, with no accessors in this class.
 */
package com.pelvinex.internal;

public final class UserInfo
{
    private static final long serialVersionUID = 66436L;

    private String userFirstName;

    private String userLastName;

    ///<summary>
    /// User name
    ///</summary>
    private String userName;private String userEmail;

    private String encUserId;
}
