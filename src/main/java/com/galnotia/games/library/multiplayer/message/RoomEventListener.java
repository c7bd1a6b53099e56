package com.galnotia.games.library.multiplayer.message;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

/**
 * Interface implemented by all classes wishing to subscribe to room events.
 *
 */
public interface RoomEventListener extends
        MessageRegistry, RealTimeMessageReceivedListener, RoomStatusUpdateListener,
        RoomUpdateListener {
}
