// Stand-in for the Flutter engine's messenger (the engine is not served here): keeps one handler a
// channel and delivers each sent message to it at once, handing the reply to the sender's callback.
package io.flutter.plugin.common;

import android.util.Log;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class LocalBinaryMessenger implements BinaryMessenger {
    private static final String TAG = "LocalBinaryMessenger";
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    /** A channel with no handler, and a handler that throws, are answered with an empty reply. */
    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryReply reply = callback != null ? callback : ignored -> {};
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
            return;
        }
        try {
            handler.onMessage(message, reply);
        } catch (Exception e) {
            Log.e(TAG, "Uncaught exception in binary message listener on " + channel, e);
            reply.reply(null);
        }
    }
}
