/*
 * Pairs one reward with a flag that marks the first entry of its group in the wallet list.
 */
package app.staples.mobile.cfa.rewards;

import com.talterel.mobile.common.access.channel.model.member.Reward;

public final class RewardItem {

    Reward reward;
    boolean first;
}
