/*
 * Stand-in for the ad service's request (no ad service here): there is no ad to ask for, so it
 * keeps nothing.
 */
package com.google.ads;

public class AdRequest {
	public void setTesting(boolean testing) {
	}
}
