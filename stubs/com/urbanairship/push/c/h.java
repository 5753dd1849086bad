/*
 * Stand-in for the Urban Airship SDK's notification settings under the short name the code uses
 * (com.urbanairship.push.c.h; see com.urbanairship.ao): the small icon and, in ceA, the large
 * icon's resource id.
 */
package com.urbanairship.push.c;

public class h {

    public int smallIconId;
    public int ceA;
}
