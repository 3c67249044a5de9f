// Stand-in for the ad service's banner size: the ad service is not rebuilt here.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
