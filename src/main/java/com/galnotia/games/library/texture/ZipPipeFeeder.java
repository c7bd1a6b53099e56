package com.galnotia.games.library.texture;

import com.galnotia.util.log.ExceptionLogger;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.zip.ZipInputStream;

/**
 * Copies one zip entry's bytes into a pipe on its own thread, then parks on the pipe's reading end
 * until that end is notified, a second at most.
 */
final class ZipPipeFeeder implements Runnable {
    private final ZipInputStream zipIn;
    private final PipedOutputStream pipeOut;
    private final byte[] buffer;
    private final PipedInputStream pipeIn;
    final PackUnpacker owner;

    ZipPipeFeeder(PackUnpacker instance, PipedOutputStream pipeOut, ZipInputStream zipIn, byte[] buffer, PipedInputStream pipeIn) {
        owner = instance;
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
                    int readed = this.zipIn.read(this.buffer);
                    if (readed == -1) {
                        break;
                    }
                    this.pipeOut.write(this.buffer, 0, readed);
                }
            } finally {
                // Closing the writing end lets the reader see end of stream, even when the copy
                // failed partway.
                this.pipeOut.flush();
                this.pipeOut.close();
            }
        } catch (IOException e) {
            ExceptionLogger.logException(e);
        }
        // Returns once OwnerNotifyingStream or NotifyingInputStream closes and calls notifyAll on
        // this same pipe, or after a second when that close came before this wait or never comes.
        synchronized (this.pipeIn) {
            try {
                this.pipeIn.wait(1000);
            } catch (InterruptedException e2) {
                ExceptionLogger.logException(e2);
            }
        }
    }
}
