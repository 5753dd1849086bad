/*
 * Keeps the recently seen products and their SKUs in a process-wide singleton, loaded once from
 * shared preferences. Each collection is stored as one string joined with the "/_-_/" separator,
 * under the keys "seenProductList" and "seenProductSkuList". On load, these strings are split back
 * into a RecentProductList and a HashSet.
 */
package app.staples.mobile.cfa.catalog;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.HashSet;

public class SeenProductStore {
    private static final String TAG = SeenProductStore.class.getSimpleName();

    private static SeenProductStore sInstance = null;

    public RecentProductList<String> seenProducts;
    HashSet<String> seenSkus;

    private SeenProductStore(Activity activity) {

        seenProducts = loadSeenProducts(activity);
        seenSkus = loadSeenSkus(activity);
    }

    /**
     * Only the first call's activity is used to read preferences; later calls return the same
     * instance and ignore the argument.
     */
    public static SeenProductStore getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new SeenProductStore(activity);
        }
        return sInstance;
    }

    public static RecentProductList<String> loadSeenProducts(Activity activity) {
        String seenProductsPrefsKey = "seenProductList";
        String seenProductsSeparator = "/_-_/";

        SharedPreferences preferences = activity.getSharedPreferences(
                "com.talterel.mobile.cfa", 0);

        String seenProductsString = preferences.getString(seenProductsPrefsKey,
                "");
        RecentProductList<String> seenProductsList = new RecentProductList<String>();

        // An empty stored string gives an empty list rather than one empty entry; "a/_-_/b" gives
        // the two items a and b.
        if (!seenProductsString.equals("")) {
            String[] strArray = seenProductsString.split(seenProductsSeparator);
            for (String aStrArray : strArray) {
                seenProductsList.add(aStrArray);
            }
        }

        return seenProductsList;
    }

    public static HashSet<String> loadSeenSkus(Activity activity) {
        String seenProductsPrefsKey = "seenProductSkuList";
        String seenProductsSeparator = "/_-_/";

        SharedPreferences preferences = activity.getSharedPreferences(
                "com.talterel.mobile.cfa", 0);

        String seenProductsString = preferences.getString(seenProductsPrefsKey,
                "");
        // Duplicates collapse in the set, so order and repeats are lost, unlike in the product
        // list.
        HashSet<String> seenProductSkus = new HashSet<String>();

        if (!seenProductsString.equals("")) {
            String strArray[] = seenProductsString.split(seenProductsSeparator);
            if (strArray.length > 0)
                for (String aStrArray : strArray) {
                    seenProductSkus.add(aStrArray);
                }
        }

        return seenProductSkus;
    }

}
