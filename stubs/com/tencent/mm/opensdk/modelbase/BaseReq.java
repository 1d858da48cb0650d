// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), see WXAPIFactory.
package com.tencent.mm.opensdk.modelbase;

/**
 * Empty here; the SDK's BaseReq has transaction and openId fields and abstract methods.
 */
public abstract class BaseReq {
}
