/*
 * Keeps a list of (owner, type, receiver) registrations and a queue of posted messages. deliver
 * drains the queue in posting order and calls the handler once for each matching registration.
 * Owners exist only so that unregister can remove a whole group at once.
 */
package com.dradetra;

import com.badlogic.gdx.utils.Array;

/**
 * Message dispatcher. Receivers register per message type under an owner; posted messages are
 * queued and handed to every receiver of their type on the next update, through the handler
 * given at construction.
 */
public class MessageDispatcher {
    public interface Handler {
        void handle(int messageType, Object receiver, Object[] params);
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

    public MessageDispatcher(Handler handler) {
        this.handler = handler;
    }

    public void register(Object owner, int messageType, Object receiver) {
        Entry entry = new Entry();
        entry.owner = owner;
        entry.messageType = messageType;
        entry.receiver = receiver;
        // Duplicates are not checked, so registering the same receiver twice delivers each message
        // to it twice.
        entries.add(entry);
    }

    /**
     * Removes every receiver the owner registered.
     */
    public void unregister(Object owner) {
        // Walks backward so that removeIndex does not skip the entry after a removed one.
        for (int i = entries.size - 1; i >= 0; i--) {
            if (entries.get(i).owner == owner)
                entries.removeIndex(i);
        }
    }

    public void post(int messageType, Object[] params) {
        Message message = new Message();
        message.messageType = messageType;
        message.params = params;
        queue.add(message);
    }

    /**
     * Delivers the queued messages; messages posted while delivering wait for the next update.
     */
    public void deliver() {
        if (queue.size == 0)
            return;
        Message[] messages = queue.toArray(Message.class);
        queue.clear();
        for (Message message : messages) {
            // Registrations are copied per message, so a change made while one message is handled
            // applies from the next message on.
            Entry[] receivers = entries.toArray(Entry.class);
            for (Entry entry : receivers) {
                if (entry.messageType == message.messageType)
                    handler.handle(message.messageType, entry.receiver, message.params);
            }
        }
    }
}
