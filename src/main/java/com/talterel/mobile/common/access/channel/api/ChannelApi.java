/*
 * Declares the Retrofit 1 calls to the mobileServices backend for cart and checkout, login and
 * registration, member profile, addresses and cards, search and browsing, stores and inventory,
 * notification preferences, orders, reviews and weekly ad pages. Each method is one HTTP request
 * built from its annotations. Methods ending in a Callback return void and run asynchronously,
 * handing the parsed body or a failure to that callback. The three that return a type run on the
 * calling thread. Most paths share {envApi} and {storeId} segments, which no parameter here binds,
 * so they must be filled outside these signatures.
 */
package com.talterel.mobile.common.access.channel.api;

import com.talterel.mobile.common.access.channel.model.EmptyResponse;
import com.talterel.mobile.common.access.channel.model.browse.Browse;
import com.talterel.mobile.common.access.channel.model.browse.SearchResult;
import com.talterel.mobile.common.access.channel.model.browse.Shipmode;
import com.talterel.mobile.common.access.channel.model.browse.SkuDetails;
import com.talterel.mobile.common.access.channel.model.cart.BillingAddress;
import com.talterel.mobile.common.access.channel.model.cart.CartContents;
import com.talterel.mobile.common.access.channel.model.cart.CartUpdate;
import com.talterel.mobile.common.access.channel.model.cart.Coupon;
import com.talterel.mobile.common.access.channel.model.cart.DeleteFromCart;
import com.talterel.mobile.common.access.channel.model.cart.PaymentMethod;
import com.talterel.mobile.common.access.channel.model.cart.PaymentMethodResponse;
import com.talterel.mobile.common.access.channel.model.cart.ShippingAddress;
import com.talterel.mobile.common.access.channel.model.cart.TypedJsonString;
import com.talterel.mobile.common.access.channel.model.checkout.AddressValidationAlert;
import com.talterel.mobile.common.access.channel.model.checkout.NuDataRegisteredUserRequestObject;
import com.talterel.mobile.common.access.channel.model.checkout.NuDataRegisteredUserResponseObject;
import com.talterel.mobile.common.access.channel.model.checkout.SubmitOrderRequest;
import com.talterel.mobile.common.access.channel.model.checkout.SubmitOrderResponse;
import com.talterel.mobile.common.access.channel.model.compositeprofile.CompositeProfile;
import com.talterel.mobile.common.access.channel.model.inventory.StoreInventory;
import com.talterel.mobile.common.access.channel.model.login.CreateUserLogin;
import com.talterel.mobile.common.access.channel.model.login.PasswordRecovery;
import com.talterel.mobile.common.access.channel.model.login.RegisteredUserLogin;
import com.talterel.mobile.common.access.channel.model.login.TokenObject;
import com.talterel.mobile.common.access.channel.model.marvin.MarvinProduct;
import com.talterel.mobile.common.access.channel.model.member.AddCreditCard;
import com.talterel.mobile.common.access.channel.model.member.AddressId;
import com.talterel.mobile.common.access.channel.model.member.CreditCardId;
import com.talterel.mobile.common.access.channel.model.member.MemberDetail;
import com.talterel.mobile.common.access.channel.model.member.OrderDetail;
import com.talterel.mobile.common.access.channel.model.member.OrderStatusDetail;
import com.talterel.mobile.common.access.channel.model.member.UpdateAddress;
import com.talterel.mobile.common.access.channel.model.member.UpdateCreditCard;
import com.talterel.mobile.common.access.channel.model.member.UpdateProfile;
import com.talterel.mobile.common.access.channel.model.member.UpdateProfileResponse;
import com.talterel.mobile.common.access.channel.model.notify.Preferences;
import com.talterel.mobile.common.access.channel.model.order.compositeorder.CompositeOrder;
import com.talterel.mobile.common.access.channel.model.order.orderdetail.OrderDetailResponse;
import com.talterel.mobile.common.access.channel.model.processpayment.CheckoutResponse;
import com.talterel.mobile.common.access.channel.model.processpayment.ProcessPaymentParameters;
import com.talterel.mobile.common.access.channel.model.review.YotpoResponse;
import com.talterel.mobile.common.access.channel.model.store.StoreQuery;
import com.talterel.mobile.common.access.channel.model.storelocator.StoreLocator;
import com.talterel.mobile.common.access.channel.model.storesearch.StoreSearch;
import com.talterel.mobile.common.access.channel.model.timetoreorder.OrderHistoryFrequency;
import com.talterel.mobile.common.access.channel.model.weeklyad.WeeklyAdPages;

import java.util.List;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Paths are not uniform. Most sit under chapi/{envApi}/v1.2 with {storeId} next, but search and
 * category put {storeId} after a word. Order history, order status and processPayment hard-code
 * the store segment as 10001. Marvin, composite profile and reviews have no store segment, and
 * storeSearch and weekly ad pages have no version. A new method must copy the exact path shape of
 * the group it belongs to.
 */
public interface ChannelApi {

    /**
     * Sends a body that is already serialized JSON (TypedJsonString) to the cart resource, and
     * parses the reply as CartUpdate.
     */
    @POST("/mobileServices/chapi/{envApi}/v1.2/{storeId}/cart")
    void addToCart(@Body TypedJsonString cart, Callback<CartUpdate> cartUpdate);

    /**
     * Same verb, path and types as addToCart, so the two requests differ only in the body the
     * caller builds.
     */
    @POST("/mobileServices/chapi/{envApi}/v1.2/{storeId}/cart")
    void updateCart(@Body TypedJsonString cart, Callback<CartUpdate> cartUpdate);

    @GET("/mobileServices/chapi/{envApi}/v1.2/{storeId}/cart")
    void viewCart(@Query("offset") Integer offset, @Query("limit") Integer limit,
                  @Query("skuCoupon") String skuCoupon, Callback<CartContents> cartContents);

    /**
     * The orderItemId value replaces the {orderItemId} segment. Retrofit 1 rejects a null path
     * value with an exception before any request is sent.
     */
    @DELETE("/mobileServices/chapi/{envApi}/v1.2/{storeId}/cart/id/{orderItemId}")
    void deleteFromCart(@Path("orderItemId") String orderItemId, Callback<DeleteFromCart> deleteFromCart);

    /**
     * Takes no arguments besides the callback and reuses CartContents, so one model carries cart,
     * shipping charge and tax data.
     */
    @GET("/mobileServices/chapi/{envApi}/v1.2/{storeId}/cart/shipping/charge")
    void getShippingCharge(Callback<CartContents> checkoutTimeContents);

    /**
     * Like getShippingCharge, this reads the server's current cart state and returns it as
     * CartContents; nothing about the cart is sent in the request.
     */
    @GET("/mobileServices/chapi/{envApi}/v1.2/{storeId}/cart/tax")
    void getTax(Callback<CartContents> checkoutTimeContents);

    /**
     * Shipping, billing and precheckout all answer with AddressValidationAlert, so callers read
     * address checks from the same model in all three cases.
     */
    @POST("/mobileServices/chapi/{envApi}/v1.2/{storeId}/cart/address/shipping")
    void addShippingAddressToCart(@Body ShippingAddress shippingAddress, Callback<AddressValidationAlert> response);

    /**
     * Mirrors addShippingAddressToCart on the billing path, with its own body type but the same
     * AddressValidationAlert reply.
     */
    @POST("/mobileServices/chapi/{envApi}/v1.2/{storeId}/cart/address/billing")
    void addBillingAddressToCart(@Body BillingAddress billingAddress, Callback<AddressValidationAlert> response);

    /**
     * Posts the chosen payment method to the cart. Unlike the address calls, the reply is a
     * dedicated PaymentMethodResponse.
     */
    @POST("/mobileServices/chapi/{envApi}/v1.2/{storeId}/cart/payment")
    void addPaymentMethodToCart(@Body PaymentMethod paymentMethod, Callback<PaymentMethodResponse> response);

    /**
     * Uses the same partnumber path as getSkuDetails but ends in shipmode, and the reply is parsed
     * as Shipmode.
     */
    @GET("/mobileServices/chapi/{envApi}/v1.2/{storeId}/product/partnumber/{productId}/shipmode")
    void getSkuDetailsPreferredSavings(@Path("productId") String product, Callback<Shipmode> skuDetailsDetailsPreferedSavings);

    /**
     * The product value fills {productId} in the partnumber path, so it must be a part number.
     */
    @GET("/mobileServices/chapi/{envApi}/v1.2/{storeId}/product/partnumber/{productId}/details")
    void getSkuDetails(@Path("productId") String product, Callback<SkuDetails> skuDetails);

    /**
     * Java names differ from wire names here. prodDefFamilyId is sent as page, filters as
     * filterId, and rewardsNumberKey as rewardsNumber. For example, prodDefFamilyId=2 produces
     * page=2 in the URL. Any null argument is omitted from the query.
     */
    @GET("/mobileServices/chapi/{envApi}/v1.2/search/{storeId}/search/term")
    void searchResult(@Query("term") String term, @Query("page") Integer prodDefFamilyId, @Query("limit") Integer limit,
                      @Query("sort") Integer sort, @Query("filterId") String filters, @Query("rewardsNumber") String rewardsNumberKey,
                      Callback<SearchResult> searchResult);

    /**
     * The identifier value fills the path, while paging, filters, sort and the rewards number go
     * in the query. Sort is a String here but an Integer in searchResult, so the two calls are not
     * interchangeable.
     */
    @GET("/mobileServices/chapi/{envApi}/v1.2/category/{storeId}/category/identifier/{identifier}")
    void getCategory(@Path("identifier") String identifier, @Query("offset") Integer offset, @Query("limit")
            Integer limit, @Query("filterList") String filterList, @Query("sort") String sort,
                     @Query("rewardsNumber") String rewardsNumberKey, Callback<Browse> browseResult);

    /**
     * The sourceCategoryIdentifier value is sent as parentIdentifier and childIdentifier as
     * itself. Either can be null to drop it from the query.
     */
    @GET("/mobileServices/chapi/{envApi}/v1.2/{storeId}/category/top")
    void topCategories(@Query("parentIdentifier") String sourceCategoryIdentifier, @Query("childIdentifier") String
            childIdentifier, @Query("offset") Integer offset, @Query("limit") Integer limit,
                       Callback<Browse> browseResult);

    /**
     * Reads the member profile into MemberDetail. The address, rewards dashboard and credit card
     * reads reuse that same model, each presumably filling different parts.
     */
    @GET("/mobileServices/chapi/{envApi}/v1.2/{storeId}/member/profile")
    void getMemberProfile(Callback<MemberDetail> getMemberProfile);

    /**
     * PUT on the same path that getMemberProfile reads. The reply is UpdateProfileResponse, not
     * MemberDetail.
     */
    @PUT("/mobileServices/chapi/{envApi}/v1.2/{storeId}/member/profile")
    void updateProfile(@Body UpdateProfile update, Callback<UpdateProfileResponse> updateProfileResponse);

    /**
     * Reads saved addresses into the shared MemberDetail model.
     */
    @GET("/mobileServices/chapi/{envApi}/v1.2/{storeId}/member/profile/address")
    void getMemberAddress(Callback<MemberDetail> memberProfileAddress);

    /**
     * POST on this path adds an address and PUT on the same path updates one. Both send
     * UpdateAddress and return AddressId.
     */
    @POST("/mobileServices/chapi/{envApi}/v1.2/{storeId}/member/profile/address")
    void addMemberAddress(@Body UpdateAddress address, Callback<AddressId> addNewAddressResponse);

    /**
     * Update counterpart of addMemberAddress. The address being changed must be identified inside
     * the UpdateAddress body, since the path carries no id.
     */
    @PUT("/mobileServices/chapi/{envApi}/v1.2/{storeId}/member/profile/address")
    void updateMemberAddress(@Body UpdateAddress address, Callback<AddressId> updateProfileResponse);


    /**
     * Has no store segment and returns a list of MarvinProduct for the given scheme.
     */
    @GET("/mobileServices/chapi/{envApi}/v1.2/marvin")
    void getMarvinProducts(@Query("scheme") String marvinScheme, Callback<List<MarvinProduct>> marvinProduct);


    /**
     * Same endpoint as getMarvinProducts with one extra context query value. Passing null for the
     * context makes it send the same request as the plain call.
     */
    @GET("/mobileServices/chapi/{envApi}/v1.2/marvin")
    void getMarvinProductsWithContext(@Query("scheme") String marvinScheme, @Query("context") String marvinContext,
                                      Callback<List<MarvinProduct>> marvinProduct);

    /**
     * Synchronous guest login: it blocks the calling thread and returns the parsed TokenObject. In
     * Retrofit 1 a failure surfaces as a thrown RetrofitError rather than a callback.
     */
    @POST("/mobileServices/chapi/{envApi}/v1.2/{storeId}/guestidentity")
    TokenObject guestLogin();

    /**
     * Asynchronous overload of guestLogin on the same path; the token arrives through the
     * callback.
     */
    @POST("/mobileServices/chapi/{envApi}/v1.2/{storeId}/guestidentity")
    void guestLogin(Callback<TokenObject> guestTokenObject);

    /**
     * The aName query parameter carries the session id passed in, alongside the request body.
     */
    @POST("/mobileServices/chapi/{envApi}/v1.2/{storeId}/checkoutnd")
    void nuDataRegisterUserCheckoutFlag(@Body NuDataRegisteredUserRequestObject nuDataRequestObj, @Query("aName") String nuDataSessionID, Callback<NuDataRegisteredUserResponseObject> nuDataRegisteredUserResponseObject);

    /**
     * Asynchronous registered login on smLogin. It has a synchronous twin and a twin that adds the
     * aName session id; all three send RegisteredUserLogin and yield TokenObject.
     */
    @POST("/mobileServices/chapi/{envApi}/v1.2/{storeId}/smLogin")
    void registeredUserLogin(@Body RegisteredUserLogin registeredUserLogin, Callback<TokenObject> loginTokenObject);

    /**
     * Blocking form of registeredUserLogin; in Retrofit 1 a failure is thrown as a RetrofitError.
     */
    @POST("/mobileServices/chapi/{envApi}/v1.2/{storeId}/smLogin")
    TokenObject registeredUserLoginSync(@Body RegisteredUserLogin registeredUserLogin);

    /**
     * Same path as the plain login; only the aName query value is added.
     */
    @POST("/mobileServices/chapi/{envApi}/v1.2/{storeId}/smLogin")
    void registeredUserLogin(@Body RegisteredUserLogin registeredUserLogin, @Query("aName") String nuDataSessionID, Callback<TokenObject> loginTokenObject);

    /**
     * Logs in through the loginidentity path instead of smLogin, with the same body and token
     * types, so a caller can switch between them without changing models.
     */
    @POST("/mobileServices/chapi/{envApi}/v1.2/{storeId}/loginidentity")
    void registeredUserLoginFallback(@Body RegisteredUserLogin registeredUserLogin, Callback<TokenObject> loginTokenObject);

    @POST("/mobileServices/chapi/{envApi}/v1.2/{storeId}/loginidentity")
    TokenObject registeredUserLoginSyncFallback(@Body RegisteredUserLogin registeredUserLogin);

    /**
     * Registers a new member and returns a TokenObject for that member.
     */
    @POST("/mobileServices/chapi/{envApi}/v1.2/{storeId}/member/registeruser")
    void registerUser(@Body CreateUserLogin createUserLogin, Callback<TokenObject> createUserTokenObject);

    /**
     * Unlike the login overloads, this aName variant also changes the path, to registerusernd.
     */
    @POST("/mobileServices/chapi/{envApi}/v1.2/{storeId}/member/registerusernd")
    void registerUser(@Body CreateUserLogin createUserLogin, @Query("aName") String nuDataSessionID,
                      Callback<TokenObject> createUserTokenObject);

    /*
    This service api is used to recover a user password by e-mail address.
    */
    @PUT("/mobileServices/chapi/{envApi}/v1.2/{storeId}/member/recoverPassword/byEmailAddress")
    void recoverPassword(@Body PasswordRecovery passwordRecovery, Callback<EmptyResponse> passwordRecoveryObject);


    /*
    This service API signs the user out.
    */

    @DELETE("/mobileServices/chapi/{envApi}/v1.2/{storeId}/loginidentity/@self")
    void registeredUserSignOut(ResponseCallback cookie);

    /*
    This service API will return the stores list based on the input filter values.
    */

    @GET("/mobileServices/chapi/{envApi}/v1.2/storelocator/storesSearch.json")
    void getStoreLocator(@Query("address") String address, @Query("features") boolean features,
                         @Query("hours") boolean hours, @Query("limit") String limit,
                         @Query("radius") String radius, @Query("offset") String offset,
                         Callback<StoreLocator> storeLocator);

    /**
     * Reads the rewards dashboard into the shared MemberDetail model.
     */
    @GET("/mobileServices/chapi/{envApi}/v1.2/{storeId}/member/rewardsDashboard")
    void getMemberRewardsDashboard(Callback<MemberDetail> memberProfileRewardDashboard);

    /**
     * Reads stored cards into the shared MemberDetail model.
     */
    @GET("/mobileServices/chapi/{envApi}/v1.2/{storeId}/member/profile/creditcard")
    void getMemberCreditCardDetails(Callback<MemberDetail> memberProfileCreditcard);

    /**
     * Adding a card returns its CreditCardId, while updating returns only EmptyResponse, so the id
     * is known only from the add reply or a later read.
     */
    @POST("/mobileServices/chapi/{envApi}/v1.2/{storeId}/member/profile/creditcard")
    void addMemberCreditCard(@Body AddCreditCard creditCard, Callback<CreditCardId> addCreditCard);

    /**
     * PUT on the same path as the add call; the card being changed is identified by the body, as
     * the path has no id.
     */
    @PUT("/mobileServices/chapi/{envApi}/v1.2/{storeId}/member/profile/creditcard")
    void updateMemberCreditCard(@Body UpdateCreditCard updateCreditCard, Callback<EmptyResponse> docCreditCard);

    /**
     * The address id goes in the path under address/id; a null id is rejected by Retrofit 1 before
     * sending.
     */
    @DELETE("/mobileServices/chapi/{envApi}/v1.2/{storeId}/member/profile/address/id/{addressId}")
    void deleteMemberAddress(@Path("addressId") String addressId, Callback<EmptyResponse> deleteAddress);

    /**
     * Deletes by id in the path, matching deleteMemberAddress, with an EmptyResponse reply.
     */
    @DELETE("/mobileServices/chapi/{envApi}/v1.2/{storeId}/member/profile/creditcard/id/{creditCardId}")
    void deleteMemberCreditCard(@Path("creditCardId") String creditCardId, Callback<EmptyResponse> deleteCreditCard);

    /*
       This service API is used to get inventory status details by partnumber at different stores.
   */
    @GET("/mobileServices/chapi/{envApi}/v1.2/{storeId}/stores/inventory")
    void getStoreInventory(@Query("partNumber") String productPartNumber, @Query("distance") String distance,
                           @Query("offset") Integer offset, @Query("limit") Integer limit,
                           Callback<StoreInventory> inventoryStoreDetails);

    /*
       This service API is used to find the stores nearest to an address.
   */
    @GET("/mobileServices/nearestStoreService")
    void storeLocations(@Query("address") String nearestSoreServiceAddress, Callback<StoreQuery> nearestSoreServiceStores);

    /*
       This service API is used to search stores by address.
    */
    @GET("/mobileServices/chapi/{envApi}/storeSearch")
    void storeSearch(@Query("address") String storeSearchAddress, Callback<StoreSearch> storeSearchApiResponse);

    /*
    This service api fetches the notification preferences.
    */
    @GET("/mobileServices/stpl/chapi/notify/pref")
    void getNotificationPreferences(@Query("email") String eMAIL, @Query("application") String application,
                                    @Query("notificationType") String notificationType, @Query("uaChannelId") String uaChannelId,
                                    Callback<List<Preferences>> notificationPreferences);

    /*
    This service api saves the notification preferences.
    */
    @POST("/mobileServices/stpl/chapi/notify/pref")
    void setNotificationPreferences(@Body Preferences setPreferences,
                                    Callback<Preferences> setNotificationPreferences);

    /*
    This service api is used to add coupon in Cart
    */
    @POST("/mobileServices/chapi/{envApi}/v1.2/{storeId}/coupon")
    void addCoupon(@Body Coupon couponlist, Callback<EmptyResponse> response);

    /*
   This service api is used to do the precheckout operation on the cart
   */
    @PUT("/mobileServices/chapi/{envApi}/v1.2/{storeId}/cart/precheckout")
    void precheckout(Callback<AddressValidationAlert> response);

    /**
     * Confirms the cart as an order and returns SubmitOrderResponse.
     */
    @POST("/mobileServices/chapi/{envApi}/v1.2/{storeId}/cart/confirm")
    void submitOrder(@Body SubmitOrderRequest request, Callback<SubmitOrderResponse> submitOrderRequest);

    /**
     * The aName overload switches the path to confirmnd as well as adding the query value, so the
     * two submitOrder calls hit different resources.
     */
    @POST("/mobileServices/chapi/{envApi}/v1.2/{storeId}/cart/confirmnd")
    void submitOrder(@Body SubmitOrderRequest request, @Query("aName") String nuDataSessionID, Callback<SubmitOrderResponse> submitOrderRequest);

    /*
     This Service API is for fetching Order details
    */
    @GET("/mobileServices/chapi/{envApi}/v1.2/{storeId}/order/detail")
    void getOrderDetails(@Query("orderNumber") String orderNumber, Callback<OrderDetailResponse> orderDetailResponseCallback);

    /*
      This Service API is for fetching Member Order History
      Used for sorting also
     */
    @GET("/mobileServices/chapi/{envApi}/v1.2/10001/order/history")
    void getMemberOrderHistory(@Query("sortName") String sortName, @Query("sortOrder") String sortOrder, @Query("offset")
        Integer offset, @Query("limit") Integer limit, Callback<OrderDetail> memberOrderHistory);

    /*
     This Service API is for fetching Member Order Status
    */
    @GET("/mobileServices/chapi/{envApi}/v1.2/10001/compositeOrder")
    void getMemberOrderStatus(@Query("orderNumber") String orderNumber, Callback<CompositeOrder> memberOrderStatus);

    /*
    This Service API is for fetching Order Track Shipment
    */
    @GET("/mobileServices/chapi/{envApi}/v1.2/{storeId}/order/tracking/shipment")
    void getMemberOrderTrackingShipment(@Query("orderNumber") String orderNumber, @Query("shipmentNumber") String shipmentNumber,
                                        @Query("linkNumber") String linkNumber, Callback<OrderStatusDetail> orderStatusDetail);

    /**
     * The daysPurchase value is sent as sortOrder. Offset is an Integer and is dropped when null,
     * but limit is a primitive int and is always sent, so 0 is a real value on the wire.
     */
    @GET("/mobileServices/chapi/{envApi}/v1.2/{storeId}/order/history/frequency")
    void getTimeToReorderProducts(@Query("sortOrder") String daysPurchase, @Query("offset") Integer offset,
                                  @Query("limit") int limit, Callback<OrderHistoryFrequency> response);

    /*
    This Service API is for fetching weekly ADS pages details.
    */
    @GET("/mobileServices/chapi/{envApi}/weeklyad/store/{storeNumber}/pages")
    void getWeeklyAdStorePages(@Path("storeNumber") String storeNumber, Callback<WeeklyAdPages> weeklyAdPageDetailResponse);

    /**
     * Has no store segment and no arguments; the profile is parsed into CompositeProfile.
     */
    @GET("/mobileServices/chapi/{envApi}/v1.2/profile/composite")
    void getCompositeProfile(Callback<CompositeProfile> compositeProfileCallback);

    /**
     * Uses version v1.1 where the rest use v1.2. Page and pet_page are primitive ints sent as page
     * and per_page, so both always appear. For example, page=1 with pet_page=5 asks for page 1 of
     * 5 reviews.
     */
    @GET("/mobileServices/chapi/{envApi}/v1.1/product/{product}/reviews")
    void getYotpoReviews(@Path("product") String product, @Query("page") int page, @Query("per_page") int pet_page, Callback<YotpoResponse> productYotpoReviewResponse);

    /**
     * The method value selects the processPayment path segment under the fixed 10001 store. The
     * submitOrder value is sent as a string query parameter alongside the ProcessPaymentParameters
     * body, and the reply is parsed as CheckoutResponse.
     */
    @POST("/mobileServices/chapi/{envApi}/v1.2/10001/cart/processPayment/{method}")
    void getProcessPaymentDetails(@Path("method") String method, @Query("submitOrder") String submitOrder, @Body ProcessPaymentParameters processPaymentParameters, Callback<CheckoutResponse> checkoutResponse);
}
