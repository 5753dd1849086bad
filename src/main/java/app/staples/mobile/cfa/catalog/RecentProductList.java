package app.staples.mobile.cfa.catalog;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Recently seen products, kept in step with SeenProductStore and SharedPreferences. Items are cast
 * to String SKUs below, so T must be String or the casts throw ClassCastException.
 */
public class RecentProductList<T> extends ArrayList<T> {
    private static final String TAG = RecentProductList.class.getSimpleName();

    /**
     * After an add pushes the size past this, the oldest entry is dropped, so at most 3 items
     * remain.
     */
    private int maxSize = 3;

    public final void addSeenProduct(final T product, final Activity activity) {
        super.add(product);

        String productSku = (String) product;
        String sku;
        String recentProduct;
        String seenProductSkuList;
        String seenProductList;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("com.talterel.mobile.cfa", ContextWrapper.MODE_PRIVATE);

        seenProductSkuList = sharedPreferences.getString("seenProductSkuList", "");
        seenProductList = sharedPreferences.getString("seenProductList", "");

        //Append the product to both stored lists, separated by "/_-_/"
        if (seenProductSkuList.equals("") && seenProductList.equals("")) {
            // The first entry is the bare SKU in both lists
            sku = productSku;
            recentProduct = productSku;
        } else {
            sku = seenProductSkuList + "/_-_/" + productSku;
            recentProduct = seenProductList + "/_-_/" + productSku;
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();

        //Saving the seen products into SharedPreferences
        editor.putString("seenProductSkuList", sku);
        editor.putString("seenProductList", recentProduct);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();

        //Updating the recently viewed products store
        SeenProductStore seenProductStore = SeenProductStore.getInstance(activity);
        HashSet<String> seenSkus = SeenProductStore.loadSeenSkus(activity);

        // Over the limit, the oldest entry (index 0) gives way to the new one in both the SKU set and this
        // list. The stored strings are then rebuilt from the store, overwriting the strings
        // appended above.
        if (size() > maxSize) {
            seenSkus.remove(get(0));
            seenSkus.add((String) product);
            remove(0);
            seenProductStore.seenSkus = seenSkus;
            seenProductStore.seenProducts = (RecentProductList<String>) this;
            saveSeenProducts(activity);
        } else {
            // Within the limit, only the in-memory store changes; the preference strings were
            // already appended above.
            seenSkus.add((String) product);
            seenProductStore.seenSkus = seenSkus;
            seenProductStore.seenProducts = (RecentProductList<String>) this;
        }
    }

    /**
     * Rebuilds both preference strings from SeenProductStore, joined by "/_-_/" with no trailing
     * separator. An empty store writes empty strings. SKU order follows HashSet iteration, not
     * viewing order.
     */
    public static void saveSeenProducts(final Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("com.talterel.mobile.cfa", ContextWrapper.MODE_PRIVATE);
        String sku = "";
        String recentProduct = "";

        SeenProductStore seenProductStore = SeenProductStore.getInstance(activity);

        for (String seenSku : seenProductStore.seenSkus) {
            if (sku.equals(""))
                sku = seenSku;
            else
                sku = sku + "/_-_/" + seenSku;
        }

        for (String seenProduct : seenProductStore.seenProducts) {
            if (recentProduct.equals(""))
                recentProduct = seenProduct;
            else
                recentProduct = recentProduct + "/_-_/" + seenProduct;
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        //Saving the seen products into SharedPreferences
        editor.putString("seenProductSkuList", sku);
        editor.putString("seenProductList", recentProduct);
        editor.apply();
    }
}
