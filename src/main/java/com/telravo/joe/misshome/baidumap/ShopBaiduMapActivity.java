/*
 * Shows one location on a map screen. onCreate reads latitude, longitude and a label from the
 * intent extras, wires the back button and the map view, then places a text bubble at that point
 * and centres the map on it at zoom 15. The map view is kept in a field because its pause, resume
 * and destroy calls have to follow the activity's own lifecycle.
 */
package com.telravo.joe.misshome.baidumap;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.config.Oritation;

public class ShopBaiduMapActivity extends Activity {

    ImageView bank_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_shop_map_layout);
        // This has to run before latx and lony are read below; otherwise the field defaults are
        // shown.
        getmyIntent();
        // Sets mBaiduMap, which showInfoWindow and setMapStatus below depend on; calling it later
        // would leave the map null at those calls.
        inittileview();

        // 获取百度地图坐标
        double x = latx;
        double y = lony;
        // 创建地理坐标
        LatLng latLng = new LatLng(x, y);
        // 定制InfoWindow地图上显示
        TextView textView = new TextView(getApplicationContext());
        textView.setBackgroundResource(R.mipmap.ig_popup);
        // The 20-pixel bottom padding raises the text inside the popup background.
        textView.setPadding(0, 0, 0, 20);
        textView.setGravity(Gravity.CENTER);
        textView.setText(address_name);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextSize(12);
        // The last argument is the vertical offset; 0 places the bubble at the point itself.
        InfoWindow infoWindow = new InfoWindow(textView, latLng, 0);
        // Show infoWindow
        mBaiduMap.showInfoWindow(infoWindow);
        // 地图缩放比例
        MapStatus mMapStatus = new MapStatus.Builder().zoom(15).target(latLng)
                .build();
        // 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(mMapStatus);
        // 改变地图状态,显示目标
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    private void inittileview() {
        bank_img = (ImageView) findViewById(R.id.back_img);
        bank_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mMapView = (MapView) findViewById(R.id.map_view);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    }

    /**
     * Extras are read only when a bundle is present. A missing key gives 0.0 for the doubles and
     * null for the name. A missing bundle keeps the field defaults.
     */
    private void getmyIntent() {
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            latx = mBundle.getDouble(Oritation.ADDRESS_LAT);
            lony = mBundle.getDouble(Oritation.ADDRESS_LON);
            address_name = mBundle.getString(Oritation.ADDRESS_NAME);

        }
    }

    /**
     * Assigned in inittileview; the lifecycle callbacks below dereference it.
     */
    MapView mMapView = null;
    /**
     * These are the fallback position and label, used when the intent carries no extras.
     */
    private double latx = 31.171131;
    private double lony = 121.705843;
    BaiduMap mBaiduMap;
    private String address_name = "toto门店";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }
}
