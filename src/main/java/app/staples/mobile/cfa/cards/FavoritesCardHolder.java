/*
 * Caches the favorites card's views for one RecyclerView row, finding each once by id in the
 * constructor. It holds a placeholder image, the card, a guest layout, a sign-in link, a nested
 * horizontal RecyclerView for the list, a title and a view-all link.
 */
package app.staples.mobile.cfa.cards;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;

public final class FavoritesCardHolder extends RecyclerView.ViewHolder {
    CardView favoritesCard;
    ImageView favoritesPlaceholder;
    /**
     * This is a RecyclerView nested inside this row; it needs its own adapter and layout manager,
     * and this holder sets neither.
     */
    RecyclerView favoritesRecycler;
    LinearLayout guestLayout;
    private TextView favoritesTitle;
    TextView viewAllFavorites;
    TextView signInLink;

    public FavoritesCardHolder(View itemView) {
        super(itemView);
        this.favoritesPlaceholder = (ImageView) itemView.findViewById(R.id.favorite_list_card_placeholder);
        this.favoritesCard = (CardView) itemView.findViewById(R.id.favorite_list_card);
        this.guestLayout = (LinearLayout) itemView.findViewById(R.id.favorite_list_guest_layout);
        this.favoritesRecycler = (RecyclerView) itemView.findViewById(R.id.favorite_list_horizontal_recyclerview);
        this.favoritesTitle = (TextView) itemView.findViewById(R.id.favorite_list_card_title);
        this.viewAllFavorites = (TextView) itemView.findViewById(R.id.viewall_favorite_list);
        this.signInLink = (TextView) itemView.findViewById(R.id.favorite_list_sign_in);
    }
}
