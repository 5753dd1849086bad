/*
 * Carries one category fetch from start to finish. CategoryLoader fills the URL, paging and filter
 * fields, then passes this object to the channel API as its Retrofit callback. When the call
 * returns, success extracts products from the Browse response and failure records the error;
 * deliverEmpty is used when parsing fails before any call is made. Each path sets or clears the
 * record counts and products, then hands this same object to the CategoryCallback, if one was
 * given.
 */
package app.staples.mobile.cfa.catalog;

import android.net.Uri;

import app.staples.mobile.cfa.util.AppUtils;

import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.browse.Browse;
import com.talterel.mobile.common.access.channel.model.browse.Category;
import com.talterel.mobile.common.access.channel.model.browse.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CategoryRequest implements Callback {
    @SuppressWarnings("UnusedDeclaration")
    private static final String TAG = CategoryRequest.class.getSimpleName();
    String url;
    String limit;
    String offset;
    String identifier;
    Uri uri;
    String filterList;
    Map params;

    /**
     * Collects parse and network errors, so a receiver can tell an empty result from a failed one.
     */
    List<CategoryError> errors = new ArrayList<CategoryError>();

    CategoryCallback callback;

    private RetrofitError retrofitError;
    private int recordSetCount, recordSetTotal;
    List<Product> products;

    @Override
    public void success(Object o, Response response) {
        Browse browse = (Browse) o;
        retrofitError = null;
        // A missing Browse gives counts of 0; otherwise the counts come from AppUtils.parseInt on
        // the response strings.
        recordSetCount = (browse != null) ? AppUtils.parseInt(browse.getRecordSetCount()) : 0;
        recordSetTotal = (browse != null) ? AppUtils.parseInt(browse.getRecordSetTotal()) : 0;

        List<Product> products = null;
        if (browse != null) {
            // The identifier's first letter picks the response shape. "B" gathers the products of
            // every promo category under the first category into one list, "C" takes the first
            // category's own product list, and any other prefix leaves products null. For example,
            // two promo categories with 3 and 2 products give 5 products.
            if (identifier.startsWith("B")) {
                products = new ArrayList<Product>();
                List<Category> categories = browse.getCategory();
                if (categories != null) {
                    if (categories.size() > 0) {
                        Category firstCategory = categories.get(0);
                        if (firstCategory != null) {
                            List<Category> promoCategoryList = firstCategory.getPromoCategory();
                            if (promoCategoryList != null) {
                                for (Category category : promoCategoryList) {
                                    List<Product> productList = category.getProduct();
                                    if ((productList != null) && (productList.size() > 0)) {
                                        products.addAll(productList);
                                    }
                                }
                            }
                        }

                    }
                }
            } else if (identifier.startsWith("C")) {
                products = null;
                List<Category> categories = browse.getCategory();
                if (categories != null) {
                    if (categories.size() > 0) {
                        Category firstCategory = categories.get(0);
                        if (firstCategory != null) {
                            products = firstCategory.getProduct();
                        }
                    }
                }
            }
        }
        this.products = products;
        if (callback != null) {
            callback.onCategoryLoaded(this);
        }
    }

    /**
     * Results are reset and delivered only when a callback exists; without one, nothing happens.
     */
    final void deliverEmpty() {
        if (callback != null) {
            recordSetCount = 0;
            recordSetTotal = 0;
            this.products = null;
            callback.onCategoryLoaded(this);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        ApiError.getErrorMessage(error);

        // Like deliverEmpty, failure clears the results and notifies only when a callback is set.
        // It also keeps the RetrofitError and adds RETROFIT_ERROR to errors.
        if (callback != null) {
            recordSetCount = 0;
            recordSetTotal = 0;
            this.products = null;
            retrofitError = error;
            errors.add(CategoryError.RETROFIT_ERROR);
            callback.onCategoryLoaded(this);
        }
    }
}
