/*
 * Stream wrapper that, on close, closes the wrapped stream, then notifies every thread waiting on
 * its monitor.
 */
package com.galnotia.games.library.texture;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class OwnerNotifyingStream extends FilterInputStream {
    final PackUnpacker owner;

    OwnerNotifyingStream(PackUnpacker instance, InputStream in) {
        super(in);
        owner = instance;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        // Holding the monitor is required for notifyAll; a throwing close skips the wake-up.
        synchronized(in) {
            in.notifyAll();
        }
    }
}
