/*
 * Parses XML from an InputSource with a non-validating, namespace-aware SAX parser and sends every
 * event to this DefaultHandler, so subclasses handle the content by overriding its callbacks.
 */
package com.galnotia.crypto;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxSourceParser extends DefaultHandler {
	public final void parseSource(final InputSource input) throws IOException, ParserConfigurationException, SAXException {
		final SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setValidating(false);
		spf.setNamespaceAware(true);
		// Do not resolve external entities; not every parser supports these features.
		try {
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (final ParserConfigurationException e) {
			// feature not supported by this parser
		} catch (final SAXException e) {
			// feature not supported by this parser
		}
		// A new factory and parser are built on every call, so one instance can parse several
		// sources in turn; parse returns only after all callbacks have run.
		final SAXParser sp = spf.newSAXParser();
		sp.parse(input, this);
	}
}
