/*
 * Keeps the signed-in user's session, login credentials, profile, location, pending order, payment
 * type and verification state in the app's default SharedPreferences, with one key per field. Each
 * save method opens an editor, writes its keys and calls commit, which writes synchronously, so
 * any new instance can read the value as soon as the call returns. Most values are strings that
 * read back as "" when never saved; the VIP flag defaults to false and the user status to -1.
 * Methods that save several keys write them in one commit, so those keys change together.
 */
package com.zenbelix.app.pregnantinfant.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class StoreDataUtils {


    /**
     * These strings are the keys used in preferences storage; renaming one leaves values saved
     * under the old name unreachable.
     */
    private String ISFRISt = "ISFRISt";
    private String USERPID = "USERPID";
    private String USERTYPE = "USERTYPE";
    private String USERPHONE = "USERPHONE";
    private String USERPASSWORD = "USERPASSWORD";
    private String NICKNAME = "NICKNAME";
    private String HEADURL = "HEADURL";
    private String ORDERNUMBER = "ORDERNUMBER";
    /**
     * Stored under the key string "ORDERNUM"; saveOrderNumMoney and getOrderNumMoney are the only
     * methods that use it.
     */
    private String ORDERMONEY = "ORDERNUM";
    private String USERADDRESS = "USERADDRESS";
    private String USERLATITUDE = "USERLATITUDE";
    private String USERLONGITUDE = "USERLONGITUDE";
    private String USERSIGN = "USERSIGN";
    private String STATEVIP = "STATEVIP";
    private String STATERZ = "STATERZ";
    private String USERSTATUS = "USERSTATUS";
    private String PAYTYPE = "PAYTYPE";
    private String STEOSBUZHOU = "STEOSBUZHOU";

    private Context mContext = null;

    private SharedPreferences sharedPreferences = null;

    /**
     * A null context leaves sharedPreferences null, and every method below dereferences it, so
     * callers must pass a non-null context.
     */
    public StoreDataUtils(Context context) {
        if (context != null) {
            mContext = context;
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }

    /**
     * 保存用户程序第一次启动状态
     */
    public void saveFristOpenInfo(String frist) {
        // The string is saved as given; getFristOpenInfo returns "" until some value has been
        // saved.
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString(ISFRISt, frist);
        prefsEditor.commit();
    }

    public String getFristOpenInfo() {
        return sharedPreferences.getString(ISFRISt, "");
    }

    /**
     * 保存用户、企业、专业技术人员登录信息
     *
     * @param uid
     * @param utype
     */
    public void saveUserLoginInfo(String uid, String utype, String headiv, String nickname) {
        // Writes id, type, avatar and nickname in one commit; phone, password and signature keep
        // their previous values.
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString(USERPID, uid);
        prefsEditor.putString(USERTYPE, utype);
        prefsEditor.putString(HEADURL, headiv);
        prefsEditor.putString(NICKNAME, nickname);
        prefsEditor.commit();
    }

    /**
     * 注销登录的用户Id和type，并删除保存的登录密码
     */
    public void logoutUser() {
        // The password key is removed while the others are set to ""; both read back as "" through
        // the getters. Signature, location, order, pay type and verification keys are not touched.
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString(USERPHONE, "");
        prefsEditor.remove(USERPASSWORD);
        prefsEditor.putString(USERPID, "");
        prefsEditor.putString(USERTYPE, "");
        prefsEditor.putString(HEADURL, "");
        prefsEditor.putString(NICKNAME, "");
        prefsEditor.commit();
    }

    /**
     * 保存用户id
     */
    public void saveUserId(String uid) {
        // Changes only the id key; type, nickname and avatar keep their previous values.
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString(USERPID, uid);
        prefsEditor.commit();
    }

    /**
     * 获取用户id
     *
     * @return
     */
    public String getUserId() {
        return sharedPreferences.getString(USERPID, "");
    }

    /**
     * 保存用户type
     */
    public void saveUserType(String utype) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString(USERTYPE, utype);
        prefsEditor.commit();
    }

    /**
     * 获取用户type
     *
     * @return
     */
    public String getUserType() {
        return sharedPreferences.getString(USERTYPE, "");
    }

    /**
     * 保存用户nickname
     */
    public void saveUserNickNameSign(String nick, String sign) {
        // The signature is saved only here, together with the nickname, and getUserSign reads it
        // back.
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString(NICKNAME, nick);
        prefsEditor.putString(USERSIGN, sign);
        prefsEditor.commit();
    }

    /**
     * 获取用户nickname
     *
     * @return
     */
    public String getUserNickName() {
        return sharedPreferences.getString(NICKNAME, "");
    }

    /**
     * 保存用户头像
     */
    public void saveUserHeaderImgUrl(String headerImgUrl) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString(HEADURL, headerImgUrl);
        prefsEditor.commit();
    }

    /**
     * 获得用户头像
     *
     * @return
     */
    public String getUserHeaderImgUrl() {
        return sharedPreferences.getString(HEADURL, "");
    }

    /**
     * 保存用户登录的手机号和密码
     *
     * @param phone
     * @param passwork
     */
    public void savePhonePasswordInfo(String phone, String passwork) {
        // Writes phone and password in one commit; saveUserLoginPhone and saveUserLoginPassWord
        // write the same keys one at a time.
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString(USERPHONE, phone);
        prefsEditor.putString(USERPASSWORD, passwork);
        prefsEditor.commit();
    }

    /**
     * 用户登录的手机
     *
     * @return
     */
    public String getUserLoginPhone() {
        return sharedPreferences.getString(USERPHONE, "");
    }

    /**
     * 用户登录的密码
     *
     * @return
     */
    public String getUserLoginPassWord() {
        return sharedPreferences.getString(USERPASSWORD, "");
    }

    /**
     * 保存三方登录的 登录信息 和 三方的数据
     *
     * @param token
     * @param nick
     * @param headiv
     */
    public void saveUserLoginThreeinfo(String token, String nick, String headiv) {
        // Writes nick and headiv under the same keys as saveUserLoginInfo, so a later call to
        // either method replaces the other's nickname and avatar.
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString(NICKNAME, nick);
        prefsEditor.putString(HEADURL, headiv);
        prefsEditor.commit();
    }

    /**
     * 获得用户的个性签名
     */
    public String getUserSign() {
        return sharedPreferences.getString(USERSIGN, "");
    }

    /**
     * 用户登录手机
     */
    public void saveUserLoginPhone(String phone) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString(USERPHONE, phone);
        prefsEditor.commit();
    }

    /**
     * 用户登录密码
     */
    public void saveUserLoginPassWord(String passwork) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString(USERPASSWORD, passwork);
        prefsEditor.commit();
    }

    /**
     * 保存订单支付方式4、支付宝支付5、微信支付
     */
    public void saveOrderPayType(String paytype) {
        // Any string is saved without checking; getOrderPayType returns "" until one has been
        // saved.
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString(PAYTYPE, paytype);
        prefsEditor.commit();
    }
    /**
     * 获取订单支付方式4、支付宝支付5、微信支付
     */
    public String getOrderPayType() {
        return sharedPreferences.getString(PAYTYPE, "");
    }
    //订单号
    /**
     * 保存用户订单号
     */
    public void saveOrderNumber(String ordernum) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString(ORDERNUMBER, ordernum);
        prefsEditor.commit();
    }

    public String getOrderNumber() {
        return sharedPreferences.getString(ORDERNUMBER, "");
    }
    //金额
    /**
     * 保存用户订单金额
     */
    public void saveOrderNumMoney(String Money) {
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString(ORDERMONEY, Money);
        prefsEditor.commit();
    }

    public String getOrderNumMoney() {
        return sharedPreferences.getString(ORDERMONEY, "");
    }


    /**
     * 保存用户定位的经纬度和地址
     */

    public void saveUserAddress(String latitude, String longitude, String address) {
        // Latitude and longitude are kept as strings, so callers parse them; all three go in one
        // commit, so a later read sees a matching set.
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString(USERLATITUDE, latitude);
        prefsEditor.putString(USERLONGITUDE, longitude);
        prefsEditor.putString(USERADDRESS, address);
        prefsEditor.commit();

    }

    /**
     * 获取用户定位的经纬度和地址
     */

    public String getUserLatitude() {
        return sharedPreferences.getString(USERLATITUDE, "");
    }

    public String getUserLongitude() {
        return sharedPreferences.getString(USERLONGITUDE, "");
    }

    public String getUserAddress() {
        return sharedPreferences.getString(USERADDRESS, "");
    }

    //保存用户是否是vip和认证的状态

    /**
     * @param vip 是否购买了vip
     * @param rz  ""  -1     1.认证  0.待认证
     */
    public void saveUserValidState(boolean vip, String rz, int status) {
        // Stores three types: the VIP flag as boolean, rz as string and status as int, each read
        // back by its own getter with its own default.
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putBoolean(STATEVIP, vip);
        prefsEditor.putString(STATERZ, rz);
        prefsEditor.putInt(USERSTATUS, status);
        prefsEditor.commit();

    }

    public boolean getUserValidStateVip() {
        return sharedPreferences.getBoolean(STATEVIP, false);
    }

    public String getUserValidStateRz() {
        return sharedPreferences.getString(STATERZ, "");
    }

    public int getUserValidStateUser() {
        // Returns -1 only when no status has ever been saved; logoutUser leaves this key alone, so
        // a previous user's status survives logout.
        return sharedPreferences.getInt(USERSTATUS, -1);
    }

    /**
     * 保存用户填写认证流程页面的步骤
     */
    public void saveAuthenticationSteps(String steos) {
        // Any string is accepted; the values described at getAuthenticationSteps are "" and "1" to
        // "4".
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        prefsEditor.putString(STEOSBUZHOU, steos);
        prefsEditor.commit();

    }

    /**
     * 获取用户填写认证流程页面的步骤
     * ""  --资质未提交
     * 1  --基本信息
     * 2  --工作信息
     * 3   --工作证
     * 4    --工作实况照片
     */
    public String getAuthenticationSteps() {
        return sharedPreferences.getString(STEOSBUZHOU, "");
    }
}
