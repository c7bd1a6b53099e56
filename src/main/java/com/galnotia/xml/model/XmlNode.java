/*
 * Anything that can be returned to its empty state by reset.
 */
package com.galnotia.xml.model;

public interface XmlNode {
  
  public abstract void reset();
  
}
