package com.galnotia.xml.error;

public final class XmlException extends Exception {
  
  /**
   * Constructs a new {@code Exception} that includes the current stack trace.
   */
  public XmlException() {
    super();
  }

  /**
   * Constructs a new {@code Exception} with the current stack trace and the
   * specified detail message.
   *
   * @param detailMessage
   *            the detail message for this exception.
   */
  public XmlException(String detailMessage) {
    super(detailMessage);
  }

}
