/* Stand-in for the Facebook Audience Network SDK: an ad has no content. */
package com.facebook.ads;

public class AdError {
}
