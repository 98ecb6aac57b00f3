/*
 * Lets the user pick a location on an AMap map and returns it to the caller as an activity result.
 * The county, district and address extras are forward-geocoded to center the map. Each finished
 * camera move reverse-geocodes the new center, and each usable geocode or reverse-geocode result
 * starts a POI search around the center whose hits fill the list. Typing in the search box
 * forward-geocodes the text, while tapping a list entry fills the box without geocoding, switched
 * by the isAdd flag. Confirm returns the box text with the picked POI's coordinates or the map
 * center.
 */
package com.GaldeRio.kekemeish.ui.projection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.GaldeRio.kekemeish.R;
import com.GaldeRio.kekemeish.base.BaseActivity;
import com.GaldeRio.kekemeish.ui.adapter.PoiSearch_adapter;
import com.GaldeRio.kekemeish.utils.AnimUtils;
import com.GaldeRio.kekemeish.utils.PrintLog;
import com.GaldeRio.kekemeish.widget.view.edit.ClearEditText;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图定位管理
 */

public class MapLocalActivity extends BaseActivity implements AMap.OnCameraChangeListener,
        PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {
    private MapView mapView;
    private AMap aMap;
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * sees each new search without being recreated.
     */
    private List<PoiItem> poiItemsList;
    private Marker marker;
    private PoiResult poiResult;
    private PoiSearch_adapter adapter;
    /**
     * Latest POI query; onPoiSearched compares each result's query against it so that responses to
     * older searches do not replace the list.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private String et_text = ""; //筛选数据
    private TextView tv_cancel;
    private ImageView txttitle_home;
    private ClearEditText et_search;
    private ListView mListView;
    private String deepType = "";
    private LinearLayout ll_of_list;
    /**
     * Current map center, set by initView, by geocode results and by every finished camera move;
     * used as the POI search center and returned on confirm when no list entry was picked.
     */
    private LatLng latlng;
    /**
     * POI returned on confirm when isPoiPicked is set; cleared on every text edit, set to the
     * first search hit or to the tapped list entry.
     */
    private PoiItem poiItem;
    private TextView tv_sure;
    /**
     * Marker template with the pin icon; initView and onCameraChangeFinish position it, so it must
     * be built before initView runs.
     */
    private MarkerOptions drawableLocal;
    private LatLng latlngLoc;
    private String county;
    private String districtName;
    private String address;
    /**
     * Created lazily in getLatLag; initView, the text watcher and onCameraChangeFinish use it
     * without creating it, so getLatLag has to run first.
     */
    private GeocodeSearch geocoderSearch;
    private String countys;
    // 全局变量设置，用于动态控制是否新的地理编码
    private boolean isAdd = true;
    // 列表点击选中的poi，确认时返回其经纬度
    private boolean isPoiPicked = false;
    /**
     * City code from the last reverse geocode, passed as the city of forward geocodes of typed
     * text; empty until a reverse geocode succeeds.
     */
    private String adCode = "";
    private String addressName = "";
    /**
     * Filled with latitude by onGeocodeSearched; initView builds the first map center from these
     * two fields, which stay 0.0 unless a geocode result has already arrived.
     */
    private double longitude;
    private double latitude;
    private String city;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        txttitle_home = findViewById(R.id.txttitle_home);
        mListView = findViewById(R.id.map_list);
        et_search = findViewById(R.id.et_search);
        txttitle_home.setOnClickListener(this);
        et_search.setOnClickListener(this);

        ll_of_list = findViewById(R.id.ll_of_list);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setVisibility(View.GONE);
        tv_cancel.setOnClickListener(this);
    }

    //地址转经纬度
    public void getLatLag(String area) {
        // On first use the geocoder is created with this activity as its listener; the forward
        // geocode then runs asynchronously with no city given, and its answer arrives in
        // onGeocodeSearched.
        if (geocoderSearch == null) {
            geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(this);
        }
        GeocodeQuery query = new GeocodeQuery(area.trim(), null);
        geocoderSearch.getFromLocationNameAsyn(query);

    }

    /**
     * Relies on geocoderSearch from getLatLag and on drawableLocal, which is why initStaticData
     * calls it after both are set.
     */
    private void initView() {
        poiItemsList = new ArrayList<>();
        adapter = new PoiSearch_adapter(MapLocalActivity.this, poiItemsList);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new mOnItemClickListener());
        //地图的放大级别
        CameraUpdate update = CameraUpdateFactory.zoomTo(17);
        aMap.moveCamera(update);
        //普通地图显示
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        latlng = new LatLng(latitude,longitude); //根据经纬度，设置地图中心点
        // Reverse geocode within 5000 m in AMap coordinates; the answer arrives in
        // onRegeocodeSearched, which starts a POI search.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latlng.latitude, latlng.longitude), 5000f, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng)); // 移动地图，所有接口都经过这一步进行地图状态的改变
        // Kept in a field so onGeocodeSearched can move this pin and onDestroy can destroy it.
        marker = aMap.addMarker(drawableLocal.position(latlng));
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        mapView = findViewById(R.id.map_local);
        // The MapView must receive onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        county = intent.getStringExtra("county");
        districtName = intent.getStringExtra("districtName");
        address = intent.getStringExtra("address");
        // The extras are joined with no separator, e.g. county "A", district "B", address "C"
        // geocode as "ABC".
        getLatLag(county + districtName + address);
        aMap.getUiSettings().setLogoBottomMargin(-50);// 隐藏logo
        aMap.setOnCameraChangeListener(this);// 对amap添加移动地图事件监听器
        // Built before initView, which places the first marker from it.
        drawableLocal = new MarkerOptions().icon(
                BitmapDescriptorFactory.fromResource(R.drawable.location));// 定义标志并设置图标

        initView();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit drops any picked POI, so confirm falls back to the map center until a
                // list entry is tapped again.
                et_text = et_search.getText().toString();
                poiItem = null;
                isPoiPicked = false;

                // isAdd is false only when the edit came from a list tap; that one edit skips
                // geocoding and re-arms the flag for later typing.
                if (isAdd) {
                    GeocodeQuery query = new GeocodeQuery(s.toString(), adCode);
                    geocoderSearch.getFromLocationNameAsyn(query);
                } else {
                    isAdd = true;//列表点击到进入，list点击
                }

                // Confirm is enabled and the clear button shown only while the box has text.
                if (!TextUtils.isEmpty(et_text)) {
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_sure.setEnabled(true);
                } else {
                    tv_sure.setEnabled(false);
                    tv_cancel.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                et_search.setText("");
                break;
            case R.id.txttitle_home:
                finish();
                break;
            // Tapping the box reopens the result list only when it already holds text; otherwise
            // the list is faded out.
            case R.id.et_search:
                et_search.setCursorVisible(true);
                if (!"".equals(et_search.getText().toString())) {
                    ll_of_list.setVisibility(View.VISIBLE);
                } else {
                    hideAnim();
                }
                break;
            case R.id.tv_sure:
                // Both default to 0, which is what is returned when a list entry was picked but
                // poiItem is null.
                double lat = 0;
                double lng = 0;
                // When a list item was picked, the chosen POI's coordinates are returned, or 0, 0
                // if none is set. Otherwise the map center is returned.
                if (isPoiPicked) {
                    if (null != poiItem) {
                        lat = poiItem.getLatLonPoint().getLatitude();
                        lng = poiItem.getLatLonPoint().getLongitude();
                    }
                } else {
                    lat = latlng.latitude;
                    lng = latlng.longitude;
                }
                String detailAddress = et_search.getText().toString();
                Intent ii = new Intent();
                ii.putExtra("address", detailAddress);
                ii.putExtra("lat", lat);
                ii.putExtra("lng", lng);
                setResult(RESULT_OK, ii);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The keyword is the county joined to the box text, e.g. county "X" and text "Y" give "XY", or
     * the address extra alone when the box is empty; the county is always the city, and only page
     * 0 with up to 20 items is asked for.
     */
    protected void doSearchQuery() {
        aMap.setOnMapClickListener(null);// 进行poi搜索时清除掉地图点击事件
        int currentPage = 0;// 第一页默认从0开始
        if (!"".equals(et_search.getText().toString())) {
            countys = county + et_search.getText().toString();
        } else {
            countys = address;
        }

        query = new PoiSearch.Query(countys, "", county);

        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        // The search circle is centered on latlng, so it follows the latest camera move or geocode
        // result.
        LatLonPoint lp = new LatLonPoint(latlng.latitude, latlng.longitude);

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));// 设置搜索区域为以lp点为圆心，其周围5000米范围
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {//地图滚动结束之后触发结束
        // 更新获取屏幕成像类从新获取经纬度
        latlng = cameraPosition.target;
        // 设计坐标点经纬度，转换经纬度
        aMap.clear();
        // The clear above removes every overlay, so the pin is added again at the new center.
        aMap.addMarker(drawableLocal.position(latlng));
        // This reverse geocode uses a 500 m radius, against 5000 m for the first one in initView.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latlng.latitude, latlng.longitude), 500, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (result != null && result.getQuery() != null) {// 搜索poi的结果
            ll_of_list.setVisibility(View.VISIBLE);
            // Only the response to the latest query fills the list; any other hides the list.
            if (result.getQuery().equals(query)) {// 是否是同一条
                poiResult = result;

                List<PoiItem> poi = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                poiItemsList.clear();
                poiItemsList.addAll(poi);
                // The first hit becomes poiItem, but isPoiPicked stays false, so confirm still
                // returns the map center until an entry is tapped.
                if (poiItemsList.size() > 0) {
                    poiItem = poiItemsList.get(0);
                }
                adapter.notifyDataSetChanged();
            } else {
                hideAnim();
            }
        }
    }

    private class mOnItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Makes the text watcher skip the forward geocode for the setText below.
            isAdd = false;
            poiItem = poiItemsList.get(position);
            adapter.selectPosition = position;
            adapter.notifyDataSetChanged();
            // setText runs the text watcher at once, which nulls poiItem and clears isPoiPicked;
            // that is why both are set again afterwards.
            et_search.setText(poiItem.getSnippet());
            poiItem = poiItemsList.get(position);
            isPoiPicked = true;
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
        PrintLog.e("poiItem====" + poiItem.toString());
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Each lifecycle callback is forwarded to the MapView, as the AMap map view requires.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */

    @Override
    protected void onDestroy() {
        // The MapView is destroyed and the stored pin released before the activity's own teardown.
        mapView.onDestroy();
        marker.destroy();
        super.onDestroy();
    }

    /**
     * 方法必须重写
     */

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Only the first geocode candidate is used.
        if (result != null && result.getGeocodeAddressList() != null
                && result.getGeocodeAddressList().size() > 0) {
            GeocodeAddress address = result.getGeocodeAddressList().get(0);
            longitude = address.getLatLonPoint().getLongitude();
            latitude = address.getLatLonPoint().getLatitude();
            latlng = new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude());
            // The animated move zooms to 15, and its end reaches onCameraChangeFinish, which
            // re-centers latlng and reverse-geocodes.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                    address.getLatLonPoint().getLatitude(),
                    address.getLatLonPoint().getLongitude()), 15));
            marker.setPosition(new LatLng(address.getLatLonPoint()
                    .getLatitude(), address.getLatLonPoint().getLongitude()));
            doSearchQuery();
        }
    }


    /*
     * 根据经纬度转化为地址信息
     */

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (result != null && result.getRegeocodeAddress() != null
                && result.getRegeocodeAddress().getFormatAddress() != null) {
            addressName = result.getRegeocodeAddress().getFormatAddress();
            // Stored as the city of later forward geocodes of typed text.
            adCode = result.getRegeocodeAddress().getCityCode();
            et_text = addressName;
            doSearchQuery();
        }
    }

    /**
     * The list is hidden and given a fade from 1.0 to 0.1 alpha.
     */
    private void hideAnim() {
        ll_of_list.setVisibility(View.GONE);
        ll_of_list.setAnimation(AnimUtils.alphaAnimation(1.0f, 0.1f));

    }
}
