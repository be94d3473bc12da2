// Stand-in for Cling (org.fourthline.cling, not served here): the service configuration type (no network settings:
// the stand-in opens no sockets).
package org.fourthline.cling;

public interface UpnpServiceConfiguration {
}
