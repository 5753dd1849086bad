/*
 * Bottom-sheet dialog that saves one SKU to a favorite list: either a new list whose name was
 * typed into the adapter, or an existing list picked from its rows. Clicks on views with the
 * regular_item_layout id are handled here. A click whose tag is a list id stores that id in listId
 * and clears any typed name in the adapter. Save either creates a list that already holds the SKU,
 * or adds the SKU to listId. On success it reloads the session's favorite lists, tags the Save
 * view with the list id, passes that view to the caller's listener and dismisses. While a request
 * is pending, an overlay covers the panel and outside touches do not cancel it. Every failure or
 * validation path removes the overlay and allows outside cancel again.
 */
package app.staples.mobile.cfa.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.creditcard.Refreshable;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.favoritelist.FavoriteListPanelAdapter;
import app.staples.mobile.cfa.util.AppUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.nephos.model.favoritelist.request.CreateList;
import com.talterel.mobile.common.access.nephos.model.favoritelist.request.SkuInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class FavoriteListDialog extends Dialog implements View.OnClickListener, Animation.AnimationListener {
    MainActivity activity;
    private FavoriteListPanelAdapter adapter;
    View.OnClickListener clickListener;
    /**
     * An empty string means no existing list has been chosen; a row click replaces it with the
     * row's String tag.
     */
    String listId;
    private LinearLayoutWithOverlay overlayLayout;
    private String skuNumber;

    public FavoriteListDialog(Activity activity, String sku, String title, View.OnClickListener listener) {
        super(activity, R.style.PanelStyle);
        this.activity = (MainActivity) activity;
        this.clickListener = listener;
        this.skuNumber = sku;
        this.listId = "";
        super.setContentView(R.layout.favorite_list_panel);
        this.overlayLayout = (LinearLayoutWithOverlay) findViewById(R.id.favorite_list_panel_layout);
        this.overlayLayout.setOverlayView(findViewById(R.id.progress_overlay_favorite_list_panel));
        TextView btnCancel = (TextView) findViewById(R.id.favorite_panel_cancel);
        TextView btnSave = (TextView) findViewById(R.id.favorite_panel_save);
        btnCancel.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        ((TextView) findViewById(R.id.favorite_list_panel_title)).setText(String.format(activity.getResources().getString(R.string.select_list_title), new Object[]{title}));
        RecyclerView recyclerViewLists = (RecyclerView) findViewById(R.id.favorite_list_panel_recycler_view);
        this.adapter = new FavoriteListPanelAdapter(activity, this);
        recyclerViewLists.setLayoutManager(new GridLayoutManager(activity, 1));
        recyclerViewLists.setAdapter(this.adapter);
        Window win = getWindow();
        if (win != null) {
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wlmp = win.getAttributes();
            wlmp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            wlmp.dimAmount = 0.5f;
            wlmp.type = WindowManager.LayoutParams.FIRST_SUB_WINDOW;
            wlmp.width = WindowManager.LayoutParams.MATCH_PARENT;
            Display d = this.activity.getWindowManager().getDefaultDisplay();
            Point p = new Point();
            d.getSize(p);
            // The panel takes three fifths of the usable display height; for example, a height of
            // 1920 pixels gives 1152.
            wlmp.height = (p.y * 3) / 5;
            wlmp.gravity = Gravity.BOTTOM;

            // Lift the panel above the on-screen navigation bar, if there is one
            int soft = 0;

            // getSize reports the usable height and getRealSize, which needs API 17, reports the
            // full display, so the difference is the navigation bar height. For example, 1920 real
            // and 1794 usable lifts the panel by 126 pixels. On older versions y stays 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity != null) {
                Display display = activity.getWindowManager().getDefaultDisplay();
                Point realSize = new Point();
                display.getSize(realSize);
                int usableHeight = realSize.y;
                display.getRealSize(realSize);
                int realHeight = realSize.y;
                if (realHeight > usableHeight) {
                    soft = realHeight - usableHeight;
                }
            }
            // With BOTTOM gravity, y is an upward offset from the bottom edge.
            wlmp.y = soft;
        }
    }

    public final void show() {
        super.show();
        Animation bottomUp = AnimationUtils.loadAnimation(this.activity, R.anim.bottomsheet_slide_up);
        findViewById(R.id.favorite_list_panel_layout).startAnimation(bottomUp);
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        dismiss();
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onClick(final View view) {
        switch (view.getId()) {
            case R.id.favorite_panel_cancel:
                dismiss();
                return;
            case R.id.favorite_panel_save:
                // From here until a request finishes or validation fails, the overlay covers the
                // panel and outside touches are ignored.
                if (this.overlayLayout != null) {
                    this.overlayLayout.setOverlayActive(true);
                }
                setCanceledOnTouchOutside(false);
                // A typed name takes priority: when both a name and a selected listId exist, a new
                // list is created.
                final String listNameText = this.adapter.listNameText;
                if (!TextUtils.isEmpty(listNameText)) {
                    // The name must pass the username check; otherwise the overlay is cleared and
                    // an invalid-name message is shown.
                    if (AppUtils.isValidUsername(listNameText)) {
                        List<SkuInfo> itemDetails = new ArrayList();
                        SkuInfo sku = new SkuInfo();
                        sku.setItemId(this.skuNumber);
                        itemDetails.add(sku);
                        CreateList createList = new CreateList();
                        createList.setName(listNameText);
                        createList.setItemDetails(itemDetails);
                        // The new list is created already containing this SKU, so no separate add
                        // call follows.
                        Access.getInstance().getNephosApi().createNewFavoriteList(createList, new Callback() {
                            public final void success(Object o, Response response) {
                                // The lists are reloaded before the listener is called, so the id
                                // of the list just created can be found by name in the session.
                                SessionManager.loadFavoriteList(new Refreshable() {
                                    @Override
                                    public final void refresh() {
                                        FavoriteListDialog.this.hideOverlay();
                                        // The listener receives the Save view with the resolved
                                        // list id as its tag.
                                        view.setTag(SessionManager.findListIdByName(listNameText));
                                        FavoriteListDialog.this.clickListener.onClick(view);
                                        FavoriteListDialog.this.dismiss();
                                    }
                                });
                            }

                            public final void failure(RetrofitError error) {
                                FavoriteListDialog.this.setCanceledOnTouchOutside(true);
                                FavoriteListDialog.this.hideOverlay();
                                Crittercism.logHandledException(error);
                                String errorMsg = ApiError.getErrorMessage(error);
                                // Only a message containing both 409 and Conflict gets a
                                // user-facing text; other errors are just logged after the overlay
                                // is cleared.
                                if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("409") && errorMsg.contains("Conflict")) {
                                    FavoriteListDialog.this.activity.showMessage(R.string.list_already_exists, false);
                                }
                            }
                        });
                        return;
                    }
                    setCanceledOnTouchOutside(true);
                    hideOverlay();
                    this.activity.showMessage(R.string.invalid_list_name, false);
                    return;
                } else if (!TextUtils.isEmpty(this.listId)) {
                    List<SkuInfo> itemDetails2 = new ArrayList();
                    SkuInfo sku2 = new SkuInfo();
                    sku2.setItemId(this.skuNumber);
                    itemDetails2.add(sku2);
                    Access.getInstance().getNephosApi().addItemToFavoriteList(this.listId, itemDetails2, new Callback() {
                        public final void success(Object o, Response response) {
                            SessionManager.loadFavoriteList(new Refreshable() {
                                @Override
                                public final void refresh() {
                                    FavoriteListDialog.this.hideOverlay();
                                    // The tag is the listId that was known before the call, but it
                                    // is still set only after the lists have reloaded.
                                    view.setTag(FavoriteListDialog.this.listId);
                                    FavoriteListDialog.this.clickListener.onClick(view);
                                    FavoriteListDialog.this.dismiss();
                                }
                            });
                        }

                        public final void failure(RetrofitError error) {
                            Crittercism.logHandledException(error);
                            FavoriteListDialog.this.setCanceledOnTouchOutside(true);
                            FavoriteListDialog.this.hideOverlay();
                            String errorMsg = ApiError.getErrorMessage(error);
                            // Here a 409 Conflict is reported as the item already being in the
                            // list; other errors show nothing to the user.
                            if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("409") && errorMsg.contains("Conflict")) {
                                FavoriteListDialog.this.activity.showMessage(R.string.item_already_exists_in_list, false);
                            }
                        }
                    });
                    return;
                } else {
                    // Neither a name nor a list was given, so nothing is sent.
                    setCanceledOnTouchOutside(true);
                    hideOverlay();
                    this.activity.showMessage(R.string.no_list_selected_error, false);
                    return;
                }
            // Selecting a row clears the typed name and the creating-new flag, so Save takes the
            // add-to-existing path, and the list is redrawn to show the selection. Tags that are
            // not Strings are ignored.
            case R.id.regular_item_layout:
                Object tag = view.getTag();
                if (tag instanceof String) {
                    this.listId = (String) tag;
                    this.adapter.selectedListId = this.listId;
                    this.adapter.creatingNewList = false;
                    this.adapter.listNameText = "";
                    this.adapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Used by the validation paths and by the network callbacks to lift the progress overlay.
     */
    public final void hideOverlay() {
        if (this.overlayLayout != null) {
            this.overlayLayout.setOverlayActive(false);
        }
    }
}
