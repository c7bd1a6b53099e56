/*
 * Input stream wrapper whose close also wakes threads waiting on the wrapped stream, as the pipe
 * waits in ZipPipeFeeder do.
 */
package com.galnotia.games.library.texture;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class NotifyingInputStream extends FilterInputStream {
    final PackUnpacker owner;

    NotifyingInputStream(PackUnpacker owner, InputStream in) {
        super(in);
        this.owner = owner;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        // notifyAll needs the monitor held; if super.close throws, nobody is woken.
        synchronized (this.in) {
            this.in.notifyAll();
        }
    }
}
