/*
 * Routes player events to listeners kept per event type, in an array indexed by the type's
 * ordinal, with each listener keyed by an owner object. Events can be dispatched at once or queued
 * and delivered together by dispatchQueued. While listeners run, the dispatching flag diverts
 * listener adds and removals into pending lists. applyPendingChanges applies them once the
 * outermost dispatch ends, so the maps are not changed while they are being iterated.
 */
package com.draranex.core;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;

public class EventDispatcher {

    private OrderedMap<Integer, Object[]> dispatchSnapshot;
    /**
     * One map per event type. An owner holds at most one callback per type, so adding again for
     * the same owner and type replaces the earlier callback.
     */
    private OrderedMap<Object, Object>[] listenersByType;
    /**
     * Keyed by type ordinal, so queuing one type twice before delivery keeps only the later args,
     * in the type's first queued position.
     */
    private OrderedMap<Integer, Object[]> queuedEvents;
    private Array<Object> pendingRemovals;
    private Array<PendingChange> pendingAdds;
    private Array<PendingChange> pendingTypedRemovals;
    private boolean dispatching;
    private PlayerEventType dispatchingType;
    final int typeCount;

    EventDispatcher() {
        this.typeCount = PlayerEventType.values().length;
        this.dispatching = false;
        this.pendingRemovals = new Array<Object>(Object.class);
        this.pendingAdds = new Array<PendingChange>(PendingChange.class);
        this.pendingTypedRemovals = new Array<PendingChange>(PendingChange.class);
        this.queuedEvents = new OrderedMap<Integer, Object[]>();
        this.dispatchSnapshot = new OrderedMap<Integer, Object[]>();
        this.listenersByType = (OrderedMap<Object, Object>[])new OrderedMap[this.typeCount];
        for (int i = 0; i < this.listenersByType.length; ++i) {
            this.listenersByType[i] = new OrderedMap<Object, Object>();
        }
    }

    public void queueEvent(final PlayerEventType type, final Object[] args) {
        queuedEvents.put(type.ordinal(), args);
    }

    public void addListener(final Object owner, final PlayerEventType type, final Object callback) {
        // listeners added while dispatching are applied afterwards
        if (dispatching) {
            pendingAdds.add(new PendingChange(type.ordinal(), owner, callback));
        }
        else {
            listenersByType[type.ordinal()].put(owner, callback);
        }
    }

    void dispatchQueued() {
        if (queuedEvents.isEmpty()) {
            return;
        }
        // Events are copied out and the queue is cleared before listeners run, so events queued by
        // listeners wait for the next dispatchQueued call.
        dispatchSnapshot.putAll(queuedEvents);
        final OrderedMap<Integer, Object[]> batch = dispatchSnapshot;
        queuedEvents.clear();
        dispatching = true;
        final PlayerEventType[] values = PlayerEventType.values();
        for (final ObjectMap.Entry<Integer, Object[]> entry : batch) {
            // Setting dispatchingType here makes a direct dispatch of the same type from inside a
            // listener a no-op.
            dispatchingType = values[entry.key];
            invokeListeners(entry.key, entry.value);
        }
        dispatching = false;
        dispatchingType = null;
        dispatchSnapshot.clear();
        applyPendingChanges();
    }

    public void removeListener(final Object owner) {
        if (dispatching) {
            // An owner removed mid-dispatch stays registered until the dispatch ends, so it can
            // still be called by the rest of that dispatch.
            pendingRemovals.add(owner);
        }
        else {
            for (int i = 0; i < typeCount; ++i) {
                listenersByType[i].remove(owner);
            }
        }
    }

    /**
     * Removals are applied before adds, so an owner removed and re-added during one dispatch ends
     * up registered with the new callback.
     */
    void applyPendingChanges() {
        if (pendingTypedRemovals.size > 0) {
            for (int i = 0; i < pendingTypedRemovals.size; ++i) {
                final PendingChange change = pendingTypedRemovals.items[i];
                listenersByType[change.typeOrdinal].remove(change.key);
            }
            pendingTypedRemovals.clear();
        }
        if (pendingRemovals.size > 0) {
            for (int i = 0; i < pendingRemovals.size; ++i) {
                for (int j = 0; j < typeCount; ++j) {
                    listenersByType[j].remove(pendingRemovals.items[i]);
                }
            }
            pendingRemovals.clear();
        }
        if (pendingAdds.size > 0) {
            for (int i = 0; i < pendingAdds.size; ++i) {
                final PendingChange add = pendingAdds.items[i];
                listenersByType[add.typeOrdinal].put(add.key, add.value);
            }
            pendingAdds.clear();
        }
    }

    public void dispatch(final PlayerEventType type, final Object[] args) {
        // With no listeners for the type, the call returns before touching any state.
        if (listenersByType[type.ordinal()].isEmpty()) {
            return;
        }
        // ignore re-entrant dispatch of the same type
        if (dispatchingType == type) {
            return;
        }
        // A dispatch from inside another one hands the outer state back and leaves the pending
        // changes to the outermost.
        final boolean outerDispatching = dispatching;
        final PlayerEventType outerType = dispatchingType;
        dispatching = true;
        dispatchingType = type;
        invokeListeners(type.ordinal(), args);
        dispatchingType = outerType;
        dispatching = outerDispatching;
        if (!outerDispatching) {
            applyPendingChanges();
        }
    }

    /**
     * Calls each listener of the type in insertion order. Runnable callbacks get no args, and
     * ArgsCallback gets the args array. For VideoReward, any other callback is treated as an
     * AdRewardCallback and given args[0]; for other types an unmatched callback is skipped.
     */
    void invokeListeners(final int typeOrdinal, final Object[] args) {
        final OrderedMap<Object, Object> listeners = listenersByType[typeOrdinal];
        if (listeners.isEmpty()) {
            return;
        }
        for (final ObjectMap.Entry<Object, Object> entry : listeners) {
            final Object callback = entry.value;
            if (callback instanceof Runnable) {
                ((Runnable)callback).run();
            }
            else if (callback instanceof Player.ArgsCallback) {
                ((Player.ArgsCallback)callback).invoke(args);
            }
            else if (typeOrdinal == PlayerEventType.VideoReward.ordinal()) {
                ((Player.AdRewardCallback)entry.value).onReward((AdPointId)args[0]);
            }
        }
    }

    /**
     * A deferred listener add, holding the type ordinal, the owner key and the callback.
     */
    class PendingChange
    {
        int typeOrdinal;
        Object key;
        Object value;

        PendingChange(final int typeOrdinal, final Object key, final Object value) {
            this.typeOrdinal = typeOrdinal;
            this.key = key;
            this.value = value;
        }
    }
}
