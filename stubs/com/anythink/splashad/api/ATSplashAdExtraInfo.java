// Stand-in for the TopOn (AnyThink) ad SDK: it reaches no ad network and serves plain placeholder ads.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
