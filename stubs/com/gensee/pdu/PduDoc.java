// Plain stand-in for the Gensee live/VOD SDK (not served here): an opened document.
package com.gensee.pdu;

/**
 * An opened document.
 */
public class PduDoc {
}
