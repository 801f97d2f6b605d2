// Stand-in for the Vungle SDK (ad service, not served): play options, all at their defaults.
package com.vungle.publisher;

public class AdConfig {}
