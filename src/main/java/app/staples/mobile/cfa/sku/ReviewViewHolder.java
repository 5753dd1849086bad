/*
 * Caches the five child views of an sku_review_item row so ReviewAdapter.bindReview can fill them
 * without repeated lookups. The byte-argument constructor is the one reachable from ReviewAdapter
 * and ignores its second argument.
 */
package app.staples.mobile.cfa.sku;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.staples.R;
import app.staples.mobile.cfa.widget.RatingStars;

public final class ReviewViewHolder extends RecyclerView.ViewHolder {
    TextView attributionView;
    TextView commentsView;
    TextView dateView;
    RatingStars ratingStars;
    TextView titleView;

    /**
     * Each lookup relies on the row layout containing these ids; a missing id leaves its field
     * null.
     */
    private ReviewViewHolder(View view) {
        super(view);
        this.ratingStars = (RatingStars)view.findViewById(R.id.sku_review_rating);
        this.titleView = (TextView)view.findViewById(R.id.sku_review_title);
        this.attributionView = (TextView)view.findViewById(R.id.sku_review_attribution);
        this.dateView = (TextView)view.findViewById(R.id.sku_review_date);
        this.commentsView = (TextView)view.findViewById(R.id.sku_review_comments);
    }

    ReviewViewHolder(View view, byte unused) {
        this(view);
    }
}
