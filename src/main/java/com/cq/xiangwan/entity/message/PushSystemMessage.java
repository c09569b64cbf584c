/*
 * Immutable wrapper around one RongCloud Message, so it can be passed around as a single event
 * object.
 */
package com.cq.xiangwan.entity.message;

import io.rong.imlib.model.Message;

/**
 * EventBus event carrying a system message that has just arrived.
 */
public class PushSystemMessage {

    /**
     * Final and set once; the constructor accepts null without checking.
     */
    private final Message message;

    public PushSystemMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
