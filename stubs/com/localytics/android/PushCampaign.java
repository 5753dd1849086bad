/* Stand-in for the Localytics SDK's push campaign (see Localytics): no member is read. */
package com.localytics.android;

public class PushCampaign {
}
