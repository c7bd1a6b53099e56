/*
 * An XML node that can take in the content of another XmlElement through merge.
 */
package com.galnotia.games.library.snapshot;

import com.galnotia.xml.model.XmlElement;
import com.galnotia.xml.model.XmlNode;

public interface Mergeable extends XmlNode {
	void merge(final XmlElement xmlElement);
}
