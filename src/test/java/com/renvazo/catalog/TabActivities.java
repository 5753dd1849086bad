package com.renvazo.catalog;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Starts a tab's activity the way LocalActivityManager does (created, started and resumed, its
 * window handed to the tab host) through Robolectric's activity controller, since ActivityThread
 * cannot launch activities under Robolectric.
 */
@Implements(LocalActivityManager.class)
public class TabActivities {
    private final Map<String, Activity> started = new HashMap<>();
    private Activity current;

    @Implementation
    protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
        Activity activity = started.get(id);
        if (activity == null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get();
            started.put(id, activity);
        }
        current = activity;
        return activity.getWindow();
    }

    @Implementation
    protected Activity getActivity(String id) {
        return started.get(id);
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return current;
    }
}
