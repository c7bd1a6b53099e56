/*
 * Prints the given exception's stack trace to the standard error stream.
 */
package com.galnotia.util.log;

/**
 * Système primitif de tracing
 */
public final class ExceptionLogger {
	public static final void logException(Exception tTracedException) {
		tTracedException.getMessage();
		tTracedException.printStackTrace();
	}
}
