/*
 * Builds a plain ListView in code and fills it asynchronously with the deals of the store named in
 * the arguments. The isSneakPeek argument chooses which shop-local call is made. The shared
 * adapter is handed to the Retrofit callback, so each row is added only when the response arrives.
 */
package app.staples.mobile.cfa.weeklyad;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.shoplocal.models.DealList;
import com.talterel.mobile.common.shoplocal.models.DealResults;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * All the deals of the weekly ad of a store (arguments storeId and isSneakPeek), one row each with
 * its title and deal; the weekly ad screen shows one of them at random.
 */
public final class DealDetailFragment extends Fragment {

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState)
  {
    final ListView list = new ListView(getActivity());
    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
    list.setAdapter(adapter);
    // The arguments must be set before the view is created; storeId and isSneakPeek are read from
    // them.
    Bundle args = getArguments();
    String storeId = args.getString("storeId");
    Callback<DealList> callback = new Callback<DealList>()
    {
      public final void success(DealList dealList, Response response)
      {
        // A null deal list leaves the list empty.
        if (dealList.getDealResultsList() == null)
          return;
        for (DealResults deal : dealList.getDealResultsList())
          adapter.add(deal.getTitle() + "\n" + deal.getDeal());
      }

      public final void failure(RetrofitError error)
      {
        // On failure, the error is only logged to Crittercism and the list stays empty.
        Crittercism.logHandledException(error);
      }
    };
    if (args.getBoolean("isSneakPeek"))
      Access.getInstance().getShopLocalAPi().getSneakPeekDeals(storeId, "Y", callback);
    else
      Access.getInstance().getShopLocalAPi().getDeals(storeId, callback);
    // The list is returned at once, while the request is still running.
    return list;
  }
}
