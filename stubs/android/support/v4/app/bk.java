/*
 * Stand-in for the support library's notification builder under the short name the code uses
 * (android.support.v4.app.bk): NotificationCompat.Builder, with l() for setSmallIcon and the large
 * icon in field iB, which build() applies.
 */
package android.support.v4.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.app.Notification;

public class bk extends NotificationCompat.Builder {

    public Bitmap iB;

    public bk(Context context, String channelId) {
        super(context, channelId);
    }

    public bk l(int icon) {
        setSmallIcon(icon);
        return this;
    }

    @Override
    public Notification build() {
        if (iB != null) {
            setLargeIcon(iB);
        }
        return super.build();
    }
}
