/*
 * Parses car-search responses, using org.json to find an array by key and fastjson to map it to
 * bean lists.
 */
package com.gartania.toucw.utils;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.bean.BrandListInfo;
import com.gartania.toucw.bean.MoreChooseInfo;
import com.gartania.toucw.bean.SearchListInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhaoCheUtil {

  /**
   * 找车的品牌列表
   * @param jsonString
   * @return
   */
  public static List<List<BrandListInfo>> parserBrandList(String jsonString){
    // On success the result holds exactly two lists: index 0 from arr_hot and index 1 from
    // brand_list. Missing either key returns null.
    List<List<BrandListInfo>> list = null;
    try {
      list = new ArrayList<>();
      JSONObject jsonObject = new JSONObject(jsonString);
      JSONArray jsonArray_hot = jsonObject.getJSONArray("arr_hot");
      List<BrandListInfo> list_arr_hot = JSON.parseArray(jsonArray_hot.toString(),BrandListInfo.class);
      list.add(list_arr_hot);

      JSONArray jsonArray = jsonObject.getJSONArray("brand_list");
      List<BrandListInfo> list_brand_list = JSON.parseArray(jsonArray.toString(),BrandListInfo.class);
      list.add(list_brand_list);
    } catch (JSONException e) {
      e.printStackTrace();
      list = null;
    }
    return list;
  }
  /**
   * 找车的热门车款列表
   * @param jsonString
   * @return
   */
  public static List<SearchListInfo> parserRemen(String jsonString){
    List<SearchListInfo> list = null;
    try {
      // A missing or non-array hot_serise key throws before list is assigned, so null is returned.
      JSONObject jsonObject = new JSONObject(jsonString);
      JSONArray jsonArray = jsonObject.getJSONArray("hot_serise");
      list = JSON.parseArray(jsonArray.toString(),SearchListInfo.class);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return list;
  }

  /**
   * 搜索列表
   * @param jsonString
   * @return
   */
  public static List<SearchListInfo> parserSearchList(String jsonString){
    List<SearchListInfo> list = null;
    try {
      JSONObject jsonObject = new JSONObject(jsonString);
      // Same pattern as parserRemen, reading search_list.
      JSONArray jsonArray = jsonObject.getJSONArray("search_list");
      list = JSON.parseArray(jsonArray.toString(),SearchListInfo.class);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return list;
  }

  /**
   * 条件选车列表
   * @param jsonString
   * @return
   */
  public static List<MoreChooseInfo> parserChooseCar(String jsonString){
    List<MoreChooseInfo> list = null;
    try {
      JSONObject jsonObject = new JSONObject(jsonString);
      // Same pattern, reading mate_list into MoreChooseInfo beans.
      JSONArray jsonArray = jsonObject.getJSONArray("mate_list");
      list = JSON.parseArray(jsonArray.toString(),MoreChooseInfo.class);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return list;
  }
}
