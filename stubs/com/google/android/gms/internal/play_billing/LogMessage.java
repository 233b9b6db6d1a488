// Stand-in for Play Billing's analytics log message and its setters.
package com.google.android.gms.internal.play_billing;

public class LogMessage {
    public ClientInfo info;
    public AnalyticsEvent event;
    public PurchaseEvent purchase;

    public static LogMessageBuilder newBuilder() {
        return new LogMessageBuilder(new LogMessage());
    }

    public static void setClientInfo(LogMessage message, ClientInfo info) {
        message.info = info;
    }

    public static void setEvent(LogMessage message, AnalyticsEvent event) {
        message.event = event;
    }

    public static void setPurchase(LogMessage message, PurchaseEvent purchase) {
        message.purchase = purchase;
    }
}
