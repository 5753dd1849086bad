/*
 * Plain data holder for a profile id, a location, a callback and a package name list.
 */
package com.dalsalio.TrustDefender.Visa;

import android.location.Location;

import java.util.List;

public final class DeviceProfile
{
    public String id;

    Location location;
    public BaseCallback callback = null;
    List<String> packageNames;
}
