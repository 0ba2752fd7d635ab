package com.renlatec.yichengkuaisongdistribution.utils;

/**
 * The EventBus messages between screens.
 */
public class EventModel {
    /** WeChat's authorisation code, from WXEntryActivity to LoginActivity. */
    public static class WxEvent {
        public String token;

        public WxEvent(String token) {
            this.token = token;
        }
    }

    /** A task's state was changed to this state; the order lists reload. */
    public static class OrderEvent {
        public String state;

        public OrderEvent(String state) {
            this.state = state;
        }
    }

    /** A task of this parent type was grabbed; the orders page shows that type. */
    public static class GrabSinglerEvent {
        public String type;

        /**
         * The type is the grabbed task's parenttype as text: "1" send, "2" fetch, "3" errand.
         */
        public GrabSinglerEvent(String type) {
            this.type = type;
        }
    }
}
