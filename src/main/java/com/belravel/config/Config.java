package com.belravel.config;

/**
 * Build settings. This is the free app; the pro app is another package.
 */
public class Config {
	public static final boolean isPro = false;
}
