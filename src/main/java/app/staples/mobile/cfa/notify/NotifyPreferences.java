/*
 * Keeps the process-wide list of notification options and syncs it with the notification
 * preferences service. The constructor builds the list from the app configurator and the current
 * session. After fetchPreferences, NotifyPreferencesCallback overwrites option states from the
 * server, and applyPreferences mirrors those states into AnalyticsTracker. uploadPreferences2
 * applies the states first, then sends the full list for a logged-in member, using this object as
 * the Retrofit callback. The list is fixed at construction, so resetInstance is what makes the
 * next getInstance rebuild it.
 */
package app.staples.mobile.cfa.notify;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import app.staples.mobile.cfa.creditcard.SessionManager;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.api.ChannelApi;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.channel.model.notify.Preferences;
import com.talterel.mobile.common.access.channel.model.notify.Tag;
import com.talterel.mobile.configurator.AppConfigurator;
import com.talterel.mobile.configurator.model.Configurator;
import com.talterel.mobile.configurator.model.Descriptor;
import com.talterel.mobile.configurator.model.Holding;
import com.talterel.mobile.configurator.model.Particular;

import java.util.ArrayList;
import java.util.Iterator;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NotifyPreferences implements Callback {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile NotifyPreferences instance;
    private static final String TAG = NotifyPreferences.class.getSimpleName();
    /**
     * The order follows the configurator's descriptors, and each new option starts enabled until
     * the server says otherwise.
     */
    ArrayList<NotifyOption> options;

    public static NotifyPreferences getInstance() {
        if (instance == null) {
            synchronized (NotifyPreferences.class) {
                if (instance == null) {
                    instance = new NotifyPreferences();
                }
            }
        }
        return instance;
    }

    /**
     * Clears the singleton, so the next getInstance call runs the constructor again and rereads
     * the configurator and the cached member.
     */
    public static NotifyPreferences resetInstance() {
        instance = null;
        return instance;
    }

    public NotifyPreferences() {
        this.options = new ArrayList();
        Access iAccess = Access.getInstance();
        Configurator configurator = AppConfigurator.getInstance().getConfigurator();
        Member member = SessionManager.getCachedMember();
        // With no configurator or no holdings the list stays empty, and later fetch, apply and
        // upload calls work on an empty list.
        if (!(configurator == null || configurator.getAppContext().getHoldings() == null)) {
            for (Holding holding : configurator.getAppContext().getHoldings()) {
                if (holding.getName().equals("notifications")) {
                    for (Descriptor descriptor : holding.getDescriptors()) {
                        // Only descriptors whose value is "in", in any case, become options; the
                        // descriptor key becomes the option's tag and the first particular's value
                        // becomes its title.
                        if (descriptor.getValue().equalsIgnoreCase("in")) {
                            if (descriptor.getUserType() != null) {
                                // A guest gets only options marked "both". A signed-in user gets
                                // those marked "registered" or "both". A descriptor without a user
                                // type is offered to everyone.
                                if (iAccess.isGuestLogin() && descriptor.getUserType().equals("both")) {
                                    addOption(descriptor.getKey(), ((Particular) descriptor.getParticulars().get(0)).getValue());
                                } else if (!iAccess.isGuestLogin() && (descriptor.getUserType().equalsIgnoreCase("registered") || descriptor.getUserType().equalsIgnoreCase("both"))) {
                                    // The rewards option needs a rewards number when the member is known
                                    if (!((Particular) descriptor.getParticulars().get(0)).getValue().equals("Rewards")
                                            || member == null || !TextUtils.isEmpty(member.getRewardsNumber())) {
                                        addOption(descriptor.getKey(), ((Particular) descriptor.getParticulars().get(0)).getValue());
                                    }
                                }
                            } else {
                                addOption(descriptor.getKey(), ((Particular) descriptor.getParticulars().get(0)).getValue());
                            }
                        }
                    }
                }
            }
        }
    }

    private NotifyOption addOption(String tag, String title) {
        NotifyOption notifyOption = new NotifyOption(tag, title, (byte) 0);
        this.options.add(notifyOption);
        return notifyOption;
    }

    public final void fetchPreferences(Context context) {
        ChannelApi api = Access.getInstance().getNotifyPrefsApi();
        // Without a cached member no request is made and the options keep their configured states.
        // The device's ANDROID_ID identifies this install to the service.
        if (SessionManager.getCachedMember() != null) {
            api.getNotificationPreferences(SessionManager.getCachedMember().getEmailAddress(), "staples", "android", Settings.Secure.getString(context.getContentResolver(), "android_id"), new NotifyPreferencesCallback(this, context));
        }
    }

    public final void applyPreferences(Context context) {
        Member member = SessionManager.getCachedMember();
        boolean optIn = true;
		Access access = Access.getInstance();
        Iterator it = this.options.iterator();
        while (it.hasNext()) {
            Tag nTag = new Tag();
            NotifyOption option = (NotifyOption) it.next();
            nTag.setEnable(option.enable);
            nTag.setTag(option.tag);			
			// A guest with no cached member takes the marketing choice from the shared preference
			// "marketing" (default true) rather than from the option; every other option follows
			// option.enable.
			if (member == null && access.isGuestLogin() && "marketing".equalsIgnoreCase(option.tag)) {
				// Converting the boolean to a string and comparing it with "true" yields the
				// stored boolean itself.
				optIn = "true".equalsIgnoreCase(String.valueOf(context.getSharedPreferences("com.talterel.mobile.cfa", Context.MODE_PRIVATE).getBoolean("marketing", true)));				
				if (optIn) {
					// Opting in logs the event and sets the tag as an empty user attribute; opting
					// out logs the event and removes that attribute.
					AnalyticsTracker.getInstance().logUserPreferenceEvent(nTag.getTag() + " Opt In");
					AnalyticsTracker.getInstance().setAttributeEmpty(nTag.getTag());
				} else {
					AnalyticsTracker.getInstance().logUserPreferenceEvent(nTag.getTag() + " Opt Out");
					AnalyticsTracker.getInstance().removeUserAttribute(nTag.getTag());
				}					
			} else  if (nTag.isEnable()) {
				AnalyticsTracker.getInstance().logUserPreferenceEvent(nTag.getTag() +" Opt In");
				AnalyticsTracker.getInstance().setAttributeEmpty(nTag.getTag());
			} else {
				AnalyticsTracker.getInstance().logUserPreferenceEvent(nTag.getTag() +" Opt Out");
				AnalyticsTracker.getInstance().removeUserAttribute(nTag.getTag());
			}
        }
    }

    public final void uploadPreferences2(Context context) {
        // Applying first keeps the analytics attributes in line with what is about to be sent.
        applyPreferences(context);
        ArrayList<Tag> list = new ArrayList();
        Iterator it = this.options.iterator();
        while (it.hasNext()) {
            NotifyOption option = (NotifyOption) it.next();
            Tag tag = new Tag();
            tag.setTag(option.tag);
            tag.setEnable(option.enable);
            list.add(tag);
        }
        // Guests never upload. A signed-in user without a cached member only leaves a breadcrumb,
        // since the request needs the member's e-mail.
        if (!Access.getInstance().isGuestLogin()) {
            if (SessionManager.getCachedMember() != null) {
                Preferences preferences = new Preferences();
                preferences.setApplication("staples");
                preferences.setNotificationType("android");
                preferences.setEmail(SessionManager.getCachedMember().getEmailAddress());
                preferences.setUaChannelId(Settings.Secure.getString(context.getContentResolver(), "android_id"));
                preferences.setTags(list);
                // The rewards number is attached only once SessionManager reports it verified;
                // NotifyPreferencesCallback compares it on the next fetch.
                if (SessionManager.hasVerifiedRewards()) {
                    preferences.setRewardsNumber(SessionManager.getCachedMember().getRewardsNumber());
                }
                Access.getInstance().getNotifyPrefsApi().setNotificationPreferences(preferences, this);
                return;
            }
            Crittercism.leaveBreadcrumb("NotifyPreferences:uploadPreferences(): User is logged in but profile doesn't have details");
        }
    }

    @Override
    public void success(Object result, Response response) {
    }

    @Override
    public void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
    }
}
