/*
 * Concrete XmlDocumentHandler with no added behavior, used by XmlElement.parse.
 */
package com.galnotia.xml.model;

public final class XmlParser extends XmlDocumentHandler {
  
  public XmlParser(XmlElement root) {
    super(root);
  }

}
