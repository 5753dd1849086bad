/*
 * Shows the member's saved cards from session data and opens CreditCardFragment to add a new one.
 * Under Nephos it wraps each user payment from SessionManager.getUserPayments2() in a CCDetails;
 * otherwise it uses the cached member's credit card list. Either list feeds a CreditCardAdapter
 * along with SessionManager.lastRewardsKey. The add button opens CreditCardFragment without
 * arguments, which puts that screen in add mode.
 */
package app.staples.mobile.cfa.creditcard;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.TransitionAnimation;
import app.staples.mobile.cfa.widget.ActionBar;
import app.staples.mobile.cfa.widget.PageType;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.analytics.AnalyticsTracker;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.member.CCDetails;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.nephos.model.user.UserPayment;

import java.util.ArrayList;
import java.util.List;

public class CreditCardListFragment extends Fragment implements OnClickListener {
    
    private static final String TAG = CreditCardListFragment.class.getSimpleName();

    private MainActivity mainActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        Crittercism.leaveBreadcrumb("CreditCardListFragment:onCreateView(): Displaying the Credit Card List screen.");
        
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        analyticsTracker.trackScreen(mainActivity.getResources().getString(R.string.credit_card_list_screen));
        
        View view = inflater.inflate(R.layout.profile_list_fragment, container, false);
        // Nephos binds an adapter only when at least one card exists, while the channel path binds
        // one whenever the list is non-null, even if it is empty.
        if (Access.getInstance().isNephos()) {
            List<UserPayment> cards = SessionManager.getUserPayments2();
            if (cards != null) {
                List<CCDetails> list = new ArrayList<>();
                for (UserPayment card : cards) {
                    list.add(new CCDetails(card));
                }
                if (list.size() > 0) {
                    CreditCardAdapter adapter = new CreditCardAdapter(mainActivity, list,
                            SessionManager.lastRewardsKey);
                    ListView listView = (ListView) view.findViewById(R.id.profile_list_view);
                    listView.setAdapter(adapter);
                }
            }
        } else {
            // With no cached member no adapter is set, and the list view shows nothing.
            Member member = SessionManager.getCachedMember();
            if (member != null) {
                List<CCDetails> cards = member.getCreditCard();
                if (cards != null) {
                    CreditCardAdapter adapter = new CreditCardAdapter(mainActivity, cards,
                            SessionManager.lastRewardsKey);
                    ListView listView = (ListView) view.findViewById(R.id.profile_list_view);
                    listView.setAdapter(adapter);
                }
            }
        }
        // The add button is wired in every case, including when no cards are listed.
        view.findViewById(R.id.listAddButton).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        ActionBar.getInstance().setConfig(PageType.VIEWCARD);
        ActionBar.getInstance().setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {

        // Only the add button uses this listener, so any click opens a fresh CreditCardFragment
        // with no arguments, in add mode.
        Fragment fragment = Fragment.instantiate(mainActivity, CreditCardFragment.class.getName());
        mainActivity.selectFragment("021", fragment, TransitionAnimation.RIGHT);
    }
}
