// Stand-in for com.google.firebase.inappmessaging.model.InAppMessage.
package com.google.firebase.inappmessaging.model;

public class InAppMessage {
    public final String campaignId;

    public InAppMessage(String campaignId) {
        this.campaignId = campaignId;
    }
}
