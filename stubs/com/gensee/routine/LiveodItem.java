// Plain stand-in for the Gensee live/VOD SDK (not served here): a recorded video inserted into a live broadcast.
package com.gensee.routine;

/**
 * A recorded video inserted into a live broadcast.
 */
public class LiveodItem {
}
