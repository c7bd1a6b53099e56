/*
 * Base node of a small XML model that reads itself from SAX events and writes itself as text.
 * During parsing, startChild re-reads this element's attributes when the tag matches its own name,
 * or asks createChild for a child linked back through parent. endChild calls onClose and returns
 * the parent on a matching tag. write emits a self-closing tag, and ContainerElement overrides it
 * to add a body.
 */
package com.galnotia.xml.model;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xml.sax.Attributes;

import com.galnotia.crypto.CryptoUtils;

public abstract class XmlElement implements XmlNode {
  
  protected transient XmlElement parent;
  
  public XmlElement() {
    super();
    
    this.parent = null;
  }
  
  protected abstract XmlElement createChild(String localName, Attributes atts);
  
  /**
   * Writes what goes inside the open tag; by default the attributes.
   */
  protected void writeContent(final StringBuilder dst) {
    writeAttributes(dst);
  }
  
  protected void writeAttributes(final StringBuilder dst) {
  }
  
  protected abstract void readAttributes(Attributes atts);
  
  protected abstract String getTagName();
  
  protected abstract void onClose();
  
  public final String toXml() {
    final StringBuilder dst = new StringBuilder();
    write(dst);
    return dst.toString();
  }
  
  /**
   * A null source resets the element. Parse failures are printed to standard error and leave
   * whatever the partial parse built.
   */
  public final void parse(final String src) {
    if (null == src) {
      reset();
    } else {
      final XmlParser parser = new XmlParser(this);
      try {
        parser.parse(src);
      } catch (final Exception exc) {
        exc.printStackTrace();
      }
    }
  }
  
  public final XmlElement startChild(final String localName, final Attributes atts) {
    if (getTagName().equals(localName)) {
      readAttributes(atts);
      return this;
    } else {
      // When createChild returns null, this element stays current, so the unknown subtree's start
      // tags are routed here. Their end tags are ignored because the names differ.
      final XmlElement result = createChild(localName, atts);      
      if (null != result) {
        result.readAttributes(atts);
        result.parent = this;
        return result;
      } else {
        return this;
      }
    }
  }
  
  public XmlElement endChild(final String localName) {
    if (getTagName().equals(localName)) {
      onClose();
      // parent is null for the root, so the handler's current becomes null after the root's end
      // tag.
      return this.parent;
    } else {
      return this;
    }
  }
  
  public void write(final StringBuilder dst) {
    dst.append('<').append(getTagName());
    writeContent(dst);
    dst.append("/>\n");
  }
  
  public static void appendAttribute(final StringBuilder dst, final String name, final String value) {
    // The value is appended as given, so callers must pass text that is already escaped.
    dst.append(' ').append(name).append("=\"").append(value).append('"');
  }
  
  public static final void appendDateAttribute(final StringBuilder dst, final String name, final Date value) {
    appendAttribute(dst, name, dateFormat.format(value));
  }
  
  public static final SimpleDateFormat dateFormat = CryptoUtils.dateFormat;
  
}
