/*
 * Holds the views of one reward card, looked up once from the inflated layout so that each bind
 * avoids repeated findViewById calls. Fields are package-visible so RewardAdapter writes them
 * directly. Each holder also carries its own date format, which the adapter uses to parse expiry
 * strings.
 */
package app.staples.mobile.cfa.rewards;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.staples.R;

import com.talterel.mobile.common.widget.Code128CBarcode;

import java.text.SimpleDateFormat;

public final class RewardViewHolder extends RecyclerView.ViewHolder {
    SimpleDateFormat dateFormat;
    private CardView cardView;
    TextView numberText;
    TextView amountText;
    TextView expiryText;
    TextView typeText;
    Code128CBarcode barcodeView;
    TextView redeemButton;

    public RewardViewHolder(View cardItemContent) {
        super(cardItemContent);

        cardView = (CardView) cardItemContent.findViewById(R.id.reward_wallet_card);

        redeemButton = (TextView) cardItemContent.findViewById(R.id.redeem_now);
        barcodeView = (Code128CBarcode) cardItemContent.findViewById(R.id.rewards_number_barcode);
        numberText = (TextView) cardItemContent.findViewById(R.id.rewards_number);
        amountText = (TextView) cardItemContent.findViewById(R.id.reward_amount);
        expiryText = (TextView) cardItemContent.findViewById(R.id.expiry_date);
        typeText = (TextView) cardItemContent.findViewById(R.id.reward_type);
        // The pattern is month/day/four-digit-year and no locale is given, so the device's default
        // locale applies.
        dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    }
}
