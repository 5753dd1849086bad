/*
 * Decides whether the installed build must or may be updated by comparing its version code with
 * the force and suggest thresholds in the remote configuration. checkForUpdate returns one of the
 * UpdateStatus codes. For a forced or suggested update it also leaves the message and store link
 * in package fields for the caller to read afterwards. The force threshold is checked first, so
 * the suggest threshold is read and parsed only when no forced update applies.
 */
package app.staples.mobile.cfa;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talterel.mobile.configurator.AppConfigurator;
import com.talterel.mobile.configurator.model.Force;
import com.talterel.mobile.configurator.model.Suggest;
import com.talterel.mobile.configurator.model.Update;

public class UpdateChecker {

    private static final String TAG = UpdateChecker.class.getSimpleName();

    private Context context;
    private int updateStatus;
    private Update update;
    private Force force;
    private Suggest suggest;
    /**
     * Set only on a FORCED or SUGGESTED result; other outcomes leave whatever an earlier call
     * stored here.
     */
    String updateMessage;
    String updateUrl;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    public final int checkForUpdate() {
        // Default result, kept when neither threshold is above the installed version code.
        updateStatus = UpdateStatus.UP_TO_DATE;
        if ((update = AppConfigurator.getInstance().getConfigurator().getUpdate()) == null) {
            updateStatus = UpdateStatus.NO_UPDATE_INFO;
        } else {
            int versionCode;
            try {
                // Version code of the installed package; if the lookup fails, the failure is
                // reported and the check ends with ERROR.
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                com.crittercism.app.Crittercism.logHandledException(e);
                updateStatus = UpdateStatus.ERROR;
                return updateStatus;
            }
            force = update.getForce();
            String thresholdString = force.getThreshold();
            int forceThreshold;
            try {
                forceThreshold = Integer.parseInt(thresholdString);
            } catch (NumberFormatException e) {
                com.crittercism.app.Crittercism.logHandledException(e);
                updateStatus = UpdateStatus.ERROR;
                return updateStatus;
            }
            // The comparison is strict: with version code 40 and force threshold "40" this is
            // false, and the suggest check runs.
            if (versionCode < forceThreshold) {
                updateStatus = UpdateStatus.FORCED;
                updateMessage = force.getMessage();
                updateUrl = update.getUrl();
                // The configured URL is replaced by the store listing
                updateUrl = "https://play.google.com/store/apps/details?id=app.staples&hl=en";
            } else {
                suggest = update.getSuggest();
                thresholdString = suggest.getThreshold();
                int suggestThreshold;
                try {
                    suggestThreshold = Integer.parseInt(thresholdString);
                } catch (NumberFormatException e) {
                    com.crittercism.app.Crittercism.logHandledException(e);
                    updateStatus = UpdateStatus.ERROR;
                    return updateStatus;
                }
                // Example: version code 40, force threshold "35" and suggest threshold "42" give
                // SUGGESTED; a non-numeric threshold gives ERROR instead.
                if (versionCode < suggestThreshold) {
                    updateStatus = UpdateStatus.SUGGESTED;
                    updateMessage = suggest.getMessage();
                    updateUrl = update.getUrl();
                    // The configured URL is replaced by the store listing
                    updateUrl = "https://play.google.com/store/apps/details?id=app.staples&hl=en";
                }
            }
        }
        return updateStatus;
    }
}
