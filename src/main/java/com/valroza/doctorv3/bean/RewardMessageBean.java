/*
 * Carries the text of a reward message as six plain string fields, each with a pass-through getter
 * and setter. There are no derived values, defaults or checks, so any field is null until it is
 * set.
 */
package com.valroza.doctorv3.bean;

public class RewardMessageBean {
    private String send;
    private String receive;
    private String reward;
    private String be_rewarded;
    /**
     * reward_name and reward_icon are returned exactly as stored, with no empty-string fallback
     * like the one ReviewHintBean.getAllIcon applies.
     */
    private String reward_name;
    private String reward_icon;

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public String getReceive() {
        return receive;
    }

    public void setReceive(String receive) {
        this.receive = receive;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getBe_rewarded() {
        return be_rewarded;
    }

    public void setBe_rewarded(String be_rewarded) {
        this.be_rewarded = be_rewarded;
    }

    public String getReward_name() {
        return reward_name;
    }

    public void setReward_name(String reward_name) {
        this.reward_name = reward_name;
    }

    public String getReward_icon() {
        return reward_icon;
    }

    public void setReward_icon(String reward_icon) {
        this.reward_icon = reward_icon;
    }
}
