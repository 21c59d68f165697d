/* Stand-in for the ad SDK's ad formats: l is the interstitial that StartConverter asks for. */
package e0;

public enum b_2 {
	l
}
