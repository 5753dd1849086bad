package com.talterel.mobile.common.access.nephos.api;

import com.talterel.mobile.common.access.channel.model.browse.Browse;
import com.talterel.mobile.common.access.channel.model.browse.SearchResult;
import com.talterel.mobile.common.access.channel.model.cart.TypedJsonString;
import com.talterel.mobile.common.access.nephos.model.EmptyResponse;
import com.talterel.mobile.common.access.nephos.model.arscart.ArsCartDetails;
import com.talterel.mobile.common.access.nephos.model.arscart.ArsCartRequestBody;
import com.talterel.mobile.common.access.nephos.model.arscart.ArsCouponRequestBody;
import com.talterel.mobile.common.access.nephos.model.arscart.CreateArsRequestBody;
import com.talterel.mobile.common.access.nephos.model.arsmanageorders.ArsSummary;
import com.talterel.mobile.common.access.nephos.model.arsmanageorders.UpdateArsProfile;
import com.talterel.mobile.common.access.nephos.model.browse.BrowseCategory;
import com.talterel.mobile.common.access.nephos.model.cart.Cart;
import com.talterel.mobile.common.access.nephos.model.cart.CartList;
import com.talterel.mobile.common.access.nephos.model.cart.addresses.Addresses;
import com.talterel.mobile.common.access.nephos.model.cart.addresses.PickUpAddresses;
import com.talterel.mobile.common.access.nephos.model.cart.cartupdate.CartUpdate;
import com.talterel.mobile.common.access.nephos.model.cart.cartupdate.MergeCart;
import com.talterel.mobile.common.access.nephos.model.cart.coupon.AddCoupon;
import com.talterel.mobile.common.access.nephos.model.checkout.CardPayment;
import com.talterel.mobile.common.access.nephos.model.checkout.vendorpayment.VendorPaymentRequest;
import com.talterel.mobile.common.access.nephos.model.cis.CustomerAttributes;
import com.talterel.mobile.common.access.nephos.model.dailydeals.FilterList;
import com.talterel.mobile.common.access.nephos.model.favoritelist.FavoriteList;
import com.talterel.mobile.common.access.nephos.model.favoritelist.request.CreateList;
import com.talterel.mobile.common.access.nephos.model.favoritelist.request.SkuInfo;
import com.talterel.mobile.common.access.nephos.model.login.RegisteredUserLogin;
import com.talterel.mobile.common.access.nephos.model.login.TokenObject;
import com.talterel.mobile.common.access.nephos.model.marvin.FreqBoughtTogether;
import com.talterel.mobile.common.access.nephos.model.marvin.MarvinProduct;
import com.talterel.mobile.common.access.nephos.model.marvin.session.MarvinSession;
import com.talterel.mobile.common.access.nephos.model.order.orderdetails.CancelOrder;
import com.talterel.mobile.common.access.nephos.model.order.orderdetails.CancelOrderRequestBody;
import com.talterel.mobile.common.access.nephos.model.order.orderdetails.OrderDetails;
import com.talterel.mobile.common.access.nephos.model.order.orderhistory.OrderHistory;
import com.talterel.mobile.common.access.nephos.model.order.timetoreorder.TimeToReorder;
import com.talterel.mobile.common.access.nephos.model.order.trackshipment.TrackingInfo;
import com.talterel.mobile.common.access.nephos.model.pickupinstore.StoreInventory;
import com.talterel.mobile.common.access.nephos.model.pickupinstore.StoreRequest;
import com.talterel.mobile.common.access.nephos.model.resetpassword.ResetPassword;
import com.talterel.mobile.common.access.nephos.model.rewards.CreateRewardsRequest;
import com.talterel.mobile.common.access.nephos.model.rewards.LinkRewardsRequest;
import com.talterel.mobile.common.access.nephos.model.rewards.RewardDashboard;
import com.talterel.mobile.common.access.nephos.model.sku.ItemInformation;
import com.talterel.mobile.common.access.nephos.model.sku.SkuDetails;
import com.talterel.mobile.common.access.nephos.model.storedetails.StoreDetails;
import com.talterel.mobile.common.access.nephos.model.user.AddUserPayment;
import com.talterel.mobile.common.access.nephos.model.user.Address;
import com.talterel.mobile.common.access.nephos.model.user.AddressList;
import com.talterel.mobile.common.access.nephos.model.user.Contact;
import com.talterel.mobile.common.access.nephos.model.user.CreateUser;
import com.talterel.mobile.common.access.nephos.model.user.PaymentOptions;
import com.talterel.mobile.common.access.nephos.model.user.UserAddress;
import com.talterel.mobile.common.access.nephos.model.user.UserDetails;
import com.talterel.mobile.common.access.nephos.model.user.UserProfile;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.PATCH;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.ResponseCallback;

public interface NephosApi {

    /**
     * Catalog id, paging (offset=1, limit=100) and language are fixed in the annotation, so
     * callers cannot change them. Only childIdentifier varies, and Retrofit URL-encodes it into
     * the path.
     */
    @GET("/v2/category/10001/category/identifier/{childIdentifier}?catalogId=10051&offset=1&limit=100&langId=1")
    void getBundle(
            @Path("childIdentifier") String childIdentifier, Callback<Browse> callback);

    /**
     * Same category path as getBundle but without the paging pairs. The declared callback type,
     * BrowseCategory instead of Browse, alone decides how the JSON is mapped.
     */
    @GET("/v2/category/10001/category/identifier/{childIdentifier}?catalogId=10051")
    void getCategories (@Path("childIdentifier") String childIdentifier,
                        Callback<BrowseCategory> callback);

    /**
     * POST is used as a lookup here: the query travels in the ItemInformation body and the match
     * comes back as SkuDetails.
     */
    @POST("/globalplatform/gp-api-tierb-item/item/v4/find")
    void getSkuDetails(@Body ItemInformation information,
                       Callback<SkuDetails> callback);

    /**
     * Only cartId is bound; {version} has no parameter here. The TypedJsonString body carries the
     * item payload, and the updated cart comes back as CartList.
     */
    @POST("/globalplatform/gp-api-tierb-cart/{version}/cart/{cartId}/item")
    void addToCart(
            @Path("cartId") String cartId, @Body TypedJsonString typedJsonString,
            Callback<CartList> callback);

    /**
     * Both ids are path segments, and the cart after removal comes back as a CartList.
     */
    @DELETE("/globalplatform/gp-api-tierb-cart/{version}/cart/{cartId}/item/{cartItemId}")
    void deleteCartItem(@Path("cartId") String cartId,
                        @Path("cartItemId") String cartItemId,
                        Callback<CartList> callback);

    /**
     * Uses the fixed v1 segment instead of {version}, and its response maps to CartUpdate, not
     * CartList.
     */
    @PUT("/globalplatform/gp-api-tierb-cart/v1/cart/{cartId}/item")
    void updateCart(@Path("cartId") String cartId,
                    @Body TypedJsonString typedJsonString,
                    Callback<CartUpdate> callback);

    /**
     * No cart id is passed. The cart is chosen by the request's session, and grindType=checkout is
     * sent on every call.
     */
    @GET("/globalplatform/gp-api-tierb-cart/{version}/cart?grindType=checkout")
    void getCart(Callback<CartList> callback);

    /**
     * Adds an address with POST and an Addresses body. Changing an existing one goes through
     * updateAddressOfCart, which uses PUT with a PickUpAddresses body.
     */
    @POST("/globalplatform/gp-api-tierb-cart/{version}/cart/{cartId}/address")
    void addAddressToCart(@Path("cartId") String cartId,
                          @Body Addresses postalAddress,
                          Callback<CartList> callback);

    @PUT("/globalplatform/gp-api-tierb-cart/v1/cart/{cartId}/address/{addressId}")
    void updateAddressOfCart(@Path("cartId") String cartId,
                             @Path("addressId") String addressId,
                             @Body PickUpAddresses postalAddress,
                             Callback<CartList> callback);

    /**
     * The fixed ean=Y pair is sent on every call alongside the CardPayment body.
     */
    @POST("/globalplatform/gp-api-tierb-cart/{version}/cart/{cartId}/cardpayment?ean=Y")
    void addPaymentToCart(@Path("cartId") String cartId,
                          @Body CardPayment cardPayment,
                          Callback<CartList> callback);

    /**
     * The body type is the channel-package EmptyResponse, written out in full because the imported
     * simple name EmptyResponse refers to the nephos model class. The order is placed from the
     * cart's current state.
     */
    @POST("/globalplatform/gp-api-tierb-cart/{version}/cart/{cartId}/order")
    void submitOrder(@Path("cartId") String cartId,
                     @Body com.talterel.mobile.common.access.channel.model.EmptyResponse emptyBody,
                     Callback<CartList> callback);

    @POST("/globalplatform/gp-api-tierc-user/{version}/{tenantId}/user/{userId}/address")
    void addMemberAddress(@Header("Pragma") String userToken,
                          @Body UserAddress userAddress,
                          Callback<UserAddress> callback);

    /**
     * Parameters are bound by annotation name, not position, so addressId can follow the body even
     * though it ends the path.
     */
    @PUT("/globalplatform/gp-api-tierc-user/{version}/{tenantId}/user/{userId}/address/{addressId}")
    void updateMemberAddress(@Header("Pragma") String userToken,
                             @Body UserAddress userAddress,
                             @Path("addressId") String addressId,
                             Callback<UserAddress> callback);

    /**
     * Only addressId is bound. The response body is converted to an Integer.
     */
    @DELETE("/globalplatform/gp-api-tierc-user/{version}/{tenantId}/user/{userId}/address/{addressId}")
    void deleteMemberAddress(@Path("addressId") String addressId,
                             Callback<Integer> callback);

    /**
     * ResponseCallback receives the raw Response with no body conversion, so callers see only
     * status and headers unless they read the body themselves.
     */
    @DELETE("/globalplatform/credentials/{version}/logout")
    void registeredUserSignOut(ResponseCallback response);

    /**
     * Targets the fixed default cart with a MergeCart body; no cart id appears in the path.
     */
    @PUT("/globalplatform/gp-api-tierb-cart/v1/cart/default")
    void mergeCart(@Body MergeCart mergeCart,
                   Callback<CartList> callback);

    /**
     * Store availability is requested by POSTing a StoreRequest rather than by query parameters.
     */
    @POST("/globalplatform/gp-api-tierb-omni/pickupinstore")
    void getStoreInventory(@Body StoreRequest storeRequest,
                           Callback<StoreInventory> callback);

    @GET("/globalplatform/gp-api-tierc-user/{version}/{tenantId}/user/{userId}/address")
    void getMemberAddress(@Header("Pragma") String userToken, Callback<AddressList> storeDetailsResponse);

    @GET("/globalplatform/gp-orchestration/{version}/api/user/userinfo")
    void getUserProfile(@Query("store") boolean getPreferredStore, @Query("addresses") boolean getAddresses,
                        @Query("payments") boolean getPayments, @Header("Pragma") String userToken,
                        Callback<UserDetails> userDetailsCallback);

    @POST("/globalplatform/gp-api-tierc-user/v1/{tenantId}/user/{userId}/address")
    void setPreferredStore(@Query("type") String addressType, @Body StoreDetails address,
                           Callback<Address> storeDetailsResponse);

    /**
     * Asynchronous form of the guest token request. The call has no arguments besides the
     * callback.
     */
    @POST("/globalplatform/credentials/{version}/guestauth/token")
    void guestLogin(Callback<TokenObject> tokenObjectCallback);

    /**
     * Blocking twin of guestLogin on the same endpoint, for callers that need the token before
     * continuing.
     */
    @POST("/globalplatform/credentials/{version}/guestauth/token")
    TokenObject guestLoginSync();

    /**
     * contextId is sent as the context_id header, which is omitted when null, next to the
     * RegisteredUserLogin body.
     */
    @POST("/globalplatform/credentials/{version}/login")
    void registeredUserLogin(@Header("context_id") String contextId,
                             @Body RegisteredUserLogin tokenObject,
                             Callback<TokenObject> tokenObjectCallback);

    /**
     * Blocking login on the same path as registeredUserLogin, but it sends no context_id header.
     */
    @POST("/globalplatform/credentials/{version}/login")
    TokenObject registeredUserLoginSync(@Body RegisteredUserLogin registeredUserLogin);


    @FormUrlEncoded
    @POST("/globalplatform/credentials/v1/refresh/token")
    TokenObject refreshToken(@Field("refresh_token") String refreshToken);


    /**
     * Only orderNumber and shipmentNumber are bound; {tenantType} is not a parameter here.
     */
    @GET("/globalplatform/ptd-api-tierb-order/v1/tracking/{tenantType}/order/{orderNumber}/shipment/{shipmentNumber}")
    void trackShipment(@Path("orderNumber") String orderNumber, @Path("shipmentNumber") String shipmentNumber, Callback<TrackingInfo> trackingInfoCallback);

    /**
     * Looks up attributes by customer number passed as a query value.
     */
    @GET("/globalplatform/gp-api-tiera-cust-attrbs/CustomerAttributes")
    void getCisRewardsTier(@Query("customerNo") String customerNo, Callback<CustomerAttributes> callback);

    /**
     * orderNumber goes into the path and customerNumber into the query string.
     */
    @GET("/globalplatform/ptd-api-tierb-order/v1/{tenantType}/order/{orderNumber}")
    void getOrderDetails(@Path("orderNumber") String orderNumber, @Query("customerNumber") String customerNumber, Callback<OrderDetails> callback);

    /**
     * Only identifier is bound; {tenantId} and {locale} have no parameters in this method.
     */
    @GET("/globalplatform/gp-api-tierc-category/category/v1/{tenantId}/{locale}/{identifier}")
    void getCategoryDP(@Path("identifier") String categoryId,
                       Callback<BrowseCategory> callback);

    /**
     * maxMonths and includeRetail are sent as strings. offset and limit are primitives, so they
     * are always sent; for example, offset 0 and limit 10 add &offset=0&limit=10.
     */
    @GET("/globalplatform/ptd-api-tierb-order/order/{version}/list")
    void getOrderHistory(@Query("maxMonths") String maxMonths, @Query("includeRetail") String includeRetail, @Query("customerNumber") String customerNumber, @Query("offset") int offset, @Query("limit") int limit, Callback<OrderHistory> callback);

    /**
     * Shares its endpoint with addARSCoupon. The body type sent, ArsCartRequestBody or
     * ArsCouponRequestBody, distinguishes the two calls, and both return ArsCartDetails.
     */
    @POST("/globalplatform/gp-replenish/v1/p/subscription/cart")
    void getARSCart(@Body ArsCartRequestBody ArsCartDetails,
                     Callback<ArsCartDetails> callback);

    /**
     * Tenant and store segments are fixed in the path, and zipCode is added as the zipcode query
     * value.
     */
    @POST("/globalplatform/gp-replenish/v1/p/subscription/payment/StaplesDotCom/101")
    void addArsCreditCard(@Body AddUserPayment paymentRequest,
                          @Query("zipcode") String zipCode,
                          Callback<PaymentOptions> callback);

    /**
     * The fixed isEAN=Y pair goes with every call, and the reply maps to the full PaymentOptions.
     */
    @POST("/globalplatform/gp-api-tierb-payment/{version}/{tenantId}/user/payment?isEAN=Y")
    void addUserPayment(@Body AddUserPayment paymentRequest,
                        Callback<PaymentOptions> callback);

    @GET("/globalplatform/gp-api-tierb-payment/{version}/{tenantId}/user/payment?isEAN=Y")
    void getUserPayments(Callback<PaymentOptions> callback);

    /**
     * Sends two tokens as custom headers instead of a body; either one is dropped when null.
     */
    @POST("/globalplatform/gp-api-tierb-payment/{version}/{tenantId}/legacy/user/payment")
    void syncPaymentsWithEasyOpen(@Header("x-wctoken") String wctoken,
                                  @Header("x-wctrusted-token") String wctrustedToken,
                                  Callback<PaymentOptions> callback);

    /**
     * The payment is addressed by payment_id in the path. legacyPaymentId rides in the query and
     * is omitted when null.
     */
    @PUT("/globalplatform/gp-api-tierb-payment/{version}/{tenantId}/user/payment/{payment_id}?isEAN=Y")
    void updateUserPayment (@Body AddUserPayment payment,
                            @Path("payment_id") String paymentId,
                            @Query("legacyPaymentId") String legacyPaymentId,
                            Callback<PaymentOptions> paymentCallback);

    /**
     * Deletes by the same path and query scheme as updateUserPayment, and returns the remaining
     * PaymentOptions.
     */
    @DELETE("/globalplatform/gp-api-tierb-payment/{version}/{tenantId}/user/payment/{payment_id}?isEAN=Y")
    void deleteUserPayment (@Path("payment_id") String paymentId,
                            @Query("legacyPaymentId") String legacyPaymentId,
                            Callback<PaymentOptions> paymentCallback);

    /**
     * The new user's data goes in the CreateUser body, and zipCode is sent as the zipcode query
     * value.
     */
    @POST("/globalplatform/gp-api-tierb-user/{version}/{tenantId}/user")
    void createAccount(@Body CreateUser createUserRequest, @Query("zipcode") String zipCode,
                       Callback<UserProfile> createUserResponse);

    /**
     * PATCH with a CancelOrderRequestBody. The order number goes in the path, while customer
     * number and zipcode go in the query.
     */
    @PATCH("/globalplatform/ptd-api-tierb-order/v1/StaplesDotCom/order/{orderNumber}")
    void cancelOrder(@Path("orderNumber") String orderNumber, @Query("customerNumber") String customerNumber, @Query("zipcode") String zipcode, @Body CancelOrderRequestBody cancelOrderRequestBody, Callback<CancelOrder> callback);

    @GET("/globalplatform/gp-replenish/v1/p/subscription/StaplesDotCom/US")
    void getArsSummary(Callback<ArsSummary> callback);

    /**
     * Replies map to the channel-package EmptyResponse, while updateArsProfile and the other
     * subscription calls below use the imported nephos EmptyResponse.
     */
    @POST("/globalplatform/gp-replenish/v1/p/subscription/StaplesDotCom/US")
    void createARS(@Body CreateArsRequestBody arsRequestBody, Callback<com.talterel.mobile.common.access.channel.model.EmptyResponse> callback);

    @PUT("/globalplatform/gp-replenish/v1/p/subscription/StaplesDotCom/US/profile")
    void updateArsProfile(@Body UpdateArsProfile profile, Callback<EmptyResponse> callback);

    @POST("/globalplatform/gp-replenish/v1/p/subscription/cart")
    void addARSCoupon(@Body ArsCouponRequestBody couponRequestBody, Callback<ArsCartDetails> callback);

    /**
     * Activation and suspension differ only in the action path segment. Neither sends a body, and
     * the subscription id is bound from the argument.
     */
    @PUT("/globalplatform/gp-replenish/v1/p/subscription/StaplesDotCom/US/activate/{subscriptionId}")
    void arsActivate(@Path("subscriptionId") String subscriptionId, Callback<EmptyResponse> callback);

    @PUT("/globalplatform/gp-replenish/v1/p/subscription/StaplesDotCom/US/suspend/{subscriptionId}")
    void arsPause(@Path("subscriptionId") String subscriptionId, Callback<EmptyResponse> callback);

    @DELETE("/globalplatform/gp-replenish/v1/p/subscription/StaplesDotCom/US/{subscriptionId}")
    void arsCancelSubscription(@Path("subscriptionId") String subscriptionId, Callback<EmptyResponse> callback);

    /**
     * The overRideEAS and isShippingAddress flags are fixed in the annotation, so this call cannot
     * be made with other values.
     */
    @POST("/globalplatform/gp-replenish/v1/p/subscription/address/StaplesDotCom/101?overRideEAS=Y&isShippingAddress=N")
    void addArsMemberAddress(@Body UserAddress address, Callback<UserAddress> userAddressCallback);

    /**
     * Three recommendation methods share this endpoint. This one adds a context query,
     * getMarvinProducts omits it, and the third converts the reply to FreqBoughtTogether instead
     * of a MarvinProduct list.
     */
    @GET("/asgard-node/v1/nad/staplesus/recommendations/json")
    void getMarvinProductsWithContext(@Query("scheme") String schemeName, @Query("context") String context, Callback<List<MarvinProduct>> callback);

    @GET("/asgard-node/v1/nad/staplesus/recommendations/json")
    void getMarvinProducts(@Query("scheme") String schemeName, Callback<List<MarvinProduct>> callback);

    @GET("/asgard-node/v1/nad/staplesus/recommendations/json")
    void getMarvinFreqBoughtTogetherProductsWithContext(@Query("scheme") String schemeName, @Query("context") String context, Callback<FreqBoughtTogether> callback);

    /**
     * Fetches the session object with no arguments.
     */
    @GET("/asgard-node/v1/nad/staplesus/sparx/session/get/session")
    void getMarvinSession(Callback<MarvinSession> callback);

    @POST("/globalplatform/gp-api-tierb-list/v1/list")
    void createNewFavoriteList(@Body CreateList createListRequest, Callback<EmptyResponse> callback);

    @GET("/globalplatform/gp-api-tierb-list/{version}/lists")
    void getFavoriteList(Callback<FavoriteList> callback);

    /**
     * The List<SkuInfo> body is serialized as a JSON array, so several items can be added in one
     * request.
     */
    @POST("/globalplatform/gp-api-tierb-list/v1/list/{listId}/item")
    void addItemToFavoriteList(@Path("listId") String listId, @Body List<SkuInfo> skuInfoList, Callback<EmptyResponse> callback);

    @DELETE("/globalplatform/gp-api-tierb-list/{version}/list/{listId}")
    void deleteFavoriteList(@Path("listId") String listId, Callback<EmptyResponse> callback);

    @DELETE("/globalplatform/gp-api-tierb-list/{version}/list/{listId}/item/{itemId}")
    void deleteItemFromList(@Path("listId") String listId, @Path("itemId") String itemId, Callback<EmptyResponse> callback);

    /**
     * Renaming reuses the CreateList body type with the target list named by listId.
     */
    @PUT("/globalplatform/gp-api-tierb-list/v1/list/{listId}")
    void renameFavoriteList(@Body CreateList createListRequest, @Path("listId") String listId, Callback<EmptyResponse> callback);

    /**
     * page, limit and sort are boxed Integers, so a null leaves that query pair out. per_page is
     * sent under the name limit, and {storeId} is not bound here.
     */
    @GET("/v2/search/{storeId}/search/term")
    void searchResult(@Query("term") String term, @Query("page") Integer page, @Query("limit") Integer per_page, @Query("sort") Integer sortBy, @Query("filterId") String filterId,@Query("rewardsNumber") String rewardsNumber, Callback<SearchResult> callback);

    /**
     * vendorType is added as a query value next to the VendorPaymentRequest body.
     */
    @POST("/globalplatform/gp-api-tierb-cart/v1/cart/{cartId}/vendorpayment")
    void addVendorPayment(@Path("cartId") String cartId, @Body VendorPaymentRequest vendorPaymentRequest, @Query("vendorType") String vendorType, Callback<CartList> callback);

    /**
     * Unlike addCouponToCart, which returns CartList, this call maps its reply to a single Cart.
     */
    @DELETE("/globalplatform/gp-api-tierb-cart/{version}/cart/{cartId}/coupon/{couponId}")
    void deleteCouponFromCart(@Path("cartId") String cartId,
                              @Path("couponId") String couponId,
                              Callback<Cart> callback);

    @POST("/globalplatform/gp-api-tierb-cart/{version}/cart/{cartId}/coupon")
    void addCouponToCart(@Path("cartId") String cartId,
                         @Body AddCoupon addCoupon,
                         Callback<CartList> callback);

    /**
     * Uses the daily-deals Browse model, written out in full because the imported Browse is the
     * channel browse class.
     */
    @GET("/dailydeals/v1/staplesuscas/en-us/bundles/{identifier}")
    void getDailyDeals(@Path("identifier") String identifier,
                       Callback<com.talterel.mobile.common.access.easyopen.model.dailydeals.Browse> callback);

    /**
     * The rank segment is fixed at 1 in the path.
     */
    @GET("/dailydeals/v1/staplesuscas/en-us/bundles/{identifier}/ranks/1/supercategories")
    void getDailyDealFilters(@Path("identifier") String identifier,
                             Callback<FilterList> callback);

    /**
     * The path keeps rank 1 while the rank argument goes into the query. For example, rank 3 with
     * supercategory x requests .../ranks/1/supercategories/x?rank=3.
     */
    @GET("/dailydeals/v1/staplesuscas/en-us/bundles/{identifier}/ranks/1/supercategories/{supercategory}")
    void getDailyDealFilterResult(@Path("identifier") String identifier,
                                  @Path("supercategory") String supercategory,
                                  @Query("rank") int rank,
                                  Callback<com.talterel.mobile.common.access.easyopen.model.dailydeals.Browse> callback);


    /**
     * PATCH links existing rewards, while createRewards POSTs to the same path. Both return the
     * updated UserProfile.
     */
    @PATCH("/globalplatform/gp-api-tierb-user/v1/{tenantType}/user/{userId}/rewards")
    void linkRewards(@Body LinkRewardsRequest linkRewardsRequest, Callback<UserProfile> callback);

    @GET("/globalplatform/gp-api-tierc-user/{version}/StaplesDotCom/user/{userId}")
    void getUserProfileToSyncRewards(@Header("Pragma") String userToken, Callback<UserProfile> callback);

    @POST("/globalplatform/gp-api-tierb-user/v1/{tenantType}/user/{userId}/rewards")
    void createRewards(@Body CreateRewardsRequest createRewardsRequest, Callback<UserProfile> callback);

    /**
     * The rewards number is sent as the rewardsNum query value.
     */
    @GET("/globalplatform/gp-orchestration/{version}/api/user/rewards")
    void getRewardDashboard(@Query("rewardsNum") String rewardsNumber, Callback<RewardDashboard> callback);

    @PATCH("/globalplatform/gp-api-tierb-user/v1/StaplesDotCom/user/{userId}")
    void updateUserProfile(@Body UserProfile userProfile, Callback<UserProfile> callback);

    /**
     * The reply is a JSON array, so it converts to an ArrayList of ResetPassword.
     */
    @POST("/globalplatform/gp-idm/v1/personalinfo/api/idm/forgotPassword")
    void resetPassword(@Body Contact contact, Callback<ArrayList<ResetPassword>> callback);

    /**
     * maxSKUs is a primitive and is therefore always sent, together with customerNumber.
     */
    @GET("/globalplatform/ptd-api-tierb-order/v1/{tenantType}/order/previouslyPurchasedItems")
    void getTimeToReOrderProducts(@Query("customerNumber") String customerNumber,@Query("maxSKUs") int maxSKUs,Callback<TimeToReorder> callback);
}
