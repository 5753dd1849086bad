/*
 * Caches the store card's views for one RecyclerView row, finding each once by id in the
 * constructor. The card has separate empty-store and filled-store layouts. It also has address,
 * status, phone, distance and info texts, a find-store link, a submit button and a Google Maps
 * MapView. StoreLookupCallback switches between the two layouts, hides the info text and sets the
 * button's listener through the package-private fields.
 */
package app.staples.mobile.cfa.cards;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

public final class MyStoreCardHolder extends RecyclerView.ViewHolder {
    CardView myStoreCard;
    ImageView myStorePlaceholder;
    TextView cityText;
    TextView streetText;
    TextView statusText;
    TextView statusTimeText;
    TextView contactNumberText;
    TextView distanceText;
    TextView storeInfoText;
    TextView findStoreLink;
    MapView mapView;
    /**
     * The constructor does not set this field, so it stays null until other code assigns it and
     * must be checked before use.
     */
    GoogleMap map;
    LinearLayout emptyStoreLayout;
    LinearLayout filledStoreLayout;
    Button submitButton;
    private TextView myStoreTitle;

    public MyStoreCardHolder(View itemView) {
        super(itemView);
        this.myStoreCard = (CardView) itemView.findViewById(R.id.my_store_card);
        this.myStorePlaceholder = (ImageView) itemView.findViewById(R.id.my_store_card_placeholder);
        this.myStoreTitle = (TextView) itemView.findViewById(R.id.my_store_card_title);
        this.cityText = (TextView) itemView.findViewById(R.id.city);
        this.streetText = (TextView) itemView.findViewById(R.id.street);
        this.statusText = (TextView) itemView.findViewById(R.id.status);
        this.statusTimeText = (TextView) itemView.findViewById(R.id.status_time);
        this.contactNumberText = (TextView) itemView.findViewById(R.id.contact_number);
        this.distanceText = (TextView) itemView.findViewById(R.id.distance);
        this.storeInfoText = (TextView) itemView.findViewById(R.id.store_info);
        this.findStoreLink = (TextView) itemView.findViewById(R.id.find_store);
        this.mapView = (MapView) itemView.findViewById(R.id.map);
        // StoreLookupCallback shows this layout and hides filledStoreLayout when no stores come
        // back or the lookup fails.
        this.emptyStoreLayout = (LinearLayout) itemView.findViewById(R.id.empty_my_store_card_layout);
        this.filledStoreLayout = (LinearLayout) itemView.findViewById(R.id.filled_my_store_card);
        this.submitButton = (Button) itemView.findViewById(R.id.submit_button);
    }
}
