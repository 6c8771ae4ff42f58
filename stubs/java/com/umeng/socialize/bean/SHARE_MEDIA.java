// Stand-in for Umeng's share/sign-in SDK (not served by any registry): the platforms this app
// signs in with or shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
