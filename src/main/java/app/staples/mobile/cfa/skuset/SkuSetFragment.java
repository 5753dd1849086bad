/*
 * Shows the products held in SkuFragment.skuSetProducts as a list. onCreateView turns each Product
 * into a ProductItem and adds it to a new adapter. It copies the position, the name with HTML
 * stripped, the SKU, image, rating, review count and first pricing entry. Tapping a row passes the
 * item's title and identifier to MainActivity.selectSkuItem. The activity is cached in onCreate
 * and used by every later callback.
 */
package app.staples.mobile.cfa.skuset;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.bundle.ProductItem;
import app.staples.mobile.cfa.sku.SkuFragment;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.DataWrapper;
import app.staples.mobile.cfa.widget.DividerItemDecoration;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.channel.model.browse.Pricing;
import com.talterel.mobile.common.access.channel.model.browse.Product;

import java.util.List;

public class SkuSetFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = SkuSetFragment.class.getSimpleName();
    private MainActivity activity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast means the fragment works only when hosted by MainActivity; another host throws
        // ClassCastException here.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Crittercism.leaveBreadcrumb("SkuSetFragment:onCreateView(): Displaying the SKU Set screen.");

        AnalyticsTracker.getInstance();
        AnalyticsTracker.trackScreen(activity.getResources().getString(R.string.sku_set_screen));
        View view = inflater.inflate(R.layout.skuset_frame, container, false);

        DataWrapper wrapper = (DataWrapper) view.findViewById(R.id.wrapper);
        RecyclerView recyclerView = (RecyclerView) wrapper.findViewById(R.id.list);
        recyclerView.addItemDecoration(new DividerItemDecoration(activity));
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        SkuSetAdapter adapter = new SkuSetAdapter(activity);
        // Set before any holder exists, since the adapter attaches the listener only when it
        // creates a holder.
        adapter.clickListener = this;
        recyclerView.setAdapter(adapter);

        // The shared static list is read once per view creation; null gives an empty list, and
        // later changes show only when the view is rebuilt.
        List<Product> products = SkuFragment.skuSetProducts;
        if (products != null) {
            int index = 0;
            String title = null;
            String identifier = null;
            List<Pricing> prices = null;
            for (Product product : products) {
                title = AppUtils.stripHtml(product.getProductName());
                identifier = product.getSku();
                // index is the product's position in the source list, starting at 0.
                ProductItem item = new ProductItem(index, title, identifier);
                item.findImageUrl(product.getImage());
                // The heavy-weight flag fills isInStock, with false as the fallback; the adapter
                // uses it to decide whether to show the oversized badge.
                item.isInStock = AppUtils.parseBoolean(product.getHeavyWeightSku(), false);
                float ratingFloat = AppUtils.parseFloat(product.getCustomerReviewRating());
                int count = AppUtils.parseInt(product.getCustomerReviewCount());
                item.reviewCount = count;
                item.rating = ratingFloat;
                prices = product.getPricing();
                // Only the first pricing entry is applied; a null or empty list leaves the item
                // with no pricing applied.
                if (prices != null && prices.size() > 0) {
                    item.applyPricing(prices.get(0));
                }
                adapter.items.add(item);
                index++;
            }
            // One notification after the whole list is built, rather than one per added item.
            adapter.notifyDataSetChanged();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar.getInstance().setConfig(PageType.SKUSET);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // Taps on views not tagged with a ProductItem are ignored.
        if (tag instanceof ProductItem) {
            ProductItem product = (ProductItem) tag;
            activity.selectSkuItem(product.title, product.identifier, true);
        }
    }

}
