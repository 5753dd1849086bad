package app.staples.mobile.cfa.catalog;

import android.net.Uri;

import app.staples.mobile.cfa.creditcard.SessionManager;

import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.api.ChannelApi;
import com.talterel.mobile.common.access.channel.model.member.Member;

import java.util.Map;

/**
 * Loads category products through the channel API.
 */
public class CategoryLoader {

    private static final String TAG = CategoryLoader.class.getSimpleName();

    // make sure no one can instantiate this class
    private CategoryLoader() {
    }

    /**
     * Loads the category asynchronously; the callback, if any, is called when the
     * request completes or fails.
     *
     * @param offset the offset of the request begins at 1.
     */
    public static void fetchCategory(String url,
                                     String limit,
                                     String offset,
                                     Map params,
                                     CategoryCallback callback) {

        CategoryRequest request = new CategoryRequest();
        request.url = url;
        request.limit = limit;
        request.offset = offset;
        request.params = params;
        request.callback = callback;

        // Without a URL nothing can be parsed, so the callback gets an empty result carrying
        // PARSE_NO_URL_EXTENSION.
        if (request.url == null) {
            request.errors.add(CategoryError.PARSE_NO_URL_EXTENSION);
            request.deliverEmpty();
            return;
        }

        // look for "identifier/" positon first
        int position = request.url.indexOf("identifier/");
        String id = null;
        if (position < 0) {
            request.errors.add(CategoryError.PARSE_NO_IDENTIFIER);
        } else {
            // parse the string
            int begin = 11 + position; // number of characters of identifier/
            // The identifier runs up to the query string or the end of the URL. For example,
            // ".../identifier/CL123?limit=10" gives "CL123".
            int end = request.url.indexOf("?", begin);
            if (end < 0) {
                end = request.url.length();
            }
            id = request.url.substring(begin, end);
        }
        // Null when the URL has no "identifier/" segment. That error is reported only after limit
        // and offset are resolved.
        request.identifier = id;

        // from now, we are working with URI
        request.uri = Uri.parse(request.url);
        request.filterList = request.uri.getQueryParameter("filterList");
        if (request.filterList == null) {
            request.filterList = "";
        }

        // Explicit arguments win over the URL's query parameters, which win over the defaults.
        if (request.limit == null) {
            request.limit = request.uri.getQueryParameter("limit");
            if (request.limit == null) {
                request.limit = "50"; // default value is 50
            }
        }

        if (request.offset == null) {
            request.offset = request.uri.getQueryParameter("offset");
            if (request.offset == null) {
                request.offset = "1"; // default value is 1
            }
        }

        if (!request.errors.isEmpty()) {
            request.deliverEmpty(); // return empty result
            return;
        }

        ChannelApi chapiAPI = Access.getInstance().getChapiAPI(false);
        // Non-numeric limit or offset values make parseInt throw NumberFormatException, which is
        // not caught here.
        Integer offsetInt = Integer.parseInt(request.offset);
        Integer limitInt = Integer.parseInt(request.limit);
        Member mem = SessionManager.getCachedMember();
        // Without a cached member, an empty rewards number is sent.
        String rewardsNumberString = (mem == null) ? "" : mem.getRewardsNumber();

        // The request object is the Retrofit callback. Its success or failure hands the result to
        // the caller's callback.
        chapiAPI.getCategory(
                request.identifier,
                offsetInt,
                limitInt,
                request.filterList,
                null,
                rewardsNumberString,
                request);
    }
}
