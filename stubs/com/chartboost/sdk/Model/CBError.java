// Stand-in for the Chartboost SDK (ad service, not served): the error a failed load reports.
package com.chartboost.sdk.Model;

public class CBError
{
	public enum CBImpressionError { SESSION_NOT_STARTED }
}
