/*
 * Profile-reload listener for a Chapi delete: once the member profile has reloaded, it hides
 * progress, removes the deleted row from the adapter and shows the deleted message.
 */
package app.staples.mobile.cfa.creditcard;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;

import com.talterel.mobile.common.access.channel.model.member.Member;

final class RemoveAddressListener implements CardUpdateListener {
    final ChapiDeleteCallback parentCallback;

    RemoveAddressListener(ChapiDeleteCallback callback) {
        this.parentCallback = callback;
    }

    @Override
    public final void onCardUpdated(Member member, String error) {
        ((MainActivity) parentCallback.adapter.context).hideProgressIndicator();
        parentCallback.adapter.remove(parentCallback.deletedAddress);
        parentCallback.adapter.notifyDataSetChanged();
        ((MainActivity) parentCallback.adapter.context).showMessage(R.string.address_deleted, false);
    }
}
