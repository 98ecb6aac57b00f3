// Plain stand-in for the Gensee live/VOD SDK (not served here): the details of a recording.
package com.gensee.entity;

/**
 * The details of a recording.
 */
public class VodObject {
}
