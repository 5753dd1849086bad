/*
 * Feeds the home screen's RecyclerView with a stack of cards chosen by a configurator, each kind
 * of card inflated into its own holder and filled from session data, cached results or network
 * calls. updateCards filters the incoming lists, appends a blank card that becomes the terms and
 * privacy row at the end, and triggers a rebind. getItemViewType maps each card to the view type
 * that onCreateViewHolder and onBindViewHolder switch on. Most holders start with a placeholder
 * showing, and binding swaps in the real content once data is present, either at once or from a
 * callback that calls back into the bind helpers here. A card whose data is missing or whose
 * binding throws is dropped through retryCard, which removes it after the current pass. Callbacks
 * write into holder and pricing fields, so they act on the most recently bound card of each kind.
 */
package app.staples.mobile.cfa.cards;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.ProviderType;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.orders.OrderShipment;
import app.staples.mobile.cfa.orders.OrderShipmentInfo;
import app.staples.mobile.cfa.sku.CirclePageIndicator;
import app.staples.mobile.cfa.store.StoreHours2;
import app.staples.mobile.cfa.store.StoreInfo;
import app.staples.mobile.cfa.util.AppUtils;

import com.crittercism.app.Crittercism;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.browse.Discount;
import com.talterel.mobile.common.access.channel.model.browse.Image;
import com.talterel.mobile.common.access.channel.model.browse.Pricing;
import com.talterel.mobile.common.access.channel.model.browse.Product;
import com.talterel.mobile.common.access.channel.model.compositeprofile.FrequentProducts;
import com.talterel.mobile.common.access.channel.model.compositeprofile.OrderTracking;
import com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct;
import com.talterel.mobile.common.access.channel.model.marvin.Price;
import com.talterel.mobile.common.access.channel.model.member.InkRecyclingDetail;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.channel.model.member.PreferredStore;
import com.talterel.mobile.common.access.channel.model.member.Reward;
import com.talterel.mobile.common.access.channel.model.member.RewardDetail;
import com.talterel.mobile.common.access.channel.model.member.YearToDateSpend;
import com.talterel.mobile.common.access.channel.model.order.compositeorder.CompositeOrder;
import com.talterel.mobile.common.access.channel.model.order.orderdetail.ShipToAddress;
import com.talterel.mobile.common.access.channel.model.order.orderdetail.Shipment;
import com.talterel.mobile.common.access.channel.model.order.orderdetail.ShipmentSku;
import com.talterel.mobile.common.access.channel.model.storesearch.StoreHours;
import com.talterel.mobile.common.access.channel.model.weeklyad.Page;
import com.talterel.mobile.common.access.easyopen.model.dailydeals.Browse;
import com.talterel.mobile.common.access.easyopen.model.dailydeals.Categories;
import com.talterel.mobile.common.access.easyopen.model.dailydeals.Products;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.model.order.orderhistory.Order;
import com.talterel.mobile.common.access.nephos.model.sku.ItemInformation;
import com.talterel.mobile.common.access.nephos.model.user.UserDetails;
import com.talterel.mobile.common.access.nephos.model.user.UserProfile;
import com.talterel.mobile.configurator.model.Area;
import com.talterel.mobile.configurator.model.Cards;
import com.talterel.mobile.configurator.model.Configurator;
import com.talterel.mobile.configurator.model.Coupons;
import com.talterel.mobile.configurator.model.Item;
import com.talterel.mobile.configurator.model.Screen;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Supplies Home cards data for the list.
 */
public final class HomeCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for resources, inflation and image loading. The weekly ad and nearest store binds cast
     * it to MainActivity to read the search radius, so it must be a MainActivity whenever those
     * cards bind.
     */
    Context context;
    /**
     * Obtained once from the context's layout inflater service and reused for every card layout in
     * onCreateViewHolder.
     */
    private LayoutInflater inflater;
    /**
     * Cards in display order. After updateCards the last entry is a blank Cards that
     * getItemViewType reports as the legal-links row, so getItemCount always counts that row.
     * retryCard removes entries from this list, which shifts the positions of later rows.
     */
    ArrayList<Cards> cards;
    /**
     * Cards accepted by MenuItem.fromName. They never become rows of their own; they are handed to
     * a new FeatureListAdapter each time a HORIZONTAL_LIST row binds.
     */
    private ArrayList<Cards> featureCards;
    /**
     * Latest configurator passed to updateCards, and null until the first call. The coupon and
     * banner binds drop their card when it is null, and the legal-links bind hides the disclaimer
     * link.
     */
    private Configurator configurator;
    /**
     * One listener is attached to every clickable view of every card. Binding stores the data each
     * click needs in the view's tag, such as an order number, a shipment info object, a coupon, a
     * store or a product.
     */
    View.OnClickListener clickListener;
    /**
     * Read only when the legal-links row is attached to the window. Set it through
     * setShowBottomPadding so that the list is refreshed as well.
     */
    public boolean showBottomPadding;

    // No photo placeholder
    Drawable placeholderImage;
    /**
     * Picasso instance for this context, shared by every image load in the adapter: value prop
     * banners, coupons, deals and product images.
     */
    Picasso imageLoader;
    // Refresh listener
    Refreshable listener;
    // Time to reorder values
    float finalPrice;
    /**
     * Scratch outputs of applyPricing that bindTimeToReorder reads. Each call overwrites
     * finalPrice, listPrice, unit and rebateAmount, so a caller must read them straight after the
     * call and before pricing the next product.
     */
    float listPrice;
    String unit;
    /**
     * Largest discount named "rebate" in the last pricing, reset to 0 on every call. When
     * positive, the displayed price is finalPrice plus this amount with an asterisk marker. For
     * example, 8.99 and 2.00 show as 10.99*.
     */
    float rebateAmount;
    /**
     * Greater of the add-on basket size and add-on item values from the last pricing, each parsed
     * with AppUtils.parseFloat.
     */
    private float addOnCharge;
    /**
     * Greater of the heavy weight ship charge and oversize item values from the last pricing.
     */
    private float heavyShipCharge;
    private boolean storeLoading = false;
    /**
     * Copy of the store manager's selected store, taken when the nearest store card binds. When it
     * is set it wins over both the preferred store and the nearest store.
     */
    StoreInfo selectedStore;
    /**
     * Set to true each time the weekly ad card binds with stores enabled.
     */
    boolean weeklyAdVisible = true;
    /**
     * Card of the last weekly ad bind. It is kept so that a failed store or page lookup, including
     * one in searchEasyOpenStores, can drop the card through retryCard after the bind has
     * returned.
     */
    Cards weeklyAdCard;
    /**
     * Static, so every adapter instance shares it and it survives rebinds. It is set to the
     * nearest store's city before pages are requested and shown as the weekly ad header by
     * bindWeeklyAdPages.
     */
    static String cityName;
    /**
     * Holder of the most recent weekly ad bind. bindWeeklyAdPages writes into it, so a WEEKLY_AD
     * bind must have set it before any page callback arrives.
     */
    private WeeklyAdViewHolder weeklyAdHolder;
    /**
     * Countdown for the deal currently shown. bindDailyDeal cancels it before starting a new one,
     * so only one timer writes into the daily deals holder at a time.
     */
    private CountDownTimer dealTimer;
    /**
     * Holder of the most recent daily deals bind. bindDailyDeal and BrowseLoadedCallback write
     * into it, not into a holder passed as an argument.
     */
    DailyDealsCardHolder dailyDealsHolder;
    /**
     * Holder of the most recent nearest store bind. bindNearestStore writes into this field, so
     * store lookups that finish later fill whichever store card bound last.
     */
    MyStoreCardHolder nearestStoreHolder;

    /**
     * Only prepares shared helpers. The list has no rows until updateCards runs, so getItemCount
     * is 0 and no view type is requested before then.
     */
    public HomeCardsAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.cards = new ArrayList<>();
        this.featureCards = new ArrayList<>();
        Resources resources = context.getResources();
        // The no-photo drawable is loaded once and shared as the fallback and placeholder for
        // every product and coupon image.
        this.placeholderImage = resources.getDrawable(R.drawable.no_photo);
        this.imageLoader = Picasso.with(context);
    }

    /**
     * Sums the amounts of all ink recycling and reward detail rewards of the cached member.
     *
     * @return Reward total as a float.
     */
    public static float getRewardsTotal() {
        // Gathers rewards from both the ink recycling details and the reward details into one
        // list. A null list at either level is skipped, so a member with neither, or no cached
        // member at all, gives a total of 0.
        List<Reward> rewards = new ArrayList<>();
        Member member = SessionManager.getCachedMember();

        if (member != null) {
            if (member.getInkRecyclingDetails() != null) {
                for (InkRecyclingDetail detail : member.getInkRecyclingDetails()) {
                    if (detail.getReward() != null) {
                        for (Reward reward : detail.getReward()) {
                            rewards.add(reward);
                        }
                    }
                }
            }
            if (member.getRewardDetails() != null) {
                for (RewardDetail detail : member.getRewardDetails()) {
                    if (detail.getReward() != null) {
                        for (Reward reward : detail.getReward()) {
                            rewards.add(reward);
                        }
                    }
                }
            }
        }

        float total = 0;

        // For amounts "$5.00", "10" and "n/a" the loop returns 15.0. The leading dollar sign is
        // stripped from the first, the second parses as it is, and the third fails to parse and is
        // skipped.
        for (Reward reward : rewards) {
            String stringAmt = reward.getAmount();

            // Strip out $ if it exists.
            if (stringAmt != null && stringAmt.startsWith("$")) {
                stringAmt = stringAmt.substring(1);
            }

            try {
                // Float.parseFloat throws on null or non-numeric text. The catch logs the failure
                // and moves on, so one bad amount does not stop the sum.
                float amount = Float.parseFloat(stringAmt);
                total += amount;
            } catch (Exception e) {
                Crittercism.logHandledException(e);
            }
        }

        return total;
    }

    /**
     * Adds bottom padding to the terms of use and privacy policy card when requested,
     * and removes it otherwise.
     *
     * @param holder The holder of the current view.
     */
    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Set the returned view
        if (holder instanceof LegalLinksHolder) {
            // Padding is set in both directions on every attach because holders are recycled.
            // Without the reset, a row padded earlier would keep its padding after the flag is
            // turned off.
            LegalLinksHolder termsHolder = (LegalLinksHolder) holder;
            if (showBottomPadding) {
                // The bottom padding equals the action bar height dimension converted to pixels.
                // For example, 48dp at a density of 3 gives 144 px.
                int height = context.getResources().getDimensionPixelSize(R.dimen.action_bar_height_48dp);
                termsHolder.termsLayout.setPadding(0, 0, 0, height);
            } else {
                termsHolder.termsLayout.setPadding(0, 0, 0, 0);
            }
        }
    }

    public final void setShowBottomPadding(boolean padding) {
        this.showBottomPadding = padding;
        // Stores the flag that onViewAttachedToWindow reads for the legal-links row, then asks for
        // a full refresh of the list.
        this.notifyDataSetChanged();
    }

    /**
     * Updates the adapter with the cards from the configurator.
     *
     * @param config Configurator holding the screen, coupon and disclaimer data.
     */
    public final void updateCards(Configurator config,
                                  ArrayList<Cards> cardList,
                                  ArrayList<Cards> featureList) {
        // Both lists are cleared before they are refilled. Passing null or empty lists therefore
        // leaves only the legal-links row.
        this.configurator = config;
        this.cards.clear();
        this.featureCards.clear();

        // Check if we have any non-feature cards
        if (cardList != null && cardList.size() > 0) {

            for (Cards card : cardList) {
                // Cards whose category type CardType does not recognise are dropped here. For
                // cards added this way, getItemViewType therefore never returns -1 for an unknown
                // type.
                if (CardType.fromName(card.getCategoryType()) != null) {
                    cards.add(card);
                }
            }
        }

        if (featureList != null && featureList.size() > 0) {

            for (Cards card : featureList) {
                // Feature cards are filtered by MenuItem instead of CardType because they only
                // appear inside the horizontal feature list.
                if (MenuItem.fromName(card.getCategoryType()) != null) {
                    featureCards.add(card);
                }
            }

        }

        // Update cards with terms and privacy link
        cards.add(new Cards());

        // The rebind is requested before the listener runs, so the listener sees the new card list
        // already in place.
        this.notifyDataSetChanged();

        // The listener is optional. When it is null the update still takes effect and nobody is
        // told.
        if (listener != null) {
            listener.refresh();
        }
    }

    /**
     * Removes a card that could not be rendered once the current binding pass is over.
     *
     * @param card     card that failed to render
     */
    final void retryCard(final Cards card) {
        // new Handler() attaches to the calling thread's looper. Called during binding, it defers
        // the removal until the current layout pass ends. Changing the adapter while RecyclerView
        // is computing a layout is rejected by RecyclerView.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The position is looked up when the runnable runs, not when it is posted, because
                // earlier removals may have shifted it. If the card is already gone, indexOf
                // returns -1 and nothing happens, so several retries for one card remove it only
                // once.
                int position = cards.indexOf(card);
                if (position >= 0) {
                    cards.remove(position);
                    // Removes just this row, so the rows around it keep their state and are not
                    // rebound.
                    HomeCardsAdapter.this.notifyItemRemoved(position);
                }
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type that neither is 100 nor maps to one of the CardType cases
        // below.
        RecyclerView.ViewHolder holder = null;

        // Check if we are the terms and privacy policy card
        if (viewType == 100) {
            View view = inflater.inflate(R.layout.terms_privacy_item, parent, false);
            LegalLinksHolder termsHolder = new LegalLinksHolder(view);
            holder = termsHolder;
            // Listeners are attached at creation and again on every bind, so the links work even
            // before binding finishes.
            termsHolder.privacyLink.setOnClickListener(clickListener);
            termsHolder.disclaimerLink.setOnClickListener(clickListener);
        } else {

            // Turns the numeric view type back into the CardType that getItemViewType took its
            // position from.
            CardType type = CardType.fromPosition(viewType);

            if (type != null) {
                switch (type) {
                    case ORDER_STATUS:
                        // Each card type gets its own layout. Most start with the content hidden
                        // and a placeholder visible, and the bind swaps them once data is ready,
                        // so the row keeps its place while the data loads.
                        View view = inflater.inflate(R.layout.order_status_card, parent, false);
                        OrderStatusCardHolder orderHolder = new OrderStatusCardHolder(view);
                        holder = orderHolder;
                        orderHolder.orderStatusCard.setVisibility(View.GONE);
                        orderHolder.orderStatusPlaceholder.setVisibility(View.VISIBLE);
                        break;
                    case TIME_TO_REORDER:
                        view = inflater.inflate(R.layout.time_to_reorder_card, parent, false);
                        TimeToReorderHolder reorder = new TimeToReorderHolder(view);
                        holder = reorder;
                        reorder.timeToReorderCard.setVisibility(View.GONE);
                        reorder.timeToReorderCardPlaceholder.setVisibility(View.VISIBLE);
                        break;
                    case CUSTOMERS_LIKE_YOU_BOUGHT:
                        // Shares the time-to-reorder layout with TIME_TO_REORDER but uses the
                        // separate holder class TimeToReorderCardHolder, which
                        // bindCustomersLikeYouBought fills with recommended products.
                        view = inflater.inflate(R.layout.time_to_reorder_card, parent, false);
                        TimeToReorderCardHolder timeToReorderCard = new TimeToReorderCardHolder(view);
                        holder = timeToReorderCard;
                        timeToReorderCard.reorderCard.setVisibility(View.GONE);
                        timeToReorderCard.reorderPlaceholder.setVisibility(View.VISIBLE);
                        break;
                    case REWARDS:
                        view = inflater.inflate(R.layout.rewards_registered_card, parent, false);
                        RewardsCardHolder rewards = new RewardsCardHolder(view);
                        holder = rewards;
                        rewards.rewardsCard.setVisibility(View.GONE);
                        rewards.rewardsPlaceholder.setVisibility(View.VISIBLE);
                        break;
                    case WEEKLY_AD:
                        view = inflater.inflate(R.layout.weekly_ad_card_layout, parent, false);
                        WeeklyAdViewHolder adHolder = new WeeklyAdViewHolder(view);
                        holder = adHolder;
                        adHolder.cardView.setVisibility(View.GONE);
                        adHolder.placeholderImage.setVisibility(View.VISIBLE);
                        break;
                    case COUPONS:
                        view = inflater.inflate(R.layout.coupon_card_layout, parent, false);
                        // Coupon and banner cards have no placeholder swap here; their binds hide
                        // the card themselves and show it once the configurator data checks out.
                        holder = new CouponCardHolder(view);
                        break;
                    case BANNERS:
                        view = inflater.inflate(R.layout.banner_card_layout, parent, false);
                        holder = new BannerCardHolder(view);
                        break;
                    case TRENDING_NOW:
                        view = inflater.inflate(R.layout.trending_now_card_layout, parent, false);
                        TrendingNowHolder trending = new TrendingNowHolder(view);
                        holder = trending;
                        trending.trendingNowCard.setVisibility(View.GONE);
                        trending.trendingNowCardPlaceholder.setVisibility(View.VISIBLE);
                        break;
                    case NEAREST_STORE:
                        view = inflater.inflate(R.layout.my_store_layout, parent, false);
                        MyStoreCardHolder store = new MyStoreCardHolder(view);
                        holder = store;
                        store.myStoreCard.setVisibility(View.GONE);
                        store.myStorePlaceholder.setVisibility(View.VISIBLE);
                        break;
                    case FAVORITE_LIST:
                        view = inflater.inflate(R.layout.favorite_list_card_layout, parent, false);
                        // Favorites visibility is left to the bind, which picks between the guest
                        // layout and the favorites list.
                        FavoritesCardHolder favoritesCard = new FavoritesCardHolder(view);
                        holder = favoritesCard;
                        break;
                    case DAILY_DEALS:
                        view = inflater.inflate(R.layout.daily_deals_card_layout, parent, false);
                        DailyDealsCardHolder dailyHolder = new DailyDealsCardHolder(view);
                        holder = dailyHolder;
                        dailyHolder.dailyDealsCard.setVisibility(View.GONE);
                        dailyHolder.dailyDealsPlaceholder.setVisibility(View.VISIBLE);
                        break;
                    case HORIZONTAL_LIST:
                        view = inflater.inflate(R.layout.horizontal_feature_list, parent, false);
                        FeatureListHolder featureHolder = new FeatureListHolder(view);
                        holder = featureHolder;
                        break;
                    case VALUE_PROP:
                        view = inflater.inflate(R.layout.value_prop_banner_card, parent, false);
                        holder = new ValuePropositionHolder(view);
                        break;
                    case GREETING_BAR:
                        // GREETING_BAR and LOGIN_CARD inflate the same layout into the same holder
                        // class. The bind tells them apart by view type, not by holder class.
                        view = inflater.inflate(R.layout.login_guest_card, parent, false);
                        LoginCardHolder loginCardHolder = new LoginCardHolder(view);
                        holder = loginCardHolder;
                        loginCardHolder.loginCard.setVisibility(View.VISIBLE);
                        break;
                    case LOGIN_CARD:
                        view = inflater.inflate(R.layout.login_guest_card, parent, false);
                        LoginCardHolder loginHolder = new LoginCardHolder(view);
                        holder = loginHolder;
                        loginHolder.loginCard.setVisibility(View.VISIBLE);
                        break;
                    case BRP_ENROLLMENT:
                        // The BRP card is visible at once; its bind only switches between the
                        // rewards plus layout and the enrollment layout.
                        view = inflater.inflate(R.layout.brp_entry_point_card, parent, false);
                        BrpCardHolder brp = new BrpCardHolder(view);
                        holder = brp;
                        brp.brpCard.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }

        }

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Check if we are bottom card
        if (viewHolder instanceof LegalLinksHolder) {
            // Each card leaves a breadcrumb on bind, so a Crittercism crash report shows which
            // cards were bound just before a failure.
            Crittercism.leaveBreadcrumb("HomeFragment:HomeCardsAdapter: Privacy and Terms");
            final LegalLinksHolder holder = (LegalLinksHolder) viewHolder;
            // The disclaimer link is made visible first because a recycled holder may arrive with
            // it hidden. It is hidden again when the configurator, its disclaimer or the
            // disclaimer description is missing or empty.
            holder.disclaimerLink.setVisibility(View.VISIBLE);
            holder.privacyLink.setOnClickListener(clickListener);
            holder.disclaimerLink.setOnClickListener(clickListener);

            if (this.configurator == null || configurator.getDisclaimer() == null) {
                holder.disclaimerLink.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(configurator.getDisclaimer().getDescription())) {
                holder.disclaimerLink.setVisibility(View.GONE);
            }
        } else {

            // The view type stored in the holder, rather than the card at this position, decides
            // which branch runs. Each branch also checks the holder class before casting.
            CardType type = CardType.fromPosition(viewHolder.getItemViewType());

            if (type != null) {
                switch (type) {
                    case ORDER_STATUS:
                        if (viewHolder instanceof OrderStatusCardHolder) {
                            Crittercism.leaveBreadcrumb("HomeFragment:HomeCardsAdapter: Order Status Card");
                            final OrderStatusCardHolder holder = (OrderStatusCardHolder) viewHolder;
                            // Both links go to the shared listener; the track link's tag, set
                            // further down, tells the listener what to open.
                            holder.orderViewAll.setOnClickListener(clickListener);
                            holder.trackShipmentLink.setOnClickListener(clickListener);
                            // Kept final so that any failure inside the order logic can pass this
                            // exact card to retryCard.
                            final Cards card = cards.get(position);
                            // All of the order logic runs inside one try. Any exception, such as a
                            // null status string, a null ship-to type or an unparseable date, ends
                            // in the catch, which drops the card and logs the error.
                            try {
                                // Set all the label values on card
                                if (!TextUtils.isEmpty(card.getTitle())) {
                                    holder.orderStatusTitle.setText(card.getTitle());
                                }

                                // Check to see if it's Nephos first
                                if (!Access.getInstance().isNephos()) {

                                    // Check if the composite object went through
                                    if (DailyDeals.getCompositeProfile() == null ||
                                            DailyDeals.getCompositeProfile().getCompositeUserProfile() == null) {
                                        retryCard(card);
                                    } else {

                                        OrderTracking tracking = DailyDeals.
                                                getCompositeProfile().getCompositeUserProfile().getOrderTracking();

                                        if (tracking == null) {
                                            retryCard(card);
                                        } else {
                                            // An open shipment wins over a closed one. isClosed
                                            // records which one was taken, and shipToType is read
                                            // only from an open shipment.
                                            boolean isClosed = false;
                                            List<com.talterel.mobile.common.access.channel.model.compositeprofile.Shipment> shipment = null;
                                            String shipToType = null;
                                            if (tracking.getOpenShipment() != null) {
                                                shipment = tracking.getOpenShipment().getShipment();
                                                shipToType = tracking.getOpenShipment().getShiptoType();
                                            } else if (tracking.getClosedShipment() != null) {
                                                isClosed = true;
                                                shipment = tracking.getClosedShipment().getShipment();
                                            }

                                            // An empty list means no order can be shown, so the
                                            // card is removed instead of showing an empty
                                            // placeholder.
                                            if (shipment == null || shipment.size() == 0) {
                                                retryCard(card);
                                            } else {

                                                // Might be multiple shipments in open shipment, but we
                                                // want the most recent 1
                                                int shipmentSize = shipment.size();

                                                // Only the first shipment is shown. The total
                                                // shipment count is still used in the label, for
                                                // example "1 of 3".
                                                com.talterel.mobile.common.access.channel.model.compositeprofile.Shipment selectedShipment = shipment.get(0);

                                                if (selectedShipment == null) {
                                                    retryCard(card);
                                                } else {

                                                    // Check if we have more than 1 product
                                                    List<com.talterel.mobile.common.access.channel.model.compositeprofile.ShipmentSku> skuList = selectedShipment.getShipmentSku();

                                                    // Defaults to an empty string, so the image lookup
                                                    // below still runs when the first sku is null.
                                                    String skuNumber = "";
                                                    int itemCount = 0;

                                                    if (skuList != null && skuList.size() > 0) {
                                                        // Counts skus in the chosen shipment only. Sets the
                                                        // "plus more items" text below.
                                                        itemCount = skuList.size();

                                                        com.talterel.mobile.common.access.channel.model.compositeprofile.ShipmentSku selectedSku = skuList.get(0);

                                                        // A closed order links to its details instead of
                                                        // tracking. The link is tagged with the order
                                                        // number, its drawable is removed, and the delivery
                                                        // title, status and date are hidden.
                                                        if (isClosed) {
                                                            holder.trackShipmentLink.setTag(selectedShipment.getOrderNumber());
                                                            holder.trackShipmentLink.setCompoundDrawables(null, null, null, null);
                                                            String orderDetails = context.getResources().getString(R.string.see_order_details);
                                                            holder.trackShipmentLink.setText(orderDetails);
                                                            holder.estimatedDeliveryTitle.setVisibility(View.GONE);
                                                            holder.statusText.setVisibility(View.GONE);
                                                            holder.dateText.setVisibility(View.GONE);
                                                        } else {

                                                            // Set status and tag to track working shipments
                                                            String status = selectedShipment.getShipmentStatusDescription();
                                                            // Gathers what the tracking screen needs; it becomes
                                                            // the track link's tag unless the order is for
                                                            // in-store pickup.
                                                            OrderShipmentInfo shipmentInfo = new OrderShipmentInfo();
                                                            shipmentInfo.orderNumber = selectedShipment.getOrderNumber();
                                                            shipmentInfo.shipmentNumber = selectedShipment.getShipmentNumber();
                                                            shipmentInfo.shipmentType = shipToType;
                                                            shipmentInfo.orderStatus = status;
                                                            // Runs only when a scheduled date exists, so
                                                            // deliveryWindow stays unset otherwise.
                                                            if (!TextUtils.isEmpty(selectedShipment.getScheduledDeliveryDate())) {
                                                                String format = AppUtils.getDaySuffix(selectedShipment.getScheduledDeliveryDate(), context);
                                                                // The day suffix from AppUtils is wrapped in single
                                                                // quotes inside the pattern so SimpleDateFormat
                                                                // prints it literally after the day number.
                                                                // Otherwise its letters would be read as pattern
                                                                // symbols. The result reads weekday, day with
                                                                // suffix, month name and year.
                                                                SimpleDateFormat delivery = new SimpleDateFormat("EEEE, dd'"
                                                                        + format + "' MMMM yyyy");
                                                                // OrderShipment.parseDate reads the raw delivery
                                                                // date string. If it fails and throws, the catch
                                                                // drops the card.
                                                                Date deliveryDate = OrderShipment.parseDate(
                                                                        selectedShipment.getScheduledDeliveryDate());
                                                                String date = String.format(context.getResources().
                                                                        getString(R.string.track_order_est_date),
                                                                        delivery.format(deliveryDate));
                                                                // The formatted date is placed into the est-date
                                                                // resource string and stored as the delivery window.
                                                                shipmentInfo.deliveryWindow = date;
                                                            }
                                                            String shipmentLabel;
                                                            // The label always passes 1 as the shown shipment,
                                                            // then the shipment count and, for the plural form,
                                                            // the sku count. For example, 3 skus in the first of
                                                            // 2 shipments pass 1, 2 and 3. A single sku passes 1
                                                            // and 2 to the singular string.
                                                            if (skuList.size() > 1) {
                                                                // Plural
                                                                shipmentLabel = String.format(context.getResources()
                                                                                .getString(R.string.track_shipment_label_plural),
                                                                        (1),
                                                                        shipmentSize,
                                                                        skuList.size());
                                                            } else {
                                                                shipmentLabel = String.format(context.getResources()
                                                                                .getString(R.string.track_shipment_label),
                                                                        (1),
                                                                        shipmentSize);
                                                            }
                                                            // The label is stored in the orderDate field of the
                                                            // shipment info, not shown on the card directly.
                                                            shipmentInfo.orderDate = shipmentLabel;

                                                            // For ProviderType.ISP the link reads "directions to
                                                            // store" and carries the whole open shipment. Every
                                                            // other type carries the OrderShipmentInfo built
                                                            // above.
                                                            if (shipToType.equalsIgnoreCase(ProviderType.ISP.toString())) {
                                                                holder.trackShipmentLink.setText(context.getResources().
                                                                        getString(R.string.directions_to_store));
                                                                holder.trackShipmentLink.setTag(tracking.getOpenShipment());
                                                            } else {
                                                                holder.trackShipmentLink.setTag(shipmentInfo);
                                                            }

                                                            // Set status
                                                            holder.statusText.setText(status);

                                                            String scheduleDate = selectedShipment.getScheduledDeliveryDate();
                                                            // formatDate returns an empty string when the date
                                                            // is null or in an unexpected shape, so the date
                                                            // view is left blank instead of failing.
                                                            String formattedDate = formatDate(scheduleDate);
                                                            holder.dateText.setText(formattedDate);
                                                            // The status checks are independent ifs that compare
                                                            // while ignoring case, except "did not pick", which
                                                            // is a case-sensitive substring test. A status that
                                                            // matches none of them leaves the colour and icon as
                                                            // they were.
                                                            if (status.equalsIgnoreCase("processing")) {
                                                                holder.statusText.setTextColor(context.getResources()
                                                                        .getColor(R.color.staples_united_nations_blue));
                                                                holder.statusText.setCompoundDrawablePadding(10);
                                                                holder.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_processing, 0, 0, 0);
                                                            }
                                                            if (status.equalsIgnoreCase("in-transit") || status.equalsIgnoreCase("out for delivery") || status.equalsIgnoreCase("shipped")) {
                                                                holder.statusText.setTextColor(context.getResources()
                                                                        .getColor(R.color.staples_olive_drab_color));
                                                                holder.statusText.setCompoundDrawablePadding(10);
                                                                holder.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.intransit, 0, 0, 0);
                                                            }

                                                            if (status.equalsIgnoreCase("ready for pickup")) {
                                                                holder.statusText.setTextColor(context.getResources()
                                                                        .getColor(R.color.staples_olive_drab_color));
                                                                holder.statusText.setCompoundDrawablePadding(10);
                                                                holder.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_readyforpickup, 0, 0, 0);
                                                            }
                                                            if (status.equalsIgnoreCase("delivered")) {
                                                                holder.statusText.setTextColor(context.getResources()
                                                                        .getColor(R.color.staples_olive_drab_color));
                                                                holder.statusText.setCompoundDrawablePadding(10);
                                                                holder.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delivered, 0, 0, 0);
                                                            }
                                                            if (status.contains("did not pick")) {
                                                                holder.statusText.setTextColor(context.getResources()
                                                                        .getColor(R.color.staples_dark_9b9b9b_shade));
                                                                holder.statusText.setCompoundDrawablePadding(10);
                                                                holder.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_didnotpickup, 0, 0, 0);
                                                            }
                                                        }

                                                        // With 4 skus this passes 3 to the "plus more items"
                                                        // string. With 1 sku it uses the no-additional-items
                                                        // text.
                                                        if (itemCount > 1) {
                                                            holder.itemCountText.setText(String.format(context.getResources()
                                                                    .getString(R.string.plus_more_items), itemCount - 1));
                                                        } else {
                                                            holder.itemCountText.setText(context.getResources()
                                                                    .getString(R.string.no_additional_items));
                                                        }
                                                        // Shows the first sku's description without HTML and
                                                        // takes its number for the image lookup.
                                                        if (selectedSku != null) {
                                                            holder.productName.setText(AppUtils.stripHtml(selectedSku.getSkuDescription()));
                                                            skuNumber = selectedSku.getSkuNumber();
                                                        }
                                                        String search = skuNumber;
                                                        // The product image is fetched asynchronously by sku
                                                        // number. ProductImageCallback gets the adapter and
                                                        // this holder so it can fill in the image when the
                                                        // reply arrives.
                                                        Access.getInstance().getChapiAPI(false)
                                                                .getSkuDetails(search, new ProductImageCallback(HomeCardsAdapter.this, holder));

                                                        // The placeholder is swapped out only after every
                                                        // field above has been set, so a half-filled card is
                                                        // never shown.
                                                        holder.orderStatusPlaceholder.setVisibility(View.GONE);
                                                        holder.orderStatusCard.setVisibility(View.VISIBLE);
                                                        // Now we're ready to handle a click on the layout
                                                        holder.orderDetailsLayout.setTag(selectedShipment.getOrderNumber());
                                                        holder.orderDetailsLayout.setOnClickListener(clickListener);
                                                    }

                                                }

                                            }

                                        }

                                    }

                                } else {

                                    // FOR NEPHOS CHECK
                                    if (SessionManager.getUserDetails() != null) {

                                        // Without a composite order the card falls back to the
                                        // Nephos order history and shows only its first order.
                                        if (SessionManager.getUserDetails().getCompositeOrder() == null) {

                                            if (SessionManager.getUserDetails().getNephosOrderHistory() != null) {

                                                if (SessionManager.getUserDetails()
                                                        .getNephosOrderHistory().getOrders() != null &&
                                                        SessionManager.getUserDetails()
                                                                .getNephosOrderHistory().getOrders().size() > 0) {

                                                    if (SessionManager.getUserDetails()
                                                            .getNephosOrderHistory().getOrders().get(0) != null) {


                                                        // Only the first order in the history is shown;
                                                        // every earlier check guards it.
                                                        Order order = SessionManager.getUserDetails()
                                                                .getNephosOrderHistory().getOrders().get(0);

                                                        // Only orders whose enterprise code equals RetailUS,
                                                        // ignoring case, are shown; any other code drops the
                                                        // card. A null code throws, and the outer catch
                                                        // drops the card as well.
                                                        if (order != null && order.getEnterpriseCode()
                                                                .equalsIgnoreCase("RetailUS")) {

                                                            if (order.getItemList() != null &&
                                                                    order.getItemList().size() > 0) {

                                                                if (order.getItemList().get(0) != null
                                                                        && order.getItemList().get(0).getProduct() != null) {

                                                                    // Always hide
                                                                    holder.trackShipmentLink.setVisibility(View.GONE);
                                                                    holder.estimatedDeliveryTitle.setVisibility(View.GONE);

                                                                    // The status colour is always olive here, whatever
                                                                    // the description says, because no status mapping is
                                                                    // applied in this branch.
                                                                    holder.statusText.setText(order.getOrderStatusDescription());

                                                                    holder.statusText.setTextColor(context.getResources()
                                                                            .getColor(R.color.staples_olive_drab_color));


                                                                    holder.dateText.setVisibility(View.GONE);

                                                                    // The lookup asks for a single sku: the product sku
                                                                    // of the first item.
                                                                    List<String> skus = new ArrayList<>();
                                                                    // First one always the oldest order
                                                                    skus.add(order.getItemList().get(0).getProduct()
                                                                            .getProductSKU());

                                                                    // Check for rewards number
                                                                    String id = "";

                                                                    // Sends the member's rewards number when there is
                                                                    // one, otherwise an empty id.
                                                                    if (SessionManager.getCachedMember() != null &&
                                                                            !TextUtils.isEmpty(SessionManager.getCachedMember()
                                                                                    .getRewardsNumber())) {
                                                                        id = SessionManager.getCachedMember().getRewardsNumber();
                                                                    }

                                                                    // The request carries the single sku, the zip code
                                                                    // from Access and the rewards number or empty id.
                                                                    // Its other constant arguments are passed through
                                                                    // unchanged.
                                                                    ItemInformation nephosInfo = new ItemInformation("StaplesDotCom", "en-US",
                                                                            "25", skus, 5051,
                                                                            Access.getInstance().getZipCode(), "WEB", id);
                                                                    // SkuImageCallback fills this holder's image when
                                                                    // the Nephos sku details arrive.
                                                                    Access.getInstance().getNephosApi().getSkuDetails(nephosInfo,
                                                                            new SkuImageCallback(HomeCardsAdapter.this, holder));

                                                                    // Counts every item in the order. For example, 5
                                                                    // items pass 4 to the "plus more items" string.
                                                                    int count = order.getItemList().size();

                                                                    // Display product name
                                                                    if (count > 1) {
                                                                        holder.itemCountText.setText(String.format(context.getResources()
                                                                                .getString(R.string.plus_more_items), count - 1));
                                                                    } else {
                                                                        holder.itemCountText.setText(context.getResources()
                                                                                .getString(R.string.no_additional_items));
                                                                    }
                                                                    if (order.getItemList().get(0).getProduct() != null) {
                                                                        holder.productName.setText(AppUtils.stripHtml(order.getItemList()
                                                                        .get(0).getProduct().getProductDisplayName()));
                                                                    }

                                                                    // Swapped only after the status, item count and
                                                                    // product name are set.
                                                                    holder.orderStatusPlaceholder.setVisibility(View.GONE);
                                                                    holder.orderStatusCard.setVisibility(View.VISIBLE);

                                                                } else {
                                                                    // Required values null, hide refresh
                                                                    retryCard(card);
                                                                }

                                                            } else {
                                                                retryCard(card);
                                                            }

                                                        } else {
                                                            retryCard(card);
                                                        }

                                                    } else {
                                                        retryCard(card);
                                                    }

                                                } else {
                                                    retryCard(card);
                                                }

                                            } else {
                                                // Each missing level of the order history, from the
                                                // list itself down to the first item's product,
                                                // drops the card instead of showing a partial order.
                                                retryCard(card);
                                            }

                                        } else {

                                            // We have composite categories, grab those values
                                            CompositeOrder compositeOrder = SessionManager
                                                    .getUserDetails().getCompositeOrder();

                                            // A composite order needs order details with at least
                                            // one ship-to address; otherwise the card is dropped.
                                            if (compositeOrder.getNephosOrderDetails() == null ||
                                                    compositeOrder.getNephosOrderDetails().getShipToAddress() == null ||
                                                    compositeOrder.getNephosOrderDetails().getShipToAddress().size() == 0) {
                                                retryCard(card);
                                            } else if (compositeOrder.getNephosOrderDetails().
                                                    getShipToAddress().get(0) != null && compositeOrder.getNephosOrderDetails().
                                                    getShipToAddress().get(0).getShipment() == null ||
                                                    compositeOrder.getNephosOrderDetails().getShipToAddress().get(0).
                                                            getShipment().size() == 0) {
                                                // The shipment no longer exists
                                                retryCard(card);
                                            } else {
                                                // Only the first ship-to address and its first
                                                // shipment are shown.
                                                ShipToAddress nephosShipToAddress = compositeOrder.getNephosOrderDetails().
                                                        getShipToAddress().get(0);
                                                Shipment nephosShipment = nephosShipToAddress.getShipment().get(0);

                                                // Store provider (did not pickup, pickup for you button)
                                                String provider = nephosShipToAddress.getShiptoType();

                                                // Counts the shipments under the first address and
                                                // is used as the total in the shipment label.
                                                int countSkuCurr = nephosShipToAddress.getShipment().size();

                                                List<String> skus = new ArrayList<>();
                                                // First one always the oldest order
                                                skus.add(nephosShipment.getShipmentSku().get(0).getSkuNumber());

                                                // Check for rewards number
                                                String id = "";

                                                if (SessionManager.getCachedMember() != null &&
                                                        !TextUtils.isEmpty(SessionManager.getCachedMember()
                                                                .getRewardsNumber())) {
                                                    id = SessionManager.getCachedMember().getRewardsNumber();
                                                }

                                                ItemInformation nephosInfo = new ItemInformation("StaplesDotCom", "en-US",
                                                        "25", skus, 5051,
                                                        Access.getInstance().getZipCode(), "WEB", id);
                                                // OrderStatusSkuImageAlt fills the image for this
                                                // holder when the Nephos sku details arrive.
                                                Access.getInstance().getNephosApi().getSkuDetails(nephosInfo,
                                                        new OrderStatusSkuImageAlt(HomeCardsAdapter.this, holder));

                                                // Delivered or cancelled orders are considered complete
                                                boolean delivered = provider.equalsIgnoreCase("delivered")
                                                        || provider.equalsIgnoreCase("cancelled");

                                                // Without skus nothing further is set and the
                                                // placeholder stays, because the swap below sits
                                                // inside this check.
                                                List<ShipmentSku> nephosSkuList = nephosShipment.getShipmentSku();

                                                if (nephosSkuList != null && nephosSkuList.size() > 0) {
                                                    int itemCount = nephosSkuList.size();
                                                    ShipmentSku selectedSku = nephosSkuList.get(0);

                                                    // When completed, the link shows order details and
                                                    // carries the whole composite order. The shipment's
                                                    // own status description is shown in olive, and the
                                                    // date is hidden.
                                                    if (delivered) {
                                                        // Send composite order to track shipment, and look it up
                                                        holder.trackShipmentLink.setTag(compositeOrder);
                                                        holder.trackShipmentLink.setCompoundDrawables(null, null, null, null);
                                                        String orderDetails = context.getResources().getString(R.string.see_order_details);
                                                        holder.trackShipmentLink.setText(orderDetails);
                                                        holder.estimatedDeliveryTitle.setVisibility(View.GONE);
                                                        String statusDescription = nephosShipment.getShipmentStatusDescription();
                                                        holder.statusText.setText(statusDescription);
                                                        holder.statusText.setTextColor(context.getResources()
                                                                .getColor(R.color.staples_olive_drab_color));
                                                        holder.dateText.setVisibility(View.GONE);
                                                    } else {
                                                        // Set to order status's date.
                                                        String statusDescription = nephosShipment.getShipmentStatusDescription();

                                                        // Set values
                                                        final OrderShipmentInfo shipmentInfo = new OrderShipmentInfo();
                                                        // The shipment info also carries the composite
                                                        // order, so the tracking screen receives the full
                                                        // order along with the shipment numbers.
                                                        shipmentInfo.orderNumber=nephosShipment.getOrderNumber();
                                                        shipmentInfo.shipmentNumber=nephosShipment.getShipmentNumber();
                                                        shipmentInfo.shipmentType=provider;
                                                        shipmentInfo.compositeOrder=compositeOrder;
                                                        shipmentInfo.orderStatus = statusDescription;

                                                        if (!TextUtils.isEmpty(nephosShipment.getScheduledDeliveryDate())) {
                                                            String format = AppUtils.getDaySuffix(nephosShipment.getScheduledDeliveryDate(), context);
                                                            SimpleDateFormat delivery = new SimpleDateFormat("EEEE, dd'"
                                                                    + format + "' MMMM yyyy");
                                                            Date deliveryDate = OrderShipment.parseDate(nephosShipment.getScheduledDeliveryDate());
                                                            String date = String.format(context.getResources().
                                                                            getString(R.string.track_order_est_date),
                                                                    delivery.format(deliveryDate));
                                                            shipmentInfo.deliveryWindow = date;
                                                        }

                                                        String shipmentLabel = "";
                                                        // Same label rules as the composite profile branch,
                                                        // except the total counts the shipments under the
                                                        // first address. For example, 2 skus in 1 shipment
                                                        // pass 1, 1 and 2.
                                                        if (nephosSkuList.size() > 1) {
                                                            // Plural
                                                            shipmentLabel = String.format(context.getResources()
                                                                            .getString(R.string.track_shipment_label_plural),
                                                                    (1),
                                                                    countSkuCurr,
                                                                    nephosSkuList.size());
                                                        } else {
                                                            shipmentLabel = String.format(context.getResources()
                                                                            .getString(R.string.track_shipment_label),
                                                                    (1),
                                                                    countSkuCurr);
                                                        }
                                                        shipmentInfo.orderDate = shipmentLabel;

                                                        // ISP only changes the link text here. The tag is
                                                        // still the shipment info, unlike the composite
                                                        // profile branch, which tags the open shipment.
                                                        if (provider.equalsIgnoreCase(ProviderType.ISP.toString())) {
                                                            holder.trackShipmentLink.setText(context.getResources().
                                                                    getString(R.string.directions_to_store));
                                                        }

                                                        holder.trackShipmentLink.setTag(shipmentInfo);

                                                        holder.statusText.setText(statusDescription);

                                                        String scheduleDate = nephosShipment.getScheduledDeliveryDate();
                                                        String formattedDate = formatDate(scheduleDate);
                                                        holder.dateText.setText(formattedDate);
                                                        // Same colour and icon mapping as the composite
                                                        // profile branch: case-insensitive equality for each
                                                        // named status, and a case-sensitive substring test
                                                        // for "did not pick".
                                                        if (statusDescription.equalsIgnoreCase("processing")) {
                                                            holder.statusText.setTextColor(context.getResources()
                                                                    .getColor(R.color.staples_united_nations_blue));
                                                            holder.statusText.setCompoundDrawablePadding(10);
                                                            holder.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_processing, 0, 0, 0);
                                                        }
                                                        if (statusDescription.equalsIgnoreCase("in-transit") || statusDescription.equalsIgnoreCase("out for delivery") || statusDescription.equalsIgnoreCase("shipped")) {
                                                            holder.statusText.setTextColor(context.getResources()
                                                                    .getColor(R.color.staples_olive_drab_color));
                                                            holder.statusText.setCompoundDrawablePadding(10);
                                                            holder.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.intransit, 0, 0, 0);
                                                        }
                                                        if (statusDescription.equalsIgnoreCase("ready for pickup")) {
                                                            holder.statusText.setTextColor(context.getResources()
                                                                    .getColor(R.color.staples_olive_drab_color));
                                                            holder.statusText.setCompoundDrawablePadding(10);
                                                            holder.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_readyforpickup, 0, 0, 0);
                                                        }
                                                        if (statusDescription.equalsIgnoreCase("delivered")) {
                                                            holder.statusText.setTextColor(context.getResources()
                                                                    .getColor(R.color.staples_olive_drab_color));
                                                            holder.statusText.setCompoundDrawablePadding(10);
                                                            holder.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delivered, 0, 0, 0);
                                                        }
                                                        if (statusDescription.contains("did not pick")) {
                                                            holder.statusText.setTextColor(context.getResources()
                                                                    .getColor(R.color.staples_dark_9b9b9b_shade));
                                                            holder.statusText.setCompoundDrawablePadding(10);
                                                            holder.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_didnotpickup, 0, 0, 0);
                                                        }
                                                    }


                                                    // Same item count rule: with more than one sku, the
                                                    // extra count is the total minus one.
                                                    if (itemCount > 1) {
                                                        holder.itemCountText.setText(String.format(context.getResources()
                                                                .getString(R.string.plus_more_items), itemCount - 1));
                                                    } else {
                                                        holder.itemCountText.setText(context.getResources()
                                                                .getString(R.string.no_additional_items));
                                                    }

                                                    // Display product name
                                                    if (selectedSku != null) {
                                                        holder.productName.setText(AppUtils.stripHtml(selectedSku.getSkuDescription()));
                                                        selectedSku.getSkuNumber();
                                                    }

                                                    // The card becomes visible once its fields are
                                                    // filled. The details layout is tagged with the
                                                    // composite order so a tap can open it.
                                                    holder.orderStatusPlaceholder.setVisibility(View.GONE);
                                                    holder.orderStatusCard.setVisibility(View.VISIBLE);

                                                    // Now we're ready to handle a click on the layout
                                                    holder.orderDetailsLayout.setTag(compositeOrder);
                                                    holder.orderDetailsLayout.setOnClickListener(clickListener);
                                                }
                                            }


                                            // END NEPHOS CHECK
                                        }

                                    }

                                }

                            } catch (Exception e) {
                                // Removal is deferred by retryCard, so the list is not changed
                                // while this bind is still running.
                                retryCard(card);
                                Crittercism.logHandledException(e);
                            }

                        }
                        break;
                    case TIME_TO_REORDER:
                        if (viewHolder instanceof TimeToReorderHolder) {
                            Crittercism.leaveBreadcrumb("HomeFragment:HomeCardsAdapter: Time To Reorder Card");
                            TimeToReorderHolder holder = (TimeToReorderHolder) viewHolder;
                            Cards card = cards.get(position);
                            try {
                                if (!TextUtils.isEmpty(card.getTitle())) {
                                    holder.timeToReorderCardTitle.setText(card.getTitle());
                                }

                                // Set click listeners
                                holder.firstSkuTimeToReorder.setOnClickListener(clickListener);
                                // Both product tiles share the listener; bindTimeToReorder tags
                                // each with its product.
                                holder.secondSkuTimeToReorder.setOnClickListener(clickListener);

                                // bindTimeToReorder drops the card on missing data. Exceptions it
                                // throws, such as an index error when fewer than two saved
                                // products exist, are caught here.
                                bindTimeToReorder(holder, card);
                            } catch (Exception e) {
                                retryCard(card);
                                Crittercism.logHandledException(e);
                            }

                        }
                        break;
                    case REWARDS:
                        if (viewHolder instanceof RewardsCardHolder) {
                            Crittercism.leaveBreadcrumb("HomeFragment:HomeCardsAdapter: Registered Rewards Card");
                            RewardsCardHolder holder = (RewardsCardHolder) viewHolder;
                            Cards card = cards.get(position);
                            // The link listener is set before bindRewards, which also sets it
                            // again in the registered branch.
                            holder.rewardsViewLink.setOnClickListener(clickListener);
                            // bindRewards drops the card itself when no member is cached.
                            bindRewards(holder, card);
                        }
                        break;
                    case WEEKLY_AD:
                        if (viewHolder instanceof WeeklyAdViewHolder) {
                            Crittercism.leaveBreadcrumb("HomeFragment:HomeCardsAdapter: Weekly Ad Card");
                            // Stored in a field because the store and page callbacks finish later
                            // through bindWeeklyAdPages, which reads this field.
                            weeklyAdHolder = (WeeklyAdViewHolder) viewHolder;

                            // Set click listeners
                            weeklyAdHolder.cityAndDistance.setOnClickListener(clickListener);
                            weeklyAdHolder.viewAllLink.setOnClickListener(clickListener);
                            // Stored in a field so that a failed lookup started by this bind can
                            // still remove the card.
                            weeklyAdCard = cards.get(position);

                            try {

                                if (!TextUtils.isEmpty(weeklyAdCard.getTitle())) {
                                    weeklyAdHolder.adTitle.setText(weeklyAdCard.getTitle());
                                }

                                // When stores are disabled, the weekly ad has no store to come
                                // from, so the card is dropped.
                                if (!StoreManager.getInstance(context).storeEnabled) {
                                    retryCard(weeklyAdCard);
                                } else {

                                    // Call for weekly ad only if network call goes through to get stores
                                    weeklyAdVisible = true;

                                    // DailyDeals.pages caches the pages from an earlier load, so
                                    // scrolling back binds them at once without another request.
                                    if (DailyDeals.pages != null) {
                                        bindWeeklyAdPages(DailyDeals.pages);
                                    } else {

                                        StoreManager stores = StoreManager.getInstance(context);
                                        StoreInfo nearestStore = stores.nearestStore;
                                        String zip = stores.postalCode;
                                        // Without a nearest store, the adapter asks the store
                                        // locator for stores around the store manager's postal
                                        // code, and StoreLocatorCallback continues the chain. The
                                        // radius comes from MainActivity.
                                        if (nearestStore == null) {

                                            Access.getInstance().getChapiAPI(true).getStoreLocator(zip,
                                                    true, true, "50",
                                                    ((MainActivity) context).radius, "0", new StoreLocatorCallback(HomeCardsAdapter.this));
                                        } else {
                                            // The city is set before the pages are requested, so
                                            // the header text is ready when bindWeeklyAdPages
                                            // runs.
                                            cityName = nearestStore.city;
                                            loadWeeklyAdPages(nearestStore.storeNumber);
                                        }
                                    }


                                }


                            } catch (Exception e) {
                                retryCard(weeklyAdCard);
                                Crittercism.logHandledException(e);
                            }
                        }
                        break;
                    case VALUE_PROP:
                        if (viewHolder instanceof ValuePropositionHolder) {
                            Crittercism.leaveBreadcrumb("HomeFragment:HomeCardsAdapter: Value Proposition Banner Card");
                            ValuePropositionHolder bannerHolder = (ValuePropositionHolder) viewHolder;
                            int resId = R.dimen.iamge_width_290dp;
                            // The banner is resized to these two dimensions converted to pixels,
                            // while the URL asks for the full screen width.
                            int width = context.getResources().getDimensionPixelSize(resId);
                            int resId1 = R.dimen.iamge_height_70dp;
                            int height = context.getResources().getDimensionPixelSize(resId1);
                            Cards card = cards.get(position);
                            String imageUrl = card.getContentImageUrl();
                            // Hidden first so that a recycled holder never shows an earlier banner
                            // while the URL is checked.
                            bannerHolder.valuePropositionBanner.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(imageUrl)) {
                                bannerHolder.valuePropositionBanner.setVisibility(View.VISIBLE);
                                // Resources.getSystem() reports the whole display's metrics, not
                                // the window's, so the requested width is the full screen width in
                                // pixels.
                                Resources resources = Resources.getSystem();
                                DisplayMetrics metrics = resources.getDisplayMetrics();
                                int widthPixels = metrics.widthPixels;
                                // The parameters are appended directly to the configured URL, so
                                // that URL must already end with the query separator. With a
                                // height of 210 px and a width of 1080 px, the string gains
                                // "hei=210&wid=1080".
                                String url = imageUrl + "hei=" + height + "&wid="+widthPixels;

                                // noFade shows the image without Picasso's fade-in; the null
                                // callback means success and failure go unobserved.
                                imageLoader.load(url)
                                        .noFade()
                                        .resize(width, height)
                                        .into(bannerHolder.valuePropositionBanner, null);
                            } else {
                                retryCard(card);
                            }

                        }
                        break;
                    case TRENDING_NOW:
                        if (viewHolder instanceof TrendingNowHolder) {
                            Crittercism.leaveBreadcrumb("HomeFragment:HomeCardsAdapter: Trending Now Card");
                            final TrendingNowHolder holder = (TrendingNowHolder) viewHolder;
                            final Cards card = cards.get(position);

                            if (!TextUtils.isEmpty(card.getTitle())) {
                                // Card titles can contain HTML; stripHtml removes it before
                                // display.
                                holder.trendingNowTitle.setText(AppUtils.stripHtml(card.getTitle()));
                            }

                            // Set clickListeners
                            holder.firstSkuLayout.setOnClickListener(clickListener);
                            holder.secondSkuLayout.setOnClickListener(clickListener);
                            holder.viewAllTrendingNow.setOnClickListener(clickListener);

                            // Two products are needed to fill both tiles. With fewer, the Marvin
                            // products are fetched and TrendingNowCallback binds them later.
                            List<MarvinProduct> products = DailyDeals.getFeaturedProducts();
                            if (products == null || products.size() <= 1) {
                                // "HOME_1" is passed unchanged as the Marvin request key for this
                                // card.
                                Access.getInstance().getNephosMarvinApi().getMarvinProducts("HOME_1",
                                        new TrendingNowCallback(HomeCardsAdapter.this, holder, card));
                            } else {
                                bindTrendingNow(products, holder, card);
                            }
                        }
                        break;
                    case FAVORITE_LIST:
                        if (viewHolder instanceof FavoritesCardHolder) {
                            Crittercism.leaveBreadcrumb("HomeFragment:HomeCardsAdapter: Favorite List");
                            FavoritesCardHolder holder = (FavoritesCardHolder) viewHolder;
                            Cards card = cards.get(position);

                            // First check for a signed in user
                            UserDetails details = SessionManager.getUserDetails();
                            // A guest with no user details sees the sign-in prompt, and the list,
                            // view-all link and placeholder are hidden.
                            if (details == null && Access.getInstance().isGuestLogin()) {
                                // Guest Case
                                holder.guestLayout.setVisibility(View.VISIBLE);
                                holder.signInLink.setOnClickListener(clickListener);
                                holder.viewAllFavorites.setVisibility(View.GONE);
                                holder.favoritesRecycler.setVisibility(View.GONE);
                                holder.favoritesPlaceholder.setVisibility(View.GONE);
                                holder.favoritesCard.setVisibility(View.VISIBLE);
                            } else if (details != null && details.getUserProfile() != null &&
                                    !Access.getInstance().isGuestLogin()) {
                                // Favorites Load
                                FavoriteListsAdapter adapter = new FavoriteListsAdapter(context);
                                // A new horizontal adapter is built on every bind, holding the
                                // session's favorite lists.
                                LinearLayoutManager manager = new LinearLayoutManager(context,
                                        LinearLayoutManager.HORIZONTAL, false);
                                holder.favoritesRecycler.setLayoutManager(manager);
                                holder.favoritesRecycler.setHasFixedSize(true);
                                holder.favoritesRecycler.setAdapter(adapter);
                                holder.guestLayout.setVisibility(View.GONE);
                                holder.viewAllFavorites.setVisibility(View.VISIBLE);
                                holder.viewAllFavorites.setOnClickListener(clickListener);
                                // The lists are assigned before the refresh, and the listener is
                                // set before any tap can reach the adapter.
                                adapter.lists = SessionManager.getFavoriteLists();
                                adapter.notifyDataSetChanged();
                                adapter.clickListener = clickListener;
                                holder.favoritesRecycler.setVisibility(View.VISIBLE);
                                holder.favoritesPlaceholder.setVisibility(View.GONE);
                                holder.favoritesCard.setVisibility(View.VISIBLE);
                            } else {
                                // Rare case where neither apply
                                retryCard(card);
                            }
                        }
                        break;
                    case CUSTOMERS_LIKE_YOU_BOUGHT:
                        if (viewHolder instanceof TimeToReorderCardHolder) {
                            Crittercism.leaveBreadcrumb("HomeFragment:HomeCardsAdapter: Customers Like You Bought Card");
                            final TimeToReorderCardHolder holder = (TimeToReorderCardHolder) viewHolder;
                            final Cards card = cards.get(position);

                            try {

                                if (!TextUtils.isEmpty(card.getTitle())) {
                                    holder.reorderTitle.setText(card.getTitle());
                                }

                                // Set clickListeners
                                holder.firstSkuLayout.setOnClickListener(clickListener);
                                // Both tiles share the listener; bindCustomersLikeYouBought tags
                                // each tile with its product.
                                holder.secondSkuLayout.setOnClickListener(clickListener);

                                // Cached clearance products are reused when there are at least
                                // two. Otherwise "HOME_HISTORY_INSPIRED" products are fetched, and
                                // the callback binds them.
                                if (DailyDeals.getClearanceProducts() == null ||
                                        DailyDeals.getClearanceProducts().size() <= 1) {
                                    Access.getInstance().getNephosMarvinApi().getMarvinProducts("HOME_HISTORY_INSPIRED",
                                            new CustomersLikeYouBoughtCallback(HomeCardsAdapter.this, holder, card));
                                } else {
                                    bindCustomersLikeYouBought(DailyDeals.getClearanceProducts(), holder,
                                            card);
                                }

                            } catch (Exception e) {
                                retryCard(card);
                                Crittercism.logHandledException(e);
                            }
                        }
                        break;
                    case NEAREST_STORE:
                        if (viewHolder instanceof MyStoreCardHolder) {
                            Crittercism.leaveBreadcrumb("HomeFragment:HomeCardsAdapter: Nearest Store Card");
                            // Stored in a field because bindNearestStore and StoreLookupCallback
                            // write into this holder later.
                            nearestStoreHolder = (MyStoreCardHolder) viewHolder;
                            nearestStoreHolder.findStoreLink.setOnClickListener(clickListener);
                            nearestStoreHolder.contactNumberText.setOnClickListener(clickListener);
                            final Cards card = cards.get(position);

                            try {
                                // When stores are disabled there is nothing to show, so the card
                                // is dropped.
                                if (!StoreManager.getInstance(context).storeEnabled) {
                                    retryCard(card);
                                } else {
                                    Member member = SessionManager.getCachedMember();

                                    // Attempt store load
                                    nearestStoreHolder.myStorePlaceholder.setVisibility(View.GONE);
                                    StoreManager stores = StoreManager.getInstance(context);
                                    final StoreInfo nearestStore = stores.nearestStore;
                                    // With no nearest store, the empty layout and its submit
                                    // button are shown in place of store details.
                                    if (nearestStore == null) {
                                        nearestStoreHolder.myStoreCard.setVisibility(View.VISIBLE);
                                        nearestStoreHolder.filledStoreLayout.setVisibility(View.GONE);
                                        nearestStoreHolder.emptyStoreLayout.setVisibility(View.VISIBLE);
                                        nearestStoreHolder.storeInfoText.setVisibility(View.GONE);
                                        nearestStoreHolder.submitButton.setOnClickListener(clickListener);
                                    } else {

                                        // Check to see if there is a pre-selected store stored from our session
                                        nearestStoreHolder.emptyStoreLayout.setVisibility(View.GONE);
                                        nearestStoreHolder.filledStoreLayout.setVisibility(View.VISIBLE);
                                        nearestStoreHolder.storeInfoText.setVisibility(View.VISIBLE);
                                        nearestStoreHolder.storeInfoText.setOnClickListener(clickListener);
                                        // A selected store from the store manager wins. If there
                                        // is none, a cached member's preferred store is looked up;
                                        // with no member, the nearest store is shown.
                                        selectedStore = stores.selectedStore;
                                        if (selectedStore == null) {
                                            if (member == null) {
                                                bindNearestStore(nearestStore, card);
                                            } else {
                                                // Search for the preferred store instead
                                                PreferredStore prefStore = new PreferredStore();

                                                // Check if it is nephos and has a preferred store (full custom or guest)
                                                if (Access.getInstance().isNephos() && SessionManager.getUserDetails() != null
                                                        && SessionManager.getUserDetails().getPreferredStore() != null
                                                        && SessionManager.getUserDetails().getPreferredStore().size() > 0) {

                                                    // With Nephos, the first preferred store in the user
                                                    // details is copied into a PreferredStore. Its
                                                    // address fields are copied only when the address is
                                                    // present.
                                                    com.talterel.mobile.common.access.nephos.model.user.
                                                            PreferredStore nephosStore=SessionManager.getUserDetails().getPreferredStore().get(0);
                                                    if(nephosStore!=null){
                                                        prefStore.setStoreNumber(nephosStore.getPreferredStoreNumber());
                                                        if(nephosStore.getAddress()!=null){
                                                            prefStore.setAddress(nephosStore.getAddress().getAddressLine1());
                                                            prefStore.setCity(nephosStore.getAddress().getCity());
                                                            prefStore.setState(nephosStore.getAddress().getState());
                                                            prefStore.setZipCode(nephosStore.getAddress().getZipcode());
                                                        }
                                                    }

                                                } else if (member.getPreferredStore() != null && member.getPreferredStore().size() > 0 &&
                                                        member.getPreferredStore().get(0) != null) {
                                                    // Without Nephos data, the member's own first
                                                    // preferred store is used as it is.
                                                    prefStore = member.getPreferredStore().get(0);

                                                }
                                                // prefStore is always non-null here. When neither
                                                // source had a store it is still the empty object
                                                // created above, so the lookup runs with an empty
                                                // search string.
                                                if (prefStore != null) {
                                                    final PreferredStore finalPrefStore = prefStore;
                                                    String zipCode = "";
                                                    // A zip code is used as the search text when
                                                    // present. Otherwise city and state are joined
                                                    // through the city_state string. If neither is
                                                    // available, the search text stays empty.
                                                    if (!TextUtils.isEmpty(finalPrefStore.getZipCode())) {
                                                        zipCode = finalPrefStore.getZipCode();
                                                    } else if (!TextUtils.isEmpty(finalPrefStore.getCity()) &&
                                                            !TextUtils.isEmpty(finalPrefStore.getState())) {
                                                        zipCode = String.format(context.getResources()
                                                                .getString(R.string.city_state), finalPrefStore.getCity(),
                                                                finalPrefStore.getState());
                                                    }

                                                    final StoreManager finalStores = stores;
                                                    final Cards androidCard = card;
                                                    final StoreInfo finalNearestStore = nearestStore;
                                                    // StoreLookupCallback receives the preferred store,
                                                    // the store manager, the card and the nearest store,
                                                    // so it can bind the matching result or fall back to
                                                    // the nearest store.
                                                    Access.getInstance().getChapiAPI(true).getStoreLocator(zipCode,
                                                            true, true, "50",
                                                            ((MainActivity) context).radius, "0", new StoreLookupCallback(HomeCardsAdapter.this, finalPrefStore, finalStores, androidCard, finalNearestStore));
                                                }
                                            }
                                        } else {
                                            // A store the user already selected is bound directly,
                                            // without a lookup.
                                            bindNearestStore(selectedStore, card);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                retryCard(card);
                                Crittercism.logHandledException(e);
                            }

                        }
                        break;
                    case HORIZONTAL_LIST:
                        if (viewHolder instanceof FeatureListHolder) {
                            Crittercism.leaveBreadcrumb("HomeFragment:HomeCardsAdapter: Horizontal Feature List");
                            final FeatureListHolder holder = (FeatureListHolder) viewHolder;

                            // A new FeatureListAdapter over featureCards is created on every bind,
                            // so the row always reflects the latest updateCards call.
                            FeatureListAdapter adapter = new FeatureListAdapter(featureCards, clickListener);
                            LinearLayoutManager manager = new LinearLayoutManager(context,
                                    LinearLayoutManager.HORIZONTAL, false);
                            holder.featureRecycler.setLayoutManager(manager);
                            holder.featureRecycler.setHasFixedSize(true);
                            holder.featureRecycler.setAdapter(adapter);
                        }
                        break;
                    case LOGIN_CARD:
                        if (viewHolder instanceof LoginCardHolder) {
                            Crittercism.leaveBreadcrumb("HomeFragment:HomeCardsAdapter: Login Card");
                            final LoginCardHolder holder = (LoginCardHolder) viewHolder;
                            // The login card always shows the guest layout with create-account and
                            // sign-in links; it never checks who is signed in.
                            holder.guestLayout.setVisibility(View.VISIBLE);
                            holder.registeredLayout.setVisibility(View.GONE);
                            holder.createAccountLink.setOnClickListener(clickListener);
                            holder.signInLink.setOnClickListener(clickListener);
                            holder.loginCard.setVisibility(View.VISIBLE);
                        }
                        break;
                    case GREETING_BAR:
                        if (viewHolder instanceof LoginCardHolder) {
                            Crittercism.leaveBreadcrumb("HomeFragment:HomeCardsAdapter: Greeting Card");
                            final LoginCardHolder holder = (LoginCardHolder) viewHolder;
                            Cards card = cards.get(position);

                            // Assume guest, change if valid user found
                            UserDetails userDetails = SessionManager.getUserDetails();
                            // With a profile, the registered layout replaces the guest layout.
                            // Without one, the greeting card is dropped instead of showing a guest
                            // greeting.
                            if (userDetails != null && userDetails.getUserProfile() != null) {

                                String welcomeMessage;

                                holder.guestLayout.setVisibility(View.GONE);
                                holder.registeredLayout.setVisibility(View.VISIBLE);

                                // Use the welcome message from the profile when present
                                if (!TextUtils.isEmpty(SessionManager.getUserDetails().getUserProfile()
                                        .getWelcomeMessage())) {
                                    // A non-empty welcome message from the profile is used word
                                    // for word.
                                    welcomeMessage = SessionManager.getUserDetails().getUserProfile()
                                            .getWelcomeMessage();
                                } else {
                                    // Otherwise the personalised greeting string receives the
                                    // time-of-day greeting from AppUtils and the profile's
                                    // username, in that order.
                                    welcomeMessage = String.format(context.getResources()
                                            .getString(R.string.personalized_greetting_message),
                                            AppUtils.getGreeting(context),
                                            SessionManager.getUserDetails().getUserProfile().getUsername());
                                }
                                holder.greetMessage.setText(welcomeMessage);
                                // The same text goes to both message views, because the tier check
                                // below decides which one is visible.
                                holder.rewardsGreetMessage.setText(welcomeMessage);

                                // PR6 or PR7 tier members get the red background, the plus promo
                                // text and the rewards plus tier label.
                                if (SessionManager.isPr6Or7Tier()) {
                                    holder.greetLayout.setVisibility(View.VISIBLE);
                                    holder.greetMessage.setVisibility(View.VISIBLE);
                                    holder.rewardsGreetMessage.setVisibility(View.GONE);
                                    holder.registeredLayout.setBackgroundColor(context.getResources()
                                            .getColor(R.color.staples_red));
                                    holder.plusPromoText.setVisibility(View.VISIBLE);
                                    holder.plusPromoText.setText(context.getResources()
                                            .getString(R.string.plus_member_promo_message));
                                    holder.customerTierText.setVisibility(View.VISIBLE);
                                    holder.customerTierText.setText(context.getResources()
                                            .getString(R.string.reward_plus));
                                } else {
                                    // Members with verified rewards show only the rewards
                                    // greeting, with no promo or tier label. Other members see the
                                    // reward suggestion tip.
                                    if (SessionManager.hasVerifiedRewards()) {
                                        holder.greetLayout.setVisibility(View.GONE);
                                        holder.rewardsGreetMessage.setVisibility(View.VISIBLE);
                                        holder.registeredLayout.setBackgroundColor(context.getResources()
                                                .getColor(R.color.staples_black_444444_shade));
                                        holder.customerTierText.setVisibility(View.GONE);
                                    } else {
                                        // default
                                        holder.greetLayout.setVisibility(View.VISIBLE);
                                        holder.greetMessage.setVisibility(View.VISIBLE);
                                        holder.rewardsGreetMessage.setVisibility(View.GONE);
                                        holder.registeredLayout.setBackgroundColor(context.getResources()
                                                .getColor(R.color.staples_black_444444_shade));
                                        holder.plusPromoText.setVisibility(View.VISIBLE);
                                        holder.plusPromoText.setText(context.getResources()
                                                .getString(R.string.reward_suggestion_tip));
                                        holder.customerTierText.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                retryCard(card);
                            }
                        }
                        break;
                    case COUPONS:
                        if (viewHolder instanceof CouponCardHolder) {
                            Crittercism.leaveBreadcrumb("HomeFragment:HomeCardsAdapter: Coupons Card");
                            final CouponCardHolder holder = (CouponCardHolder) viewHolder;
                            holder.viewAllLink.setOnClickListener(clickListener);
                            Cards card = cards.get(position);

                            if (!TextUtils.isEmpty(card.getTitle())) {
                                holder.couponsTitle.setText(card.getTitle());
                            }

                            // default
                            holder.couponCard.setVisibility(View.GONE);
                            // Without a configurator there are no coupons to show, so the card
                            // stays hidden and is dropped.
                            if (configurator == null) {
                                retryCard(card);
                            } else {
                                List<Coupons> coupons = configurator.getCoupons();

                                // We always require at least 2
                                if (coupons == null || coupons.size() < 2) {
                                    retryCard(card);
                                } else {
                                    // The card is made visible before each coupon is checked. A
                                    // null coupon still removes the card through the deferred
                                    // retry.
                                    holder.couponCard.setVisibility(View.VISIBLE);

                                    Coupons firstCoupon = coupons.get(0);
                                    if (firstCoupon == null) {
                                        retryCard(card);
                                    } else {
                                        // Item name and offer are set only when non-empty.
                                        // Otherwise, text from an earlier bind of this holder
                                        // stays in place.
                                        if (!TextUtils.isEmpty(firstCoupon.getItemName())) {
                                            holder.firstCouponItemName.setText(AppUtils.stripHtml(firstCoupon.getItemName()));
                                        }
                                        if (!TextUtils.isEmpty(firstCoupon.getOffer())) {
                                            holder.firstCouponOffer.setText(AppUtils.stripHtml(firstCoupon.getOffer()));
                                        }

                                        // Check if there is an image
                                        if (TextUtils.isEmpty(firstCoupon.getImage())) {
                                            holder.firstCouponImage.setImageDrawable(placeholderImage);
                                        } else {
                                            // The image URL is built by placing the coupon's image
                                            // code between the image server path and its size
                                            // suffix; a missing code shows the placeholder.
                                            String url = "http://www.staples-3p.com/s7/is/image/Staples/"
                                                    + firstCoupon.getImage() + "_sc7?$cprelatedimage$";
                                            imageLoader.load(url)
                                                    .placeholder(placeholderImage)
                                                    .into(holder.firstCouponImage, null);
                                        }
                                        // Set click listener
                                        holder.firstCouponLayout.setOnClickListener(clickListener);
                                        // The coupon object travels in the tag so the click
                                        // listener can open it.
                                        holder.firstCouponLayout.setTag(firstCoupon);

                                        // The second coupon gets the same treatment; at least two
                                        // coupons were required above.
                                        Coupons secondCoupon = coupons.get(1);
                                        if (secondCoupon == null) {
                                            retryCard(card);
                                        } else {
                                            if (!TextUtils.isEmpty(secondCoupon.getItemName())) {
                                                holder.secondCouponItemName.setText(AppUtils.stripHtml(secondCoupon.getItemName()));
                                            }
                                            if (!TextUtils.isEmpty(secondCoupon.getOffer())) {
                                                holder.secondCouponOffer.setText(AppUtils.stripHtml(secondCoupon.getOffer()));
                                            }

                                            // Check if there is an image
                                            if (TextUtils.isEmpty(secondCoupon.getImage())) {
                                                holder.secondCouponImage.setImageDrawable(placeholderImage);
                                            } else {
                                                String url = "http://www.staples-3p.com/s7/is/image/Staples/"
                                                        + secondCoupon.getImage() + "_sc7?$cprelatedimage$";
                                                imageLoader.load(url)
                                                        .placeholder(placeholderImage)
                                                        .into(holder.secondCouponImage, null);
                                            }
                                            holder.secondCouponLayout.setOnClickListener(clickListener);
                                            holder.secondCouponLayout.setTag(secondCoupon);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case DAILY_DEALS:
                        if (viewHolder instanceof DailyDealsCardHolder) {
                            Crittercism.leaveBreadcrumb("HomeFragment:HomeCardsAdapter: Daily Deals Card");
                            // Stored in a field because bindDailyDeal and BrowseLoadedCallback
                            // write into this holder later.
                            dailyDealsHolder = (DailyDealsCardHolder) viewHolder;
                            dailyDealsHolder.addToCartButton.setOnClickListener(clickListener);
                            dailyDealsHolder.viewAllDeals.setOnClickListener(clickListener);
                            dailyDealsHolder.dailyDealContainer.setOnClickListener(clickListener);
                            final Cards card = cards.get(position);

                            try {

                                if (!TextUtils.isEmpty(card.getTitle())) {
                                    dailyDealsHolder.dailyDealsTitle.setText(card.getTitle());
                                }

                                // The card's identifier is used as the deals store id. It is saved
                                // to DailyDeals and tagged on the view-all link.
                                String storeId = card.getIdentifier();
                                if (!TextUtils.isEmpty(storeId)) {
                                    // Save the load for our sub section
                                    DailyDeals.setStoreId(storeId);

                                    // Set the data for daily deal view all
                                    dailyDealsHolder.viewAllDeals.setTag(storeId);

                                    // Check that we've saved values (if we've scrolled past earlier)
                                    if (DailyDeals.currentBrowse != null) {
                                        // bindDailyDeal returns 0 when no usable deal is found,
                                        // which drops the card.
                                        if (bindDailyDeal(DailyDeals.currentBrowse) == 0) {
                                            retryCard(card);
                                        }
                                    } else {
                                        // Without cached browse data, the deals are loaded, and
                                        // BrowseLoadedCallback binds them or drops this card.
                                        DailyDeals.loadDailyDeals(storeId, new BrowseLoadedCallback(HomeCardsAdapter.this, card));
                                    }
                                } else {
                                    retryCard(card);
                                }
                            } catch (Exception e) {
                                retryCard(card);
                                Crittercism.logHandledException(e);
                            }

                        }
                        break;
                    case BRP_ENROLLMENT:
                        if (viewHolder instanceof BrpCardHolder) {
                            Crittercism.leaveBreadcrumb("HomeFragment:HomeCardsAdapter: BRP Enrollment card");
                            BrpCardHolder holder = (BrpCardHolder) viewHolder;
                            holder.learnMoreText.setOnClickListener(clickListener);
                            holder.tellMoreText.setOnClickListener(clickListener);
                            // Outside Nephos, and for a missing profile, both layouts stay as
                            // inflated.
                            if (Access.getInstance().isNephos()) {
                                UserDetails userDetails = SessionManager.getUserDetails();
                                if (userDetails != null && userDetails.getUserProfile() != null) {
                                    // A customer number with a backend type of PR6 or PR7,
                                    // compared while ignoring case, shows the rewards plus layout.
                                    // Anything else shows the enrollment layout.
                                    if (!TextUtils.isEmpty(userDetails.getUserProfile().getCustomerNumber())
                                            && ("PR6".equalsIgnoreCase(userDetails.getUserProfile().getBackendCustomerType()) || "PR7".equalsIgnoreCase(userDetails.getUserProfile().getBackendCustomerType()))) {
                                        holder.rewardsPlusLayout.setVisibility(View.VISIBLE);
                                        holder.enrollmentLayout.setVisibility(View.GONE);
                                    } else {
                                        holder.rewardsPlusLayout.setVisibility(View.GONE);
                                        holder.enrollmentLayout.setVisibility(View.VISIBLE);
                                    }

                                }
                            }
                        }
                        break;
                    case BANNERS:
                        if (viewHolder instanceof BannerCardHolder) {
                            Crittercism.leaveBreadcrumb("HomeFragment:HomeCardsAdapter: Banners Card");
                            BannerCardHolder holder = (BannerCardHolder) viewHolder;
                            // Hidden until at least one screen item is found, so a recycled holder
                            // never shows old banners.
                            holder.bannerCard.setVisibility(View.GONE);
                            Cards card = cards.get(position);
                            if (configurator == null) {
                                retryCard(card);

                            } else {
                                // Only the first screen's items are considered.
                                List<Screen> screen = configurator.getScreen();

                                if (screen != null && screen.size() != 0) {
                                    List<Item> item = screen.get(0).getItem();
                                    if (item != null && item.size() != 0) {
                                        holder.bannerCard.setVisibility(View.VISIBLE);
                                        ArrayList<BannerItem> bannerItems = new ArrayList<>();

                                        // For each item, we create it's own list of sections.
                                        for (Item itemArea : item) {

                                            itemArea.getSize();

                                            // An empty string stands for no coupon code on this
                                            // banner.
                                            String bannerCode = "";

                                            if (!TextUtils.isEmpty(itemArea.getCouponCode())) {
                                                bannerCode = itemArea.getCouponCode();
                                            }

                                            List<Area> areaList = itemArea.getArea();

                                            if (areaList != null) {

                                                // An empty string stands for an untyped banner,
                                                // which falls into the sku-list rule below.
                                                String bannerType = "";
                                                if (itemArea.getType() != null && !itemArea.getType().isEmpty()) {
                                                    bannerType = itemArea.getType();
                                                }

                                                // Each break stops after the first area that
                                                // qualifies, so every item adds at most one
                                                // BannerItem, built from that area's sku list.
                                                for (Area area : areaList) {

                                                    // Guests without a cached member skip every
                                                    // brp_enrollment area; all other cases go on to the
                                                    // type checks.
                                                    String skuList = area.getSkuList();
                                                    // Guests without a member never get the brp banner
                                                    if (!Access.getInstance().isGuestLogin() || SessionManager.getCachedMember() != null ||
                                                            !bannerType.equalsIgnoreCase("brp_enrollment")) {

                                                        // If it's the weekly ad sneak peek or daily deals card, always add it
                                                        if (bannerType.equalsIgnoreCase("weekly_ad_home") ||
                                                                bannerType.equalsIgnoreCase("weekly_ad_sneak_peek")) {
                                                            // Weekly ad banners are added from their first area
                                                            // whatever its sku list holds, even a null list.
                                                            bannerItems.add(new BannerItem(itemArea.getTitle(), skuList,
                                                                    bannerType, item.indexOf(itemArea),
                                                                    itemArea.getBanner(), bannerCode));
                                                            break;
                                                        } else if (bannerType.equalsIgnoreCase("brp_enrollment") && SessionManager.getUserDetails()
                                                                != null && SessionManager.getUserDetails().getUserProfile() != null
                                                                && !TextUtils.isEmpty(SessionManager.getUserDetails().getUserProfile()
                                                                .getCustomerNumber())) {

                                                            UserProfile userProfile = SessionManager.getUserDetails().getUserProfile();

                                                            // A brp banner needs a non-empty backend customer
                                                            // type other than ARS or ARW; for those types no
                                                            // area is added.
                                                            if (!TextUtils.isEmpty(userProfile.getBackendCustomerType()) &&
                                                                    !userProfile.getBackendCustomerType().equalsIgnoreCase("ARS") &&
                                                                    !userProfile.getBackendCustomerType().equalsIgnoreCase("ARW")) {
                                                                bannerItems.add(new BannerItem(itemArea.getTitle(), skuList,
                                                                        bannerType, item.indexOf(itemArea),
                                                                        itemArea.getBanner(), bannerCode));
                                                                break;

                                                            }
                                                        } else if (bannerType.equalsIgnoreCase("brp_enrollment")) {
                                                            // Skip brp for guests and other members
                                                        } else {

                                                            // Check to make sure item skuList is not empty
                                                            if (skuList != null && !skuList.isEmpty()) {
                                                                // Other banners need a non-empty sku list. Areas
                                                                // without one are skipped until one qualifies or the
                                                                // areas run out.
                                                                bannerItems.add(new BannerItem(itemArea.getTitle(), skuList,
                                                                        bannerType, item.indexOf(itemArea),
                                                                        itemArea.getBanner(), bannerCode));
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Here we pass in our sections
                                        BannerPagerAdapter adapter = new BannerPagerAdapter(context, bannerItems);
                                        // The item's index in the screen list goes with each
                                        // BannerItem, so a banner keeps its configured position
                                        // even when earlier items were skipped.
                                        holder.bannerPager.setAdapter(adapter);
                                        // The indicator follows the pager's pages and is
                                        // recoloured on every bind.
                                        holder.pageIndicator.setViewPager(holder.bannerPager);
                                        CirclePageIndicator indicator = holder.pageIndicator;
                                        indicator.pageFillPaint.setColor(indicator.getResources()
                                                .getColor(R.color.staples_dark_444444_shade));
                                        indicator.fillPaint.setColor(indicator.getResources()
                                                .getColor(R.color.staples_white));
                                        indicator.strokePaint.setColor(indicator.getResources()
                                                .getColor(R.color.staples_white));
                                        // A stroke width of 5 and bubble spacing of 20 are in
                                        // pixels; invalidate redraws the indicator with the new
                                        // paints.
                                        indicator.strokePaint.setStrokeWidth(5f);
                                        indicator.bubbleSpacing = 20f;
                                        indicator.invalidate();
                                        // The listener is set after the adapter is attached but
                                        // before any page can be tapped.
                                        adapter.clickListener = clickListener;
                                    } else retryCard(card);
                                } else retryCard(card);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Fills nearestStoreHolder, not a holder passed in, so a NEAREST_STORE bind must have set that
     * field first. A null store drops the card.
     */
    final void bindNearestStore(final StoreInfo store, Cards card) {

        // The pattern keeps one decimal place and adds the suffix. For example, a distance of 3.46
        // prints as "3.5 miles away".
        DecimalFormat decimalFormat = new DecimalFormat("0.0 miles away");

        if (store == null) {
            retryCard(card);
        } else {
            nearestStoreHolder.myStoreCard.setVisibility(View.VISIBLE);
            // The store travels in the tags of the find link, info text and phone number, so each
            // tap knows which store it concerns.
            nearestStoreHolder.findStoreLink.setTag(store);
            nearestStoreHolder.storeInfoText.setTag(store);
            String line2 = null;
            // The second line of the address is built from whichever parts exist. For example,
            // city and state become "city, state", one alone is used as it is, and with neither
            // the text becomes null.
            if (store.city == null) {
                if (store.state != null) {
                    line2 = store.state;
                }
            } else if (store.state == null) {
                line2 = store.city;
            } else {
                line2 = store.city + ", " + store.state;
            }
            nearestStoreHolder.cityText.setText(line2);
            nearestStoreHolder.streetText.setText(store.addressLine1);
            nearestStoreHolder.contactNumberText.setText(StoreInfo.formatPhone(store.phoneNumber));
            nearestStoreHolder.contactNumberText.setTag(store);
            nearestStoreHolder.distanceText.setText(decimalFormat.format(store.distance));
            List<StoreHours> storeHoursList = store.storeHours;
            // Open or closed status comes from the store hours list when present. Otherwise
            // storeName is parsed as hours text. Both views are set only when at least two parts
            // come back.
            if (storeHoursList != null && storeHoursList.size() > 0) {
                String[] statusParts = StoreHours2.getStatusParts(context, AppUtils.toDayHours(storeHoursList),
                        System.currentTimeMillis());
                if (statusParts.length > 1) {
                    nearestStoreHolder.statusText.setText(statusParts[0]);
                    nearestStoreHolder.statusTimeText.setText(statusParts[1]);
                }
            } else if (!TextUtils.isEmpty(store.storeName)) {
                String[] statusParts = StoreHours2.getStatusParts(context, StoreHours2.parseHours(store.storeName),
                        System.currentTimeMillis());
                if (statusParts.length > 1) {
                    nearestStoreHolder.statusText.setText(statusParts[0]);
                    nearestStoreHolder.statusTimeText.setText(statusParts[1]);
                }

            }

            if (nearestStoreHolder.mapView != null) {
                // The MapView is not tied to a fragment lifecycle here, so onCreate and onResume
                // are called by hand before getMapAsync. onViewRecycled pauses it again.
                nearestStoreHolder.mapView.onCreate(null);
                nearestStoreHolder.mapView.onResume();
                nearestStoreHolder.mapView.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        // The map is kept on the holder so that onViewRecycled can clear it.
                        nearestStoreHolder.map = googleMap;

                        // Mark the store and center the map on it
                        LatLng storeLatLng = new LatLng(store.latitude, store.longitude);
                        googleMap.clear();
                        googleMap.addMarker(new MarkerOptions().position(storeLatLng));
                        // Zoom level 12 centres the camera on the single store marker; clear
                        // removes the marker of a store bound earlier.
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(storeLatLng, 12));
                    }
                });
            }
        }
    }

    /**
     * Called when the View is recycled. Clean up our map.
     *
     * @param holder Card entering recycle state.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof MyStoreCardHolder) {
            MyStoreCardHolder storeHolder = (MyStoreCardHolder) holder;
            // Only a map that became ready is cleared and paused. Setting MAP_TYPE_NONE stops
            // tiles from drawing while the holder waits for reuse.
            if (storeHolder.map != null) {
                storeHolder.map.clear();
                storeHolder.map.setMapType(GoogleMap.MAP_TYPE_NONE);
                // The next bind resumes it.
                storeHolder.mapView.onPause();
            }
            // The reference is dropped in every case, so a map ready callback from an earlier bind
            // is no longer reachable through this holder.
            storeHolder.map = null;
        }
    }

    @Override
    public final int getItemCount() {
        // Includes the blank legal-links card appended by updateCards.
        return cards.size();
    }

    @Override
    public final int getItemViewType(int position) {
        int cardValue;

        // The last item is the terms and privacy view
        if (position == (cards.size() - 1)) {
            // The last position is always the legal-links row, whatever card sits there;
            // updateCards keeps the blank card last.
            cardValue = 100;
        } else {
            Cards card = cards.get(position);
            // -1 marks a null card or an unknown category type, and no CardType case handles it.
            if (card == null) {
                cardValue = -1;
            } else {
                CardType type = CardType.fromName(card.getCategoryType());
                // The enum's position field is the view type, and onCreateViewHolder and
                // onBindViewHolder read it back through CardType.fromPosition.
                cardValue = type == null ? -1 : type.position;
            }
        }
        return cardValue;
    }

    final void bindWeeklyAdPages(List<Page> pages) {

        // A new adapter is attached on every call. When pages is null or empty, the list stays
        // empty but the card is still shown.
        WeeklyAdAdapter adapter = new WeeklyAdAdapter(context);
        LinearLayoutManager manager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        weeklyAdHolder.recyclerView.setLayoutManager(manager);
        weeklyAdHolder.recyclerView.setHasFixedSize(true);
        weeklyAdHolder.recyclerView.setAdapter(adapter);
        if (pages != null && pages.size() > 0) {
            // The pages are assigned before the refresh, and the listener is set before any tap
            // can reach the adapter.
            adapter.pages = pages;
            adapter.notifyDataSetChanged();
            adapter.clickListener = clickListener;
        }

        // Set the title information
        if (cityName != null) {
            // cityName is static, so the header may show a city set by an earlier bind or another
            // adapter instance.
            weeklyAdHolder.cityAndDistance.setText(cityName);
        }

        // Hide the placeholder
        weeklyAdHolder.placeholderImage.setVisibility(View.GONE);
        // Show the real view
        weeklyAdHolder.cardView.setVisibility(View.VISIBLE);

    }

    final void loadWeeklyAdPages(String storeId) {

        // Integer.valueOf normalises the store number. For example, "0123" is sent as "123". A
        // non-numeric id throws NumberFormatException, which the weekly ad bind catches and
        // handles by dropping the card.
        Access.getInstance().getChapiAPI(true).getWeeklyAdStorePages(Integer.valueOf(storeId).toString(),
                new WeeklyAdPagesCallback(HomeCardsAdapter.this));
    }

    /**
     * Returns 1 when a deal was bound and 0 when the browse data holds no usable deal or binding
     * throws; callers drop the card on 0.
     */
    final int bindDailyDeal(Browse browse) {

        // A missing browse result or an empty category list gives 0 without touching the holder.
        if (browse == null) {
            return 0;
        }

        List<Categories> categoriesList = browse.getCategories();
        if (categoriesList == null || categoriesList.size() == 0) {
            return 0;
        }

        try {
            // The old countdown is cancelled first so that two timers never write into the same
            // holder.
            if (dealTimer != null) {
                dealTimer.cancel();
            }
            Categories closeout = null;
            Categories dailyDeal = null;

            // Check for closeout vs daily and grab the correct info
            for (int i = 0; i < categoriesList.size(); i++) {

                // Rank -1 marks the closeout category and rank 1 the daily deal. A later category
                // with the same rank replaces an earlier one.
                if (categoriesList.get(i).getRank() == -1) {
                    closeout = categoriesList.get(i);
                }

                if (categoriesList.get(i).getRank() == 1) {
                    dailyDeal = categoriesList.get(i);
                }
            }

            // Both sides use the same dimension, so the image is resized into a square box of that
            // size.
            int width_142 = context.getResources().getDimensionPixelSize(R.dimen.image_height_108dp);
            int height_108 = context.getResources().getDimensionPixelSize(R.dimen.image_height_108dp);

            // Check to see if closeout appears
            if (closeout != null && closeout.getProducts() != null && closeout.getProducts().size() > 0) {

                // A closeout wins over the daily deal whenever it has at least one product; only
                // its first product is shown.
                Products closeoutProduct = closeout.getProducts().get(0);

                // Check if end time is correct and possible
                if (!TextUtils.isEmpty(closeoutProduct.getEndDate()) &&
                        AppUtils.millisUntil(closeoutProduct.getEndDate()) > 1000) {

                    // The countdown starts only when more than one second remains; otherwise the
                    // time layout is hidden.
                    dailyDealsHolder.timeRemainingLayout.setVisibility(View.VISIBLE);

                    // The timer runs from the time left until the end date and ticks every second.
                    // It is stored in dealTimer so the next bind can cancel it.
                    CountDownTimer timer = dealTimer = new CountDownTimer(AppUtils.millisUntil(closeoutProduct.getEndDate()), 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Each tick writes the formatted remaining time into the current daily
                            // deals holder.
                            String time = AppUtils.formatTimeRemaining(millisUntilFinished, context);
                            dailyDealsHolder.timeRemainingText.setText(time);
                        }

                        @Override
                        public void onFinish() {
                            // When the countdown ends, the text is cleared and the layout hidden.
                            dailyDealsHolder.timeRemainingText.setText("");
                            dailyDealsHolder.timeRemainingLayout.setVisibility(View.GONE);
                        }
                    };

                    timer.start();
                } else {
                    dailyDealsHolder.timeRemainingLayout.setVisibility(View.GONE);
                }


                // The sold count appears only when the display flag is 1 and at least one unit has
                // sold.
                if (closeoutProduct.getDisplayUnitSoldFlag() == 1 &&
                        closeoutProduct.getSoldCount() > 0) {
                    dailyDealsHolder.itemSoldLayout.setVisibility(View.VISIBLE);
                    int unitSold = closeoutProduct.getSoldCount();
                    dailyDealsHolder.itemSoldText.setText(String.valueOf(unitSold));
                } else {
                    dailyDealsHolder.itemSoldLayout.setVisibility(View.GONE);
                }


                // Load data now that we know things are okay
                dailyDealsHolder.productTitle.setText(AppUtils.stripHtml(closeoutProduct.getName()));

                dailyDealsHolder.ratingStars.setVisibility(View.VISIBLE);
                // The service rating is divided by 10 before display. For example, 45 becomes 4.5
                // stars next to the review count.
                dailyDealsHolder.ratingStars.setRating(((float) closeoutProduct.getDetails().getRating() / 10),
                        closeoutProduct.getDetails().getNumberOfReviews());

                // Passes the final price, list price and unit of measure from the deal details,
                // with no marker.
                dailyDealsHolder.priceTag.setPricing(closeoutProduct.getDetails().getFinalPrice(),
                        closeoutProduct.getDetails().getListPrice(), closeoutProduct.getDetails().getUnitOfMeasure(), null);

                String imgUrl = closeoutProduct.getDetails().getProductImage();
                // A null image URL shows the no-photo drawable instead of attempting a load.
                if (imgUrl == null) {
                    dailyDealsHolder.productImage.setImageResource(R.drawable.no_photo);
                } else {
                    imageLoader.load(imgUrl)
                            .noFade()
                            .resize(width_142, height_108)
                            .centerInside()
                            .into(dailyDealsHolder.productImage, null);
                }
                // The product object goes to the add-to-cart button, and the part number goes to
                // the container so a tap can open the product.
                dailyDealsHolder.addToCartButton.setTag(closeoutProduct);
                dailyDealsHolder.dailyDealContainer.setTag(closeoutProduct.getPartNumber());

                // The indicator block is reset before indicators are added, so indicators from an
                // earlier deal don't pile up.
                dailyDealsHolder.indicatorBlock.reset();

                // Pickup indicator
                if (closeoutProduct.getDetails().isPickUpToday()) {
                    dailyDealsHolder.indicatorBlock.addOversizedIndicator(R.string.pickup_up_today_indicator, R.color.staples_blue, 0);
                }

                dailyDealsHolder.dailyDealsPlaceholder.setVisibility(View.GONE);
                dailyDealsHolder.dailyDealsCard.setVisibility(View.VISIBLE);
                // 1 tells the caller the deal was shown and the card should stay.
                return 1;

            } else if (dailyDeal != null && dailyDeal.getProducts() != null && dailyDeal.getProducts().size() > 0) {
                // Used only when there is no usable closeout; the first product of the rank 1
                // category is shown in the same way.
                Products selectedProduct = dailyDeal.getProducts().get(0);

                // Check if end time is correct and possible
                if (!TextUtils.isEmpty(selectedProduct.getEndDate()) &&
                        AppUtils.millisUntil(selectedProduct.getEndDate()) > 1000) {

                    dailyDealsHolder.timeRemainingLayout.setVisibility(View.VISIBLE);

                    CountDownTimer timer = dealTimer = new CountDownTimer(AppUtils.millisUntil(selectedProduct.getEndDate()), 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            String time = AppUtils.formatTimeRemaining(millisUntilFinished, context);
                            dailyDealsHolder.timeRemainingText.setText(time);
                        }

                        @Override
                        public void onFinish() {
                            dailyDealsHolder.timeRemainingText.setText("");
                            dailyDealsHolder.timeRemainingLayout.setVisibility(View.GONE);
                        }
                    };

                    timer.start();
                } else {
                    dailyDealsHolder.timeRemainingLayout.setVisibility(View.GONE);
                }

                if (selectedProduct.getDisplayUnitSoldFlag() == 1 &&
                        selectedProduct.getSoldCount() > 0) {
                    dailyDealsHolder.itemSoldLayout.setVisibility(View.VISIBLE);
                    int unitSold = selectedProduct.getSoldCount();
                    dailyDealsHolder.itemSoldText.setText(String.valueOf(unitSold));
                } else {
                    dailyDealsHolder.itemSoldLayout.setVisibility(View.GONE);
                }


                // Load data now that we know things are okay
                dailyDealsHolder.productTitle.setText(AppUtils.stripHtml(selectedProduct.getName()));

                dailyDealsHolder.ratingStars.setVisibility(View.VISIBLE);
                dailyDealsHolder.ratingStars.setRating(((float) selectedProduct.getDetails().getRating() / 10),
                        selectedProduct.getDetails().getNumberOfReviews());

                // The unit of measure is read from the first daily deal product, which is the same
                // product as selectedProduct.
                dailyDealsHolder.priceTag.setPricing(selectedProduct.getDetails().getFinalPrice(),
                        selectedProduct.getDetails().getListPrice(),
                        dailyDeal.getProducts().get(0)
                                .getDetails().getUnitOfMeasure(), null);

                String imgUrl = selectedProduct.getDetails().getProductImage();
                if (imgUrl == null) {
                    dailyDealsHolder.productImage.setImageResource(R.drawable.no_photo);
                } else {
                    imageLoader.load(imgUrl)
                            .noFade()
                            .resize(width_142, height_108)
                            .centerInside()
                            .into(dailyDealsHolder.productImage, null);
                }
                dailyDealsHolder.addToCartButton.setTag(selectedProduct);
                dailyDealsHolder.dailyDealContainer.setTag(selectedProduct.getPartNumber());

                dailyDealsHolder.indicatorBlock.reset();

                // Pickup indicator
                if (selectedProduct.getDetails().isPickUpToday()) {
                    dailyDealsHolder.indicatorBlock.addOversizedIndicator(R.string.pickup_up_today_indicator, R.color.staples_blue, 0);
                }

                dailyDealsHolder.dailyDealsPlaceholder.setVisibility(View.GONE);
                dailyDealsHolder.dailyDealsCard.setVisibility(View.VISIBLE);
                return 1;
            }

        } catch (Exception e) {
            // Any exception, such as missing details, is logged, and the method returns 0.
            Crittercism.logHandledException(e);
        }

        return 0;

    }

    /**
     * Converts a date string to weekday, month, day and year only; null or unparseable input gives
     * an empty string.
     */
    static private String formatDate(String old_format) {
        String new_format = "";
        Date date = null;
        SimpleDateFormat sdfOld;
        SimpleDateFormat sdfNew;
        try {
            // The input is read in the shape of Date.toString output, with an English locale so
            // weekday and month names parse on devices set to another language.
            sdfOld = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
            date = sdfOld.parse(old_format);
            // The output uses the device's default locale, so the weekday and month names follow
            // the user's language.
            sdfNew = new SimpleDateFormat("EEE MMM dd, yyyy");
            new_format = sdfNew.format(date);
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
        return new_format;
    }

    /**
     * Used to bind the data to time to reorder card.
     *
     * @param holder Provided by service.
     */
    private void bindTimeToReorder(final TimeToReorderHolder holder, final Cards card) {

        // If there is currently no item value - just revert to the refresh
        if (SessionManager.getUserDetails() == null ||
                (SessionManager.getUserDetails() != null &&
                        SessionManager.getUserDetails().getCompositeOrder() == null)) {
            // A user with no details, or without a composite order, gets no reorder card.
            retryCard(card);
        } else {

            // Check if it's Nephos and if we have any saved view all results
            if (Access.getInstance().isNephos() && DailyDeals.recentProducts.size() == 0) {

                // Check if there are recently searched items
                if (DailyDeals.recentQueries == null || DailyDeals.recentQueries.size() < 2) {
                    retryCard(card);
                } else {
                    // We have current user searches, but load them as if they're buys instead
                    List<String> skus = new ArrayList<>();

                    // Only the first two recent queries are sent, and they are treated as sku
                    // numbers.
                    skus.add(DailyDeals.recentQueries.get(0));
                    skus.add(DailyDeals.recentQueries.get(1));

                    NephosApi api = Access.getInstance().getNephosApi();
                    final List<com.talterel.mobile.common.access.channel.model.browse.Product>
                            marvinProducts = new ArrayList<>();

                    // Check for rewards number
                    String id = "";

                    if (SessionManager.getCachedMember() != null &&
                            !TextUtils.isEmpty(SessionManager.getCachedMember()
                                    .getRewardsNumber())) {
                        id = SessionManager.getCachedMember().getRewardsNumber();
                    }

                    // Same request shape as the order status lookups: two skus, the zip code, and
                    // the rewards number or empty id.
                    ItemInformation itemInfo = new ItemInformation("StaplesDotCom", "en-US",
                            "25", skus, 5051,
                            Access.getInstance().getZipCode(), "WEB", id);
                    // SkuDetailsCallback receives an empty list to collect products into, along
                    // with this card and holder, and binds the reply later.
                    api.getSkuDetails(itemInfo, new SkuDetailsCallback(HomeCardsAdapter.this, new ArrayList(), card, holder));

                }


            } else {

                Product first;
                Product second;

                // Without Nephos, the two most frequent products in the composite profile are
                // used.
                if (!Access.getInstance().isNephos()) {

                    // Check that our composite object is valid
                    if (DailyDeals.getCompositeProfile() == null ||
                            DailyDeals.getCompositeProfile().getCompositeUserProfile() == null) {
                        retryCard(card);
                        return;
                    }

                    FrequentProducts products = DailyDeals.getCompositeProfile().getCompositeUserProfile().getFrequentProducts();

                    // Checks if we have values
                    if (products == null || products.getProduct() == null || products.getProduct().size() < 2) {
                        retryCard(card);
                        return;
                    }

                    // If values are valid, proceed with product 1 and 2
                    first = products.getProduct().get(0);
                    // Fewer than two frequent products was already handled above, so both indexes
                    // are valid here.
                    second = products.getProduct().get(1);
                } else {
                    // Products saved from an earlier lookup
                    first = DailyDeals.recentProducts.get(0);
                    // Nephos reuses products saved from an earlier lookup; this list needs at
                    // least two entries, or the get throws and the caller's catch drops the card.
                    second = DailyDeals.recentProducts.get(1);
                }

                // A null first or second product drops the card instead of showing one tile alone.
                if (first == null) {
                    retryCard(card);
                } else {

                    if (second == null) {
                        retryCard(card);
                    } else {

                        // Values check out, set view all
                        holder.timeToReorderViewAll.setOnClickListener(clickListener);

                        // Both image sides use the add-to-cart height dimension, so product images
                        // fit a square box.
                        int width_65 = context.getResources().getDimensionPixelSize(R.dimen.sku_add_cart_height);
                        int height_65 = context.getResources().getDimensionPixelSize(R.dimen.sku_add_cart_height);
                        // First product

                        holder.firstSkuTimeToReorder.setTag(first);

                        // Fetch individual product
                        String productTitle = AppUtils.stripHtml(first.getProductName());
                        holder.firstProductName.setText(productTitle);

                        // Add to cart
                        holder.firstAddToCartImage.setTag(first.getSku());
                        // The sku goes into the add-to-cart tag, while the tile itself carries the
                        // whole product.
                        holder.firstAddToCartImage.setOnClickListener(clickListener);


                        // Set product pricing
                        if (first.getPricing() != null && first.getPricing().size() > 0) {
                            // applyPricing overwrites the shared price fields. They are read on
                            // the next lines before the second product calls it again.
                            applyPricing(first.getPricing().get(0));

                            if (rebateAmount > 0) {
                                // With a rebate, the shown price is the final price plus the
                                // rebate, marked with an asterisk. For example, 8.99 with a 2.00
                                // rebate shows 10.99*.
                                holder.firstProductPricing.setPricing((finalPrice + rebateAmount), listPrice, unit, "*");
                            } else {
                                holder.firstProductPricing.setPricing(finalPrice, listPrice, unit, null);
                            }
                        }

                        // firstImageUrl takes the first non-null URL in the product's image list,
                        // or null when there is none.
                        String imgUrl = firstImageUrl(first.getImage());

                        // Get image
                        if (imgUrl == null) {
                            holder.timeToReorderFirstImage.setImageDrawable(placeholderImage);
                        } else {
                            String modUrl = imgUrl;
                            // A URL on the image server path without a query gets the "?$std$"
                            // preset appended; URLs that already have a query are used as they
                            // are.
                            if (modUrl.contains("/s7/is/") && !modUrl.contains("?")) {
                                modUrl += "?$std$";
                            }
                            imageLoader.load(modUrl)
                                    .placeholder(placeholderImage)
                                    .resize(width_65, height_65)
                                    .centerInside()
                                    .into(holder.timeToReorderFirstImage, null);

                        }


                        // The second product repeats the first product's steps with its own views.
                        holder.secondSkuTimeToReorder.setTag(second);

                        // Fetch individual product2
                        String productTitle2 = AppUtils.stripHtml(second.getProductName());
                        holder.secondProductName.setText(productTitle2);

                        // Add to cart
                        holder.secondAddToCartImage.setTag(second.getSku());
                        holder.secondAddToCartImage.setOnClickListener(clickListener);


                        // Set product pricing
                        if (second.getPricing() != null && second.getPricing().size() > 0) {
                            // Price fields are overwritten again for the second product, which is
                            // why the first product's values had to be used already.
                            applyPricing(second.getPricing().get(0));

                            if (rebateAmount > 0) {
                                holder.secondProductPricing.setPricing((finalPrice + rebateAmount), listPrice, unit, "*");
                            } else {
                                holder.secondProductPricing.setPricing(finalPrice, listPrice, unit, null);
                            }
                        }

                        // Same URL rules as the first image.
                        String imgUrl2 = firstImageUrl(second.getImage());

                        // Set the image
                        if (imgUrl2 == null) {
                            holder.secondProductImage.setImageDrawable(placeholderImage);
                        } else {
                            String modUrl = imgUrl2;
                            if (modUrl.contains("/s7/is/") && !modUrl.contains("?")) {
                                modUrl += "?$std$";
                            }
                            imageLoader.load(modUrl)
                                    .placeholder(placeholderImage)
                                    .resize(width_65, height_65)
                                    .centerInside()
                                    .into(holder.secondProductImage, null);
                        }

                        // The placeholder is swapped only after both products are fully set.
                        holder.timeToReorderCardPlaceholder.setVisibility(View.GONE);
                        holder.timeToReorderCard.setVisibility(View.VISIBLE);


                    }


                }

            }


        }
    }

    /**
     * Apply prices to our current value.
     *
     * @param pricing Current pricing selected.
     */
    final void applyPricing(Pricing pricing) {


        // A null pricing leaves every shared field at the value from the previous call.
        if (pricing != null) {

            // AppUtils.parseFloat turns the price strings into floats for the price sticker.
            finalPrice = AppUtils.parseFloat(pricing.getFinalPrice());
            listPrice = AppUtils.parseFloat(pricing.getListPrice());
            unit = pricing.getUnitOfMeasure();

            List<Discount> discounts = pricing.getDiscount();
            // Reset before the scan so that a product without rebates never inherits the previous
            // product's rebate.
            rebateAmount = 0;

            if (discounts != null) {
                for (Discount discount : discounts) {
                    // Only discounts named exactly "rebate" count, and the largest one wins. For
                    // example, rebates of 1.00 and 3.00 give 3.00.
                    if (discount.getName().equals("rebate")) {
                        float amount = AppUtils.parseFloat(discount.getAmount());
                        if (amount > rebateAmount) {
                            rebateAmount = amount;
                        }
                    }
                }
            }

            // Each surcharge is the larger of its two pricing fields after parsing.
            addOnCharge = Math.max(AppUtils.parseFloat(pricing.getAddOnBasketSize()),
                    AppUtils.parseFloat(pricing.getAddOnItem()));

            heavyShipCharge = Math.max(AppUtils.parseFloat(pricing.getHeavyWeightShipCharge()),
                    AppUtils.parseFloat(pricing.getOverSizeItem()));

        }
    }

    /**
     * Extracts first image from image list.
     *
     * @param images List of images.
     * @return The url of the first image in the list, or null if there is no image.
     */
    public static String firstImageUrl(List<Image> images) {

        // A null list and a list whose URLs are all null both give null.
        if (images != null) {
            for (Image image : images) {
                // Images with a null URL are skipped, so a later image can still supply the URL.
                String url = image.getUrl();
                if (url != null) {
                    return url;
                }
            }
        }
        return null;
    }

    /**
     * Binds the rewards card.
     *
     * @param rewardsHolder Provided by service.
     */
    private void bindRewards(final RewardsCardHolder rewardsHolder, Cards card) {

        // If there is currently no item value - just revert to the refresh
        Member member = SessionManager.getCachedMember();
        // Without a cached member there is nothing to show, so the card is dropped.
        if (member == null) {
            retryCard(card);
        } else {

            // Check if rewards number is available, if not show registration view
            if (TextUtils.isEmpty(member.getRewardsNumber())) {
                // Order tracking is read only to choose the enroll text: an open shipment wins
                // over a closed one, and a member with any shipment gets the suggestion text.
                List<com.talterel.mobile.common.access.channel.model.compositeprofile.Shipment> shipment = null;
                if (DailyDeals.getCompositeProfile() != null && DailyDeals.getCompositeProfile().getCompositeUserProfile() != null) {
                    OrderTracking tracking = DailyDeals.getCompositeProfile().getCompositeUserProfile().getOrderTracking();
                    if (tracking != null && tracking.getOpenShipment() != null) {
                        shipment = tracking.getOpenShipment().getShipment();
                    } else if (tracking != null && tracking.getClosedShipment() != null) {
                        shipment = tracking.getClosedShipment().getShipment();
                    }
                }

                // Fields will be set into the enroll data
                rewardsHolder.registeredLayout.setVisibility(View.GONE);
                // A member without a rewards number sees the enroll layout instead of the barcode.
                rewardsHolder.enrollLayout.setVisibility(View.VISIBLE);

                // With no shipment, the new value prop title is shown and the tip is hidden. With
                // a shipment, the suggestion title and tip are shown and the data layout is
                // hidden.
                if (shipment == null || shipment.size() == 0) {
                    // New reward value prop text
                    rewardsHolder.rewardsDataTitle.setText(context.getResources()
                            .getString(R.string.new_reward_value_prop_title));
                    rewardsHolder.rewardDataTip.setVisibility(View.GONE);
                } else {
                    rewardsHolder.rewardsDataTitle.setText(context.getResources()
                            .getString(R.string.reward_suggestion));
                    rewardsHolder.rewardDataTip.setVisibility(View.VISIBLE);
                    rewardsHolder.rewardsDataLayout.setVisibility(View.GONE);
                }

                // The link starts as "learn more", which matches the tag value 1 set below.
                rewardsHolder.rewardsViewLink.setText(context.getResources()
                        .getString(R.string.learn_more));

                rewardsHolder.rewardsViewLink.setOnClickListener(clickListener);
                // The tag records the toggle state: 1 means the tip is collapsed and 2 means it is
                // expanded. The click handler reads the tag back as an int.
                rewardsHolder.rewardsViewLink.setTag(1);

                // Set to display rewards dialog
                rewardsHolder.enrollText.setOnClickListener(clickListener);

                // Set click more information
                rewardsHolder.moreText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Do a switch
                        int val = (int) rewardsHolder.rewardsViewLink.getTag();

                        // When collapsed, the link reads "hide", the tip shows the learn-more HTML
                        // text, and the tag becomes 2.
                        if (val == 1) {
                            rewardsHolder.rewardsViewLink.setText(context.getResources()
                                    .getString(R.string.hide));

                            String rewardDataText = context.getResources()
                                    .getString(R.string.reward_learn_more_dialog);
                            rewardsHolder.rewardDataTip.setText(Html.fromHtml(rewardDataText));
                            rewardsHolder.rewardDataTip.setVisibility(View.VISIBLE);

                            // The new tag value is what makes the next tap collapse the tip.
                            rewardsHolder.rewardsViewLink.setTag(2);
                        } else {
                            rewardsHolder.rewardsViewLink.setText(context.getResources()
                                    .getString(R.string.learn_more));
                            rewardsHolder.rewardDataTip.setVisibility(View.GONE);

                            // When expanded, a tap restores "learn more", hides the tip and sets
                            // the tag back to 1.
                            rewardsHolder.rewardsViewLink.setTag(1);
                        }
                    }
                });


            } else {

                // Update values if needed
                if (SessionManager.isPr6Or7Tier()) {
                    // PR6 or PR7 tier members get the rewards plus title; the title is left
                    // unchanged for everyone else.
                    rewardsHolder.rewardsTitle.setText(context.getResources()
                            .getString(R.string.reward_plus));
                }

                // Registered members see the barcode layout. The rewards number fills both the
                // barcode and the plain number text.
                rewardsHolder.registeredLayout.setVisibility(View.VISIBLE);
                rewardsHolder.enrollLayout.setVisibility(View.GONE);
                rewardsHolder.rewardsBarcode.setText(member.getRewardsNumber());
                rewardsHolder.rewardsNumber.setText(member.getRewardsNumber());

                // Customer tier
                rewardsHolder.customerTierText.setText(String.format(context.getResources()
                                .getString(R.string.customer_tier),
                        AppUtils.getRewardTierName(member.getCustomerTier(), context)));

                // Rewards applied
                rewardsHolder.rewardAmount.setText(AppUtils.getCurrencyFormat().format(getRewardsTotal()));

                // member is always non-null here because the null case was handled first.
                if (member != null) {
                    // leftOver is shared by the reward-total check and the year-to-date check
                    // below; the latter resets it.
                    float leftOver = 0;
                    if (member.getRewardDetails() != null && !member.getRewardDetails().isEmpty()) {
                        RewardDetail reward = member.getRewardDetails().get(0);
                        if (reward != null) {
                            // A reward total from 0 up to just under 5 leaves the gap to 5. For
                            // example, 3.25 leaves 1.75.
                            float totalEstimated = AppUtils.parseFloat(reward.getRewardsTotalAmount());
                            if (totalEstimated >= 0 && totalEstimated < 5) {
                                leftOver = 5 - totalEstimated;

                                // Check if reward ends correct date
                                String endOfMonth = AppUtils.endOfMonthDate(reward.getRewardsEndDate());
                                // The message appears only when AppUtils can derive an
                                // end-of-month date from the reward end date.
                                if (endOfMonth != null) {
                                    rewardsHolder.earnRewardMessage.setVisibility(View.VISIBLE);

                                    // The message string receives the remaining amount as currency
                                    // and the end-of-month date.
                                    String earnRewards = String.format(context.getResources().getString(R.string.earn_reward_message_by_date),
                                            AppUtils.getCurrencyFormat().format(leftOver),
                                            AppUtils.endOfMonthDate(reward.getRewardsEndDate()));

                                    rewardsHolder.earnRewardMessage.setText(earnRewards);
                                }

                                // Set shop now message
                                rewardsHolder.shopNowText.setText(context.getResources()
                                        .getString(R.string.rewards_shop_now));
                            }
                        }

                        // Check if we have any values stored, and show the amount left to redeem
                        List<Reward> rewards = SessionManager.getAllRewards();
                        // Unapplied rewards that haven't expired add up to an amount still waiting
                        // to be redeemed.
                        if (rewards.size() > 0) {
                            // Parse date and lets check
                            Date today = new Date();
                            // Expiry dates are read as month/day/year. A date in another shape
                            // throws ParseException, which is logged, and that reward is skipped.
                            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                            float leftOverDollar = 0;
                            for (Reward storedReward : rewards) {
                                // Reward is applied we can throw it away
                                if (storedReward != null) {
                                    try {

                                        if (storedReward.getExpiryDate() != null) {
                                            // A null expiry date skips the reward.
                                            Date compareOne = formatter.parse(storedReward.getExpiryDate());
                                            // Check if it's not too old
                                            if (AppUtils.isRecent(today, compareOne) &&
                                                    !AppUtils.parseBoolean(storedReward.isIsApplied(), false)) {
                                                // Grab value and add it

                                                if (storedReward.getAmount() != null) {
                                                    // Only amounts that start with "$" are counted here.
                                                    // For example, "$10.00" and "$5.00" add up to 15.00,
                                                    // while "10.00" is ignored.
                                                    if (storedReward.getAmount().startsWith("$")) {
                                                        String stringAmt = storedReward.getAmount().substring(1);
                                                        float amount = AppUtils.parseFloat(stringAmt);
                                                        leftOverDollar += amount;
                                                    }
                                                }
                                            }
                                        }

                                    } catch (ParseException e) {
                                        Crittercism.logHandledException(e);
                                    }
                                }
                            }

                            // A positive redeemable total replaces the earn message text set
                            // above.
                            if (leftOverDollar > 0) {
                                rewardsHolder.earnRewardMessage.setText(String.format(context.getResources()
                                                .getString(R.string.redeem_now_message),
                                        AppUtils.getCurrencyFormat().format(leftOverDollar)));
                            }
                        }
                    } else {
                        // Without reward details the earn message is hidden.
                        rewardsHolder.earnRewardMessage.setVisibility(View.GONE);
                    }
                    // Set the message we want to show

                    if (member.getYearToDateSpend() != null && member.getYearToDateSpend().size() > 0) {

                        // Only the first year-to-date entry is used, and it needs both an upgrade
                        // tier and a spend amount.
                        YearToDateSpend year = member.getYearToDateSpend().get(0);
                        if (year != null && year.getUpgradeTier() != null && year.getYtdSpendAmount() != null) {

                            // The spend amount is parsed with AppUtils.parseFloat before the gap
                            // to the next tier is worked out.
                            float totalSpent = AppUtils.parseFloat(year.getYtdSpendAmount());

                            // leftOver is the remaining spend to the next tier: 500 for plus and
                            // 1000 for premier. For example, 430 spent toward plus leaves 70. Any
                            // other tier name leaves leftOver at 0, and no message is shown.
                            leftOver = 0;
                            if ("plus".equalsIgnoreCase(year.getUpgradeTier())) {
                                leftOver = 500 - totalSpent;
                            } else if ("premier".equalsIgnoreCase(year.getUpgradeTier())) {
                                leftOver = 1000 - totalSpent;
                            }

                            // Update the remaining amount for base members
                            if (leftOver > 0 && leftOver < 100) {

                                // Display custom string message
                                String earnRewards = String.format(context.getResources()
                                                .getString(R.string.earn_reward_base_member),
                                        AppUtils.getCurrencyFormat().format(leftOver),
                                        year.getUpgradeTier());

                                // This message runs last and replaces any earn or redeem text set
                                // earlier in this method.
                                rewardsHolder.earnRewardMessage.setText(earnRewards);

                                // Set shop now message
                                rewardsHolder.shopNowText.setText(context.getResources()
                                        .getString(R.string.rewards_shop_now));
                            }
                        }
                    }
                }
                // Set both redeem and shop now links
                rewardsHolder.rewardsViewLink.setOnClickListener(clickListener);
                // Registered members get both the rewards link and the shop-now link.
                rewardsHolder.shopNowText.setOnClickListener(clickListener);
            }

            // The card is shown for both enrolled and registered members once their branch has
            // run.
            rewardsHolder.rewardsCard.setVisibility(View.VISIBLE);
            rewardsHolder.rewardsPlaceholder.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the Trending Now data to the holder.
     *
     * @param products Product list from Marvin service.
     * @param holder   Card we are binding values into.
     * @param card     We store this in case we need to retry the card.
     */
    final void bindTrendingNow(List<MarvinProduct> products, TrendingNowHolder holder, Cards card) {

        // Both tiles need a product, so fewer than two products drops the card.
        if (products != null && products.size() > 1) {

            MarvinProduct first = products.get(0);
            MarvinProduct second = products.get(1);

            // A null entry in either of the first two places drops the card instead of showing one
            // tile.
            if (first == null || second == null) {
                retryCard(card);
            } else {

                // The tile carries the whole Marvin product so that a tap can open it.
                holder.firstSkuLayout.setTag(first);
                holder.firstSkuItemName.setText(AppUtils.stripHtml(first.getName()));
                // Only the first image is tried; an empty list, or an empty first URL, shows the
                // placeholder.
                if (first.getImages() != null && first.getImages().size() > 0) {
                    if (!TextUtils.isEmpty(first.getImages().get(0))) {
                        imageLoader.load(first.getImages().get(0))
                                .placeholder(placeholderImage)
                                .into(holder.firstSkuImage, null);
                    } else {
                        holder.firstSkuImage.setImageDrawable(placeholderImage);
                    }
                } else {
                    holder.firstSkuImage.setImageDrawable(placeholderImage);
                }
                // The final price fills both price slots of the sticker, together with the unit of
                // measure.
                holder.firstSkuPrice.setPricing(first.getPrice().getFinalPrice(),
                        first.getPrice().getFinalPrice(), first.getPrice().getUom(), null);

                holder.secondSkuLayout.setTag(second);
                holder.secondSkuItemName.setText(AppUtils.stripHtml(second.getName()));
                if (second.getImages() != null && second.getImages().size() > 0) {
                    if (!TextUtils.isEmpty(second.getImages().get(0))) {
                        imageLoader.load(second.getImages().get(0))
                                .placeholder(placeholderImage)
                                .into(holder.secondSkuImage, null);
                    } else {
                        holder.secondSkuImage.setImageDrawable(placeholderImage);
                    }
                } else {
                    holder.secondSkuImage.setImageDrawable(placeholderImage);
                }
                holder.secondSkuPrice.setPricing(second.getPrice().getFinalPrice(),
                        second.getPrice().getFinalPrice(), second.getPrice().getUom(), null);

                holder.trendingNowCardPlaceholder.setVisibility(View.GONE);
                holder.trendingNowCard.setVisibility(View.VISIBLE);

            }

        } else {
            retryCard(card);
        }
    }

    /**
     * Binds the Customers Like You Bought pairs.
     *
     * @param products Product list from Marvin service.
     * @param holder   Card we are binding values into.
     * @param card     We store this in case we need to retry the card.
     */
    final void bindCustomersLikeYouBought(List<MarvinProduct> products, TimeToReorderCardHolder holder, Cards card) {

        // At least two products are needed; with fewer the card is dropped.
        if (products != null && products.size() >= 2) {

            holder.reorderViewAll.setOnClickListener(clickListener);
            // The view-all link carries the Marvin request key, so the listener can load the full
            // list.
            holder.reorderViewAll.setTag("HOME_HISTORY_INSPIRED");

            int width_65 = context.getResources().getDimensionPixelSize(R.dimen.sku_add_cart_height);
            int height_65 = context.getResources().getDimensionPixelSize(R.dimen.sku_add_cart_height);

            // A null first product drops the card before any tile is filled.
            MarvinProduct first = products.get(0);

            if (first == null) {
                retryCard(card);
            } else {

                holder.firstSkuLayout.setTag(first);

                // Fetch individual product
                String productTitle = AppUtils.stripHtml(first.getName());
                holder.firstProductName.setText(productTitle);

                // Add to cart
                holder.firstAddToCartImage.setTag(first.getSku());
                // A second tag, keyed by the view id, labels the add-to-cart tap with the card
                // name; the plain tag keeps the sku.
                holder.firstAddToCartImage.setTag(R.id.add_to_cart_image_first, "Customers Like You Bought");
                holder.firstAddToCartImage.setOnClickListener(clickListener);

                // Set product pricing
                Price itemPrice = first.getPrice();

                if (itemPrice != null) {
                    // List price 0 is passed with the final price. A null price leaves the sticker
                    // as it was.
                    holder.firstPriceSticker.setPricing(itemPrice.getFinalPrice(), 0, itemPrice.getUom(), null);
                }

                // Get image
                if (first.getImages() != null && first.getImages().size() > 0) {
                    if (!TextUtils.isEmpty(first.getImages().get(0))) {
                        imageLoader.load(first.getImages().get(0))
                                .placeholder(placeholderImage)
                                .resize(width_65, height_65)
                                .into(holder.firstReorderImage, null);
                    } else {
                        holder.firstReorderImage.setImageDrawable(placeholderImage);
                    }
                } else {
                    holder.firstReorderImage.setImageDrawable(placeholderImage);
                }

                // The second product repeats the same steps; a null one drops the card after the
                // first tile is already filled.
                MarvinProduct second = products.get(1);
                if (second == null) {
                    retryCard(card);
                } else {

                    holder.secondSkuLayout.setTag(second);

                    // Fetch individual product
                    String productTitle2 = AppUtils.stripHtml(second.getName());
                    holder.secondProductName.setText(productTitle2);

                    // Add to cart
                    holder.secondAddToCartImage.setTag(second.getSku());
                    holder.secondAddToCartImage.setTag(R.id.add_to_cart_second_image, "Customers Like You Bought");
                    holder.secondAddToCartImage.setOnClickListener(clickListener);


                    // Set product pricing
                    Price itemPrice2 = second.getPrice();

                    if (itemPrice2 != null) {
                        holder.secondPriceSticker.setPricing(itemPrice2.getFinalPrice(), 0, itemPrice2.getUom(), null);
                    }

                    // Get image
                    if (second.getImages() != null && second.getImages().size() > 0) {
                        if (!TextUtils.isEmpty(second.getImages().get(0))) {
                            imageLoader.load(second.getImages().get(0))
                                    .placeholder(placeholderImage)
                                    .resize(width_65, height_65)
                                    .into(holder.secondReorderImage, null);
                        } else {
                            holder.secondReorderImage.setImageDrawable(placeholderImage);
                        }
                    } else {
                        holder.secondReorderImage.setImageDrawable(placeholderImage);
                    }

                    // Finally turn on the container
                    holder.reorderPlaceholder.setVisibility(View.GONE);
                    holder.reorderCard.setVisibility(View.VISIBLE);

                }
            }

        } else {
            retryCard(card);
        }
    }

    /**
     * Looks up stores near the given zip code through the EasyOpen API.
     *
     * @param zipCode Zip code to search around.
     */
    final void searchEasyOpenStores(String zipCode) {
        // An empty zip code returns without a request and without dropping any card.
        if (!TextUtils.isEmpty(zipCode)) {
            try {
                // StoreFetchCallback receives this adapter and continues from the store results.
                // The request asks for stores around the zip code.
                Access.getInstance().getEasyOpenApi(true).getStoreLocator(zipCode, true, true, 10,
                        new StoreFetchCallback(this));
            } catch (Exception e) {
                Crittercism.logHandledException(e);
                // A failure to start the request is logged and removes the weekly ad card, which
                // depends on the store result.
                retryCard(weeklyAdCard);
            }
        }
    }

}
