/*
 * Stand-in for the ad service's banner size (no ad service here): only the size that
 * ActividadPrincipal asks for, in dp.
 */
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int ancho;
	final int alto;

	private AdSize(int ancho, int alto) {
		this.ancho = ancho;
		this.alto = alto;
	}
}
