/*
 * Parses group-buy car responses by hand with org.json, copying named fields into bean setters.
 * parserTuanChe builds one TuanCheDao per element of the data array. parserXiangQing builds a
 * TuanCheXiangQingDao from the data object, with a TuanCheXiangQingDetails taken from its details
 * object. Both return null when a required key is missing or has the wrong type.
 */
package com.gartania.toucw.utils;

import com.gartania.toucw.bean.TuanCheDao;
import com.gartania.toucw.bean.TuanCheXiangQingDao;
import com.gartania.toucw.bean.TuanCheXiangQingDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuanCheUtil {

  /**
   * 解析团车
   *
   * @param jsonString
   */
  public static List<TuanCheDao> parserTuanChe(String jsonString) {
    List<TuanCheDao> list = null;
    try {
      // The list is created inside the try, so a failure on any element drops the elements already
      // parsed and returns null.
      list = new ArrayList<>();
      JSONObject jsonObject = new JSONObject(jsonString);
      JSONArray jsonArray = jsonObject.getJSONArray("data");
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
        TuanCheDao tuanCheDao = new TuanCheDao();
        // All seven keys must be present in every element, and one missing key fails the whole
        // list.
        tuanCheDao.setMain_img(jsonObject1.getString("main_img"));
        tuanCheDao.setStop_date(jsonObject1.getString("stop_date"));
        tuanCheDao.setCar_id(jsonObject1.getString("car_id"));
        tuanCheDao.setGroup_id(jsonObject1.getString("group_id"));
        tuanCheDao.setRegion_name(jsonObject1.getString("region_name"));
        tuanCheDao.setGroup_purchase_price(jsonObject1.getString("group_purchase_price"));
        tuanCheDao.setStyle_name(jsonObject1.getString("style_name"));

        list.add(tuanCheDao);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      list = null;
    }
    return list;
  }

  /**
   * 团车详情
   *
   * @param jsonString
   * @return
   */
  public static TuanCheXiangQingDao parserXiangQing(String jsonString) {
    TuanCheXiangQingDao tuanCheXiangQingDao = null;
    try {
      JSONObject jsonObject = new JSONObject(jsonString);
      JSONObject jsonObject1 = jsonObject.getJSONObject("data");
      // The bean is created before the details are read, but a failure resets it to null, so
      // callers never get a half-filled object.
      tuanCheXiangQingDao = new TuanCheXiangQingDao();
      JSONObject details = jsonObject1.getJSONObject("details");
      TuanCheXiangQingDetails tDetails = new TuanCheXiangQingDetails();
      tDetails.setGroup_id(details.getString("group_id"));
      tDetails.setCar_style_id(details.getString("car_style_id"));
      tDetails.setStyle_name(details.getString("style_name"));
      tDetails.setStop_date(details.getString("stop_date"));
      tDetails.setMain_img(details.getString("main_img"));
      tDetails.setVehicle_rank(details.getString("vehicle_rank"));
      tDetails.setGroup_purchase_price(details.getString("group_purchase_price"));
      tDetails.setSeries_id(details.getString("series_id"));
      tDetails.setCountry_name(details.getString("country_name"));
      tDetails.setSweptVolume(details.getString("sweptVolume"));
      tuanCheXiangQingDao.setDetails(tDetails);
      // evalue, collect and imgcount are read from the data object itself, not from details.
      tuanCheXiangQingDao.setEvalue(jsonObject1.getString("evalue"));
      tuanCheXiangQingDao.setCollect(jsonObject1.getString("collect"));
      tuanCheXiangQingDao.setImgcount(jsonObject1.getString("imgcount"));
    } catch (JSONException e) {
      e.printStackTrace();
      tuanCheXiangQingDao = null;
    }
    return tuanCheXiangQingDao;
  }
}
