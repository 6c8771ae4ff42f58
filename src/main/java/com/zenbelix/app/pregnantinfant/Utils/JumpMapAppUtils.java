/*
 * Opens a route in an external map app from the current position to a named destination, but only
 * when that app's package directory is found; otherwise it shows a short Toast.
 */
package com.zenbelix.app.pregnantinfant.Utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import java.io.File;
import java.net.URISyntaxException;

public class JumpMapAppUtils {

    private static final double LONGTITUDE_B = 0;// 经度
    private static final double LATITUDE_B = 0;// 纬度
    private static final double LONGTITUDE_A = 0;// 经度
    private static final double LATITUDE_A = 0;// 纬度
    private Activity activity;
    public JumpMapAppUtils(Activity activity) {
        this.activity = activity;
    }
    /**
     * Treats the app as installed when a directory named /data/data/<packageName> exists.
     */
    private boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * 以当前位置为起点的导航
     * @param shop  商家地址名称
     * @param i_shop_lat 商家纬度
     * @param i_shop_lng 商家经度
     */
    public void setUpGaodeAppByMine(String shop, String i_shop_lat, String i_shop_lng) {
        Intent intent = null;
        try {
            // The destination name and coordinates are concatenated into the URI exactly as
            // passed, with latitude as dlat and longitude as dlon.
            intent = Intent.getIntent("androidamap://route?sourceApplication=softname&sname=我的位置&dlat=" + i_shop_lat + "&dlon=" + i_shop_lng + "&dname=" + shop + "&dev=0&m=0&t=1");
            if(isInstallByread("com.autonavi.minimap")){
                this.activity.startActivity(intent);
            }else{
                Toast.makeText(this.activity, "没有检测到高德地图客户端", Toast.LENGTH_SHORT).show();
            }
        } catch (URISyntaxException e) {
            // A malformed URI only prints the stack trace; no activity starts and no Toast
            // appears.
            e.printStackTrace();
        }
    }

}
