package com.valroza.doctorv3;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * In-app message channels by name: a screen posts to a channel, whoever observes that channel
 * hears it (e.g. "ChatActivity--->" tells an open chat that a card or result was sent).
 */
public class InstantMessenger {

    private static final InstantMessenger INSTANCE = new InstantMessenger();

    private final Map<String, MutableLiveData<Object>> channels = new HashMap<>();

    public static InstantMessenger get() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two first calls for one name share one channel. Channels are never
     * removed, and a LiveData hands its last posted value to each new observer once it is active,
     * so a screen observing a name that was posted to before hears that value on start.
     */
    public synchronized MutableLiveData<Object> with(String key) {
        MutableLiveData<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new MutableLiveData<>();
            channels.put(key, channel);
        }
        return channel;
    }
}
