// Stand-in for Cling (org.fourthline.cling, not served here): the Android service configuration.
package org.fourthline.cling.android;

import org.fourthline.cling.UpnpServiceConfiguration;

public class AndroidUpnpServiceConfiguration implements UpnpServiceConfiguration {
}
