package com.galnotia.games.library.texture;

import com.galnotia.util.log.ExceptionLogger;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.zip.ZipInputStream;

// copies the zip stream into a pipe, then waits on the pipe's reading end
final class ZipPipeCopier implements Runnable {

    final PackUnpacker owner;
    private final PipedOutputStream pipeOut;
    private final ZipInputStream zipIn;
    private final byte[] buffer;
    private final PipedInputStream pipeIn;

    ZipPipeCopier(PackUnpacker owner, PipedOutputStream pipeOut, ZipInputStream zipIn, byte[] buffer, PipedInputStream pipeIn) {
        this.owner = owner;
        this.pipeOut = pipeOut;
        this.zipIn = zipIn;
        this.buffer = buffer;
        this.pipeIn = pipeIn;
    }

    @Override
    public final void run() {
        try {
            try {
                while (true) {
                    // reads into buffer
                    int read = this.zipIn.read(this.buffer);
                    if (read == -1) {
                        break;
                    }
                    // writes into pipeOut
                    this.pipeOut.write(this.buffer, 0, read);
                }
            } finally {
                // flush data in pipeOut
                this.pipeOut.flush();
                // close pipeOut stream
                this.pipeOut.close();
            }
        } catch (IOException e) {
            ExceptionLogger.logException(e);
        }
        // wait for pipeIn
        synchronized (this.pipeIn) {
            try {
                // Woken by NotifyingInputStream.close, or after a second when that close came
                // before this wait or never comes.
                this.pipeIn.wait(1000);
            } catch (InterruptedException e2) {
                ExceptionLogger.logException(e2);
            }
        }
    }
}
