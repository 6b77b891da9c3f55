/*
 * Parses home-screen JSON into beans, using org.json to walk the outer structure and fastjson to
 * map each inner array or object. parserHome and parserHome2 both fill a HomeInfo with the
 * index_news list and a TopImagesInfo built from index_log. parserHome needs both news and group,
 * while parserHome2 reads whichever of group, news, appraisal and other are present. The other
 * methods map a response's data field. Each method returns null when org.json throws a
 * JSONException.
 */
package com.gartania.toucw.utils;

import com.alibaba.fastjson.JSON;
import com.gartania.toucw.bean.AppraisalInfo;
import com.gartania.toucw.bean.CustomerInfo;
import com.gartania.toucw.bean.HomeInfo;
import com.gartania.toucw.bean.NewsInfo;
import com.gartania.toucw.bean.OtherInfo;
import com.gartania.toucw.bean.TopGroupImageInfo;
import com.gartania.toucw.bean.TopImageInfo;
import com.gartania.toucw.bean.TopImagesInfo;
import com.gartania.toucw.bean.TopNewsImageInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParserHomePage {

  /**
   * 首页数据解析
   *
   * @param jsonString
   * @return
   */
  public static HomeInfo parserHome(String jsonString) {
    // index_news, index_log, and the news and group keys inside index_log must all be present as
    // arrays or objects. A missing key throws JSONException, and null is returned instead of the
    // partly filled HomeInfo.
    HomeInfo homeInfo;
    try {
      //存放首页的对象
      homeInfo = new HomeInfo();
      JSONObject jsonObject = new JSONObject(jsonString);
      //轮播图
      JSONArray jsonArray_news = jsonObject.getJSONArray("index_news");
      //将轮播图转成对象后放进去
      List<NewsInfo> list_news = JSON.parseArray(jsonArray_news.toString(), NewsInfo.class);
      homeInfo.setNewsInfo(list_news);
      //存放顶部图片
      TopImagesInfo topImagesInfo = new TopImagesInfo();

      JSONObject jsonObject_log = jsonObject.getJSONObject("index_log");
      //广告图
      JSONArray jsonArray_news1 = jsonObject_log.getJSONArray("news");
      //存放广告图list的list
      List<List<TopNewsImageInfo>> list_topNews = new ArrayList<>();
      // news is an array of arrays, and each inner array becomes its own list: [[a, b], [c]] gives
      // a list of two and a list of one TopNewsImageInfo.
      for(int i = 0;i < jsonArray_news1.length();i++){
        //存放广告图的list  分别放入list_topNews
        JSONArray jsonArray1News1 = jsonArray_news1.getJSONArray(i);
        //解析出广告图的list
        List<TopNewsImageInfo> list_news1 = JSON.parseArray(jsonArray1News1.toString(),TopNewsImageInfo.class);
        //放到list_topNews中
        list_topNews.add(list_news1);

      }
      //对业务的赋值
      topImagesInfo.setList_news(list_topNews);
      //团车图
      JSONArray jsonArray_group = jsonObject_log.getJSONArray("group");
      List<List<TopGroupImageInfo>> list_topGroup = new ArrayList<>();
      // group has the same nesting, and an element that is not an array makes getJSONArray throw.
      for(int j = 0;j < jsonArray_group.length();j++){
        //团车图的各个list
        JSONArray jsonArray1Group = jsonArray_group.getJSONArray(j);
        //解析list放入业务
        List<TopGroupImageInfo> list_group = JSON.parseArray(jsonArray1Group.toString(),TopGroupImageInfo.class);
        list_topGroup.add(list_group);
      }
      topImagesInfo.setList_group(list_topGroup);
      homeInfo.setTopInfos(topImagesInfo);

    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
    return homeInfo;
  }
  /**
   * 首页数据解析2
   *
   * @param jsonString
   * @return
   */
  public static HomeInfo parserHome2(String jsonString) {
    HomeInfo homeInfo;
    try {
      //存放首页的对象
      homeInfo = new HomeInfo();
      JSONObject jsonObject = new JSONObject(jsonString);
      //轮播图
      JSONArray jsonArray_news = jsonObject.getJSONArray("index_news");
      //将轮播图转成对象后放进去
      List<NewsInfo> list_news = JSON.parseArray(jsonArray_news.toString(), NewsInfo.class);
      homeInfo.setNewsInfo(list_news);
      //存放顶部图片
      TopImagesInfo topImagesInfo = new TopImagesInfo();

      JSONObject jsonObject_log = jsonObject.getJSONObject("index_log");

      // Keys are visited in the order the JSONObject yields them. Each known key fills its own
      // TopImagesInfo list and unknown keys are skipped. A key that is absent leaves its list
      // unset rather than empty.
      Iterator<String> keys = jsonObject_log.keys();
      while(keys.hasNext()){
        String next = keys.next();
        if ("group".equals(next)){
          //团车图
          JSONArray jsonArray_group = jsonObject_log.getJSONArray("group");
          List<List<TopGroupImageInfo>> list_topGroup = new ArrayList<>();
          for(int j = 0;j < jsonArray_group.length();j++){
            //团车图的各个list
            JSONArray jsonArray1Group = jsonArray_group.getJSONArray(j);
            //解析list放入业务
            List<TopGroupImageInfo> list_group = JSON.parseArray(jsonArray1Group.toString(),TopGroupImageInfo.class);
            list_topGroup.add(list_group);
          }
          topImagesInfo.setList_group(list_topGroup);

        } else if("news".equals(next)){
          //广告图
          JSONArray jsonArray_news1 = jsonObject_log.getJSONArray("news");
          //存放广告图list的list
          List<List<TopNewsImageInfo>> list_topNews = new ArrayList<>();
          for(int i = 0;i < jsonArray_news1.length();i++){
            //存放广告图的list
            JSONArray jsonArray1News1 = jsonArray_news1.getJSONArray(i);
            //解析出广告图的list
            List<TopNewsImageInfo> list_news1 = JSON.parseArray(jsonArray1News1.toString(),TopNewsImageInfo.class);
            //放到list_topNews中
            list_topNews.add(list_news1);
          }
          //对业务的赋值
          topImagesInfo.setList_news(list_topNews);
        }else if ("appraisal".equals(next)){
          //估价图
          //存放估价内容的外层list
          List<List<AppraisalInfo>> list_apps = new ArrayList<>();
          // appraisal uses the same array-of-arrays nesting, giving one AppraisalInfo list per
          // inner array.
          JSONArray jsonArray_apps = jsonObject_log.getJSONArray("appraisal");
          //遍历估价列表
          for(int i = 0;i < jsonArray_apps.length();i++){
            //估价里的小list
            JSONArray jsonArray_apps_child = jsonArray_apps.getJSONArray(i);
            //小list转成javaBeann
            List<AppraisalInfo> list_app_child = JSON.parseArray(jsonArray_apps_child.toString(),AppraisalInfo.class);
            //把小list放在大list里
            list_apps.add(list_app_child);

          }
          topImagesInfo.setList_app(list_apps);

        } else if ("other".equals(next)){
          //其他
          JSONArray jsonArray_other = jsonObject_log.getJSONArray("other");
          List<List<OtherInfo>> list_others = new ArrayList<>();
          // other follows the same pattern with OtherInfo.
          for (int j = 0; j <jsonArray_other.length() ; j++) {
            //转成list
            JSONArray jsonArray_other_child = jsonArray_other.getJSONArray(j);
            List<OtherInfo> list_other_child = JSON.parseArray(jsonArray_other_child.toString(),OtherInfo.class);
            list_others.add(list_other_child);

          }
          topImagesInfo.setList_other(list_others);
        }
      }

      // TopImagesInfo is attached even when index_log has none of the four keys.
      homeInfo.setTopInfos(topImagesInfo);

    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
    return homeInfo;
  }

  /**
   * 解析CustomerInfo
   *
   * @param jsonString
   * @return
   */
  public static CustomerInfo parserCustomer(String jsonString) {
    CustomerInfo customerInfo;
    try {
      JSONObject jsonObject = new JSONObject(jsonString);
      // data must be an object, and a missing or non-object data returns null.
      JSONObject jsonObject_data = jsonObject.getJSONObject("data");
      //json转JavaBean
      customerInfo = JSON.parseObject(jsonObject_data.toString(),CustomerInfo.class);
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
    return customerInfo;
  }

  // 首页顶部大图解析
  public static List<TopImageInfo> parserLogo(String jsonString) {
    try {
      // data must be an array, and an empty array gives an empty list, not null.
      JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("data");
      return JSON.parseArray(jsonArray.toString(), TopImageInfo.class);
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
  }

  // 首页新闻解析
  public static List<NewsInfo> parserNews(String jsonString) {
    try {
      // Same shape as parserLogo, mapped to NewsInfo.
      JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("data");
      return JSON.parseArray(jsonArray.toString(), NewsInfo.class);
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
  }
}
