/*
 * Declares three asynchronous Retrofit GET requests that can be chained: zip code to schools,
 * school id to supply lists, and list id to items. Each path value is substituted into its URL,
 * and the parsed list or a failure comes back through the Callback.
 */
package com.talterel.mobile.common.access.backtoschool.api;

import com.talterel.mobile.common.access.backtoschool.model.Items;
import com.talterel.mobile.common.access.backtoschool.model.School;
import com.talterel.mobile.common.access.backtoschool.model.SupplyLists;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface BackToSchoolApi  {

    @GET("/query/getListsBySchool/school_id/{school_id}/list_type/supply.json")
    public void getListsBySchoolId(@Path("school_id") int school_id, Callback<List<SupplyLists>> callback);

    @GET("/query/getItemsByList/list_header_id/{list_id}.json")
    public void getSupplyListByListId(@Path("list_id") int list_id, Callback<List<Items>> callback);

    /**
     * The zip code is passed as a String, so leading zeros survive in the path.
     */
    @GET("/query/getSchoolsByZip/zip/{zip_code}/list_type/supply.json")
    public void getSchoolsByZipCode(@Path("zip_code") String zipcode, Callback<List<School>> callback);
}
