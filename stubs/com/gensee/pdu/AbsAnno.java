// Plain stand-in for the Gensee live/VOD SDK (not served here): an annotation on a document page.
package com.gensee.pdu;

/**
 * An annotation on a document page.
 */
public class AbsAnno {
}
