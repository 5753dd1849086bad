/*
 * Turns review models into display-ready ReviewItem rows and binds them to a RecyclerView.
 * addReviews strips HTML from title and content, copies the display name when a user exists, and
 * reformats the UTC creation timestamp to MM/dd/yyyy. It only appends to the list without any
 * notify call, so callers refresh the adapter themselves. Binding hides the title, attribution and
 * comments views whose values are null. A one-shot loadMoreListener paired with a threshold
 * position lets the owner load further pages once a row beyond that position is bound.
 */
package app.staples.mobile.cfa.sku;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.staples.R;
import app.staples.mobile.cfa.util.AppUtils;

import com.crittercism.app.Crittercism;
import com.talterel.mobile.common.access.channel.model.review.Review;
import com.talterel.mobile.common.access.channel.model.review.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class ReviewAdapter extends RecyclerView.Adapter {
    /**
     * Lazily created parser, static and therefore shared by every adapter instance.
     */
    private static SimpleDateFormat dateFormat;
    private static final String TAG;
    /**
     * Set by the owner; cleared after it fires, so it must be set again for each further page.
     */
    LoadMoreListener loadMoreListener;
    private LayoutInflater inflater;
    ArrayList<ReviewItem> reviews;
    /**
     * Binding a position strictly greater than this fires the listener; reset to 0 afterwards.
     */
    int threshold;

    static {
        TAG = ReviewAdapter.class.getSimpleName();
    }

    public ReviewAdapter(Context context) {
        super();
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.reviews = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.reviews.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        this.bindReview(((ReviewViewHolder)viewHolder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createReview(parent);
    }

    public final ReviewViewHolder createReview(ViewGroup parent) {
        // Inflated without attaching to parent, since RecyclerView adds the row itself.
        return new ReviewViewHolder(this.inflater.inflate(R.layout.sku_review_item, parent, false), ((byte)(0)));
    }

    public final void bindReview(ReviewViewHolder holder, int position) {
        StringBuilder builder;
        ReviewItem review = this.reviews.get(position);
        holder.ratingStars.setRating(review.rating, null);
        if(review.title != null) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(review.title);
        }
        else {
            holder.titleView.setVisibility(View.GONE);
        }

        // Set unconditionally, so a null date simply clears the text.
        holder.dateView.setText(review.date);
        // Attribution is shown if either field is present, but its text holds only a leading space
        // plus the name: displayName "Reviewer" gives " Reviewer", and a date alone gives empty
        // text.
        if(review.displayName != null || review.date != null) {
            holder.attributionView.setVisibility(View.VISIBLE);
            builder = new StringBuilder();
            if(review.displayName != null) {
                builder.append(' ');
                builder.append(review.displayName);
            }

            holder.attributionView.setText(builder);
        }
        else {
            holder.attributionView.setVisibility(View.GONE);
        }

        if(review.comments != null) {
            holder.commentsView.setVisibility(View.VISIBLE);
            holder.commentsView.setText(review.comments);
        }
        else {
            holder.commentsView.setVisibility(View.GONE);
        }

        // Without a listener there is no paging work left.
        if(this.loadMoreListener == null) {
            return;
        }

        // Request the next page once binding passes the threshold; fires only once
        if(position > this.threshold) {
            // With threshold 17, binding position 18 fires and position 17 does not; clearing both
            // fields stops repeat calls while more rows are bound.
            this.loadMoreListener.onLoadMore();
            this.loadMoreListener = null;
            this.threshold = 0;
        }
    }

    /**
     * Returns null for a null input or an unparsable one, the latter being reported to Crittercism
     * instead of thrown.
     */
    private static String formatDate(String date) {
        String convertedDate = null;
        if(date != null) {
            if(dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss\'Z\'");
            }

            // The input is parsed as UTC, but the output formatter uses the device's default zone,
            // so times near midnight UTC can show the neighbouring day.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                convertedDate = new SimpleDateFormat("MM/dd/yyyy").format(dateFormat.parse(date));
            }
            catch(ParseException e) {
                Crittercism.logHandledException(e);
            }
        }

        return convertedDate;
    }

    public final void addReviews(List<Review> reviewList) {
        if(reviewList != null) {
            ReviewItem reviewItem;
            for(Review review: reviewList) {
                User user;
                // The byte argument is ignored by ReviewItem.
                reviewItem = new ReviewItem(((byte)(0)));
                reviewItem.rating = review.getScore();
                reviewItem.title = AppUtils.stripHtml(review.getTitle());
                user = review.getUser();
                // Without a user, displayName stays null, which hides attribution unless a date
                // exists.
                if(user != null) {
                    reviewItem.displayName = user.getDisplayName();
                }

                reviewItem.date = ReviewAdapter.formatDate(review.getCreatedAt());
                reviewItem.comments = AppUtils.stripHtml(review.getContent());
                this.reviews.add(reviewItem);
            }
        }
    }
}
