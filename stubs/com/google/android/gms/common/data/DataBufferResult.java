// Stand-in helper for the Play services stand-ins (the library has no such class): the answer of a
// load, its status and the buffer it holds, which its release releases.
package com.google.android.gms.common.data;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class DataBufferResult<B extends AbstractDataBuffer<?>> implements Releasable, Result {
    protected final B buffer;
    private final Status status;

    protected DataBufferResult(Status status, B buffer) {
        this.status = status;
        this.buffer = buffer;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public void release() {
        buffer.release();
    }
}
