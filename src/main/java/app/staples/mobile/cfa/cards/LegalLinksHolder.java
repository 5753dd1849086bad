/*
 * Caches the legal-links row's views, found once by id in the constructor: the privacy and
 * disclaimer text links and a terms layout. They are package-private fields read by binding code
 * in this package.
 */
package app.staples.mobile.cfa.cards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.staples.R;

public final class LegalLinksHolder extends RecyclerView.ViewHolder {
    TextView privacyLink;
    TextView disclaimerLink;
    LinearLayout termsLayout;

    public LegalLinksHolder(View itemView) {
        super(itemView);
        this.privacyLink = (TextView) itemView.findViewById(R.id.privacy_link);
        this.disclaimerLink = (TextView) itemView.findViewById(R.id.disclaimer_link);
        this.termsLayout = (LinearLayout) itemView.findViewById(R.id.terms_layout);
    }
}
