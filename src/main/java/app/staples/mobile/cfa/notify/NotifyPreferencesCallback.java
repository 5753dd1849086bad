/*
 * Reconciles the result of NotifyPreferences.fetchPreferences with the local options. Each server
 * tag that matches an option's tag sets that option's state, and the states are re-applied to
 * analytics after each match. The local list is then uploaded if the server returned nothing or
 * its copy differs in size, misses an option, or holds a stale rewards number.
 */
package app.staples.mobile.cfa.notify;

import android.content.Context;

import app.staples.mobile.cfa.creditcard.SessionManager;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.notify.Preferences;
import com.talterel.mobile.common.access.channel.model.notify.Tag;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class NotifyPreferencesCallback implements Callback {
    final Context context;
    final NotifyPreferences notifyPreferences;

    NotifyPreferencesCallback(NotifyPreferences prefs, Context context) {
        this.notifyPreferences = prefs;
        this.context = context;
    }

    @Override
    public final void success(Object result, Response response) {
        // The result is treated as a list whose first element holds this device's preferences; any
        // later elements are ignored.
        List list = (List) result;
        // Counts matches between server tags and local options.
        int matches = 0;
        if (list.size() != 0) {
            Preferences preferences = (Preferences) list.get(0);
            if (preferences != null) {
                List<Tag> tags = preferences.getTags();
                int size = tags.size();
                for (Tag tag : tags) {
                    if (tag != null) {
                        for (NotifyOption option : notifyPreferences.options) {
                            if (option.tag.equals(tag.getTag())) {
                                option.enable = tag.isEnable();
                                notifyPreferences.applyPreferences(this.context);
                                matches++;
                            }
                        }
                    }
                }
                // Upload the local options when the server's copy is out of sync
                if (size != notifyPreferences.options.size()) {
                    notifyPreferences.uploadPreferences2(context);
                } else if (matches < notifyPreferences.options.size()) {
                    notifyPreferences.uploadPreferences2(context);
                } else if (SessionManager.hasVerifiedRewards() && !SessionManager.getCachedMember().getRewardsNumber().equals(preferences.getRewardsNumber())) {
                    notifyPreferences.uploadPreferences2(context);
                }
            }
        } else {
            notifyPreferences.uploadPreferences2(context);
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        // A failed fetch leaves the options at their configured states and uploads nothing.
        Crittercism.leaveBreadcrumb("NotifyPreferences:loadPreferences(): Error when trying to get user preferences.");
    }
}
