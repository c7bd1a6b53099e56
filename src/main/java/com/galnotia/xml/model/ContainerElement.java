/*
 * Element written as an open tag with attributes, a subclass body, and a close tag, each tag
 * followed by a newline. For example, tag a with body x gives "<a>\nx</a>\n".
 */
package com.galnotia.xml.model;

public abstract class ContainerElement extends XmlElement {
  
  protected abstract void writeBody(StringBuilder dst);
  
  @Override
  public final void write(final StringBuilder dst) {
    writeOpenTag(dst);
    writeBody(dst);
    writeCloseTag(dst);
  }
  
  protected final void writeOpenTag(final StringBuilder dst) {
    dst.append('<').append(getTagName());
    writeContent(dst);
    dst.append(">\n");
  }
  
  protected final void writeCloseTag(final StringBuilder dst) {
    dst.append("</").append(getTagName()).append(">\n");
  }
    
}
