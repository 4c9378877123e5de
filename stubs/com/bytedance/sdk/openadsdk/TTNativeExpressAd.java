// Stand-in for the Pangle ad SDK: ChggManager only declares fields of this type.
package com.bytedance.sdk.openadsdk;

/**
 * No methods here, unlike Pangle's, which renders the ad and returns its view.
 */
public interface TTNativeExpressAd {
}
