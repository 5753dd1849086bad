/*
 * Declares one callback, onCardUpdated, receiving a Member and a String.
 */
package app.staples.mobile.cfa.creditcard;

import com.talterel.mobile.common.access.channel.model.member.Member;

public interface CardUpdateListener {

    public void onCardUpdated(Member aMember, String anError);
}
