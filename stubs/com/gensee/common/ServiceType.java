// Plain stand-in for the Gensee live/VOD SDK (not served here): the kind of Gensee service.
package com.gensee.common;

/**
 * The kind of Gensee service a broadcast belongs to.
 */
public enum ServiceType {
    WEBCAST
}
