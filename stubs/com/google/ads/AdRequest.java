/*
 * Stand-in for the ad service's request (no ad service here): it only keeps what the caller sets.
 */
package com.google.ads;

public class AdRequest {
	boolean testing;

	public void setTesting(boolean testing) {
		this.testing = testing;
	}
}
