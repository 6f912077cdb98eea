// Stand-in for the ads SDK's reward listener: told when a rewarded ad earns its reward.
package adapi;

import rewarded.Reward;

public interface RewardListener {
    void onRewardEarned(Reward reward);
}
