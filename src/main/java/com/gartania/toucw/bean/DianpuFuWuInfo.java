/*
 * Holds one service or shop listing as plain text fields, plus two lists of small nested records
 * for Rank and Name2 entries. Every scalar value is a String, so prices, coordinates, dates and
 * the distance are stored exactly as given and are never parsed or checked here. An instance is
 * filled either through one of the two long constructors or field by field through setters. The
 * ranks and names lists are set only through setRanks and setNames. Rank and Name2 are inner, not
 * static, classes, so each one is created against an enclosing DianpuFuWuInfo instance.
 */
package com.gartania.toucw.bean;

import java.util.ArrayList;

/**
 * The bean is mutable and does not override equals or hashCode, so two instances holding identical
 * values are still different keys in a HashMap or HashSet.
 */
public class DianpuFuWuInfo {

    private String 	service_offer_id;  //服务订单号   
    private String  user_address_id;   //用户地址id      
    private String    place;           //地区id       
    private String id;                 //服务id      
    private String    user_id;         //交易服务的用户id   
    private String service_title;      //标题         
    private String   price;            //价格        
    private String  	 phone_number;  //电话号码   
    private String  	 service_image;    //服务图片   
    private String  	 service_level;    
    private String  	 service_start_date;   //开始时间    
    private String   service_end_date;   //结束时间      
    private String  	 address_id;    //地区     
    private String  	 add_time;     //添加时间      
    private String  	 status;       //状态      
    private String  	 note;         //备注         
    private String  	 phone_mobile;    //手机号码                       
    private String  	 is_bond;          //是否保证金      
    private String  	 company_type;     //类型      
    private String  	 type;               //类型     
    private String  	 login_mobile;     //手机号 
    /**
     * Coordinates are kept as strings, so any distance math must parse them first; an empty or
     * non-numeric value is not rejected here.
     */
    private String longitude;            //经度      
    private String latitude;                //纬度   
    private String shop_img;   //图片     
    /**
     * pro, city and area are separate fields from pros, citys and areas. Each is filled from its
     * own constructor argument or setter, and nothing here derives one set from the other or keeps
     * them matching.
     */
    private String pro;  //省      
    private String city;             //市    
    private String area;              //区域 
    private String store;
    private String pros;           //省份         
    private String citys;          //市    
    private String areas;       //区域   
    private String ht;
    /**
     * No constructor fills this list, so it stays null until setRanks is called. getRanks hands
     * back the same list object, so a caller that adds to it changes this instance.
     */
    private ArrayList<Rank> ranks; //评分                       
    private ArrayList<Name2> names;  //名字 
    /**
     * Filled only by the 33-argument constructor or by setDistance. The 32-argument constructor
     * leaves it null, and toString does not print it.
     */
    private  String distance;

    /**
     * Takes 32 String values in the fixed order of the parameter list. Because every argument is a
     * String, the compiler cannot catch two swapped arguments, so callers must match this order
     * exactly; for example, the 21st argument becomes login_mobile and the 22nd becomes longitude.
     * distance, ranks and names are left null.
     */
    public DianpuFuWuInfo(String service_offer_id, String user_address_id, String place, String id, String user_id, String service_title, String price, String phone_number, String service_image, String service_level, String service_start_date, String service_end_date, String address_id, String add_time, String status, String note, String phone_mobile, String is_bond, String company_type, String type,  String login_mobile,String longitude, String latitude, String shop_img, String pro, String city, String area, String store, String pros, String citys, String areas, String ht) {
        this.service_offer_id = service_offer_id;
        this.user_address_id = user_address_id;
        this.place = place;
        this.id = id;
        this.user_id = user_id;
        this.service_title = service_title;
        this.price = price;
        this.phone_number = phone_number;
        this.service_image = service_image;
        this.service_level = service_level;
        this.service_start_date = service_start_date;
        this.service_end_date = service_end_date;
        this.address_id = address_id;
        this.add_time = add_time;
        this.status = status;
        this.note = note;
        this.phone_mobile = phone_mobile;
        this.is_bond = is_bond;
        this.company_type = company_type;
        this.type = type;
        this.login_mobile = login_mobile;
        this.longitude = longitude;
        this.latitude = latitude;
        this.shop_img = shop_img;
        this.pro = pro;
        this.city = city;
        this.area = area;
        this.store = store;
        this.pros = pros;
        this.citys = citys;
        this.areas = areas;
        this.ht = ht;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLogin_mobile() {
        return login_mobile;
    }

    public void setLogin_mobile(String login_mobile) {
        this.login_mobile = login_mobile;
    }

    public String getService_offer_id() {
        return service_offer_id;
    }

    public void setService_offer_id(String service_offer_id) {
        this.service_offer_id = service_offer_id;
    }

    public String getUser_address_id() {
        return user_address_id;
    }

    public void setUser_address_id(String user_address_id) {
        this.user_address_id = user_address_id;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getService_title() {
        return service_title;
    }

    public void setService_title(String service_title) {
        this.service_title = service_title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getService_image() {
        return service_image;
    }

    public void setService_image(String service_image) {
        this.service_image = service_image;
    }

    public String getService_level() {
        return service_level;
    }

    public void setService_level(String service_level) {
        this.service_level = service_level;
    }

    public String getService_start_date() {
        return service_start_date;
    }

    public void setService_start_date(String service_start_date) {
        this.service_start_date = service_start_date;
    }

    public String getService_end_date() {
        return service_end_date;
    }

    public void setService_end_date(String service_end_date) {
        this.service_end_date = service_end_date;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPhone_mobile() {
        return phone_mobile;
    }

    public void setPhone_mobile(String phone_mobile) {
        this.phone_mobile = phone_mobile;
    }

    public String getIs_bond() {
        return is_bond;
    }

    public void setIs_bond(String is_bond) {
        this.is_bond = is_bond;
    }

    public String getCompany_type() {
        return company_type;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getShop_img() {
        return shop_img;
    }

    public void setShop_img(String shop_img) {
        this.shop_img = shop_img;
    }

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getPros() {
        return pros;
    }

    public void setPros(String pros) {
        this.pros = pros;
    }

    public String getCitys() {
        return citys;
    }

    public void setCitys(String citys) {
        this.citys = citys;
    }

    public String getAreas() {
        return areas;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    public String getHt() {
        return ht;
    }

    public void setHt(String ht) {
        this.ht = ht;
    }

    public ArrayList<Rank> getRanks() {
        return ranks;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list are
     * visible through getRanks; null is accepted as well.
     */
    public void setRanks(ArrayList<Rank> ranks) {
        this.ranks = ranks;
    }

    public ArrayList<Name2> getNames() {
        return names;
    }

    /**
     * Shares the passed list by reference in the same way as setRanks, and also accepts null.
     */
    public void setNames(ArrayList<Name2> names) {
        this.names = names;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order except distance. The two lists go through
        // ArrayList's own toString, which calls Rank.toString or Name2.toString on each entry; a
        // list that was never set prints as null.
        return "DianpuFuWuInfo [service_offer_id=" + service_offer_id
                + ", user_address_id=" + user_address_id + ", place=" + place
                + ", id=" + id + ", user_id=" + user_id + ", service_title="
                + service_title + ", price=" + price + ", phone_number=" + phone_number
                + ", service_image=" + service_image + ", service_level=" + service_level
                + ", service_start_date=" + service_start_date + ", service_end_date="
                + service_end_date + ", address_id=" + address_id + ", add_time="
                + add_time + ", status=" + status + ", note=" + note + ", phone_mobile="
                + phone_mobile + ", is_bond=" + is_bond + ", company_type="
                + company_type + ", type=" + type + ", login_mobile=" + login_mobile
                + ", longitude=" + longitude + ", latitude=" + latitude
                + ", shop_img=" + shop_img + ", pro=" + pro + ", city=" + city
                + ", area=" + area + ", store=" + store + ", pros=" + pros + ", citys="
                + citys + ", areas=" + areas + ", ht=" + ht + ", ranks=" + ranks + ", names="
                + names + "]";
    }

    /**
     * Works like the 32-argument constructor, with distance added as the first argument. Overloads
     * are therefore chosen by count: 33 Strings reach this one and 32 reach the other. As with the
     * other constructor, ranks and names stay null.
     */
    public DianpuFuWuInfo(String distance,String service_offer_id, String user_address_id, String place, String id, String user_id, String service_title, String price, String phone_number, String service_image, String service_level, String service_start_date, String service_end_date, String address_id, String add_time, String status, String note, String phone_mobile, String is_bond, String company_type, String type,  String login_mobile,String longitude, String latitude, String shop_img, String pro, String city, String area, String store, String pros, String citys, String areas, String ht) {
        this.distance=distance;
        this.service_offer_id = service_offer_id;
        this.user_address_id = user_address_id;
        this.place = place;
        this.id = id;
        this.user_id = user_id;
        this.service_title = service_title;
        this.price = price;
        this.phone_number = phone_number;
        this.service_image = service_image;
        this.service_level = service_level;
        this.service_start_date = service_start_date;
        this.service_end_date = service_end_date;
        this.address_id = address_id;
        this.add_time = add_time;
        this.status = status;
        this.note = note;
        this.phone_mobile = phone_mobile;
        this.is_bond = is_bond;
        this.company_type = company_type;
        this.type = type;
        this.login_mobile = login_mobile;
        this.longitude = longitude;
        this.latitude = latitude;
        this.shop_img = shop_img;
        this.pro = pro;
        this.city = city;
        this.area = area;
        this.store = store;
        this.pros = pros;
        this.citys = citys;
        this.areas = areas;
        this.ht = ht;
    }

    /**
     * Leaves every field, including both lists, null until setters are called.
     */
    public DianpuFuWuInfo() {
        super();
    }

    /**
     * Holds a rank text and a num text. Being a non-static inner class, it can only be created
     * with an enclosing instance, written as outer.new Rank(rank, num).
     */
    public class Rank {
        private String rank;
        private String num;

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        @Override
        public String toString() {
            return "Rank [rank=" + rank + ", num=" + num + "]";
        }

        public Rank(String rank, String num) {
            super();
            this.rank = rank;
            this.num = num;
        }

        public Rank() {
            super();
        }


    }

    /**
     * Pairs a name with a parent_id, both as text. Like Rank, it needs an enclosing DianpuFuWuInfo
     * to be created, and nothing here checks that parent_id matches any other entry.
     */
    public class Name2 {

        private String name;
        private String parent_id;

        public Name2(String name, String parent_id) {
            super();
            this.name = name;
            this.parent_id = parent_id;
        }

        public Name2() {
            super();
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        @Override
        public String toString() {
            // The printed label is Name rather than Name2, so log output for these entries starts
            // with Name [.
            return "Name [name=" + name + ", parent_id=" + parent_id + "]";
        }


    }

}
