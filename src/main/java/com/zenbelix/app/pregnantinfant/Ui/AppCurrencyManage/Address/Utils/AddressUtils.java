/*
 * Reads the whole raw JSON resource into one UTF-8 string at construction. It then walks the data
 * province by province and city by city, building the three lists together so their indexes line
 * up. A province's name goes in first, and its city and district lists are added once all of its
 * cities have been read. The getters hand out the lists themselves, so a caller's change shows in
 * this instance.
 */
package com.zenbelix.app.pregnantinfant.Ui.AppCurrencyManage.Address.Utils;

import android.content.Context;

import com.zenbelix.app.pregnantinfant.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The province / city / district lists of the address picker, read from res/raw/province_city_area.json
 * (an array of {"name", "city": [{"name", "area": [...]}]}). The three lists run in parallel:
 * getItemTwoList().get(i) holds the cities of province i, getItemthreeList().get(i).get(j) the
 * districts of city j in it.
 */
public class AddressUtils {

    //省
    private ArrayList<String> itemOneList = new ArrayList<>();
    //省下边所包含的市
    private ArrayList<ArrayList<String>> itemTwoList = new ArrayList<>();
    //省下边所包含的市其下对应包含的区
    private ArrayList<ArrayList<ArrayList<String>>> itemthreeList = new ArrayList<>();

    public AddressUtils(Context context) {
        try {
            // A JSONException or IOException anywhere stops the walk and is only printed. The
            // lists then hold what was added before the error, and the constructor still returns
            // normally.
            JSONArray provinces = new JSONArray(readRaw(context, R.raw.province_city_area));
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                itemOneList.add(province.getString("name"));
                ArrayList<String> cityList = new ArrayList<>();
                ArrayList<ArrayList<String>> cityAreaList = new ArrayList<>();
                JSONArray cities = province.getJSONArray("city");
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject city = cities.getJSONObject(j);
                    cityList.add(city.getString("name"));
                    ArrayList<String> areaList = new ArrayList<>();
                    JSONArray areas = city.getJSONArray("area");
                    for (int k = 0; k < areas.length(); k++) {
                        // Districts are plain strings, not objects, so each one is read with
                        // getString(k).
                        areaList.add(areas.getString(k));
                    }
                    cityAreaList.add(areaList);
                }
                itemTwoList.add(cityList);
                itemthreeList.add(cityAreaList);
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    private static String readRaw(Context context, int id) throws IOException {
        InputStream in = context.getResources().openRawResource(id);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Bytes are gathered first and decoded once at the end, so a multi-byte UTF-8
            // character split across two 4096-byte reads still decodes whole.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // Closes the stream whether reading succeeds or throws.
            in.close();
        }
    }

    public ArrayList<String> getItemOneList() {
        return itemOneList;
    }

    public ArrayList<ArrayList<String>> getItemTwoList() {
        return itemTwoList;
    }

    public ArrayList<ArrayList<ArrayList<String>>> getItemthreeList() {
        return itemthreeList;
    }
}
