/*
 * Models a nested region response: a status code, a message and a list of top-level regions, each
 * holding child regions that hold their own children, three levels in all. Each level is a plain
 * bean with setters, getters and a toString that prints its nested list, so printing the root
 * shows the whole tree.
 */
package com.gartania.toucw.test;

import java.util.List;

public class JAvabean {

	private int status;
	private String message;
	private List<DataEntity> data;

	public void setStatus(int status) {
		this.status = status;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public List<DataEntity> getData() {
		return data;
	}

	@Override
	public String toString() {
		// data is printed through List.toString, so the output grows with the whole tree.
		return "JAvabean [status=" + status + ", message=" + message
				+ ", data=" + data + "]";
	}

	/**
	 * Property names keep their underscores, so region_name matches a JSON key of that exact name
	 * when a bean-mapping parser such as fastjson fills the object.
	 */
	public static class DataEntity {

		private String id;
		private String region_name;
		private List<ChildEntity> child;

		public void setId(String id) {
			this.id = id;
		}

		public void setRegion_name(String region_name) {
			this.region_name = region_name;
		}

		public void setChild(List<ChildEntity> child) {
			this.child = child;
		}

		public String getId() {
			return id;
		}

		public String getRegion_name() {
			return region_name;
		}

		public List<ChildEntity> getChild() {
			return child;
		}

		@Override
		public String toString() {
			// child is printed through List.toString, which calls each ChildEntity's toString in
			// turn.
			return "DataEntity [id=" + id + ", region_name=" + region_name
					+ ", child=" + child + "]";
		}

		/**
		 * The second level adds parent_id, region_type, english and add_time, all kept as strings,
		 * and nests ChildEntity1 items.
		 */
		public static class ChildEntity {

			private String id;
			private String parent_id;
			private String region_name;
			private String region_type;
			private String english;
			private String add_time;
			private List<ChildEntity1> child;

			public void setId(String id) {
				this.id = id;
			}

			public void setParent_id(String parent_id) {
				this.parent_id = parent_id;
			}

			public void setRegion_name(String region_name) {
				this.region_name = region_name;
			}

			public void setRegion_type(String region_type) {
				this.region_type = region_type;
			}

			public void setEnglish(String english) {
				this.english = english;
			}

			public void setAdd_time(String add_time) {
				this.add_time = add_time;
			}

			public void setChild(List<ChildEntity1> child) {
				this.child = child;
			}

			public String getId() {
				return id;
			}

			public String getParent_id() {
				return parent_id;
			}

			public String getRegion_name() {
				return region_name;
			}

			public String getRegion_type() {
				return region_type;
			}

			public String getEnglish() {
				return english;
			}

			public String getAdd_time() {
				return add_time;
			}

			public List<ChildEntity1> getChild() {
				return child;
			}

			@Override
			public String toString() {
				return "ChildEntity [id=" + id + ", parent_id=" + parent_id
						+ ", region_name=" + region_name + ", region_type="
						+ region_type + ", english=" + english + ", add_time="
						+ add_time + ", child=" + child + "]";
			}

			/**
			 * This is the third and deepest level, holding only id and region_name; it has no
			 * child list, so the tree stops here.
			 */
			public static class ChildEntity1 {

				private String id;
				private String region_name;

				public void setId(String id) {
					this.id = id;
				}

				public void setRegion_name(String region_name) {
					this.region_name = region_name;
				}

				public String getId() {
					return id;
				}

				public String getRegion_name() {
					return region_name;
				}

				@Override
				public String toString() {
					return "ChildEntity1 [id=" + id + ", region_name="
							+ region_name + "]";
				}

			}
		}
	}
}
