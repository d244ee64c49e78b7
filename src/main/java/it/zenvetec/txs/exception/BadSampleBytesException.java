/*
 * Checked exception with no behaviour of its own; each of its four constructors passes an optional
 * message and cause to Exception.
 */
package it.zenvetec.txs.exception;

public class BadSampleBytesException extends Exception {

	public BadSampleBytesException() {
		super();
	}

	public BadSampleBytesException(String message) {
		super(message);
	}

	public BadSampleBytesException(String message, Throwable cause) {
		super(message, cause);
	}

	public BadSampleBytesException(Throwable cause) {
		super(cause);
	}

}
