/*
 * Stand-in for the Xtify rich notification library's inbox screen (com.xtify.rn.RichNotifInboxActivity):
 * lists the subjects of the stored messages.
 */
package com.xtify.rn;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class RichNotifInboxActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder subjects = new StringBuilder();
        for (RichNotification rn : NotificationDBA.STORE.values()) {
            subjects.append(rn.subject).append('\n');
        }
        TextView inbox = new TextView(this);
        inbox.setText(subjects.length() > 0 ? subjects : "No messages");
        setContentView(inbox);
    }
}
