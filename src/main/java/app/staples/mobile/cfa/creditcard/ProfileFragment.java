/*
 * Builds the signed-in user's profile screen from cached session data: name and email, the first
 * saved address and payment card, an auto-restock summary, the latest order, a rewards card and a
 * store card. onCreateView reads one of two sets of session models, depending on
 * Access.getInstance().isNephos(), and fills the same views from either. The order-status and
 * store cards also start Retrofit requests for a product image and a store lookup, whose callbacks
 * update views through fields after onCreateView has returned. showSelectedStore fills the store
 * card, and refreshStore saves a fallback store. onClick routes taps to other screens using fields
 * set during setup (orderNumber, compositeOrder, selectedStore, email, userName) and the tag
 * placed on the track-shipment link, so it depends on onCreateView having run first.
 */
package app.staples.mobile.cfa.creditcard;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.ProviderType;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.arsmanage.ArsManageFragment;
import app.staples.mobile.cfa.cards.DailyDeals;
import app.staples.mobile.cfa.SessionCallback;
import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.orders.OrderFragment;
import app.staples.mobile.cfa.orders.OrderShipment;
import app.staples.mobile.cfa.orders.OrderShipmentInfo;
import app.staples.mobile.cfa.rewards.BrpBenefitFragment;
import app.staples.mobile.cfa.rewards.BrpLearnMoreFragment;
import app.staples.mobile.cfa.rewards.RewardsEnrollFragment;
import app.staples.mobile.cfa.store.StoreHours2;
import app.staples.mobile.cfa.store.StoreInfo;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.compositeprofile.OpenShipment;
import com.talterel.mobile.common.access.channel.model.compositeprofile.OrderTracking;
import com.talterel.mobile.common.access.channel.model.member.Address;
import com.talterel.mobile.common.access.channel.model.member.CCDetails;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.channel.model.member.PreferredStore;
import com.talterel.mobile.common.access.channel.model.order.compositeorder.CompositeOrder;
import com.talterel.mobile.common.access.channel.model.order.orderdetail.ShipToAddress;
import com.talterel.mobile.common.access.channel.model.order.orderdetail.Shipment;
import com.talterel.mobile.common.access.channel.model.order.orderdetail.ShipmentSku;
import com.talterel.mobile.common.access.channel.model.storelocator.StoreInformation;
import com.talterel.mobile.common.access.channel.model.storelocator.StoreLocator;
import com.talterel.mobile.common.access.channel.model.storesearch.StoreHours;
import com.talterel.mobile.common.access.nephos.model.arsmanageorders.ArsSummary;
import com.talterel.mobile.common.access.nephos.model.order.orderhistory.Order;
import com.talterel.mobile.common.access.nephos.model.sku.ItemInformation;
import com.talterel.mobile.common.access.nephos.model.sku.SkuDetails;
import com.talterel.mobile.common.access.nephos.model.user.Contact;
import com.talterel.mobile.common.access.nephos.model.user.DisplayInformation;
import com.talterel.mobile.common.access.nephos.model.user.UserAddress;
import com.talterel.mobile.common.access.nephos.model.user.UserDetails;
import com.talterel.mobile.common.access.nephos.model.user.UserPayment;
import com.talterel.mobile.common.access.nephos.model.user.UserProfile;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.common.widget.Code128CBarcode;
import com.talterel.mobile.configurator.model.Cards;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The fragment is the click listener for nearly all of its views, so onClick dispatches on view
 * id; only the "more" button and the map callback use their own anonymous listeners.
 */
public class ProfileFragment extends Fragment implements View.OnClickListener {

	private static final String TAG = ProfileFragment.class.getSimpleName();
	private TextView addressTitle;
	private TextView cardTitle;
	private TextView addShippingButton;
	private TextView addCardButton;
	private TextView addressText;
	private TextView addressName;
	private TextView cardText;
	private TextView cardExpiry;
	private LinearLayout addressLayout;
	private LinearLayout creditCardLayout;
	private LinearLayout shippingAddressDetails;
	private LinearLayout creditCardDetails;
	private LinearLayout addAddressLayout;
	private LinearLayout addCardLayout;
	private LinearLayout orderStatusCardLayout;
	private LinearLayout myStoreCardLayout;
	private LinearLayout brpEnrollmentCard;
	private LinearLayout brpRewardsPlusCard;
	private TextView noAddressText;
	private TextView speedUpCheckoutText;
	private TextView noCardText;
	private TextView speedUpCheckoutCardText;
	private View rewardsRegisteredCardLayout;
	private LinearLayout arsManageOrdersLayout;
	/**
	 * Holds the order number of the first shipment in the composite order and is set only on that
	 * branch. onClick opens order details from it and does nothing while it is empty.
	 */
	private String orderNumber;
	private TextView productName;
	private ImageView cardImage;
	private TextView customerTier;
	private TextView storeInfo;
	private LinearLayout rewardsRegisteredLayout;
	private LinearLayout rewardsEnrollLayout;
	private LinearLayout rewardsData;
	private Code128CBarcode rewardsBarcode;
	private TextView orderStatusCardTitle;
	private TextView itemCount;
	private TextView status;
	private TextView date;
	private TextView trackShipment;
	private TextView estimatedDeliveryTitle;
	private TextView rewardsCardTitle;
	private TextView rewardsNumber;
	private TextView rewardAmount;
	private TextView enrollText;
	LinearLayout filledMyStoreCard, emptyMyStoreLayout;
	ImageView orderStatusImage;
	private TextView rewardsView;
	/**
	 * selectedStore is the store shown in the store card and the one the details, call and
	 * find-store taps act on. fallbackStore holds StoreManager's nearest store, which is shown and
	 * saved when the preferred store cannot be resolved.
	 */
	StoreInfo selectedStore, fallbackStore;
	TextView moreButton, subtitle1Desc, subtitle2Desc, subtitle3Desc;
	private TextView rewardsDataTitle;
	private TextView rewardDataTip;
	private TextView earnRewardMessage, shopNow;
	/**
	 * Kept for the order-details tap. onCreateView declares a local with the same name, so this
	 * field is assigned explicitly through this.
	 */
	private CompositeOrder compositeOrder;
	/**
	 * These are captured from whichever profile source is read and handed to the preferences
	 * screen on tap; they stay null when there is no profile data.
	 */
	private String userName;
	private String email;
	/**
	 * The host activity is cast once in onCreate, and every resource lookup and navigation call
	 * goes through it. Hosting the fragment in any other activity throws ClassCastException there.
	 */
	private MainActivity mainActivity;
	/**
	 * The Picasso instance is created in onCreateView and used by the SKU-detail callbacks to load
	 * the order thumbnail into orderStatusImage.
	 */
	Picasso imageLoader;
	/**
	 * Assigned to the activity partway through onCreateView, after the profile section. The order,
	 * rewards and store sections, and all async callbacks, read resources through it.
	 */
	Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = (MainActivity) getActivity();
		// Resets a static flag shared on MainActivity each time this fragment is created.
		MainActivity.isPermissionDialogShowing = false;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

	    // The breadcrumb goes to Crittercism, so a later crash or handled-exception report shows
	    // that this screen was opened.
	    Crittercism.leaveBreadcrumb("ProfileFragment:onCreateView(): Displaying the User Profile screen.");

	    AnalyticsTracker.getInstance();
	    // The screen view is reported each time the view hierarchy is inflated, not once per
	    // fragment instance.
	    AnalyticsTracker.trackScreen(mainActivity.getResources().getString(R.string.user_profile_screen));

		View view = inflater.inflate(R.layout.profile_fragment, container, false);
		// Tagging the root view with its fragment lets code that holds only the view reach the
		// owning fragment.
		view.setTag(this);
		imageLoader = Picasso.with(mainActivity);
		// The check is made on a non-empty literal, so the version label is always made visible
		// and filled through the staples_app_version format.
		if (!TextUtils.isEmpty("6.2.0.251")) {
			TextView appVersionText = view.findViewById(R.id.app_version);
			appVersionText.setVisibility(View.VISIBLE);
			appVersionText
					.setText(String.format(mainActivity.getResources().getString(R.string.staples_app_version), "6.2.0.251"));
		}
		// Views are looked up once and kept in fields because the async callbacks and onClick
		// update them after this method returns.
		addressTitle = view.findViewById(R.id.address_title);
		cardTitle = view.findViewById(R.id.card_title);
		addShippingButton = view.findViewById(R.id.add_shipping_button);
		addCardButton = view.findViewById(R.id.addCCBtn);
		addressText = view.findViewById(R.id.addressET);
		addressName = view.findViewById(R.id.address_name);
		cardText = view.findViewById(R.id.ccET);
		cardExpiry = view.findViewById(R.id.ccExDate);
		noAddressText = view.findViewById(R.id.no_address_text);
		speedUpCheckoutText = view.findViewById(R.id.speed_up_checkout_text);
		noCardText = view.findViewById(R.id.no_card_text);
		speedUpCheckoutCardText = view.findViewById(R.id.speed_up_checkout_card_text);
		TextView addShippingAddressButton = view.findViewById(R.id.add_shipping_address);
		TextView addCardLink = view.findViewById(R.id.add_card);
		cardImage = view.findViewById(R.id.card_image_profile);
		addressLayout = view.findViewById(R.id.address_layout);
		creditCardLayout = view.findViewById(R.id.credit_card_layout);
		shippingAddressDetails = view.findViewById(R.id.shipping_address_details);
		addAddressLayout = view.findViewById(R.id.add_address_layout);
		creditCardDetails = view.findViewById(R.id.credit_card_details);
		addCardLayout = view.findViewById(R.id.add_card_layout);

		orderStatusCardLayout = view.findViewById(R.id.order_status_card_layout);

		// The placeholder is hidden and the real card shown unconditionally. Whether order content
		// appears is decided later through orderStatusCardLayout.
		ImageView orderStatusCardPlaceholder = view.findViewById(R.id.order_status_card_placeholder);
		orderStatusCardPlaceholder.setVisibility(View.GONE);

		CardView orderStatusCard = view.findViewById(R.id.order_status_card);
		orderStatusCard.setVisibility(View.VISIBLE);

		LinearLayout orderLayout = view.findViewById(R.id.order_details_layout);
		orderStatusImage = view.findViewById(R.id.order_status_image);
		orderStatusCardTitle = view.findViewById(R.id.order_status_card_title);
		productName = view.findViewById(R.id.product_name);
		itemCount = view.findViewById(R.id.item_count);
		status = view.findViewById(R.id.status);
		date = view.findViewById(R.id.date);
		TextView orderStatusViewAll = view.findViewById(R.id.order_status_view_all);
		trackShipment = view.findViewById(R.id.track_shipment);

		// All three order views route to onClick. What track_shipment does there depends on the
		// tag attached to it further down.
		orderStatusViewAll.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		trackShipment.setOnClickListener(this);

		// As with the order card, the rewards placeholder is swapped for the real card here, and
		// the rewards section below chooses which inner layout is visible.
		ImageView rewardsCardPlaceholder = view.findViewById(R.id.rewards_card_placeholder);
		rewardsCardPlaceholder.setVisibility(View.GONE);

		CardView rewardsFragCard = view.findViewById(R.id.rewards_card);
		rewardsFragCard.setVisibility(View.VISIBLE);

		rewardsRegisteredCardLayout = view.findViewById(R.id.rewards_registered_card_layout);
		rewardsCardTitle = view.findViewById(R.id.rewards_card_title);
		subtitle1Desc = view.findViewById(R.id.subtitle_1_desc);
		subtitle2Desc = view.findViewById(R.id.subtitle_2_desc);
		subtitle3Desc = view.findViewById(R.id.subtitle_3_desc);
		rewardsBarcode = view.findViewById(R.id.rewards_number_barcode);
		rewardsNumber = view.findViewById(R.id.rewards_number);
		customerTier = view.findViewById(R.id.customer_tier);
		rewardAmount = view.findViewById(R.id.reward_amount);
		rewardsView = view.findViewById(R.id.rewards_view);
		rewardsRegisteredLayout = view.findViewById(R.id.rewards_registered_layout);
		rewardsEnrollLayout = view.findViewById(R.id.rewards_enroll_layout);
		enrollText = view.findViewById(R.id.enroll_tv);
		estimatedDeliveryTitle = view.findViewById(R.id.estimated_delivery_title);
		moreButton = view.findViewById(R.id.more);

		rewardsData = view.findViewById(R.id.rewards_data);
		rewardsDataTitle = view.findViewById(R.id.rewards_data_title);
		rewardDataTip = view.findViewById(R.id.reward_data_tip);
		earnRewardMessage = view.findViewById(R.id.earn_reward_message);
		shopNow = view.findViewById(R.id.shop_now);
		rewardDataTip = view.findViewById(R.id.reward_data_tip);

		// The store card is always shown here, while its inner layout myStoreCardLayout is shown
		// or hidden by the member check further down.
		myStoreCardLayout = view.findViewById(R.id.rewards_my_store_card_layout);
		CardView myStoreCard = view.findViewById(R.id.my_store_card);
		myStoreCard.setVisibility(View.VISIBLE);

		arsManageOrdersLayout = view.findViewById(R.id.ars_manage_my_orders_layout);
		view.findViewById(R.id.manage_my_subscriptions_card);

		TextView feedbackTV = view.findViewById(R.id.feedback_textview);
		feedbackTV.setOnClickListener(this);

		TextView customerService = view.findViewById(R.id.customer_service);
		customerService.setOnClickListener(this);

		// BRP
		brpEnrollmentCard = view.findViewById(R.id.brp_enrollment_card);
		// Both BRP links inside the enrollment card open their own fragments through onClick.
		brpRewardsPlusCard = view.findViewById(R.id.brp_rewards_plus_card);
		CardView brpEnrollmentProfileCard = view.findViewById(R.id.brp_enrollment_profile_card);
		TextView brpLearnMoreText = brpEnrollmentProfileCard.findViewById(R.id.brp_card_learn_more);
		TextView brpTellMoreText = brpEnrollmentProfileCard.findViewById(R.id.brp_card_tell_more);
		brpLearnMoreText.setOnClickListener(this);
		brpTellMoreText.setOnClickListener(this);

		addShippingButton.setOnClickListener(this);
		addCardButton.setOnClickListener(this);
		addShippingAddressButton.setOnClickListener(this);
		addCardLink.setOnClickListener(this);
		shopNow.setOnClickListener(this);

		// The preferences row passes the captured email and userName to the activity when tapped.
		view.findViewById(R.id.preference_layout).setOnClickListener(this);
		// The two backends deliver profile data in different model types. This branch decides
		// which cached session objects are read, but both paths fill the address and card views in
		// the same way.
		if (Access.getInstance().isNephos()) {
			UserDetails userDetails = SessionManager.getUserDetails();
			if (userDetails != null) {
				UserProfile userProfile = userDetails.getUserProfile();
				if (userProfile != null) {
					Contact c = userProfile.getContact();
					// userName is stored even when empty so the preferences tap can pass it on.
					// The label is overwritten only for a non-empty name, otherwise it keeps its
					// layout text.
					userName = userProfile.getUsername();
					if (!TextUtils.isEmpty(userName)) {
						((TextView) view.findViewById(R.id.user_name_profile)).setText(userName);
					}
					if (c != null) {
						email = c.getEmail();
						if (!TextUtils.isEmpty(email)) {
							((TextView) view.findViewById(R.id.email_profile)).setText(email);
						}
					}

				}
				// Only the first address is displayed, while the title shows the total. For
				// example, three saved addresses fill addresses_format with 3.
				List<UserAddress> addresses = userDetails.getUserAddresses();
				if (addresses != null && addresses.size() > 0) {
					UserAddress address = addresses.get(0);
					if (address != null) {
						// Address line, city, state and zip are combined into one line by the
						// user_address_format resource.
						final String AddressLine1 = String.format(mainActivity.getResources().getString(R.string.user_address_format),
								address.getAddress1(), address.getCity(), address.getState(), address.getZipCode());
						addressTitle.setText(
								String.format(mainActivity.getResources().getString(R.string.addresses_format), addresses.size()));
						addressName.setText(String.format(mainActivity.getResources().getString(R.string.user_address_name_format),
								address.getFirstName(), address.getLastName()));
						addressText.setText(AddressLine1);
					}
				} else {
					// A null or empty address list swaps the details block and the add button for
					// the empty-state prompt. A non-empty list whose first entry is null leaves
					// the layout's default state untouched.
					addShippingButton.setVisibility(View.GONE);
					shippingAddressDetails.setVisibility(View.GONE);
					noAddressText.setVisibility(View.VISIBLE);
					speedUpCheckoutText.setVisibility(View.VISIBLE);
					addAddressLayout.setVisibility(View.VISIBLE);
				}
				// Payments come from a separate SessionManager accessor, not from userDetails.
				// Only the first card is shown, and its display information must be present for
				// anything to be filled.
				List<UserPayment> payments = SessionManager.getUserPayments2();
				if (payments != null && payments.size() > 0) {
					UserPayment payment = payments.get(0);
					if (payment != null) {
						DisplayInformation displayInfo = payment.getDisplayInformation();
						if (displayInfo != null) {
							// The title carries the number of cards. For example, two payments
							// fill credit_card_format with 2.
							cardTitle.setText(String.format(mainActivity.getResources().getString(R.string.credit_card_format),
									payments.size()));
							String cardExpiration = String.format(mainActivity.getResources().getString(R.string.exp_date),
									displayInfo.getExpiryMonth(), displayInfo.getExpiryYear());
							cardImage.setVisibility(View.VISIBLE);
							// The brand string is mapped to a CardType, whose image resource
							// becomes the card icon.
							cardImage.setImageResource(CardType.fromBrand(payment.getBrand()).imageResId);
							cardImage.setImageResource(CardType.fromBrand(payment.getBrand()).imageResId);
							// The CardType value itself is a format argument, so its string form
							// appears in front of the last four digits.
							cardText.setText(String.format(mainActivity.getResources().getString(R.string.cc_type_number),
									CardType.fromBrand(payment.getBrand()), displayInfo.getLastFourDigit()));
							cardExpiry.setText(cardExpiration);
						}
					}
				} else {
					// With no payments, the card icon, add button and details are hidden and the
					// empty-state prompt and add-card link are shown instead.
					cardImage.setVisibility(View.GONE);
					addCardButton.setVisibility(View.GONE);
					creditCardDetails.setVisibility(View.GONE);
					noCardText.setVisibility(View.VISIBLE);
					speedUpCheckoutCardText.setVisibility(View.VISIBLE);
					addCardLayout.setVisibility(View.VISIBLE);
				}

			}

			// The auto-restock panel appears only when a summary exists with at least one
			// subscription. Otherwise arsManageOrdersLayout keeps the visibility defined in its
			// layout.
			if ((SessionManager.getArsSummary2() != null && SessionManager.getArsSummary2().getSubscriptions() != null) && SessionManager.getArsSummary2().getSubscriptions().size() > 0) {
				ArsSummary arsSummary = SessionManager.getArsSummary2();
				if (arsSummary != null && arsSummary.getSubscriptions() != null) {
					arsManageOrdersLayout.setVisibility(View.VISIBLE);
					TextView nextDeliveryDateTV = view.findViewById(R.id.next_delivery_date);
					TextView noOfSubscription = view.findViewById(R.id.number_of_subscription);

					TextView manageSubscriptions = view.findViewById(R.id.manage_subscriptions);

					// The manage link is wired only when the panel is shown. onClick clears the
					// back stack before opening the subscription screen.
					manageSubscriptions.setOnClickListener(this);

					String nextDeliveryDate = arsSummary.getNextDeliveryDate();
					// With no next delivery date, the no_active_subscription text is shown in
					// place of a formatted date.
					if (arsSummary.getNextDeliveryDate() != null)
						nextDeliveryDateTV.setText(AppUtils.formatOrdinalDate(nextDeliveryDate, getActivity()));
					else {
						nextDeliveryDateTV.setText(mainActivity.getResources().getString(R.string.no_active_subscription));

					}

					// The subscription count fills auto_restock_subscriptions. For example, three
					// subscriptions produce the string with 3.
					noOfSubscription.setText(String.format(mainActivity.getResources().getString(R.string.auto_restock_subscriptions),
							arsSummary.getSubscriptions().size()));
				}
			}

		} else {
			// The other backend reads the cached Member. Without a member, every profile field
			// keeps its layout default, and the order and rewards sections below still run.
			Member member = SessionManager.getCachedMember();
			if (member != null) {
				email = member.getEmailAddress();
				userName = member.getUserName();

				if (member.getRewardsNumber() != null && member.getRewardDetails() != null && member.getRewardDetails().size() > 0) {
					System.out.println("member.getAmountRewards():" + member.getRewardDetails().get(0).getAmountRewards());

				}

				// Unlike the other branch, these checks test only for null, so an empty string
				// still replaces the label text.
				if (email != null) {
					((TextView) view.findViewById(R.id.email_profile)).setText(email);
				}
				if (userName != null) {
					((TextView) view.findViewById(R.id.user_name_profile)).setText(userName);
				}

				// The Member addresses follow the same rules as above: the first one is displayed,
				// the count goes in the title, and a null or empty list shows the empty state.
				List<Address> addresses = member.getAddress();
				if (addresses != null && addresses.size() > 0) {
					Address address = addresses.get(0);
					if (address != null) {
						final String AddressLine1 = String.format(mainActivity.getResources().getString(R.string.user_address_format),
								address.getAddress1(), address.getCity(), address.getState(), address.getZipCode());
						addressTitle.setText(
								String.format(mainActivity.getResources().getString(R.string.addresses_format), addresses.size()));
						addressName.setText(String.format(mainActivity.getResources().getString(R.string.user_address_name_format),
								address.getFirstName(), address.getLastName()));
						addressText.setText(AddressLine1);
					}
				} else {
					addShippingButton.setVisibility(View.GONE);
					shippingAddressDetails.setVisibility(View.GONE);
					noAddressText.setVisibility(View.VISIBLE);
					speedUpCheckoutText.setVisibility(View.VISIBLE);
					addAddressLayout.setVisibility(View.VISIBLE);
				}

				List<CCDetails> cards = member.getCreditCard();
				if (cards != null && cards.size() > 0) {
					String cardNo = String.valueOf(cards.size());
					CCDetails creditCard = cards.get(0);
					if (creditCard != null) {
						String lastDigitNumber;
						// Only the last four characters are shown. A 16-character number keeps
						// characters 13 to 16, and a number of four characters or fewer is shown
						// whole. getCardNumber must be non-null here.
						if (creditCard.getCardNumber().length() > 4) {
							lastDigitNumber = creditCard.getCardNumber()
									.substring(creditCard.getCardNumber().length() - 4);

						} else {

							lastDigitNumber = creditCard.getCardNumber();
						}

						cardTitle.setText(String.format(mainActivity.getResources().getString(R.string.credit_card_format),
								cards.size()));
						String cardExpiration = String.format(mainActivity.getResources().getString(R.string.exp_date),
								creditCard.getExpirationMonth(), creditCard.getExpirationYear());

						cardImage.setVisibility(View.VISIBLE);

						// The card type string picks the icon and the type label through the same
						// CardType mapping used by the other backend.
						cardImage.setImageResource(CardType.fromBrand(creditCard.getCardType())
								.imageResId);
						cardText.setText(String.format(mainActivity.getResources().getString(R.string.cc_type_number),
								CardType.fromBrand(creditCard.getCardType()), lastDigitNumber));
						cardExpiry.setText(cardExpiration);
					}
				} else {
					// With no cards, the empty-state prompt and add-card link take the place of
					// the card details.
					cardImage.setVisibility(View.GONE);
					addCardButton.setVisibility(View.GONE);
					creditCardDetails.setVisibility(View.GONE);
					noCardText.setVisibility(View.VISIBLE);
					speedUpCheckoutCardText.setVisibility(View.VISIBLE);
					addCardLayout.setVisibility(View.VISIBLE);
				}
			}
		}

		if (MainActivity.configCards != null) {
			if (MainActivity.configCards.size() > 0) {

				for (Cards cards : MainActivity.configCards) {
					cards.getCategoryType().equalsIgnoreCase("rewards");
					cards.getCategoryType().equalsIgnoreCase("order_status");
				}
			}
		}

		// context is first assigned here. Code above uses mainActivity directly, and everything
		// below, including the callbacks, relies on this assignment.
		context = mainActivity;
		// The order card is filled only on the isNephos backend. Otherwise orderStatusCardLayout
		// keeps its layout-defined visibility.
		if (Access.getInstance().isNephos()) {
			if (SessionManager.getUserDetails() != null) {
				// When there is no composite order, the first entry of the order history is
				// summarised instead.
				if (SessionManager.getUserDetails().getCompositeOrder() == null) {
					// nephos order history
					if (SessionManager.getUserDetails().getNephosOrderHistory() != null
							&& SessionManager.getUserDetails().getNephosOrderHistory().getOrders() != null
							&& SessionManager.getUserDetails().getNephosOrderHistory().getOrders().size() > 0
							&& SessionManager.getUserDetails().getNephosOrderHistory().getOrders().get(0) != null) {
						Order order = SessionManager.getUserDetails().getNephosOrderHistory().getOrders()
								.get(0);

						// Only a RetailUS first order whose first item has a product is shown. Any
						// other first order hides the card rather than falling back to a later
						// order.
						if (order != null && order.getEnterpriseCode().equalsIgnoreCase("RetailUS")
								&& order.getItemList() != null && order.getItemList().size() > 0
								&& order.getItemList().get(0) != null
								&& order.getItemList().get(0).getProduct() != null) {

							// History entries carry no tracking or delivery date, so those views
							// are hidden and the status text gets a single fixed colour.
							trackShipment.setVisibility(View.GONE);
							estimatedDeliveryTitle.setVisibility(View.GONE);
							status.setText(order.getOrderStatusDescription());
							status.setTextColor(context.getResources()
									.getColor(R.color.staples_olive_drab_color));

							date.setVisibility(View.GONE);

							// Only the first item's SKU is looked up, and only to get its
							// thumbnail.
							List<String> skuList = new ArrayList<>();
							skuList.add(order.getItemList().get(0).getProduct().getProductSKU());

							// The rewards number is sent with the SKU request when the cached
							// member has one; otherwise an empty string is sent.
							String rewardNumber = "";
							if (SessionManager.getCachedMember() != null && !TextUtils
									.isEmpty(SessionManager.getCachedMember().getRewardsNumber())) {
								rewardNumber = SessionManager.getCachedMember().getRewardsNumber();
							}

							// Besides the SKU list and rewards number, the request carries the
							// current zip code from Access; the remaining arguments are fixed
							// literals passed unchanged.
							ItemInformation skuInfo = new ItemInformation(
									"StaplesDotCom", "en-US", "25",
									skuList, 5051,
									Access.getInstance().getZipCode(), "WEB",
									rewardNumber);

							// The request runs asynchronously and the callback writes into
							// orderStatusImage after this method has returned. Until then the
							// image shows whatever the layout defines.
							Access.getInstance().getNephosApi().getSkuDetails(skuInfo, new Callback() {
								@Override
								public void success(Object o, Response response) {

									SkuDetails skuDetails = (SkuDetails) o;
									// Every link from the response down to the first standard
									// image URL is checked, and any missing piece shows the
									// no_photo drawable.
									if (skuDetails != null && skuDetails.getItems() != null
											&& skuDetails.getItems().size() > 0
											&& skuDetails.getItems().get(0) != null
											&& skuDetails.getItems().get(0).getProduct() != null
											&& skuDetails.getItems().get(0).getProduct()
											.getImages() != null
											&& (skuDetails.getItems().get(0).getProduct().getImages()
											.getStandard())
											!= null
											&& skuDetails.getItems().get(0).getProduct().getImages().getStandard().size() > 0) {
										String imageUrl = skuDetails.getItems().get(0)
												.getProduct().getImages()
												.getStandard()
												.get(0);
										// noFade disables Picasso's fade-in, and passing a null
										// callback means load errors are not reported here.
										imageLoader.load(imageUrl).noFade().into(orderStatusImage, null);
									} else {
										orderStatusImage.setImageResource(R.drawable.no_photo);
									}

								}

								@Override
								public void failure(RetrofitError retrofitError) {
									// On failure the image is left unchanged and only the
									// exception is logged.
									Crittercism.logHandledException(retrofitError);
								}
							});

							// The item line counts the other items. An order with 4 items fills
							// plus_more_items with 3, and a single-item order shows
							// no_additional_items.
							int cartItem = order.getItemList().size();
							if (cartItem > 1) {
								itemCount.setText(String.format(
										context.getResources().getString(R.string.plus_more_items),
										cartItem - 1));
							} else {
								itemCount.setText(context.getResources()
										.getString(R.string.no_additional_items));
							}

							if (order.getItemList().get(0).getProduct() != null) {
								// HTML markup in the display name is stripped before it is shown.
								productName.setText(AppUtils.stripHtml(order.getItemList().get(0)
										.getProduct().getProductDisplayName()));
							}

							orderStatusCardLayout.setVisibility(View.VISIBLE);
						} else {
							orderStatusCardLayout.setVisibility(View.GONE);
						}
					} else {
						orderStatusCardLayout.setVisibility(View.GONE);
					}
				} else {
					// Only the first ship-to address and its first shipment are summarised. A
					// missing or empty list at either level hides the card.
					CompositeOrder compositeOrder = SessionManager.getUserDetails().getCompositeOrder();

					if (compositeOrder != null && compositeOrder.getNephosOrderDetails() != null
							&& compositeOrder.getNephosOrderDetails().getShipToAddress() != null
							&& compositeOrder.getNephosOrderDetails().getShipToAddress().size() > 0) {
						if (compositeOrder.getNephosOrderDetails().getShipToAddress().get(0)
								.getShipment() != null
								&& compositeOrder.getNephosOrderDetails().getShipToAddress().get(0)
								.getShipment().size() != 0) {
							ShipToAddress latestShipment = compositeOrder.getNephosOrderDetails().getShipToAddress()
									.get(0);
							Shipment shipment = latestShipment.getShipment().get(0);
							String shipmentType = latestShipment.getShiptoType();
							// skuCount is the number of shipments under the first ship-to address,
							// not the number of SKUs. It is used only in the order-date label
							// below.
							int skuCount =
									latestShipment.getShipment().size();
							// Storing the order number enables the tap on order_details_layout in
							// onClick.
							orderNumber = shipment.getOrderNumber();

							this.compositeOrder = compositeOrder;
							List<String> skuList = new ArrayList<>();
							// When a shipment has no SKUs, an empty SKU list is sent to the detail
							// request, and the callback then falls back to no_photo if nothing
							// comes back.
							if (shipment.getShipmentSku() != null && shipment.getShipmentSku().size() > 0) {
								skuList.add(shipment.getShipmentSku().get(0).getSkuNumber());
							}

							String rewardNumber = "";
							if (SessionManager.getCachedMember() != null && !TextUtils
									.isEmpty(SessionManager.getCachedMember().getRewardsNumber())) {
								rewardNumber = SessionManager.getCachedMember().getRewardsNumber();
							}

							ItemInformation skuInfo = new ItemInformation("StaplesDotCom",
									"en-US", "25", skuList,
									5051, Access.getInstance().getZipCode(),
									"WEB", rewardNumber);

							Access.getInstance().getNephosApi().getSkuDetails(skuInfo, new Callback() {
								@Override
								public void success(Object o, Response response) {

									SkuDetails skuDetails = (SkuDetails) o;
									if (skuDetails != null && skuDetails.getItems() != null
											&& skuDetails.getItems().size() > 0
											&& skuDetails.getItems().get(0) != null
											&& skuDetails.getItems().get(0).getProduct() != null
											&& skuDetails.getItems().get(0).getProduct().getImages()
											!= null
											&& (skuDetails.getItems().get(0).getProduct().getImages()
											.getStandard())
											!= null
											&& skuDetails.getItems().get(0).getProduct().getImages().getStandard().size() > 0) {
										String imageUrl = skuDetails.getItems().get(0).getProduct()
												.getImages().getStandard().get(0);
										imageLoader.load(imageUrl).noFade().into(orderStatusImage, null);
									} else {
										orderStatusImage.setImageResource(R.drawable.no_photo);
									}
								}

								@Override
								public void failure(RetrofitError retrofitError) {

								}
							});

							// Delivered or cancelled order.
							boolean orderCompleted = shipmentType.equalsIgnoreCase("delivered")
									|| shipmentType.equalsIgnoreCase("cancelled");

							// If the shipment has no SKU entries, nothing below runs and the card
							// keeps its current visibility.
							List shipment_skus =
									shipment.getShipmentSku();
							if (shipment_skus != null && shipment_skus.size() > 0) {
								int cartItem = shipment_skus.size();
								ShipmentSku shipmentSku = (ShipmentSku) shipment_skus.get(0);

								if (orderCompleted) {
									// Completed orders turn the track link into a
									// see-order-details link. Its tag becomes the CompositeOrder,
									// so onClick opens the order details instead of tracking.
									trackShipment.setTag(compositeOrder);
									// Removing the compound drawables drops the link's icon, since
									// nothing is being tracked.
									trackShipment.setCompoundDrawables(null, null, null, null);
									trackShipment.setText(context.getResources().getString(R.string.see_order_details));
									estimatedDeliveryTitle.setVisibility(View.GONE);
									status.setText(shipment.getShipmentStatusDescription());
									status.setTextColor(context.getResources()
											.getColor(R.color.staples_olive_drab_color));
									date.setVisibility(View.GONE);
								} else {

									// The shipment status description drives both the displayed
									// text and the colour and icon chosen below.
									String orderStatus = shipment.getShipmentStatusDescription();

									// OrderShipmentInfo gathers what the tracking screen needs. It
									// becomes the track link's tag, which onClick hands to
									// showShipmentTracking or uses to build directions.
									OrderShipmentInfo orderInfo = new OrderShipmentInfo();
									orderInfo.orderNumber = shipment.getOrderNumber();
									orderInfo.shipmentNumber = shipment.getShipmentNumber();
									orderInfo.shipmentType = shipmentType;
									orderInfo.compositeOrder = compositeOrder;
									orderInfo.orderStatus = orderStatus;

									// The delivery window is built only when a scheduled date
									// exists. The day suffix is quoted into the pattern so
									// SimpleDateFormat prints it literally: day 3 with suffix "rd"
									// prints as "03rd", because dd pads the day to two digits.
									if (!TextUtils.isEmpty(shipment.getScheduledDeliveryDate())) {
										String ordinal = AppUtils.getDaySuffix(shipment.getScheduledDeliveryDate(), context);
										SimpleDateFormat formatter = new SimpleDateFormat("EEEE, dd'" + ordinal + "' MMMM yyyy");
										String deliveryDateString = formatter.format(OrderShipment.parseDate(shipment.getScheduledDeliveryDate()));
										String dateFormat = context.getResources().getString(R.string.track_order_est_date);
										orderInfo.deliveryWindow = String.format(dateFormat,
												deliveryDateString);
									}

									// The label receives 1 and skuCount, plus the SKU count when
									// there is more than one SKU. For example, three SKUs fill
									// track_shipment_label_plural with 1, skuCount and 3.
									if (shipment_skus.size() > 1) {
										orderInfo.orderDate = String.format(context.getResources().getString(R.string.track_shipment_label_plural), 1,
												skuCount, shipment_skus.size());
									} else {
										orderInfo.orderDate = String.format(context.getResources().getString(R.string.track_shipment_label), 1,
												skuCount);
									}

									// Pickup-in-store shipments relabel the link as directions.
									// onClick checks the same type against "isp", ignoring case,
									// and opens navigation.
									if (shipmentType.equalsIgnoreCase(ProviderType.ISP.toString())) {
										trackShipment.setText(context.getResources().getString(R.string.directions_to_store));
									}

									trackShipment.setTag(orderInfo);
									status.setText(orderStatus);
									// formatScheduledDate catches every exception, so a null or
									// unparsable date leaves this view blank.
									date.setText(formatScheduledDate(shipment.getScheduledDeliveryDate()));

									// Statuses are matched ignoring case to choose a colour and
									// icon with 10px padding. An unmatched status keeps the
									// default style.
									if (orderStatus.equalsIgnoreCase("processing")) {
										status.setTextColor(context.getResources()
												.getColor(R.color.staples_united_nations_blue));
										status.setCompoundDrawablePadding(10);
										status.setCompoundDrawablesWithIntrinsicBounds(
												R.drawable.ic_processing, 0, 0,
												0);
									}
									// In-transit, out-for-delivery and shipped all share the
									// in-transit icon and colour.
									if (orderStatus.equalsIgnoreCase("in-transit") ||
											orderStatus.equalsIgnoreCase("out for delivery") || orderStatus.equalsIgnoreCase("shipped")) {
										status.setTextColor(context.getResources()
												.getColor(R.color.staples_olive_drab_color));
										status.setCompoundDrawablePadding(10);
										status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.intransit,
												0,
												0, 0);
									}
									if (orderStatus.equalsIgnoreCase("ready for pickup")) {
										status.setTextColor(context.getResources()
												.getColor(R.color.staples_olive_drab_color));
										status.setCompoundDrawablePadding(10);
										status.setCompoundDrawablesWithIntrinsicBounds(
												R.drawable.ic_readyforpickup, 0, 0,
												0);
									}
									if (orderStatus.equalsIgnoreCase("delivered")) {
										status.setTextColor(context.getResources()
												.getColor(R.color.staples_olive_drab_color));
										status.setCompoundDrawablePadding(10);
										status.setCompoundDrawablesWithIntrinsicBounds(
												R.drawable.ic_delivered, 0, 0,
												0);
									}
									// This is a case-sensitive substring test, unlike the equality
									// checks above, so only lowercase "did not pick" gets the grey
									// style.
									if (orderStatus.contains("did not pick")) {
										status.setTextColor(context.getResources()
												.getColor(R.color.staples_dark_9b9b9b_shade));
										status.setCompoundDrawablePadding(10);
										status.setCompoundDrawablesWithIntrinsicBounds(
												R.drawable.ic_didnotpickup, 0, 0,
												0);
									}
								}

								// Item counting works as in the history branch, but counts the
								// shipment's SKU entries.
								if (cartItem > 1) {
									itemCount.setText(String.format(
											context.getResources().getString(R.string.plus_more_items),
											cartItem - 1));
								} else {
									itemCount.setText(context.getResources().getString(R.string.no_additional_items));
								}

								if (shipmentSku != null) {
									productName.setText(AppUtils.stripHtml(shipmentSku.getSkuDescription()));
								}
								orderStatusCardLayout.setVisibility(View.VISIBLE);
							}
						} else {
							orderStatusCardLayout.setVisibility(View.GONE);
						}
					} else {
						orderStatusCardLayout.setVisibility(View.GONE);
					}
				}
			}

		}

		// The rewards card has three states. With no member it is hidden; a member without a
		// rewards number sees the enroll layout; a member with one sees the number, barcode, tier
		// and total.
		Member storeMember = SessionManager.getCachedMember();

		if (storeMember == null) {
			rewardsRegisteredCardLayout.setVisibility(View.GONE);
		} else if (TextUtils.isEmpty(storeMember.getRewardsNumber())) {
			// The type is fully qualified because an order-detail Shipment is already imported
			// under the same simple name.
			List<com.talterel.mobile.common.access.channel.model.compositeprofile.Shipment> shipments = null;
			if (DailyDeals.getCompositeProfile() != null &&
					DailyDeals.getCompositeProfile().getCompositeUserProfile() != null) {
				OrderTracking o = DailyDeals.getCompositeProfile().getCompositeUserProfile().getOrderTracking();
				// Open shipments are preferred, and closed shipments are used only when the
				// tracking has no open-shipment object.
				if (o != null && o.getOpenShipment() != null) {
					shipments = o.getOpenShipment().getShipment();
				} else if (o != null && o.getClosedShipment() != null) {
					shipments = o.getClosedShipment().getShipment();
				}
			}

			rewardsRegisteredCardLayout.setVisibility(View.VISIBLE);
			rewardsRegisteredLayout.setVisibility(View.GONE);
			rewardsEnrollLayout.setVisibility(View.VISIBLE);

			// A non-member who already has shipments sees a suggestion title and tip instead of
			// the rewards data block.
			if (shipments != null && shipments.size() != 0) {
				rewardsDataTitle.setText(context.getResources().getString(R.string.reward_suggestion));
				rewardDataTip.setVisibility(View.VISIBLE);
				rewardsData.setVisibility(View.GONE);
			}

			rewardsView.setText(context.getResources().getString(R.string.learn_more));
			rewardsView.setOnClickListener(this);
			// The Integer tag marks the enroll state. onClick reads it to open the rewards info
			// screen rather than the rewards fragment.
			rewardsView.setTag(1);
			enrollText.setOnClickListener(this);

			// The "more" button reveals the three subtitle descriptions and then hides itself. It
			// is wired only in the enroll state.
			moreButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					subtitle1Desc.setVisibility(View.VISIBLE);
					subtitle2Desc.setVisibility(View.VISIBLE);
					subtitle3Desc.setVisibility(View.VISIBLE);
					moreButton.setVisibility(View.GONE);
				}
			});
		} else {
			// Members in the top tiers get the reward_plus title, and other members keep the
			// layout's default title.
			if (SessionManager.isPr6Or7Tier()) {
				rewardsCardTitle.setText(context.getResources().getString(R.string.reward_plus));
			}
			rewardsRegisteredCardLayout.setVisibility(View.VISIBLE);
			rewardsRegisteredLayout.setVisibility(View.VISIBLE);
			rewardsEnrollLayout.setVisibility(View.GONE);
			// The total is a float formatted with AppUtils' currency format. The same rewards
			// number feeds both the text and the barcode.
			float amountRewards = SessionManager.getRewardsTotal();
			rewardsNumber.setText(storeMember.getRewardsNumber());
			rewardsBarcode.setText(storeMember.getRewardsNumber());
			customerTier.setText(String.format(context.getResources().getString(R.string.customer_tier), AppUtils.getRewardTierName(storeMember.getCustomerTier(), context)));
			rewardAmount.setText(AppUtils.getCurrencyFormat().format(amountRewards));
			// AppUtils decides the earn-reward message and whether the shop-now link applies for
			// this member.
			AppUtils.showRewardsInfo(storeMember, earnRewardMessage, shopNow, context);
			rewardsView.setOnClickListener(this);

		}

		storeMember = SessionManager.getCachedMember();

		if (storeMember == null) {
			myStoreCardLayout.setVisibility(View.GONE);
		} else {
			myStoreCardLayout.setVisibility(View.VISIBLE);

			// The empty layout is shown first, and showSelectedStore later swaps it for the filled
			// card.
			emptyMyStoreLayout = myStoreCardLayout.findViewById(R.id.empty_my_store_card_layout);
			emptyMyStoreLayout.setVisibility(View.VISIBLE);
			filledMyStoreCard = myStoreCardLayout.findViewById(R.id.filled_my_store_card);
			storeInfo = myStoreCardLayout.findViewById(R.id.store_info);
			TextView findStoreButton = myStoreCardLayout.findViewById(R.id.find_store);
			Button storeLocatorSearchButton = myStoreCardLayout.findViewById(R.id.submit_button);
			storeLocatorSearchButton.setOnClickListener(this);
			storeInfo.setOnClickListener(this);
			findStoreButton.setOnClickListener(this);

			final StoreManager storeManager = StoreManager.getInstance(mainActivity);
			// A store already selected in the shared StoreManager is shown directly. The preferred
			// store is looked up only when there is none.
			selectedStore = storeManager.selectedStore;
			fallbackStore = storeManager.nearestStore;

			if (selectedStore == null) {

				// This starts as an empty object, so when neither source supplies a store it stays
				// non-null with no zip, city or state, and the lookup below runs with an empty
				// query.
				PreferredStore preferredStore = new PreferredStore();

				// The isNephos preferred store is copied field by field into the channel
				// PreferredStore type, so both sources share one lookup path.
				if (Access.getInstance().isNephos() && SessionManager.getUserDetails() != null
						&& SessionManager.getUserDetails().getPreferredStore() != null
						&& SessionManager.getUserDetails().getPreferredStore().size() > 0) {
					com.talterel.mobile.common.access.nephos.model.user.PreferredStore store = SessionManager
							.getUserDetails().getPreferredStore().get(0);
					if (store != null) {
						preferredStore.setStoreNumber(store.getPreferredStoreNumber());
						if (store.getAddress() != null) {
							preferredStore.setAddress(store.getAddress().getAddressLine1());
							preferredStore.setCity(store.getAddress().getCity());
							preferredStore.setState(store.getAddress().getState());
							preferredStore.setZipCode(store.getAddress().getZipcode());

						}
					}

				} else if (storeMember.getPreferredStore() != null
						&& storeMember.getPreferredStore().size() > 0
						&& storeMember.getPreferredStore().get(0) != null) {
					preferredStore = storeMember.getPreferredStore().get(0);

				}

				if (preferredStore != null) {
					final PreferredStore lookupStore = preferredStore;

					// The query takes the zip code when present, otherwise "city, state" built
					// through city_state when both are set, otherwise an empty string.
					String cityStateZip = "";
					if (!TextUtils.isEmpty(preferredStore.getZipCode())) {
						cityStateZip = preferredStore.getZipCode();
					} else if (!TextUtils.isEmpty(preferredStore.getCity())
							&& !TextUtils.isEmpty(preferredStore.getState())) {
						cityStateZip = String.format(
								mainActivity.getResources().getString(R.string.city_state), preferredStore.getCity(),
								preferredStore.getState());
					}

					// The locator searches around the query with the activity's radius, and the
					// callback finds the preferred store by comparing store numbers ignoring case.
					Access.getInstance().getChapiAPI(true).getStoreLocator(cityStateZip, true, true, "50", mainActivity.radius,
							"0", new Callback() {
								@Override
								public void success(Object o, Response response) {
									StoreLocator storeLocator = (StoreLocator) o;
									if ((storeLocator != null && storeLocator.getResults() != null
											&& storeLocator.getResults().getStores() != null
											&& storeLocator.getResults().getStores().size() > 0)) {
										// A matching store is converted to StoreInfo, recorded in
										// the shared StoreManager, shown and kept in the field. If
										// no result matches, the loop ends and the empty layout
										// stays without any fallback.
										for (StoreInformation storeInfo : storeLocator.getResults().getStores()) {
											if (storeInfo != null && lookupStore.getStoreNumber() != null
													&& lookupStore.getStoreNumber()
													.equalsIgnoreCase(storeInfo.getStoreNumber())) {
												StoreInfo selectedStore = AppUtils.toStoreModel(storeInfo);
												storeManager.selectedStore = selectedStore;
												showSelectedStore(selectedStore);
												ProfileFragment.this.selectedStore = selectedStore;
												return;
											}
										}

									} else {
										// An empty or missing result shows the nearest store
										// instead and also saves it as the user's store through
										// refreshStore.
										filledMyStoreCard.setVisibility(View.GONE);
										emptyMyStoreLayout.setVisibility(View.VISIBLE);
										if (fallbackStore != null) {
											refreshStore(fallbackStore);
											showSelectedStore(fallbackStore);
										}

										return;
									}
								}

								@Override
								public void failure(RetrofitError retrofitError) {
									// A failed lookup is handled like an empty result, except that
									// the error is also logged.
									Crittercism.logHandledException(retrofitError);
									filledMyStoreCard.setVisibility(View.GONE);
									emptyMyStoreLayout.setVisibility(View.VISIBLE);
									if (fallbackStore != null) {
										refreshStore(fallbackStore);
										showSelectedStore(fallbackStore);
									}
								}
							});

				} else {
					filledMyStoreCard.setVisibility(View.GONE);
					emptyMyStoreLayout.setVisibility(View.VISIBLE);
					if (fallbackStore != null) {
						refreshStore(fallbackStore);
						showSelectedStore(fallbackStore);
					}
				}

			} else {
				// With a store already selected, the card is filled right away and no request is
				// made.
				showSelectedStore(selectedStore);
			}
		}

		return view;
	}

	/**
	 * The shared action bar is reconfigured for the profile page on every resume, because it is a
	 * singleton that other screens also configure.
	 */
	@Override
	public void onResume() {
		super.onResume();
		ActionBar.getInstance().setConfig(PageType.PROFILE);
		ActionBar.getInstance().setVisibility(View.VISIBLE);
		Tracker.getInstance().trackStateForProfile();
	}

	/**
	 * Populates the filled store card for the given store and makes it visible, replacing the
	 * empty layout. The card's clicks then open this store.
	 */
	final void showSelectedStore(final StoreInfo store) {
		// Updating the field here keeps the details, call and find-store taps pointed at the store
		// actually on screen, including fallback stores.
		selectedStore = store;

		// The letters after the number are a literal suffix in the pattern, so a distance of 2.36
		// prints as "2.4 miles away".
		DecimalFormat decimalFormat = new DecimalFormat("0.0 miles away");
		TextView city = filledMyStoreCard.findViewById(R.id.city);
		TextView street = filledMyStoreCard.findViewById(R.id.street);
		TextView distance = filledMyStoreCard.findViewById(R.id.distance);
		TextView contact = filledMyStoreCard.findViewById(R.id.contact_number);
		TextView status = filledMyStoreCard.findViewById(R.id.status);
		TextView statusTime = filledMyStoreCard.findViewById(R.id.status_time);
		MapView mapView = filledMyStoreCard.findViewById(R.id.map);
		contact.setOnClickListener(this);
		city.setText(String.format(mainActivity.getString(R.string.city_state), store.city, store.state));
		street.setText(store.addressLine1);
		distance.setText(decimalFormat.format(store.distance));
		contact.setText(StoreInfo.formatPhone(store.phoneNumber));

		List<StoreHours> storeHours = store.storeHours;

		// getStatusParts is evaluated for the current time. The two labels are set only when it
		// returns at least two parts; otherwise they keep their earlier text.
		String[] statusField = StoreHours2.getStatusParts(context, AppUtils.toDayHours(storeHours), System.currentTimeMillis());
		if (statusField.length > 1) {
			status.setText(statusField[0]);
			statusTime.setText(statusField[1]);
		}
		if (mapView != null) {
			// A MapView needs its host's lifecycle calls forwarded. onCreate and onResume are
			// called here by hand so the map renders inside the card.
			mapView.onCreate(null);
			mapView.onResume();

			mapView.getMapAsync(new OnMapReadyCallback() {
				@Override
				public void onMapReady(GoogleMap googleMap) {
					// MapsInitializer is called before CameraUpdateFactory is used. The camera
					// centres on the store's coordinates at zoom 10 with a single marker.
					MapsInitializer.initialize(context.getApplicationContext());
					LatLng latLng = new LatLng(store.latitude, store.longitude);
					MarkerOptions markerOptions = new MarkerOptions().position(latLng);
					googleMap.addMarker(markerOptions);
					CameraUpdate camera = CameraUpdateFactory.newLatLngZoom(latLng, 10.0F);
					googleMap.moveCamera(camera);
				}
			});

		}

		// The filled card replaces the empty layout, and the store_info link becomes visible only
		// from this point.
		myStoreCardLayout.setVisibility(View.VISIBLE);
		emptyMyStoreLayout.setVisibility(View.GONE);
		filledMyStoreCard.setVisibility(View.VISIBLE);
		storeInfo.setVisibility(View.VISIBLE);
	}

	/**
	 * The given store is saved as the user's store through StoreManager, and the parameter hides
	 * the field of the same name. An empty message in the callback means success: the member
	 * profile is reloaded, the store becomes the shared selection and DailyDeals.pages is cleared.
	 * A non-empty message is only recorded as a breadcrumb.
	 */
	final void refreshStore(final StoreInfo selectedStore) {
		final StoreManager storeManager = StoreManager.getInstance(mainActivity);
		storeManager.saveStore(selectedStore, new SessionCallback() {
			@Override
			public void onResult(String message) {
				if (TextUtils.isEmpty(message)) {
					new SessionManager().loadMemberProfile((CardUpdateListener) null);
					storeManager.selectedStore = selectedStore;
					DailyDeals.pages = null;
				} else {
					Crittercism.leaveBreadcrumb(message);
				}
			}
		});
	}

	/**
	 * Converts a date in the "EEE MMM dd HH:mm:ss z yyyy" format into "EEE MMM dd, yyyy".
	 *
	 * @param openShipDate date format as provided by the backend
	 * @return date format as expected by the UI, or an empty string if parsing fails
	 */
	private static String formatScheduledDate(String openShipDate) {
		String shipDate;
		try {
			// Parsing uses the English locale so English day and month names and the zone text are
			// recognised. The output pattern uses the device's default locale.
			Date date = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH).parse(openShipDate);
			shipDate = new SimpleDateFormat("EEE MMM dd, yyyy").format(date);
		} catch (Exception e) {
			Crittercism.logHandledException(e);
			shipDate = "";
		}
		return shipDate;
	}

	@Override
	public void onClick(View view) {
		// Each case maps a view id wired in onCreateView or showSelectedStore to a destination,
		// and any unknown id is ignored.
		switch (view.getId()) {

			case R.id.add_shipping_address:
				Fragment addAddressFragment = Fragment.instantiate(mainActivity, AddressEditFragment.class.getName());
				// Fragments are shown through the activity's selectFragment with a string key and
				// a transition, and the literal keys are passed unchanged.
				mainActivity.selectFragment("020", addAddressFragment, TransitionAnimation.RIGHT);
				break;
			case R.id.add_card:
				Fragment addCardFragment = Fragment.instantiate(mainActivity,
						CreditCardFragment.class.getName());
				mainActivity.selectFragment("021", addCardFragment, TransitionAnimation.RIGHT);
				break;
			case R.id.brp_card_learn_more:
				mainActivity.selectFragment("", new BrpLearnMoreFragment(), TransitionAnimation.RIGHT);
				break;
			case R.id.brp_card_tell_more:
				mainActivity.selectFragment("", new BrpBenefitFragment(), TransitionAnimation.RIGHT);
				break;
			// Both the search button and the find-store link open the store locator, preset with
			// the shown store's number when there is one.
			case R.id.submit_button:
			case R.id.find_store:
				StoreLocatorFragment fragment = new StoreLocatorFragment();
				if (selectedStore != null) {
					fragment.setStoreArguments("", selectedStore.storeNumber, false);
				} else {
					fragment.setStoreArguments("", "", false);
				}
				mainActivity.selectFragment("", fragment, null);
				break;
			case R.id.customer_service:
				mainActivity.showCustomerService();
				break;
			case R.id.feedback_textview:
				mainActivity.showFeedback();
				break;
			case R.id.manage_subscriptions:
				// The back stack is cleared before the subscription screen is pushed, using the
				// fragment's class name as its key.
				mainActivity.clearBackStack();

				ArsManageFragment arsManageFragment = new ArsManageFragment();
				mainActivity.selectFragment(arsManageFragment.getClass().getName(), arsManageFragment, null);
				break;
			case R.id.store_info:
				StoreDetailsFragment storeDetailsFragment = new StoreDetailsFragment();
				// The details screen is configured through a static call before it is shown. This
				// relies on selectedStore being set, which showSelectedStore does before making
				// store_info visible.
				StoreDetailsFragment.configure(selectedStore, selectedStore.storeNumber, false, true);
				mainActivity.selectFragment("", storeDetailsFragment, null);
				break;
			case R.id.contact_number:
				// The call goes to the shown store, taken from the same selectedStore field.
				AppUtils.callStore(selectedStore, mainActivity);
				break;
			case R.id.preference_layout:

				mainActivity.showPreferences(email, userName);

				break;
			case R.id.order_status_view_all:
				mainActivity.selectFragment("008", new OrderFragment(), TransitionAnimation.RIGHT);
				break;
			case R.id.order_details_layout:
				// The tap opens details only on the composite-order branch, where orderNumber is
				// set; for history orders it does nothing.
				if (!TextUtils.isEmpty(orderNumber)) {
					mainActivity.showOrderDetails(orderNumber, compositeOrder);
				}
				break;
			case R.id.track_shipment:
				// The tag's type decides the action: OrderShipmentInfo means tracking or
				// directions, CompositeOrder means details, OpenShipment means directions, and
				// anything else is read as an order number.
				Object tag = view.getTag();
				if (tag instanceof OrderShipmentInfo) {
					OrderShipmentInfo order = (OrderShipmentInfo) tag;
					String shipmentType = order.shipmentType;
					if (shipmentType.equalsIgnoreCase("isp")) {
						// A google.navigation query is built by joining the first ship-to address
						// line, city, state and zip with "+", and is passed to an ACTION_VIEW
						// intent.
						Uri gmmIntentUri = Uri.parse("google.navigation:q=an+" + order.compositeOrder.
								getNephosOrderDetails().getShipToAddress().get(0).getShiptoAddress1() + "+" +
								order.compositeOrder.getNephosOrderDetails().getShipToAddress().get(0).getShiptoCity() + "+"
								+ order.compositeOrder.getNephosOrderDetails().getShipToAddress().get(0).getShiptoState() +
								"+" + order.compositeOrder.getNephosOrderDetails().getShipToAddress().get(0).getShiptoZip());
						Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
						startActivity(mapIntent);
					} else {
						mainActivity.showShipmentTracking(order);
					}


				} else if (tag instanceof CompositeOrder) {
					CompositeOrder order = (CompositeOrder) tag;
					mainActivity.showOrderDetails(order.getOrderNumber(), order);
				} else if (tag instanceof OpenShipment) {
					OpenShipment openShipment = (OpenShipment) tag;

					Uri gmmIntentUri = Uri.parse("google.navigation:q=an+" + openShipment.getShiptoAddress1() + "+" + openShipment.getShiptoCity() + "+" + openShipment.getShiptoState() +
							"+" + openShipment.getShiptoZip());
					Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
					startActivity(mapIntent);
				} else {
					// A tag that fits none of the types above is cast to String. A null tag passes
					// null to showOrderDetails with no composite order.
					String order = (String) tag;
					mainActivity.showOrderDetails(order, null);
				}
				break;
			case R.id.add_shipping_button:
				// The edit state is cleared so the next screen starts fresh. It opens the address
				// list when addresses exist and the edit form otherwise.
				SessionManager.addressToEdit = null;
				SessionManager.addressEditSource = null;
				mainActivity.selectFragment("020",
						SessionManager.hasAddresses()
								? Fragment.instantiate(mainActivity, AddressListFragment.class.getName())
								: Fragment.instantiate(mainActivity, AddressEditFragment.class.getName()),
						TransitionAnimation.RIGHT);
				break;
			case R.id.addCCBtn:
				// The card flow works like the address flow above: edit state is cleared, then the
				// list or the add form opens, and the tap is logged as a transaction event.
				SessionManager.cardToEdit = null;
				SessionManager.cardEditSource = null;
				mainActivity.selectFragment("021",
						SessionManager.hasCreditCards()
								? Fragment.instantiate(mainActivity, CreditCardListFragment.class.getName())
								: Fragment.instantiate(mainActivity, CreditCardFragment.class.getName()),
						TransitionAnimation.RIGHT);
				AnalyticsTracker.getInstance();
				AnalyticsTracker.logTransactionEvent(mainActivity.getResources().getString(R.string.tap_payment));
				break;
			case R.id.rewards_view:
				// An Integer tag is set only in the enroll state and opens rewards info.
				// Registered members go to the rewards fragment, and the tap is logged.
				if (view.getTag() instanceof Integer) {
					mainActivity.showRewardsInfo(false);
				} else {
					mainActivity.selectRewardsFragment();
					AnalyticsTracker.getInstance();
					AnalyticsTracker.logCardTap(mainActivity.getResources().getString(R.string.rewards), mainActivity.getResources().getString(R.string.view_all));
				}
				break;
			case R.id.shop_now:
				mainActivity.showHomeScreen();
				break;
			case R.id.enroll_tv:
				// Enrollment opens from the enroll link, which is wired only in the non-member
				// rewards state.
				RewardsEnrollFragment rewardenrollfrag = new RewardsEnrollFragment();
				mainActivity.selectFragment("007", rewardenrollfrag, TransitionAnimation.RIGHT);
				break;

			default:
				break;
		}
	}
}
