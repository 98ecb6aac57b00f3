// Plain stand-in for the Gensee live/VOD SDK (not served here): a page of a document.
package com.gensee.pdu;

/**
 * A page of a document.
 */
public class PduPage {
}
