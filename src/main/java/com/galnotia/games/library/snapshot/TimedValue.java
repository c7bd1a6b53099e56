package com.galnotia.games.library.snapshot;

import com.galnotia.crypto.Orderable;

/**
 * An orderable value that also carries a time in milliseconds.
 */
public interface TimedValue extends Orderable {
	long getTimeMillis();
}
