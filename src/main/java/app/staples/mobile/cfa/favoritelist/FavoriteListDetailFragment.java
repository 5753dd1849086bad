/*
 * Shows one favorite list's products with a selected-of-total count and an add-to-cart button, and
 * starts rename, delete, remove-item and add-to-cart requests. The list id comes in through
 * setListId's arguments and is read in onCreate. onCreateView looks the list up in SessionManager
 * and builds the adapter. The selection lives in the static selectedItemIds, which this class and
 * the package's callbacks read and change. Network replies land in those callback classes, which
 * write back into this fragment's package-visible fields.
 */
package app.staples.mobile.cfa.favoritelist;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.favoritelist.model.ProductListModel;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.nephos.model.favoritelist.Product;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.analytics.AnalyticsTracker;

import java.util.ArrayList;

public class FavoriteListDetailFragment extends Fragment implements View.OnClickListener, SelectionListener {
    private static final String TAG = FavoriteListDetailFragment.class.getSimpleName();//Class Name constant
    /**
     * Static, so every instance shares it, and ReloadListCallback reads it through the class.
     * onCreateView replaces it with a new empty list each time the view is built.
     */
    public static ArrayList<String> selectedItemIds;
    /**
     * Read from the "listId" argument in onCreate; it stays null when no arguments were set.
     */
    String listId;
    /**
     * Null when listId is empty or SessionManager holds no list with that id. ReloadListCallback
     * and RenameListDoneCallback overwrite it.
     */
    ProductListModel favoriteList;
    LinearLayout filledListLayout;
    LinearLayout emptyListLayout;
    ProductCartAdapter adapter;
    TextView addToCartButton;
    TextView selectedCountText;
    TextView selectAllText;
    /**
     * The rename dialog, closed by CancelClickListener and SaveRenameClickListener. The delete
     * confirmation uses its own local dialog instead.
     */
    Dialog dialog;
    /**
     * Product count of favoriteList, used as the total in the count text; it stays 0 when the list
     * is empty or missing.
     */
    int productCount;
    MainActivity activity;

    /**
     * To Set list id for fragment
     */

    public final void setListId(String listId) {
        // Must be called before the fragment is added; onCreate reads the "listId" key back.
        Bundle args = new Bundle();
        args.putString("listId", listId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires a MainActivity host. The callbacks use this reference for progress,
        // messages and navigation.
        activity = (MainActivity) getActivity();
        final Bundle args = getArguments();

        if (args != null) {
            listId = args.getString("listId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        com.crittercism.app.Crittercism.leaveBreadcrumb("FavoriteListDetailFragment:onCreateView(): Displaying the Favorite list detail screen.");
        AnalyticsTracker.trackScreen(getActivity().getResources().getString(R.string.favorite_list_detail_screen));
        View view = inflater.inflate(R.layout.favorite_list_detail_fragment, container, false);
        // A new list on every view creation, so the screen starts with nothing selected.
        selectedItemIds = new ArrayList<>();
        filledListLayout = (LinearLayout) view.findViewById(R.id.filled_list_layout);
        emptyListLayout = (LinearLayout) view.findViewById(R.id.empty_list_layout);
        if (!TextUtils.isEmpty(listId) && SessionManager.findFavoriteList(listId) != null) {
            favoriteList = SessionManager.findFavoriteList(listId);
        }
        TextView searchForItems = (TextView) view.findViewById(R.id.search_for_items);
        searchForItems.setOnClickListener(this);
        selectAllText = (TextView) view.findViewById(R.id.select_all_items);
        selectAllText.setOnClickListener(this);
        TextView editList = (TextView) view.findViewById(R.id.edit_list);
        editList.setOnClickListener(this);
        RecyclerView favoriteListDetailList = (RecyclerView) view.findViewById(R.id.favorite_list_detail_list);
        selectedCountText = (TextView) view.findViewById(R.id.favorite_list_selected_item_count);
        addToCartButton = (TextView) view.findViewById(R.id.favorite_list_atc);
        addToCartButton.setOnClickListener(this);
        // The filled layout is shown only for a found list with at least one product. Otherwise
        // the empty layout is shown, select-all is hidden, and adapter and productCount are left
        // unset.
        if (favoriteList != null && favoriteList.products != null && favoriteList.products.size() > 0) {
            filledListLayout.setVisibility(View.VISIBLE);
            emptyListLayout.setVisibility(View.GONE);
            productCount = favoriteList.products.size();
            selectAllText.setVisibility(View.VISIBLE);
            adapter = new ProductCartAdapter(activity, favoriteList.products, this, this);
            favoriteListDetailList.setLayoutManager(new LinearLayoutManager(activity));
            favoriteListDetailList.setAdapter(adapter);
            selectedCountText.setText(formatItemCount(selectedItemIds.size(), productCount));
            // The button starts disabled and gray because the selection was just emptied;
            // onSelectionChanged enables it later.
            addToCartButton.setEnabled(false);
            addToCartButton.setBackgroundColor(activity.getResources().getColor(R.color.staples_light_gray));
        } else {
            selectAllText.setVisibility(View.INVISIBLE);
            filledListLayout.setVisibility(View.GONE);
            emptyListLayout.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.getInstance().trackStateForFavoriteListDetail();
        ActionBar.getInstance().setVisibility(View.VISIBLE);
        // The title is empty when favoriteList is null.
        ActionBar.getInstance().setPageWithTitle(PageType.FAVORITE_LIST, favoriteList != null ? favoriteList.listName : "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reads two tags from the clicked view: the id sent in the delete request, and the SKU
            // that DeleteItemCallback removes from the selection.
            case R.id.remove_product:
                final Object removeItemObj = v.getTag(R.id.remove_product);
                final Object itemSkuObj = v.getTag(R.id.image_favorite_list_sku);
                final String removeItem = (String) removeItemObj;
                final String itemSku = (String) itemSkuObj;
                if (removeItem != null) {
                    activity.showProgressIndicator();
                    Access.getInstance().getNephosApi().deleteItemFromList(listId, removeItem, new DeleteItemCallback(this, itemSku));
                }
                break;
            case R.id.search_for_items:
                activity.showSearch();
                break;
            case R.id.select_all_items:
                // Sets adapter.selectAll and redraws the rows, then rebuilds the selection from
                // every product's item id. With 5 products, formatItemCount gets (5, 5).
                adapter.selectAll = true;
                adapter.notifyDataSetChanged();
                // Clearing first keeps already selected ids from being added twice.
                selectedItemIds.clear();
                for (Product product : favoriteList.products) {
                    selectedItemIds.add(product.getItemId());
                }
                addToCartButton.setEnabled(true);
                addToCartButton.setBackgroundColor(activity.getResources().getColor(R.color.staples_united_nations_blue));
                selectedCountText.setText(formatItemCount(selectedItemIds.size(), productCount));
                break;
            case R.id.edit_list:
                // The edit menu is a full-screen popup. Its Rename and Delete entries each get a
                // listener that closes the popup before acting.
                final View popupView = activity.getLayoutInflater().inflate(R.layout.favorite_list_edit_popup, null);
                final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                TextView renameList = (TextView) popupView.findViewById(R.id.rename_list);
                TextView deleteList = (TextView) popupView.findViewById(R.id.delete_list);
                renameList.setOnClickListener(new RenameMenuClickListener(this, popupWindow));
                deleteList.setOnClickListener(new DeleteMenuClickListener(this, popupWindow));
                LinearLayout listObstraction = (LinearLayout) popupView.findViewById(R.id.list_action_layout);
                listObstraction.setOnClickListener(new EditPopupDismissListener(this, popupWindow));
                // Focusable, so the popup takes touches and the back key dismisses it.
                popupWindow.setFocusable(true);
                int[] popupLocation = new int[2];
                v.getLocationOnScreen(popupLocation);
                // Places the popup at the Edit view's left edge, 40 pixels below its bottom. A
                // view at (600, 200) that is 48 high gives (600, 288).
                popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, popupLocation[0], popupLocation[1] + v.getHeight() + 40);
                break;
            case R.id.favorite_list_atc:
                // Sends every selected id with the arguments 1 and true; AddToCartCallback empties
                // the selection afterwards.
                if (selectedItemIds != null && selectedItemIds.size() > 0) {
                    activity.showProgressIndicator();
                    CartManager.addToCart(selectedItemIds, 1, new AddToCartCallback(this), true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * To format the selected and total item count.
     */

    final String formatItemCount(int selectedIteCount, int totalItemCount) {
        // Fills the time_to_reorder_item_count format with the selected count first, then the
        // total.
        return String.format(activity.getResources().getString(R.string.time_to_reorder_item_count), selectedIteCount, totalItemCount);
    }

    @Override
    public final void onSelectionChanged() {
        // The button is enabled only when at least one id is selected, and the count text is
        // refreshed in both cases.
        if (selectedItemIds.size() > 0) {
            addToCartButton.setEnabled(true);
            addToCartButton.setBackgroundColor(activity.getResources().getColor(R.color.staples_united_nations_blue));
        } else {
            addToCartButton.setEnabled(false);
            addToCartButton.setBackgroundColor(activity.getResources().getColor(R.color.staples_light_gray));
        }
        selectedCountText.setText(formatItemCount(selectedItemIds.size(), productCount));
    }
}
