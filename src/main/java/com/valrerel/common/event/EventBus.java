package com.valrerel.common.event;

import de.greenrobot.event.EventBusException;

// The app's event bus, handed on to greenrobot's default bus (subscribers use onEvent methods).
public final class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private EventBus() {
    }

    // asked each time, so a new default bus (a test's reset) is the one used
    private static de.greenrobot.event.EventBus bus() {
        return de.greenrobot.event.EventBus.getDefault();
    }

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        try {
            bus().register(subscriber);
        } catch (EventBusException e) {
            // a subscriber without onEvent methods, or one already registered, has nothing new to receive
        }
    }

    public void unregister(Object subscriber) {
        if (bus().isRegistered(subscriber)) bus().unregister(subscriber);
    }

    public void post(Object event) {
        bus().post(event);
    }
}
