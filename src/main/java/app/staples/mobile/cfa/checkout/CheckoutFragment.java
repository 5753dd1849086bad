/*
 * Abstract base for checkout screens. It builds a shared order summary (subtotal, shipping,
 * heavyweight handling, tax and total) around an entry layout that a subclass supplies, decides
 * whether the place-order button acts, and submits orders along two paths. onCreateView reads the
 * cart totals and the fragment arguments; signInAndContinue or applyCheckoutResult then enable the
 * button and call updateTotals, which writes the totals into both the fields and the arguments.
 * onClick hands a tap to the subclass's placeOrder only while the button is enabled, and the
 * subclass then calls submitOrder or submitOrderRequest. Each submit path records purchase
 * analytics before clearing the cart and ends on the order confirmation; the tax, preTaxTotal and
 * deliveryDate fields feed getOrderTotal and that confirmation.
 */
package app.staples.mobile.cfa.checkout;

import android.app.Fragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.cart.AddToCartListener;
import app.staples.mobile.cfa.cart.CartManager;
import app.staples.mobile.cfa.creditcard.CardUpdateListener;
import app.staples.mobile.cfa.creditcard.SessionManager;
import app.staples.mobile.cfa.order.OrderTracker;
import app.staples.mobile.cfa.util.AppUtils;
import app.staples.mobile.cfa.widget.ActionBar;

import com.crittercism.app.Crittercism;
import com.mparticle.MParticle;
import com.mparticle.kits.ButtonKit;
import com.talterel.mobile.analytics.events.EventTracker;
import com.talterel.mobile.tracking.TuneAnalytics;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.cart.Cart;
import com.talterel.mobile.common.access.channel.model.cart.PaymentMethod;
import com.talterel.mobile.common.access.channel.model.cart.Product;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.nephos.model.cart.CartList;
import com.talterel.mobile.common.analytics.Tracker;
import com.talterel.mobile.configurator.AppConfigurator;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class CheckoutFragment extends Fragment implements View.OnClickListener{
   public static final String TAG = CheckoutFragment.class.getSimpleName();
    
    protected MainActivity activity;
    
    private LinearLayout checkoutLayout;
    private ViewGroup entryLayout;
    private Button placeOrderButton;
    private CardView placeOrderCard;
	private TextView subtotalText;
	private TextView heavyweightShippingText;
	private TextView heavyweightShippingLabel;
	private TextView shippingText;
	private TextView shippingLabel;
	private TextView taxText;
	private TextView taxLabel;
	private TextView orderTotalText;
	/**
	 * Last totals known to this screen, filled from the arguments in onCreateView and replaced by
	 * updateTotals; a null tax means no tax is known yet, and getOrderTotal then adds nothing for
	 * it.
	 */
	Float totalHandlingCost;
	String shippingCharge;
	Float tax;
	private int freeShippingColor;
	private int defaultTextColor;
    private Float subTotal;
    private Float preTaxTotal;
    /**
     * Delivery text passed to the order confirmation: onCreateView builds it from the cart's day
     * count, and submitOrderRequest replaces it with a computed date or date range.
     */
    String deliveryDate;
    /**
     * products of the last placed order
     */
    public static List<Product> orderProducts;
    /**
     * Static, so these values are shared by every instance and outlive the fragment; each is set
     * from CartManager when an order submission succeeds.
     */
    public static boolean promoApplied = false;
    public static boolean couponApplied = false;
    /**
     * PageMode.firstMode when tapping the place order button places the order,
     * PageMode.secondMode when tapping it does nothing
     */
    private int buttonState;
    
    /**
     * Parses value as a float and formats it with format. A non-numeric string such as "Free"
     * fails to parse; the exception is logged and the string is returned unchanged. Null becomes
     * an empty string, which also fails to parse and is returned as is.
     */
    public static String formatCurrency(String value, NumberFormat format){
    	if(value == null){
    		value = "";
    	}
	try{
	    
               float convert = Float.parseFloat(value);
               value = format.format(convert);
	    
	}catch(NumberFormatException ex){
            Crittercism.logHandledException(ex);
	}
    	return value;
    }
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MainActivity) getActivity();
	}
    
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        Crittercism.leaveBreadcrumb("CheckoutFragment:onCreateView(): Displaying the Checkout screen.");
        Resources res = activity.getResources();
        EventTracker.getInstance();
        EventTracker.trackScreenView(activity.getResources().getString(R.string.checkout_screen));
        View container_layout = inflater.inflate(R.layout.checkout_fragment, container, false);
        entryLayout = (ViewGroup)container_layout.findViewById(R.id.checkout_entry_layout);
        
        // Inflates the subclass's own entry form into the shared container, so bindViews below can
        // find its views.
        inflater.inflate(getLayoutResId(), entryLayout);
        
        placeOrderButton = (Button)container_layout.findViewById(R.id.place_order_button);
        placeOrderCard = (CardView)container_layout.findViewById(R.id.cardview_place_order);
    	subtotalText = (TextView)container_layout.findViewById(R.id.checkout_item_subtotal);
    	heavyweightShippingText = (TextView)container_layout.findViewById(R.id.heavyweight_shipping);
    	heavyweightShippingLabel = (TextView) container_layout.findViewById(R.id.heavyweight_shipping_label);
    	shippingText = (TextView)container_layout.findViewById(R.id.checkout_shipping);
    	shippingLabel =(TextView) container_layout.findViewById(R.id.checkout_shipping_label);
    	taxText = (TextView)container_layout.findViewById(R.id.checkout_tax);
    	taxLabel = (TextView) container_layout.findViewById(R.id.checkout_tax_label);
    	orderTotalText = (TextView) container_layout.findViewById(R.id.checkout_order_total);
    	checkoutLayout = (LinearLayout)container_layout.findViewById(R.id.checkout_layout);
        freeShippingColor = res.getColor(R.color.staples_olive_drab_color);
        defaultTextColor = res.getColor(R.color.staples_black);
        placeOrderButton.setOnClickListener(this);
        // The screen starts with the button inactive (PageMode.secondMode); a precheckout result
        // has to call updateButtonState(false) before a tap places the order.
        updateButtonState(true);
        DecimalFormat currencyFormat = AppUtils.getCurrencyFormat();
        subTotal = CartManager.getSubTotal();
        preTaxTotal = CartManager.getPreTaxTotal();
        deliveryDate=CartManager.getDeliveryDays();
        shippingCharge=CartManager.getShippingCharge();
    	// The shipping text shown here comes from the cart. A "Free" charge stays as the word
    	// "Free" and is drawn in the free-shipping color.
    	shippingText.setText(formatCurrency(shippingCharge, currencyFormat));
        shippingText.setTextColor("Free".equals(shippingCharge) ? freeShippingColor : defaultTextColor);
        Bundle args = getArguments();
        // Values that updateTotals saved into the arguments. A missing handling cost reads as 0.
        // The field takes the arguments' shipping charge in place of the cart's value, although
        // the text shown above still holds the cart's value.
        totalHandlingCost = args.getFloat("totalHandlingCost");
        shippingCharge = args.getString("shippingCharge");
        // Append the business days label to the delivery time
        if(deliveryDate!=null)
        {
        // Picks the plural form by count: "1" selects quantity 1, and any other value selects 2.
        // For example, "3" becomes "3 " followed by the plural business-days text.
        deliveryDate=deliveryDate+" "+activity.getResources().getQuantityText(R.plurals.business_days, deliveryDate.equals("1")?1:2);
        }
        // -1 is the marker that clearTotals writes; reading it back turns tax into null, so
        // getOrderTotal leaves tax out.
        tax = args.getFloat("tax", -1f);
        if (tax == -1f)
        {
                tax = null;
        }
        
    	subtotalText.setText(currencyFormat.format(subTotal));
    	
    	// Runs after all summary views are found, so a subclass binding its own views can already
    	// use them.
    	bindViews(container_layout);
    	Cart cart = CartManager.getCart();
        if(cart!=null){
            final String orderId = cart.getOrderId();
            if(!TextUtils.isEmpty(orderId)){
                // Strips dashes before tracking, so "123-456" is tracked as "123456".
                final String orderID = orderId.replace("-", "");
                OrderTracker.getInstance().trackOrderId(orderID);
        }
        }
return container_layout;
    }
    
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.place_order_button:
                // Taps only place the order in PageMode.firstMode; while the button shows as
                // inactive they are ignored.
                if( buttonState == PageMode.firstMode) {
                	EventTracker.getInstance();
                	EventTracker.trackPlaceOrderClick();
                    placeOrder();
                } 
                break;
        }
    }

    /**
     * updates the button display style.  this method should
     *  always cause the button visually change regardless of value of buttonEnabled.
     * @param buttonEnabled true: button appears disabled and does nothing when tapped,
     *  false: button appears enabled and places the order when tapped
     */
    final protected void updateButtonState(boolean buttonEnabled) {
        // Passing true moves the button to PageMode.secondMode with gray colors, and for a guest
        // session it also hides checkoutLayout. Passing false always shows checkoutLayout again
        // and moves the button to PageMode.firstMode with blue colors. Any exception is logged,
        // which leaves buttonState as it was before that point.
        try {
            Access access = Access.getInstance();
            if (buttonEnabled) {
                if (access.isGuestLogin()) {
                    checkoutLayout.setVisibility(View.GONE);
                }
                placeOrderButton.setBackgroundColor(activity.getResources().getColor(R.color.staples_light_gray));
                buttonState = PageMode.secondMode;
	       	placeOrderCard.setCardBackgroundColor(activity.getResources().getColor(R.color.staples_light_gray));
            } else {
        	checkoutLayout.setVisibility(View.VISIBLE);
                placeOrderButton.setBackgroundColor(activity.getResources().getColor(R.color.staples_blue));
	       	placeOrderCard.setCardBackgroundColor(activity.getResources().getColor(R.color.staples_blue));
                buttonState = PageMode.firstMode;
            }
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }
    
	
    protected final void signInAndContinue() {
    	activity.showProgressIndicator();
        // Runs precheckout with the progress indicator showing. The callback does nothing if the
        // activity reference is gone; otherwise it hides the indicator before handling either
        // outcome.
        CheckoutFlow.precheckout(activity, new OrderTotalsCallback() {

			@Override
			public void onOrderTotals(Float totalHandlingCost, String shippingCharge, Float tax, String errorResponse, String pickupstorename) {
				if (activity != null) {
					activity.hideProgressIndicator();
					if(errorResponse == null) {
						// A store name is shown in an error dialog even on success, and the totals
						// are still applied after it.
						if (pickupstorename != null) {
							activity.showErrorDialog(pickupstorename, false);
						}
						updateButtonState(false);
						onPrepareCheckout();
						// Order matters: the button is enabled and the subclass prepares before
						// updateTotals writes the new values and recomputes the order total.
						updateTotals(totalHandlingCost, shippingCharge, tax);

						hideLoading();
					} else {
						clearTotals();
						hideLoading();
						String msg = errorResponse;
						// An error that contains the sign-in text is replaced with the message
						// saying the product requires login; any other error is shown unchanged.
						if (errorResponse.contains(activity.getResources().getString(R.string.please_sign_in))) {
							msg = activity.getResources().getString(R.string.premium_product_requires_login);
						}
						activity.showErrorDialog(msg, false);
						EventTracker.getInstance();
						EventTracker.trackPrecheckoutError(msg);
					}
				}
			}
            
        });
    }

    /**
     * Same steps as a successful precheckout in signInAndContinue, but without the store dialog.
     * The Float arguments are unboxed before the call.
     */
    protected final void applyCheckoutResult(Float totalHandlingCost, String shippingCharge, Float tax) {
        updateButtonState(false);
        onPrepareCheckout();
        updateTotals(totalHandlingCost.floatValue(), shippingCharge, tax.floatValue());
        hideLoading();
    }
	
    protected final void showLoading() {
        if (activity != null) {
            activity.showProgressIndicator();
        }
    }
    
    protected final void hideLoading() {
        if (activity != null) {
            activity.hideProgressIndicator();
        }
    }
    
/**
 * Saves the totals into the arguments so a recreated view reads them back in onCreateView, and
 * into the fields used by getOrderTotal and the submit paths. It then refreshes the handling,
 * shipping, tax and total texts.
 */
protected final void updateTotals(float totalHandlingCost, final String shippingCharge, float tat) {
		
		Bundle args = getArguments();
		args.putFloat("totalHandlingCost", totalHandlingCost);
		args.putString("shippingCharge", shippingCharge);
		args.putFloat("tax", tat);
		
		this.totalHandlingCost = totalHandlingCost;
		this.shippingCharge = shippingCharge;
		this.tax = tat;
		DecimalFormat currencyFormat = AppUtils.getCurrencyFormat();
		String formattedTotalHandlingCost = currencyFormat.format(totalHandlingCost);
		
		// Heavy weight shipping is only displayed if the cost is > $0
		if(totalHandlingCost > 0) {
			heavyweightShippingLabel.setVisibility(View.VISIBLE);
			heavyweightShippingText.setVisibility(View.VISIBLE);	
			heavyweightShippingText.setText(formattedTotalHandlingCost);
		}
		
    	shippingText.setText(formatCurrency(shippingCharge, currencyFormat));
        shippingText.setTextColor("Free".equals(shippingCharge) ? freeShippingColor : defaultTextColor);
		
		String formattedTax = currencyFormat.format(tat);
		taxText.setText(formattedTax);
		
		// The total is preTaxTotal plus the new tax. For example, 50.00 before tax and 4.13 tax
		// shows 54.13.
		orderTotalText.setText(currencyFormat.format(getOrderTotal()));
		

	}
    
    final protected void clearTotals() {
		// Only resets while the place-order button is visible. It writes the same -1 markers that
		// onCreateView turns back into a null tax, and clears the shipping and tax fields so
		// getOrderTotal falls back to preTaxTotal alone.
		if( placeOrderButton.getVisibility() == View.VISIBLE ) {
			Bundle args = getArguments();
			args.putFloat("totalHandlingCost", -1f);
			args.putString("shippingCharge", null);
			args.putFloat("tax", -1f);
			this.shippingCharge = null;
			this.tax = null;
		}
	}
    
    /**
     * Submits the order, then either finishes on the confirmation or shows the error and refreshes
     * the cart. The email goes to analytics only for a bopis order.
     */
    protected final void submitOrder(PaymentMethod paymentMethod, final String email, final boolean bopis) {
    	
    	final Member member = SessionManager.getCachedMember();
    	Access access = Access.getInstance();
		String nuData = AppConfigurator.getInstance().findKeyConfigByHolding("nudata", "nudataCaptcha");
		String guestCheckoutNuData = AppConfigurator.getInstance().findKeyConfigByHolding("nudata", "guestCheckoutCaptcha");
		boolean validateCaptcha  = false;

		// A captcha is requested only when no member is cached, the session is a guest login, and
		// both configuration flags equal "on" in any letter case.
		if ((member == null) && access.isGuestLogin() && "on".equalsIgnoreCase(nuData) && "on".equalsIgnoreCase(guestCheckoutNuData)) {
			validateCaptcha  = true;
		}
    	
    	CheckoutFlow.submitOrder2(paymentMethod, activity, email, validateCaptcha, new SubmitResultCallback() {

			@Override
			public void onSubmitResult(String orderNumber, String errorMessage) {
				final DecimalFormat currencyFormat = AppUtils.getCurrencyFormat();
				String referrerToken = "";
					// Resets the static product list before either outcome, so a failed submission
					// leaves it empty.
					orderProducts = new ArrayList<>();	
				if(errorMessage == null) {
	    			try {
		    			/*
		    			 * Need to call this before cart items are cleared
		    			 */
	    				if(bopis) {
		    			// For a bopis order the email goes to the tracker; otherwise an empty
		    			// string is sent in its place.
		    			Tracker.getInstance().trackStateForOrderConfirmationWithBopis(orderNumber, CartManager.getCart(), paymentMethod, email, tax, shippingCharge);
		    			} else {
		    			Tracker.getInstance().trackStateForOrderConfirmationWithBopis(orderNumber, CartManager.getCart(), paymentMethod, "", tax, shippingCharge);
		    			}	
	    			} catch (Exception e) {
		    			Crittercism.logHandledException(e);
		    		}
	    			
				// Copied before clearCart so these values survive for later screens.
				promoApplied=CartManager.isPromoApplied();
	 		   couponApplied=CartManager.isCouponApplied();
	 		    orderProducts = CartManager.getCartProducts();
	 		   // When the kit is absent, the referrer token stays the empty string assigned above.
	 		   ButtonKit installer = (ButtonKit) MParticle.getInstance().getKitInstance(1022); 
	 		   if (installer != null) { 
	 			   referrerToken = installer.getReferrerToken();
	 		   }
	    		// Get Cart Items
				List<String> promoCodes = CartManager.promoCodes;
	    		if(CartManager.getCart() != null) {
	    			List<Product> items = CartManager.getCart().getProduct();
	    			EventTracker.getInstance();
	    			// getOrderTotal is computed from fields, not from the cart, so it still holds
	    			// the order's value after the cart is cleared below.
	    			EventTracker.trackPurchase(items, promoCodes, shippingCharge, getOrderTotal(), tax, orderNumber, referrerToken);
	    			
	    			TuneAnalytics.getInstance().trackPurchase(items, getOrderTotal());
	    			
	    		}
	    			
	    			// The cart is cleared and the badge set to zero before the confirmation is
	    			// shown.
	    			CartManager.clearCart();
	    			ActionBar.getInstance().setCartCount(0);
	    			
	    			if (activity != null) {
	    				hideLoading();
	    				activity.showOrderConfirmation(orderNumber, email, deliveryDate, currencyFormat.format(getOrderTotal()));
	    			}
	    			
	    		} else {
	    			if (activity != null) {
	    				activity.showErrorDialog(errorMessage, false);
	    				hideLoading();
	    				EventTracker.getInstance();
	    				EventTracker.trackOrderError(activity.getResources().getString(R.string.place_order_exception));
	    			}
	    			Tracker.getInstance().trackActionForCheckoutFormErrors(errorMessage);
	    			// Even after an error, the cart is refreshed. If it comes back empty, the
	    			// order is treated as placed, and the confirmation is shown with the see-email
	    			// text in place of an order number.
	    			CartManager.refreshCart(new AddToCartListener() {
						
						@Override
						public void onAddToCartResult(String errorMessage) {
							if (CartManager.getCartItemCount() == 0) {
								if (getActivity() != null) {
									activity.showErrorDialog(R.string.order_confirmation_with_error, false);
									activity.showOrderConfirmation(activity.getResources().getString(R.string.see_email), email, deliveryDate, currencyFormat.format(getOrderTotal()));
								}
								ActionBar.getInstance().setCartCount(0);
							}
						}
					});
	    		}
			}

            
        });
    }
    
    /**
     * Submits the order and fetches the resulting cart list. Only a first cart whose status is
     * "SUBMITTED" (in any letter case) counts as success; every other result goes to the same
     * error-and-refresh path used by submitOrder.
     */
    final protected void submitOrderRequest(PaymentMethod paymentMethod,final boolean bopis, final String email) {
    	final DecimalFormat currencyFormat = AppUtils.getCurrencyFormat();
    	orderProducts = new ArrayList<>();
    	CheckoutFlow.submitNephosOrder(new CartListCallback() {
    		
			@Override
			public void onCartList(final CartList cartList) {
				// An empty or null list goes to the outer else branch, which handles it as a
				// failed order.
				if (cartList != null && cartList.getCartList() != null && cartList.getCartList().size() > 0) {
					com.talterel.mobile.common.access.nephos.model.cart.Cart cart = cartList.getCartList().get(0);
					
					// Without an order number in the cart attributes, the confirmation receives an
					// empty string.
					if (cart != null && !TextUtils.isEmpty(cart.getStatus()) && "SUBMITTED".equalsIgnoreCase(cart.getStatus())) {
						String orderNumber = "";
						if (cart.getCartAttributes() != null && !TextUtils.isEmpty(cart.getCartAttributes().getOrderNumber())){
							orderNumber = cart.getCartAttributes().getOrderNumber();
						}

						String referrerToken = "";
			    			try {
				    			
			    				if(bopis) {
				    				Tracker.getInstance().trackStateForOrderConfirmationWithBopis(orderNumber, CartManager.getCart(), paymentMethod, email, tax, shippingCharge);
			    				} else {
				    				Tracker.getInstance().trackStateForOrderConfirmationWithBopis(orderNumber, CartManager.getCart(), paymentMethod, "", tax, shippingCharge);
			    				}	
				    			
			    			} catch (Exception e) {
				    			Crittercism.logHandledException(e);
				    		}
			    			
		    			promoApplied=CartManager.isPromoApplied();
	    		   couponApplied=CartManager.isCouponApplied();
	    		    orderProducts = CartManager.getCartProducts();

	    		    ButtonKit installer = (ButtonKit) MParticle.getInstance().getKitInstance(1022);
	    		    if (installer != null) {
	    		    			referrerToken = installer.getReferrerToken();
	    		    }
	            		// Get Cart Items
						List<String> promoCodes = CartManager.promoCodes;
	            		if(CartManager.getCart() != null) {
	            			List<Product> items = CartManager.getCart().getProduct();
	            			EventTracker.getInstance();
	            			EventTracker.trackPurchase(items, promoCodes, shippingCharge, getOrderTotal(), tax, orderNumber, referrerToken);
	        				
	        				TuneAnalytics.getInstance().trackPurchase(items, getOrderTotal());
	            			
	            		}
	    			
							CartManager.clearCart();
							ActionBar.getInstance().setCartCount(0);
							
							// Calculate the estimated delivery date from the lead times of the first item
							if (cart.getItems() != null && cart.getItems().size() > 0 && cart.getItems().get(0) != null && cart.getItems().get(0).getSelectedDeliveryOption() != null){
								// Formatting today's date as yyyy-MM-dd and parsing it back sets
								// the calendar to midnight today, so adding lead-time days moves
								// only the date. A parse failure is logged and leaves the calendar
								// at the current moment.
								Date date = new Date();
								SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

				                Calendar c = Calendar.getInstance();
				                try {
				                	c.setTime(df.parse(df.format(date)));
				                } catch (ParseException e) {
				                	Crittercism.logHandledException(e);
				                }
				                
				                // Equal lead times give a single date. For example, a lead time of
				                // 3 days gives today plus 3, written as weekday, month and day
				                // followed by the suffix quoted as literal text.
				                if (cart.getItems().get(0).getSelectedDeliveryOption().getMinLeadTime() == cart.getItems().get(0).getSelectedDeliveryOption().getMaxLeadTime()) {
					                c.add(Calendar.DATE, cart.getItems().get(0).getSelectedDeliveryOption().getMinLeadTime());
					                String suffix = AppUtils.getDaySuffix(c.getTime().toString(), activity);
					                df = new SimpleDateFormat(" EEEE, MMM dd'" + suffix + "'");
									deliveryDate = df.format(c.getTime());
				                } else {
				                	// Unequal lead times give a range. For example, a minimum of 2
				                	// and a maximum of 5 format today plus 2, then add 3 more days
				                	// to format today plus 5; both dates fill the
				                	// estimated-delivery string.
				                	c.add(Calendar.DATE, cart.getItems().get(0).getSelectedDeliveryOption().getMinLeadTime());
					                String minSuffix = AppUtils.getDaySuffix(c.getTime().toString(), activity);
					                df = new SimpleDateFormat(" MMM dd'" + minSuffix + "'");
					                String minDate = df.format(c.getTime());
					                // the calendar already holds the minimum lead time
					                c.add(Calendar.DATE, cart.getItems().get(0).getSelectedDeliveryOption().getMaxLeadTime()
					                		- cart.getItems().get(0).getSelectedDeliveryOption().getMinLeadTime());
					                String maxSuffix = AppUtils.getDaySuffix(c.getTime().toString(), activity);
					                df = new SimpleDateFormat("MMM dd'" + maxSuffix + "'");
					                String maxDate = df.format(c.getTime());		                
					                deliveryDate = String.format(activity.getResources().getString(R.string.estimated_delivery_date), minDate, maxDate);
				                }
							}
							
							// A final copy of the order number, so the nested callbacks can use
							// it.
							final String confirmedOrderNumber = orderNumber;
							CartManager.refreshCart(new AddToCartListener() {
								
								@Override
								public void onAddToCartResult( String errorMessage) {
									// The confirmation is shown only when the refresh reports no
									// error and the activity reference is still set.
									if(errorMessage == null) {
										if (activity != null) {
											// Reloads the profile before showing the confirmation.
											// The confirmation is shown whatever that callback
											// reports.
											new SessionManager().loadNephosProfile(new CardUpdateListener() {
												
												@Override
												public void onCardUpdated(Member updatedMember, String errorMessage) {
													hideLoading();
													activity.showOrderConfirmation(confirmedOrderNumber, email, deliveryDate, currencyFormat.format(getOrderTotal()));
												}
											});
										}
									}
								}
							});
						} else {
							// A cart with any status other than "SUBMITTED" is shown as a failed
							// order. The cart is refreshed, and the screen falls back to the
							// see-email confirmation only when that refresh leaves the cart empty.
							if (activity != null) {
								activity.showErrorDialog(activity.getResources().getString(R.string.place_order_error), false);
								hideLoading();
								EventTracker.getInstance();
								EventTracker.trackOrderError(activity.getResources().getString(R.string.place_order_exception));
							}
							Tracker.getInstance().trackActionForCheckoutFormErrors(activity.getResources().getString(R.string.place_order_error));
							CartManager.refreshCart(new AddToCartListener() {
								
								@Override
								public void onAddToCartResult(String errorMessage) {
									if (CartManager.getCartItemCount() == 0) {
										if (getActivity() != null) {
											activity.showErrorDialog(R.string.order_confirmation_with_error, false);
											activity.showOrderConfirmation(activity.getResources().getString(R.string.see_email), email, deliveryDate, currencyFormat.format(getOrderTotal()));
										}
										ActionBar.getInstance().setCartCount(0);
									}
								}
							});
						}
				} else {
					// The same failure handling as the branch above, used when no cart list came
					// back.
					if (activity != null) {
						activity.showErrorDialog(activity.getResources().getString(R.string.place_order_error), false);
						hideLoading();
						EventTracker.getInstance();
						EventTracker.trackOrderError(activity.getResources().getString(R.string.place_order_exception));
					}
					Tracker.getInstance().trackActionForCheckoutFormErrors(activity.getResources().getString(R.string.place_order_error));
					CartManager.refreshCart(new AddToCartListener() {
						
						@Override
						public void onAddToCartResult(String errorMessage) {
							if (CartManager.getCartItemCount() == 0) {
								if (getActivity() != null) {
									activity.showErrorDialog(R.string.order_confirmation_with_error, false);
									activity.showOrderConfirmation(activity.getResources().getString(R.string.see_email), email, deliveryDate, currencyFormat.format(getOrderTotal()));
								}
								ActionBar.getInstance().setCartCount(0);
							}
						}
					});
				}
			}
        });
	}
    
    /**
     * Unboxes preTaxTotal, which onCreateView read from CartManager, and adds tax only when it is
     * known. For example, 100.00 with tax 8.25 gives 108.25, and with a null tax gives 100.00.
     */
    final float getOrderTotal() {
    	float total = preTaxTotal;
    	if (tax != null) {
    		total += tax;
    	}
    	return total;
    }
    
    /**
     * Subclass hooks: placeOrder runs on an enabled tap; onPrepareCheckout runs after a successful
     * precheckout and before the totals update; getLayoutResId names the entry form; bindViews
     * receives the inflated screen.
     */
    protected abstract void placeOrder();
    protected abstract void onPrepareCheckout();
    protected abstract int getLayoutResId();
    protected abstract void bindViews(View view);

    /**
     * Hides the loading view when the fragment is destroyed.
     */
    @Override
    public void onDestroy() 
    {
        super.onDestroy();        
        // Make sure that we're not currently showing the loading view and, if we are
    	// hide it.
        hideLoading();
    }
}
