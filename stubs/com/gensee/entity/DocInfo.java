// Plain stand-in for the Gensee live/VOD SDK (not served here): a document of a recording; no documents exist here.
package com.gensee.entity;

/**
 * A document of a recording; no documents exist here.
 */
public class DocInfo {
}
