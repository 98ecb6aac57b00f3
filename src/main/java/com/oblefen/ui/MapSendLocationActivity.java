/*
 * Shows a point on an AMap map in one of two modes chosen by the intent extras. If any of address,
 * latitude or longitude is present, the given point is marked and the title bar has no send
 * button. Otherwise the map acts as its own location source: enabling the location layer makes the
 * map call activate, which starts a high-accuracy location client, and the first successful fix in
 * onLocationChanged is stored, the client is stopped and a marker is drawn. The send button then
 * returns that point and its address to the caller as the result. The activity forwards its
 * lifecycle calls to the MapView.
 */
package com.oblefen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.utils.ToastUtils;
import com.GaldeRio.kekemeish.widget.view.TitleBar;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class MapSendLocationActivity extends BaseActivity implements LocationSource, AMapLocationListener, AMap.OnMapLoadedListener {
    private MapView mapview;
    private OnLocationChangedListener mListener;
    private AMap aMap;
    private UiSettings mUiSettings;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private CameraUpdate mUpdata;
    private Intent intent;
    private LatLng defaultLatLng=null;
    private double latitude,longitude;
    private AMapLocation mapLocation;
    private String address;
    /**
     * Set when any one of the three extras is present, so a point with only some of them still
     * enters display mode, with 0 for a missing coordinate.
     */
    private boolean ishavelocation =false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_sendlocation;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        intent = getIntent();
        //接收传递的坐标位置
        if (intent.hasExtra("address")){
            address = intent.getStringExtra("address");
            ishavelocation=true;
        }
        if (intent.hasExtra("latitude")){
            latitude = intent.getDoubleExtra("latitude", 0.0D);
            ishavelocation=true;
        }
        if (intent.hasExtra("longitude") ){
            longitude = intent.getDoubleExtra("longitude",0.0D);
            ishavelocation=true;
        }
        Log.i("info", "<-------------initStaticView: "+ishavelocation);

        if (ishavelocation){//如果接收到坐标消息
            setTitleBar(txtTitle,"位置信息",null);
        }else{
            setTitleBar(txtTitle,"位置信息",new TitleBar.TextAction("发送") {
                @Override
                public void performAction(View v) {
                    // Latitude stays 0.0 until a fix arrives, so a tap before the first successful
                    // location does nothing. The result reuses the launching intent, which had
                    // none of the three extras.
                    if (latitude != 0.0){           //判断出现坐标
                        intent.putExtra("latitude",latitude);
                        intent.putExtra("longitude",longitude);
                        intent.putExtra("address",address);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }
            });
        }
        // Found here because initStaticData calls mapview.onCreate, which needs this reference
        // first.
        mapview = findViewById(R.id.mapview);
  }

    @Override
    protected void initStaticData(Intent intent, Bundle bundle) {
        super.initStaticData(intent, bundle);

        // The MapView must receive onCreate with the saved state before getMap is used.
        mapview.onCreate(bundle);
        if (aMap ==null){
            aMap= mapview.getMap();
            // Display mode only draws the passed point; no location client is ever started.
            if(ishavelocation){
                mUiSettings= aMap.getUiSettings();
                mUiSettings.setZoomControlsEnabled(false);
                mUiSettings.setCompassEnabled(true);
                drawMarkers();
            }else{
                setUpMap();
            }
        }


   }

    private void setUpMap( ) {
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // 显示缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(true);
        // 设置定位的类型，可以由定位、跟随或地图根据面向方向旋转几种
        aMap.setMyLocationType(2);
        aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器

    }

    /**
     * 定位回调函数，用来接收定位的信息
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener!=null && aMapLocation!=null){
            // An error code of 0 means success; any other code is shown as a toast and logged, and
            // the listener stays active so a later callback can still succeed.
            if (aMapLocation!= null &&aMapLocation.getErrorCode() == 0){
                mapLocation = aMapLocation;
                mListener.onLocationChanged(aMapLocation); // 显示系统图标
                defaultLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                latitude = defaultLatLng.latitude;
                longitude = defaultLatLng.longitude;
                address=mapLocation.getAddress();
                // Stopping right after the first good fix clears mListener, so any further
                // callback fails the check above and the marker stays at this point.
                deactivate();
                drawMarkers();

            }else{
                String errText = "定位失败," + aMapLocation.getErrorCode()+ ": " + aMapLocation.getErrorInfo();
                ToastUtils.showShort(errText);
                Log.e("AmapErr",errText);
            }
        }
    }

    public void drawMarkers() {
        // 调用addMarker()方法，参数为MarkerOptions对象
        if (aMap!=null){
            // Clearing first keeps only one marker on the map when this runs again.
            aMap.clear();
        }
        // The camera targets the stored point at zoom 15 with tilt 0 and bearing 30.
        mUpdata = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 15f,0,30));
        aMap.moveCamera(mUpdata);
        // Hue 240 sets the color of the default pin.
        Marker marker = aMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).icon(BitmapDescriptorFactory.defaultMarker(240.0f)).draggable(true));
        marker.showInfoWindow();// 设置默认显示一个infowindow
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
        // Location stops whenever the activity leaves the foreground, which also releases the
        // client.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapview.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapview.onDestroy();
        // Usually already null here, since onPause calls deactivate.
        if(null != mlocationClient){
            mlocationClient.onDestroy();
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        // A client is created only when none exists, so repeated activate calls do not start a
        // second one; deactivate nulls it so a later activate builds a fresh one.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();//启动定位
        }
    }

    /**
     * 任务结束停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if(mlocationClient != null){
            mlocationClient.stopLocation();
            // onDestroy releases the client, so it is set to null below and never reused.
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onMapLoaded() {
        // Runs only in locating mode, where setUpMap registers this listener; a fix drawn later
        // moves the camera to zoom 15 instead.
        aMap.moveCamera( CameraUpdateFactory.zoomTo(14) );// 设置缩放级别
    }
}
