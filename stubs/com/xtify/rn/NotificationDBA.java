/*
 * Stand-in for the Xtify rich notification library's store (com.xtify.rn.NotificationDBA): the
 * messages of this process, by id.
 */
package com.xtify.rn;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class NotificationDBA {
    static final Map<String, RichNotification> STORE = new LinkedHashMap<String, RichNotification>();

    public NotificationDBA(Context context) {
    }

    public void insertNotif(RichNotification rn) {
        STORE.put(rn.mid, rn);
    }

    public RichNotification getNotifByMid(String mid) {
        return STORE.get(mid);
    }
}
