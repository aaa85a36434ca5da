package com.dradetra;

import com.badlogic.gdx.utils.Array;

/**
 * Message dispatcher. Receivers register per message type under an owner; posted messages are
 * queued and handed to every receiver of their type on the next update, through the handler
 * given at construction.
 */
public class azh81gH9 {
    public interface Handler {
        void no2(int messageType, Object receiver, Object[] params);
    }

    static class Entry {
        Object owner;
        int messageType;
        Object receiver;
    }

    static class Message {
        int messageType;
        Object[] params;
    }

    private final Handler handler;
    private final Array<Entry> entries = new Array<>();
    private final Array<Message> queue = new Array<>();

    public azh81gH9(Handler handler) {
        this.handler = handler;
    }

    public void no2(Object owner, int messageType, Object receiver) {
        Entry entry = new Entry();
        entry.owner = owner;
        entry.messageType = messageType;
        entry.receiver = receiver;
        entries.add(entry);
    }

    /**
     * Removes every receiver the owner registered.
     */
    public void no2(Object owner) {
        for (int i = entries.size - 1; i >= 0; i--) {
            if (entries.get(i).owner == owner)
                entries.removeIndex(i);
        }
    }

    public void T31CSh(int messageType, Object[] params) {
        Message message = new Message();
        message.messageType = messageType;
        message.params = params;
        queue.add(message);
    }

    /**
     * Delivers the queued messages; messages posted while delivering wait for the next update.
     */
    public void T31CSh() {
        if (queue.size == 0)
            return;
        Message[] messages = queue.toArray(Message.class);
        queue.clear();
        for (Message message : messages) {
            Entry[] receivers = entries.toArray(Entry.class);
            for (Entry entry : receivers) {
                if (entry.messageType == message.messageType)
                    handler.no2(message.messageType, entry.receiver, message.params);
            }
        }
    }
}
