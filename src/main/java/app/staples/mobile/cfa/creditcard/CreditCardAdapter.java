/*
 * Shows a member's saved credit cards as list rows and handles the row, edit and delete clicks.
 * getView fills each row from a CCDetails entry and tags the clickable views with that entry, so
 * onClick can recover the card from the clicked view alone. Delete goes to one of two backends
 * chosen by Access.getInstance().isNephos(), with both flows nested in Retrofit callbacks. Every
 * click path casts the context to MainActivity, so the adapter must be built with that activity.
 */
package app.staples.mobile.cfa.creditcard;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.MainActivity;
import app.staples.mobile.cfa.TransitionAnimation;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.Access;
import com.talterel.mobile.common.access.channel.model.ApiError;
import com.talterel.mobile.common.access.channel.model.EmptyResponse;
import com.talterel.mobile.common.access.channel.model.member.CCDetails;
import com.talterel.mobile.common.access.channel.model.member.Member;
import com.talterel.mobile.common.access.nephos.api.NephosApi;
import com.talterel.mobile.common.access.nephos.model.user.PaymentOptions;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Adapter and the single click listener for every clickable view in its rows.
 */
public final class CreditCardAdapter extends ArrayAdapter<CCDetails> implements
		View.OnClickListener {

    Context context;
    private LayoutInflater inflater;
    /**
     * Card id compared against each row's card to decide whether that row shows the selection
     * marker.
     */
    private String selectedCardId;

    public CreditCardAdapter(Context context, List<CCDetails> values, String creditCardId) {
		// The superclass starts with an empty list; cards are added only when a non-null list is
		// given, so null yields an empty adapter.
		super(context, R.layout.profile_listview_row);
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		selectedCardId = creditCardId;
		if (values != null) {
			addAll(values);
		}

	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		// Recycled rows are reused, so every view below is reset from the current item rather than
		// relying on freshly inflated defaults.
		View rowView = convertView;
		if (rowView == null) {
			rowView = inflater.inflate(R.layout.profile_listview_row, parent,
					false);
		}
		final CCDetails ccitem = getItem(position);
		// Only the last four digits are shown
		String ccNum = ccitem.getCardNumber();
		// For example, "123456789012" (length 12) becomes substring(8), which is "9012"; numbers
		// of four digits or fewer are shown whole.
		if(ccitem.getCardNumber().length() > 4)
			ccNum = ccitem.getCardNumber().substring(ccitem.getCardNumber()
				.length() - 4);
		// The exp_date resource is a format string filled with the month first and then the year.
		String date = String.format(
				context.getResources().getString(R.string.exp_date), ccitem
						.getExpirationMonth(), ccitem.getExpirationYear());
		TextView rowItemTxtView = (TextView) rowView
				.findViewById(R.id.rowItemText);
		TextView secondItemTxtView = (TextView) rowView
				.findViewById(R.id.secondItemText);
		View itemLayout = rowView.findViewById(R.id.item_layout);
		rowItemTxtView.setText(String.format(context.getResources().getString(
				R.string.cc_type_number), CardType.findByName(ccitem.getCardType()), ccNum));
		secondItemTxtView.setText(date);
		itemLayout.setOnClickListener(this);
		// Each tag holds the row's CCDetails, which onClick casts back from the view, so no list
		// position is needed.
		itemLayout.setTag(ccitem);
		TextView btnEditCC = (TextView) rowView.findViewById(R.id.btn_edit);
		TextView btnDeleteCC = (TextView) rowView.findViewById(R.id.btn_delete);
		btnEditCC.setTag(ccitem);
		btnDeleteCC.setTag(ccitem);
		btnEditCC.setOnClickListener(this);
		btnDeleteCC.setOnClickListener(this);
		ImageView cardTypeImg = (ImageView) rowView
				.findViewById(R.id.cardTypeImg);
		// The drawable comes from the imageResId of the CardType matched by the card's type name,
		// the same lookup used for the row title.
		cardTypeImg.setImageResource(CardType.findByName(ccitem.getCardType()).imageResId);

		if(selectedCardId != null){
			View selectionImage = rowView.findViewById(R.id.selectionImage);
			// Only the row whose card id equals selectedCardId shows the marker; INVISIBLE rather
			// than GONE keeps row widths the same.
			if(selectedCardId.equals(ccitem.getCreditCardId())) {
			selectionImage.setVisibility(View.VISIBLE);
			} else {
				selectionImage.setVisibility(View.INVISIBLE);
			}
		}
		
		return rowView;
	}

	@Override
	public final void onClick(View v) {
		// Dispatch uses the clicked view's id, because the row area, edit button and delete button
		// all share this listener.
		switch (v.getId()) {
		case R.id.item_layout:
			CCDetails creditCard = (CCDetails)v.getTag();
			String cardId = creditCard.getCreditCardId();
			if(SessionManager.sessionObserver != null){
				MarkerInterface listener = SessionManager.sessionObserver;
			}
			break;
		case R.id.btn_edit:
			// The card passes to a new CreditCardFragment as the serializable "creditCardData"
			// argument before MainActivity switches to it.
			CCDetails ccitem = (CCDetails) v.getTag();
			Fragment fragment = Fragment.instantiate(context,
					CreditCardFragment.class.getName());
			Bundle data = new Bundle();
			data.putSerializable("creditCardData", ccitem);
			fragment.setArguments(data);
			((MainActivity) this.context).selectFragment("021", fragment,
					TransitionAnimation.RIGHT);
			break;
		case R.id.btn_delete:
			final CCDetails cardItem = (CCDetails) v.getTag();
			// The progress indicator shown here is hidden again inside the callbacks once the
			// request chain finishes or fails.
			final String creditCardId = cardItem.getCreditCardId();
			((MainActivity) this.context).showProgressIndicator();
			if(Access.getInstance().isNephos()){
				final NephosApi nephosApi = Access.getInstance().getNephosApi();
				// The legacy payment id is sent when the card has one; otherwise an empty string
				// is sent.
				final String paymentId = cardItem.getNephosCard() != null
						&& !TextUtils.isEmpty(cardItem.getNephosCard().getLegacyPaymentId()) ?
						cardItem.getNephosCard().getLegacyPaymentId() : "";
				nephosApi.deleteUserPayment(creditCardId, paymentId, new Callback() {
					@Override
					public void success(Object result, Response response) {
						// Payment ID Deleted
						CreditCardAdapter.this.remove(cardItem);
						// The card is removed locally first, then payment options are fetched
						// again and stored in SessionManager before the list is redrawn.
						nephosApi.getUserPayments(new Callback<PaymentOptions>() {
							@Override
							public void success(PaymentOptions paymentOptions, Response response) {
								if(paymentOptions != null){
									SessionManager.setPaymentOptions(paymentOptions);
									CreditCardAdapter.this.notifyDataSetChanged();
									((MainActivity) CreditCardAdapter.this.context).hideProgressIndicator();
									((MainActivity) CreditCardAdapter.this.context).showMessage(R.string.cc_deleted, false);
								}
							}
							@Override
							public void failure(RetrofitError paymentOptions) {
								// The card has already been removed from the adapter at this
								// point, even though refreshing the payment options failed.
								Crittercism.logHandledException(paymentOptions);
								((MainActivity) CreditCardAdapter.this.context).hideProgressIndicator();
								((MainActivity) CreditCardAdapter.this.context).showErrorDialog(ApiError.getErrorMessage(paymentOptions), false);
							}
						});
					}

					@Override
					public void failure(RetrofitError retrofitError) {
						Crittercism.logHandledException(retrofitError);
						((MainActivity) CreditCardAdapter.this.context).hideProgressIndicator();
						((MainActivity) CreditCardAdapter.this.context).showErrorDialog(ApiError.getErrorMessage(retrofitError), false);
					}
				});
			}else{
				// This backend deletes through getChapiAPI(true) and then reloads the member
				// profile before it touches the list.
				Access.getInstance().getChapiAPI(true).deleteMemberCreditCard(creditCardId,
						new Callback<EmptyResponse>() {
					@Override
					public void success(EmptyResponse emptyResponse, Response response) {
						new SessionManager().loadMemberProfile(new CardUpdateListener() {
							@Override
							public void onCardUpdated(Member member, String cardId) {
								((MainActivity) CreditCardAdapter.this.context).hideProgressIndicator();
								// The card is removed here, only after the profile reload reports
								// back, unlike the other backend, which removes it as soon as the
								// delete succeeds.
								CreditCardAdapter.this.remove(cardItem);
								CreditCardAdapter.this.notifyDataSetChanged();
								((MainActivity) CreditCardAdapter.this.context).showMessage(R.string.cc_deleted, false);
							}
						});
					}

					@Override
					public void failure(RetrofitError retrofitError) {
						Crittercism.logHandledException(retrofitError);
						((MainActivity) CreditCardAdapter.this.context).hideProgressIndicator();
						((MainActivity) CreditCardAdapter.this.context).showErrorDialog(ApiError.getErrorMessage(retrofitError), false);
					}
				});
			}
			break;
		default:
			break;
		}
	}

}
