// Stand-in for the Fyber SDK (ad service, not served): why a request failed.
package com.fyber.requesters;

public enum RequestError { SDK_NOT_STARTED }
