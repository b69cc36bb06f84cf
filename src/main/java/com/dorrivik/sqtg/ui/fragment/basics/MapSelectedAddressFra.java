/*
 * Lets the user type a shop location instead of picking it on a map and hands it back as the
 * activity result. City, latitude and longitude start from the "city", "lat" and "lng" shared
 * preferences (empty when unset); on the title bar's right button every field goes into an Intent
 * and the activity finishes.
 */
package com.dorrivik.sqtg.ui.fragment.basics;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorrivik.sqtg.R;
import com.dorrivik.sqtg.actlink.NaviRightListener;
import com.dorrivik.sqtg.ui.fragment.TitleFragment;
import com.dorrivik.sqtg.utils.SharePrefUtil;
import com.dorrivik.sqtg.utils.StringUtil;
import com.dorrivik.sqtg.utils.ToastUtil;

/**
 * 选择店铺位置: a plain form in place of a map; the located city, lat and lng come filled in.
 */
public class MapSelectedAddressFra extends TitleFragment implements NaviRightListener {
    private EditText etPoiName, etProvince, etCity, etTown, etAddress, etLat, etLng;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_map_selected_address, container, false);
        etPoiName = rootView.findViewById(R.id.etPoiName);
        etProvince = rootView.findViewById(R.id.etProvince);
        etCity = rootView.findViewById(R.id.etCity);
        etTown = rootView.findViewById(R.id.etTown);
        etAddress = rootView.findViewById(R.id.etAddress);
        etLat = rootView.findViewById(R.id.etLat);
        etLng = rootView.findViewById(R.id.etLng);
        // The prefilled values stay editable; whatever the fields hold at confirm time is
        // returned.
        etCity.setText(SharePrefUtil.getString(mContext, "city", ""));
        etLat.setText(SharePrefUtil.getString(mContext, "lat", ""));
        etLng.setText(SharePrefUtil.getString(mContext, "lng", ""));
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "选择位置";
    }

    @Override
    public String rightText() {
        return "确定";
    }

    @Override
    public void onRightClicked(View v) {
        // Only the place name is required. Province, city and town may be empty and are not
        // trimmed.
        String poiName = etPoiName.getText().toString(), province = etProvince.getText().toString(),
                city = etCity.getText().toString(), town = etTown.getText().toString();
        if (StringUtil.isEmpty(poiName)) {
            ToastUtil.show("请输入地点名称");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("poiName", poiName);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("town", town);
        // A joined field with no separator, e.g. province "A", city "B", town "C" gives "ABC".
        intent.putExtra("province_city_town", province + city + town);
        // Latitude and longitude are returned as the typed text, with no number check.
        intent.putExtra("lat", etLat.getText().toString());
        intent.putExtra("lng", etLng.getText().toString());
        intent.putExtra("address", etAddress.getText().toString());
        // The result code is 1, not Activity.RESULT_OK (-1), so the caller has to test for 1.
        act.setResult(1, intent);
        act.finish();
    }
}
