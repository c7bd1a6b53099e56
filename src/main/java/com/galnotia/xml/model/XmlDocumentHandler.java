/*
 * SAX handler that fills a caller-supplied XmlElement tree from an XML string. startDocument
 * resets the root and makes it current. Each start tag goes to current.startChild, which may
 * descend into a new child, and each end tag goes to current.endChild, which climbs to the parent
 * when the names match. parseSource from SaxSourceParser drives these callbacks.
 */
package com.galnotia.xml.model;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import com.galnotia.crypto.SaxSourceParser;

public class XmlDocumentHandler extends SaxSourceParser {
  
  private final XmlElement root;
  
  protected transient XmlElement current;
  
  public XmlDocumentHandler(final XmlElement root) {
    super();
    
    this.root = root;
  }
  
  public final void parse(final String src) throws IOException, ParserConfigurationException, SAXException {
    final InputSource input = new InputSource(new StringReader(src));
    input.setEncoding("UTF-8");
    parseSource(input);
  }
  
  public final XmlElement getRoot() {
    return this.root;
  }
  
  @Override
  public void endElement(final String uri, final String localName, final String qName) {
    this.current = this.current.endChild(localName);
  }

  @Override
  public void startDocument() {
    this.root.reset();
    this.current = this.root;
  }

  @Override
  public void startElement(final String uri, final String localName, final String qName, final Attributes atts) {
    this.current = this.current.startChild(localName, atts);
  }  

}
