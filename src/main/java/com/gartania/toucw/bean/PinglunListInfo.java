/*
 * Holds one comment entry as seventeen String fields, running from ids and user details through
 * content, review and usefulness flags to total_number. Instances are built either by the
 * seventeen-argument constructor or by the empty constructor plus setters, and PinglunInfo
 * collects them in its comment_list. No field is parsed or checked, so flags such as is_pass and
 * is_praise stay as the text the caller gave, and comparisons must be made on strings.
 */
package com.gartania.toucw.bean;

/**
 * id  =>'评论ID', 
user_id =>'购买评论用户ID', 
name    =>'用户名', 
mobile  =>'用户手机号码', 
img     =>'用户头像', 
manufacturer_id =>'车品牌ID', 
series_id =>'车系ID', 
fields_id =>'识别字段ID', 
fields_value =>'识别字段值', 
comment_rank =>'评论级别', 
content =>'评论内容', 
add_time => '评论时间', 
is_pass => '是否通过审核(1=是,0=否)', 
ip_address => '用户IP地址', 
status =>'状态', 
is_praise => '是否有用（0无用，1有用）',
total_number => '浏览人数或猜你喜欢'

 */
public class PinglunListInfo {
	
	private String id;
	private String user_id;
	private String name;
	/**
	 * mobile and ip_address are personal details of the commenter, and toString prints both, so
	 * logging the whole object writes them out.
	 */
	private String mobile;
	private String img;
	private String manufacturer_id;
	private String series_id;
	private String fields_id;
	private String fields_value;
	/**
	 * comment_rank is text; ranking or sorting by it needs an explicit parse, because string order
	 * puts "10" before "9".
	 */
	private String comment_rank;
	private String content;
	private String add_time;
	/**
	 * The 1 and 0 values listed in the class javadoc arrive here as the strings "1" and "0"; the
	 * same holds for is_praise.
	 */
	private String is_pass;
	private String ip_address;
	private String status;
	private String is_praise;
	/**
	 * The javadoc gives this field two possible meanings; the code treats it as an opaque string
	 * and does nothing to tell them apart.
	 */
	private String total_number;
	
	public String getTotal_number() {
		return total_number;
	}

	public void setTotal_number(String total_number) {
		this.total_number = total_number;
	}

	public PinglunListInfo() {
		super();
	}

	/**
	 * Argument order follows the field declarations, with is_praise and total_number last; all
	 * seventeen are Strings, so a swapped pair is not caught by the compiler.
	 */
	public PinglunListInfo(String id, String user_id, String name,
			String mobile, String img, String manufacturer_id,
			String series_id, String fields_id, String fields_value,
			String comment_rank, String content, String add_time,
			String is_pass, String ip_address, String status,
			String is_praise,String total_number) {
		super();
		this.id = id;
		this.user_id = user_id;
		this.name = name;
		this.mobile = mobile;
		this.img = img;
		this.manufacturer_id = manufacturer_id;
		this.series_id = series_id;
		this.fields_id = fields_id;
		this.fields_value = fields_value;
		this.comment_rank = comment_rank;
		this.content = content;
		this.add_time = add_time;
		this.is_pass = is_pass;
		this.ip_address = ip_address;
		this.status = status;
		this.is_praise = is_praise;
		this.total_number = total_number;
	}

	public String getId() {
		return id;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getImg() {
		return img;
	}

	public String getManufacturer_id() {
		return manufacturer_id;
	}

	public String getSeries_id() {
		return series_id;
	}

	public String getFields_id() {
		return fields_id;
	}

	public String getFields_value() {
		return fields_value;
	}

	public String getComment_rank() {
		return comment_rank;
	}

	public String getContent() {
		return content;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getIs_pass() {
		return is_pass;
	}

	public String getIp_address() {
		return ip_address;
	}

	public String getStatus() {
		return status;
	}

	public String getIs_praise() {
		return is_praise;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setManufacturer_id(String manufacturer_id) {
		this.manufacturer_id = manufacturer_id;
	}

	public void setSeries_id(String series_id) {
		this.series_id = series_id;
	}

	public void setFields_id(String fields_id) {
		this.fields_id = fields_id;
	}

	public void setFields_value(String fields_value) {
		this.fields_value = fields_value;
	}

	public void setComment_rank(String comment_rank) {
		this.comment_rank = comment_rank;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setIs_pass(String is_pass) {
		this.is_pass = is_pass;
	}

	public void setIp_address(String ip_address) {
		this.ip_address = ip_address;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setIs_praise(String is_praise) {
		this.is_praise = is_praise;
	}

	@Override
	public String toString() {
		// Fields that were never set print as null.
		return "PinglunListInfo [id=" + id + ", user_id=" + user_id + ", name="
				+ name + ", mobile=" + mobile + ", img=" + img
				+ ", manufacturer_id=" + manufacturer_id + ", series_id="
				+ series_id + ", fields_id=" + fields_id + ", fields_value="
				+ fields_value + ", comment_rank=" + comment_rank
				+ ", content=" + content + ", add_time=" + add_time
				+ ", is_pass=" + is_pass + ", ip_address=" + ip_address
				+ ", status=" + status + ", is_praise=" + is_praise + "]";
	}
	
	
}
