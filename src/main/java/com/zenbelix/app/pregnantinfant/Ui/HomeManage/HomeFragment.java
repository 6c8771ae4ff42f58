/*
 * Hosts the home tab, which has three child pages in a ViewPager switched by three header labels,
 * plus shortcuts to the shopping cart and to search, and a one-shot coarse location lookup.
 * initview wires the clicks, builds the pager and then asks for location permission. The AMap
 * client starts at once if the permission is already held; otherwise onRequestPermissionsResult
 * starts it after a grant. The location listener writes the static latitude and longitude, shows
 * the district and saves coordinates and address through storeDataUtils. Label clicks and page
 * swipes both go through setTextSizeColor, so exactly one label stays highlighted and matches the
 * visible page.
 */
package com.zenbelix.app.pregnantinfant.Ui.HomeManage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zenbelix.app.pregnantinfant.Base.BaseFragment;
import com.zenbelix.app.pregnantinfant.Base.BasePresenter;
import com.zenbelix.app.pregnantinfant.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnClickListener {


    /**
     * The labels home_gz, home_tj and home_fj map to pager indexes 0, 1 and 2, in that order.
     */
    private TextView address_city,home_gz,home_tj, home_fj;
    private ViewPager vp;
    private LinearLayout shop_cart;

    /*****动态权限适配*****/
    private int WRITE_COARSE_LOCATION_REQUEST_CODE = 1;
    /**经纬度*/
    public static double latitude = 0;
    /**
     * These are static, so the values are shared across fragment instances and stay 0 until the
     * first successful fix.
     */
    public static double longitude = 0;
    /**
     * This stays null when the permission is never granted, because only initAmap creates it. That
     * is why onDestroyView checks it.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    @Override
    protected BasePresenter createP() {
        // With no presenter, this fragment sends no server requests of its own.
        return null;
    }

    @Override
    protected int setview() {
        return R.layout.fr_home;
    }

    @Override
    protected void initview() {
        home_gz = (TextView) findviewById(R.id.home_gz);
        home_tj = (TextView) findviewById(R.id.home_tj);
        home_fj = (TextView) findviewById(R.id.home_fj);
        shop_cart = (LinearLayout) findviewById(R.id.shop_cart);
        address_city = (TextView) findviewById(R.id.address_city);
        home_gz.setOnClickListener(this);
        home_tj.setOnClickListener(this);
        home_fj.setOnClickListener(this);
        shop_cart.setOnClickListener(this);
        findviewById(R.id.address_ly).setOnClickListener(this);
        findviewById(R.id.home_search).setOnClickListener(this);
        // setVp must run after the labels are looked up, because it calls setTextSizeColor, which
        // touches all three.
        setVp();
        /**获取地址判断权限*/
        requestPermission();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.home_gz:
                // When the page actually changes, setCurrentItem also fires onPageSelected, which
                // applies the same highlight a second time.
                vp.setCurrentItem(0);
                setTextSizeColor(home_gz);
                break;
            case R.id.home_tj:
                vp.setCurrentItem(1);
                setTextSizeColor(home_tj);
                break;
            case R.id.home_fj:
                vp.setCurrentItem(2);
                setTextSizeColor(home_fj);
                break;
            case R.id.shop_cart:
                Intent intent = new Intent(context,ShopCartActivity.class);
                startActivity(intent);
                break;
            case R.id.home_search:
                Intent intent_seach = new Intent(context,HomeSeachActivity.class);
                startActivity(intent_seach);
                break;
        }
    }

    private void setVp(){
        // The list order fixes the page indexes: 0 HomeFragmentGz, 1 HomeFragmentFx, 2
        // HomeFragmentDt.
        List<Fragment> list = new ArrayList<>();
        list.add(new HomeFragmentGz());
        list.add(new HomeFragmentFx());
        list.add(new HomeFragmentDt());
        vp = (ViewPager) findviewById(R.id.myViewPager);
        vp.setAdapter(new mViewPageAdapter(getChildFragmentManager(),list));
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:
                        // On a swipe the pager is already on this page, so this case mainly brings
                        // the header highlight in line with the page.
                        vp.setCurrentItem(0);
                        setTextSizeColor(home_gz);
                        break;
                    case 1:
                        vp.setCurrentItem(1);
                        setTextSizeColor(home_tj);
                        break;
                    case 2:
                        vp.setCurrentItem(2);
                        setTextSizeColor(home_fj);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The screen opens on the middle page. The listener is already attached, and
        // setTextSizeColor is also called explicitly below so the middle label is highlighted
        // either way.
        vp.setCurrentItem(1);
        // With only three pages, a limit of 3 keeps every page alive, so none is rebuilt when
        // switching between them.
        vp.setOffscreenPageLimit(3);
        setTextSizeColor(home_tj);

    }

    /**
     * Resets all three labels to 15sp black, then enlarges the given label to 20sp in the theme
     * colour. The argument must be one of the three labels for the highlight to show.
     */
    private void setTextSizeColor(TextView textView){
        home_gz.setTextSize(15);
        home_tj.setTextSize(15);
        home_fj.setTextSize(15);
        home_gz.setTextColor(getResources().getColor(R.color.tv_black));
        home_tj.setTextColor(getResources().getColor(R.color.tv_black));
        home_fj.setTextColor(getResources().getColor(R.color.tv_black));
        textView.setTextSize(20);
        textView.setTextColor(getResources().getColor(R.color.appthem));
    }

    /* 动态申请定位权限*/
    private void requestPermission() {
        /*判断是否有定位权限*/
        if(ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            /*没有就直接去申请权限*/
            requestPermissions(
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    },WRITE_COARSE_LOCATION_REQUEST_CODE
            );
        }else{
            /**高德地图*/
            initAmap();
        }
    }

    /**
     * 高德地图
     */
    private void initAmap() {
        // A new client is made on each call, and the call comes either from requestPermission or
        // from a granted permission result.
        mlocationClient = new AMapLocationClient(context);
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null result is ignored. A non-zero error code only logs, leaving the stored
                // coordinates and address unchanged.
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果
                        // Writing the static fields makes the latest fix visible through
                        // HomeFragment.latitude and HomeFragment.longitude.
                        latitude = amapLocation.getLatitude();//获取纬度
                        longitude = amapLocation.getLongitude();//获取经度
                        amapLocation.getAccuracy();//获取精度信息
                        amapLocation.getCountry();//国家信息
                        String region = amapLocation.getProvince();//省信息
                        String city_name = amapLocation.getCity();//城市信息
                        String area_name = amapLocation.getDistrict();//城区信息
                        String street_name = amapLocation.getStreet();//街道信息
                        amapLocation.getStreetNum();//街道门牌号信息
                        amapLocation.getCityCode();//城市编码
                        amapLocation.getAdCode();//地区编码
                        amapLocation.getAoiName();//获取当前定位点的AOI信息
                        amapLocation.getBuildingId();//获取当前室内定位的建筑物Id
                        amapLocation.getFloor();//获取当前室内定位的楼层
                        amapLocation.getGpsAccuracyStatus();//获取GPS的当前状态
                        //获取定位时间
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(amapLocation.getTime());
                        df.format(date);
                        // Only the district appears in the header, while the full address is saved
                        // below.
                        address_city.setText(area_name);
                        // The coordinates are saved as text by string concatenation, e.g. 31.5
                        // becomes "31.5". The address joins province, city, district and street
                        // with no separators, and a null part appears as "null".
                        storeDataUtils.saveUserAddress(""+latitude,""+longitude+"",""+region+city_name+area_name+street_name);
                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息
                        Log.e("AmapError", " location Error, ErrCode:"
                                + amapLocation.getErrorCode() + "\n errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                }
            }
        });
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Because setOnceLocation(true) is also set, a single fix is requested for each
        // startLocation.
        mLocationOption.setInterval(2000);//2秒定位一次
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();//启动定位
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("TAG","requestCode==>"+requestCode+"permissions==>"+permissions.toString()+"grantResults==>"+grantResults.toString());
        // Only the coarse-location request issued by requestPermission is handled here.
        if (requestCode == WRITE_COARSE_LOCATION_REQUEST_CODE) {
            boolean isAllGranted = true;
            for (int grant : grantResults) {
                if(grant!= PackageManager.PERMISSION_GRANTED){
                    isAllGranted = false;
                    break;
                }
            }
            // A grant starts the location fix that requestPermission could not start.
            if(isAllGranted){
                /*已经获取到了所有的权限*/
                Log.e("TAG","get All Permisison");
                initAmap();
            }else {
                // If access is denied, no client is created and latitude and longitude keep their
                // previous values.
                showToast("您有权限未开启请去应用权限管理中手动打开");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The client holds the context and a listener bound to this view.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    /**
     * Serves the fragments that setVp built, in list order. getItem returns those same instances
     * rather than creating new ones.
     */
    private class mViewPageAdapter extends FragmentPagerAdapter {
        List<Fragment> list = new ArrayList<>();
        public mViewPageAdapter(FragmentManager fm,List<Fragment> lists) {
            super(fm);
            list = lists;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
