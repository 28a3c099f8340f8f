// Stand-in for the Flutter engine's StandardMessageCodec (the engine is not served here): null,
// booleans, numbers, strings, lists and maps travel by plain Java serialization.
package io.flutter.plugin.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;

public class StandardMessageCodec implements MessageCodec<Object> {
    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) return null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Any Serializable value is written here, while Flutter's StandardMessageCodec throws
            // IllegalArgumentException for any type outside its supported set.
            out.writeObject(message);
        } catch (IOException e) {
            throw new IllegalArgumentException("Unsupported value: " + message, e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) return null;
        byte[] data = new byte[message.remaining()];
        message.get(data);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException("Message corrupted", e);
        }
    }
}
