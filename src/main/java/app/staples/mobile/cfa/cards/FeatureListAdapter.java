/*
 * Lists feature cards by title and tags each card view with its category type, so the shared click
 * listener can tell which feature was tapped. Some cards are dropped while being bound:
 * "my_rewards" when SessionManager.isPr6Or7Tier() is false, "ink_and_toner" unless the
 * "ink-and-toner" feature key is "on", and "my_order" when the user has no orders. Removal is
 * posted to a Handler, so the card is still bound once and disappears on the next pass after
 * notifyDataSetChanged.
 */
package app.staples.mobile.cfa.cards;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;
import app.staples.mobile.cfa.creditcard.SessionManager;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.configurator.AppConfigurator;
import com.talterel.mobile.configurator.model.Cards;

import java.util.ArrayList;

public final class FeatureListAdapter extends RecyclerView.Adapter {
    private View.OnClickListener clickListener;
    /**
     * Kept by reference and changed in place by removeCard.
     */
    ArrayList<Cards> cards;

    private boolean inkAndTonerEnabled = false;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        FeatureViewHolder holder = (FeatureViewHolder) viewHolder;
        Cards card = cards.get(pos);
        if (card != null) {
            if (card.getCategoryType().equalsIgnoreCase("my_rewards")) {
                if (!SessionManager.isPr6Or7Tier()) {
                    removeCard(card);
                }
            }

            if (card.getCategoryType().equalsIgnoreCase("ink_and_toner")) {
                if (!inkAndTonerEnabled) {
                    removeCard(card);
                }
            }

            // A null history, null orders or an empty order list all count as no orders.
            if (card.getCategoryType().equalsIgnoreCase("my_order")) {
                if (SessionManager.getUserDetails().getNephosOrderHistory() == null
                        || SessionManager.getUserDetails().getNephosOrderHistory().getOrders() == null
                        || SessionManager.getUserDetails().getNephosOrderHistory().getOrders().size() <= 0) {
                    removeCard(card);
                }
            }


            holder.title.setText(card.getTitle());
            holder.cardView.setTag(card.getCategoryType());

        }


    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_feature_list_item, parent, false);
        FeatureViewHolder holder = new FeatureViewHolder(v);
        holder.cardView.setOnClickListener(clickListener);
        return holder;
    }

    /**
     * The ink-and-toner flag is read once here, case-insensitively; an empty or missing value
     * leaves it off.
     */
    public FeatureListAdapter(ArrayList<Cards> cards, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        this.cards = cards;
        /**
         * disable "Ink and toner" promo based on key config.
         */
        String inkAndTonerKeyConfig = com.talterel.mobile.configurator.AppConfigurator.getInstance().findKeyConfigByHolding("features", "ink-and-toner");

        if (!TextUtils.isEmpty(inkAndTonerKeyConfig) && inkAndTonerKeyConfig.equalsIgnoreCase("on")) {
            inkAndTonerEnabled = true;
        }
    }

    /**
     * Posting defers the removal until after the current bind, so the list is not changed in the
     * middle of binding. The Handler belongs to the calling thread, which must have a Looper.
     * Exceptions are reported to Crittercism rather than thrown.
     */
    private void removeCard(final Cards card) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                try {
                    cards.remove(card);
                    notifyDataSetChanged();
                } catch (Exception e) {
                    Crittercism.logHandledException(e);
                }
            }
        });
    }

    @Override
    public final int getItemCount() {
        return cards.size();
    }

}
