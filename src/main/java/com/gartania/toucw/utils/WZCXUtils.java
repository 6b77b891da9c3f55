/*
 * Loads a region list from the bundled asset carorg.json and turns it into City beans and then
 * into name lists. getFile reads the asset as text, and parser maps each top-level element to a
 * City with its child array as Content beans. getCity, getContent and getCList then pull out
 * first-level names, one region's second-level names, or all second-level names.
 */
package com.gartania.toucw.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.bean.City;
import com.gartania.toucw.bean.Content;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WZCXUtils {


  public static String getFile(Context context) {
    AssetManager assets = context.getAssets();
    InputStream open = null;
    String Result = null;

    try {
      open = assets.open("carorg.json");
      ByteArrayOutputStream baoStream = new ByteArrayOutputStream();
      byte[] buff = new byte[1024];
      int len = 0;
      // Reads in 1024-byte chunks until read returns -1. The bytes are decoded with the platform
      // default charset.
      while ((len = open.read(buff)) != -1) {
        baoStream.write(buff, 0, len);
      }
      Result = new String(baoStream.toByteArray());

    } catch (IOException e) {
      // On an IOException null is returned, and the finally block still closes the stream if it
      // was opened.
      e.printStackTrace();
    } finally {
      if (open != null) {
        try {
          open.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    return Result;
  }

  public static List<City> parser(Context context) {
    List<City> list = null;
    String string = getFile(context);
    try {
      list = new ArrayList<>();
      // A null file text gives a null list, and malformed JSON or a missing key also gives null,
      // never a partial list.
      if (string != null) {
        Sys.sys("wzcxutils中的string不为空");
        JSONArray jsonArray = new JSONArray(string);
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject jsonObject = jsonArray.getJSONObject(i);
          City city = new City();
          city.setId(jsonObject.getString("id"));
          city.setRegion_name(jsonObject.getString("region_name"));
          city.setCarorg(jsonObject.getString("carorg"));
          city.setStatus(jsonObject.getString("status"));

          JSONArray jsonArray1 = jsonObject.getJSONArray("child");
          // Each child array is mapped by fastjson straight to Content beans, while the City
          // fields are copied one by one.
          List<Content> list1 = JSON.parseArray(jsonArray1.toString(), Content.class);
          city.setList(list1);

          list.add(city);
        }
      } else {
        Sys.sys("wzcxutils中的string为空");
        list = null;
      }
    } catch (JSONException e) {
      e.printStackTrace();
      list = null;
    }
    return list;
  }

  public static List<String> getCity(List<City> cities) {
    List<String> list = new ArrayList<>();
    // cities must not be null, so the result of parser needs a null check before this call.
    for (int i = 0; i < cities.size(); i++) {
      String string = cities.get(i).getRegion_name();
      list.add(string);
    }
    return list;
  }

  public static List<String> getContent(List<City> cities, int i) {
    List<String> list_city = new ArrayList<>();
    // i must be a valid index into cities, or get throws IndexOutOfBoundsException.
    City city = cities.get(i);

    List<Content> list = city.getList();
    for (int j = 0; j < list.size(); j++) {
      String string = list.get(j).getRegion_name();
      list_city.add(string);
    }
    return list_city;
  }

  public static List<String> getCList(Context context) {
    List<City> cities = parser(context);
    List<String> list = new ArrayList<>();
    // Returns null instead of an empty list when parser fails, so callers must check for null.
    if (cities != null) {
      for (int i = 0; i < cities.size(); i++) {
        City city = cities.get(i);
        List<Content> contents = city.getList();
        for (int j = 0; j < contents.size(); j++) {
          String string = contents.get(j).getRegion_name();
          list.add(string);
        }
      }
    } else {
      list = null;
    }
    return list;
  }
}
