/*
 * Handles the Retrofit reply for the preferred-store lookup and binds the result into the
 * adapter's nearest-store card. A non-empty reply is searched for the entry whose store number
 * equals the preferred one. That entry becomes a StoreInfo, is saved as the selection in both the
 * StoreManager and the adapter, and is bound with the given Cards. An empty reply or a failed call
 * instead shows the card in its empty-store state, wires the submit button to the adapter's click
 * listener, and then binds the fallback store if one was given.
 */
package app.staples.mobile.cfa.cards;

import android.view.View;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.member.PreferredStore;
import com.talterel.mobile.common.access.channel.model.storelocator.StoreInformation;
import com.talterel.mobile.common.access.channel.model.storelocator.StoreLocator;
import com.talterel.mobile.configurator.model.Cards;

import app.staples.mobile.cfa.StoreManager;
import app.staples.mobile.cfa.store.StoreInfo;
import app.staples.mobile.cfa.util.AppUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class StoreLookupCallback implements Callback<StoreLocator> {
    /**
     * The matched store is written into this object's selectedStore field, so the selection is
     * visible to anything else that holds this same StoreManager.
     */
    final StoreManager selection;
    final Cards cards;
    final PreferredStore preferredStore;
    /**
     * May be null; when present, it is bound after an empty or failed lookup so the card still
     * shows a store.
     */
    final StoreInfo fallbackStore;
    final HomeCardsAdapter owner;

    StoreLookupCallback(final HomeCardsAdapter owner, final PreferredStore preferredStore, final StoreManager selection, final Cards cards, final StoreInfo fallbackStore) {
        this.owner = owner;
        this.preferredStore = preferredStore;
        this.selection = selection;
        this.cards = cards;
        this.fallbackStore = fallbackStore;
    }

    @Override
    public final void success(StoreLocator leaf, Response resp) {
        // A null reply, null results, a null list and an empty list are all handled the same way.
        // The empty layout is set first so that, with no fallback, the card stays visible in its
        // empty state.
        if ((leaf == null) || (leaf.getResults() == null) || (leaf.getResults().getStores() == null) || (leaf.getResults().getStores().size() <= 0)) {
            this.owner.nearestStoreHolder.myStoreCard.setVisibility(View.VISIBLE);
            this.owner.nearestStoreHolder.filledStoreLayout.setVisibility(View.GONE);
            this.owner.nearestStoreHolder.emptyStoreLayout.setVisibility(View.VISIBLE);
            this.owner.nearestStoreHolder.storeInfoText.setVisibility(View.GONE);
            this.owner.nearestStoreHolder.submitButton.setOnClickListener(this.owner.clickListener);
            if (this.fallbackStore != null) {
                this.owner.bindNearestStore(this.fallbackStore, this.cards);
            }
            return;
        }
        // Only the result matching the preferred store is bound; no match leaves the card unchanged
        for (StoreInformation store : leaf.getResults().getStores()) {
            // Store numbers are compared ignoring case and without numeric normalization, so a
            // preferred "0123" does not match "123". A null entry or a null number on either side
            // skips to the next entry.
            if (!((store == null) || (this.preferredStore.getStoreNumber() == null) || (store.getStoreNumber() == null) || (!this.preferredStore.getStoreNumber().equalsIgnoreCase(store.getStoreNumber())))) {
                StoreInfo storeInfo = AppUtils.toStoreModel(store);
                this.selection.selectedStore = storeInfo;
                this.owner.bindNearestStore(storeInfo, this.cards);
                this.owner.selectedStore = storeInfo;
                return;
            }
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        Crittercism.logHandledException(error);
        this.owner.nearestStoreHolder.myStoreCard.setVisibility(View.VISIBLE);
        this.owner.nearestStoreHolder.filledStoreLayout.setVisibility(View.GONE);
        this.owner.nearestStoreHolder.emptyStoreLayout.setVisibility(View.VISIBLE);
        this.owner.nearestStoreHolder.storeInfoText.setVisibility(View.GONE);
        this.owner.nearestStoreHolder.submitButton.setOnClickListener(this.owner.clickListener);
        if (this.fallbackStore != null) {
            this.owner.bindNearestStore(this.fallbackStore, this.cards);
        }
    }
}
