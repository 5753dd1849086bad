/*
 * Shows the favorite lists held by SessionManager in a RecyclerView backed by FavoriteListAdapter,
 * with a plural count above the list. The fragment is the click listener for its own create button
 * and for the adapter's rows, and onClick dispatches on view id. Creating a list opens a dialog
 * whose buttons use CancelDialogListener and CreateListClickListener. The create request ends in
 * ListsReloadCallback, which writes to totalItemsText and adapter, so onCreateView must have run
 * before a reload completes. activity is set in onCreate and is used by every helper class.
 */
package app.staples.mobile.cfa.favoritelist;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.analytics.Tracker;

import java.util.ArrayList;

public class FavoriteListFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = FavoriteListFragment.class.getSimpleName();
    /**
     * Holds the most recently opened create-list dialog. Each click on the create button replaces
     * it, and the dialog's listeners dismiss it through this field.
     */
    Dialog dialog;
    /**
     * Package-private, like activity and adapter, so ListsReloadCallback can refresh the count and
     * the rows after a list is created.
     */
    TextView totalItemsText;
    MainActivity activity;
    FavoriteListAdapter adapter;
    private TextView createNewListButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity is not a MainActivity; the
        // helpers rely on its progress, dialog and navigation methods.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Crittercism.leaveBreadcrumb("FavoriteListFragment:onCreateView(): Displaying the Favorite List screen.");
        AnalyticsTracker.getInstance();
        AnalyticsTracker.trackScreen(getActivity().getResources().getString(R.string.favorite_list_screen));

        View rootView = inflater.inflate(R.layout.favorite_list_fragment, container, false);
        rootView.setTag(this);
        totalItemsText = (TextView) rootView.findViewById(R.id.total_list_item);

        createNewListButton = (TextView) rootView.findViewById(R.id.create_new_list);
        createNewListButton.setOnClickListener(this);

        // Stays 0 when SessionManager has no lists, so the header shows the zero form instead of
        // failing on null; with 3 lists the plural for 3 is chosen and 3 is formatted into it.
        int totalItems = 0;
        if (SessionManager.getFavoriteLists() != null) {
            totalItems = SessionManager.getFavoriteLists().size();
        }

        totalItemsText.setText(activity.getResources().getQuantityString(R.plurals.favorite_list_total_items, totalItems, totalItems));
        adapter = new FavoriteListAdapter(activity);
        // Sends row clicks back to onClick below, where the view id decides the action.
        adapter.clickListener = this;
        adapter.setLists(SessionManager.getFavoriteLists());
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.favorite_list_card_list);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);

        // specify an adapter
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker.getInstance().trackStateForFavoriteList();
        ActionBar.getInstance().setConfig(PageType.FAVORITE_LIST);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        switch (view.getId()) {
            case R.id.action_cancel:
                if (null != dialog) {
                    dialog.dismiss();
                }
                break;

            case R.id.view_list:
                // Opens the detail screen for the list whose non-empty id is the view's plain tag;
                // any other tag is ignored.
                if (tag instanceof String) {
                    String listId = (String) tag;
                    if (!TextUtils.isEmpty(listId)) {
                        FavoriteListDetailFragment fragment = new FavoriteListDetailFragment();
                        fragment.setListId(listId);
                        activity.selectFragment("", fragment, TransitionAnimation.RIGHT);
                    }
                }
                break;

            case R.id.list_card_action:
                // A String tag means a list card: that list's reorder SKUs go to the cart in one
                // call, and nothing happens if the id is empty or there are no SKUs. Without a
                // String tag, the button sends the user to the home screen.
                if (tag instanceof String) {
                    String listId = (String) tag;
                    if (!TextUtils.isEmpty(listId)) {
                        ArrayList<String> skuList = SessionManager.getReorderSkus(listId);
                        if (skuList != null && skuList.size() > 0) {
                            // CartRefreshCallback hides this indicator when the cart result
                            // arrives.
                            activity.showProgressIndicator();
                            CartManager.addToCart(skuList, 1, new CartRefreshCallback(this), true);
                        }
                    }
                } else {
                    activity.showHomeScreen();
                }


                break;
            case R.id.list_item_sku:
                // SKU and quantity travel as keyed tags, both expected to be Strings, because the
                // plain tag carries list ids.
                String sku = (String) view.getTag(R.id.list_item_sku);
                String quantity = (String) view.getTag(R.id.total_list_item);
                activity.selectSkuItem(sku, quantity, false);
                break;

            case R.id.create_new_list:
                // A new dialog is built on every click, so nothing from a previously cancelled
                // dialog carries over.
                dialog = new Dialog(activity);
                Window window = dialog.getWindow();
                DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                // requestFeature must run before setContentView, because Android rejects window
                // features once content has been set.
                if (window != null) {
                    // hide the dialog's title bar
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                }
                dialog.setContentView(R.layout.favorite_list_create_new_list_popup);
                final EditText listNameEditText = (EditText) dialog.findViewById(R.id.list_name_edit_text);
                CardView createNewListLayout = (CardView) dialog.findViewById(R.id.create_new_list_layout);
                // The card's width is the screen width divided by 1.3, truncated to int: a
                // 1080-pixel-wide screen gives 830 pixels, and the height wraps the content.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (dm.widthPixels / 1.3), FrameLayout.LayoutParams.WRAP_CONTENT);
                createNewListLayout.setLayoutParams(params);

                final TextView characterLimitText = (TextView) dialog.findViewById(R.id.character_limit_text);
                final TextView specialCharacterNote = (TextView) dialog.findViewById(R.id.special_character_note);

                TextView cancelButton = (TextView) dialog.findViewById(R.id.action_cancel);
                TextView createButton = (TextView) dialog.findViewById(R.id.action_create);

                cancelButton.setOnClickListener(new CancelDialogListener(this));
                createButton.setOnClickListener(new CreateListClickListener(this, listNameEditText));

                // The counter starts at 0 characters; ListNameWatcher updates it and the
                // special-character note as the user types.
                characterLimitText.setText(String.format(activity.getResources().getString(R.string.character_limit), 0));
                listNameEditText.addTextChangedListener(new ListNameWatcher(this, listNameEditText, characterLimitText, specialCharacterNote));
                dialog.show();
                break;

            default:
                break;
        }
    }

}
