/*
 * Turns a parsed region tree into name lists for step-by-step selection. parserJson builds the
 * JAvabean from JSON text. getCityList, getCityCn and get then pull names at the first, second and
 * third levels, where outer index i always matches region i. getCList flattens the second level,
 * and setCList matches a city name against that flat list.
 */
package com.gartania.toucw.utils;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.bean.JAvabean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CityListUtils {
  /**
   * 获取城市名（一级）集合
   *
   * @param jAvabean
   * @return
   */
  public static List<String> getCityList(JAvabean jAvabean) {
    List<String> list_pn = new ArrayList<>();

    // Any exception, such as null data, is printed and the names gathered so far are returned, so
    // the list may be shorter than data or empty.
    try {
      List<JAvabean.DataEntity> data = jAvabean.getData();

      for (int i = 0; i < data.size(); i++) {
        list_pn.add(data.get(i).getRegion_name());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return list_pn;
  }

  /**
   * 获取下一级城市名（如北京市->东城区）集合
   *
   * @param jAvabean
   * @return
   */
  public static List<List<String>> getCityCn(JAvabean jAvabean) {
    List<List<String>> listCn = new ArrayList<>();
    // A region whose child list is null ends the loop through the catch, so listCn can hold fewer
    // entries than data and the indexes of later regions are lost.
    try {
      List<JAvabean.DataEntity> data = jAvabean.getData();

      for (int i = 0; i < data.size(); i++) {
        List<JAvabean.DataEntity.ChildEntity> cityCn = data.get(i).getChild();
        List<String> list_cn = new ArrayList<>();
        for (int j = 0; j < cityCn.size(); j++) {
          list_cn.add(cityCn.get(j).getRegion_name());
        }
        listCn.add(list_cn);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return listCn;
  }

  /**
   * 获取下下级城市名（如北京市->东城区->朝阳门街道）集合
   *
   * @param jAvabean
   * @return
   */
  public static List<List<List<String>>> get(JAvabean jAvabean) {

    // Unlike the two methods above, nothing is caught here, so null data or a null child list at
    // the second level throws to the caller.
    List<JAvabean.DataEntity> data = jAvabean.getData();


    List<List<List<String>>> string2 = new ArrayList<>();

    for (int i = 0; i < data.size(); i++) {
      List<JAvabean.DataEntity.ChildEntity> list = data.get(i).getChild();
      List<List<String>> string1 = new ArrayList<>();
      for (int j = 0; j < list.size(); j++) {
        List<JAvabean.DataEntity.ChildEntity.ChildEntity1> list2 = list.get(j).getChild();
        List<String> string = new ArrayList<>();
        // A child whose child list is null adds an empty entry, so string1 holds one entry per
        // child of that region, as in CityChooseActivity.
        if (list2 != null) {
          for (int k = 0; k < list2.size(); k++) {
            String name = list2.get(k).getRegion_name();
            string.add(name);
          }
        }
        string1.add(string);
      }
      string2.add(string1);
    }


    return string2;

  }

  /**
   * 解析json数据
   *
   * @param jsonString
   * @return
   */
  public static JAvabean parserJson(String jsonString) {
    JAvabean object2 = null;
    // The text is checked by org.json before fastjson maps it, and null is returned when org.json
    // rejects it.
    try {
      JSONObject object = new JSONObject(jsonString);
      object2 = JSON.parseObject(object.toString(), JAvabean.class);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return object2;
  }


  /**
   * 获取所有下一级城市名的平铺集合
   *
   * @param javabean
   * @return
   */
  public static List<String> getCList(JAvabean javabean) {
    List<String> listCity = new ArrayList<>();

    // Flattening keeps region order: children [A, B] and [C] give [A, B, C].
    List<List<String>> cityCn = CityListUtils.getCityCn(javabean);
    for (int i = 0; i < cityCn.size(); i++) {
      List<String> list = cityCn.get(i);
      for (int j = 0; j < list.size(); j++) {
        String string = list.get(j);
        listCity.add(string);
      }
    }

    return listCity;
  }

  /**
   * @param listCities 下一级城市数据
   * @return
   */
  public static String setCList(List<String> listCities, String city) {
    String s;
    for (int i = 0; i < listCities.size(); i++) {
      s = listCities.get(i);
      // Matches by substring in either direction, so the city "Dongcheng District" matches the
      // entry "Dongcheng". The first match in list order wins, "no" is returned when nothing
      // matches, and a null city throws.
      if (s.contains(city) || city.contains(s)) {
        return s;
      }

    }
    return "no";
  }
}
