/*
 * Models a response as a three-level tree. The top object holds an int status, a message and a
 * list of DataEntity. Each DataEntity holds an id, a region name and a list of ChildEntity, and
 * each ChildEntity adds parent_id, region_type, english and add_time plus a list of ChildEntity1,
 * which has no children and ends the tree. Every level is filled by setters, and each toString
 * embeds its child list's output.
 */
package com.gartania.toucw.bean;

import java.util.List;

public class JAvabean {

	/**
	 * Being an int, status reads 0 until set, so an unset value cannot be told apart from a real
	 * 0.
	 */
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
		return "JAvabean [status=" + status + ", message=" + message
				+ ", data=" + data + "]";
	}

	/**
	 * Static nested, so DataEntity instances are created on their own, without an outer JAvabean.
	 */
	public static class DataEntity {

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

		/**
		 * Null until setChild runs, so code walking the tree must allow for null at this level.
		 */
		private List<ChildEntity> child;

		public void setChild(List<ChildEntity> child) {
			this.child = child;
		}

		public List<ChildEntity> getChild() {
			return child;
		}

		@Override
		public String toString() {
			return "DataEntity [id=" + id + ", region_name=" + region_name
					+ ", child=" + child + "]";
		}

		public static class ChildEntity {

			private String id;
			/**
			 * parent_id is plain text; nothing here checks that it equals the id of the DataEntity
			 * holding this child.
			 */
			private String parent_id;
			private String region_name;
			private String region_type;
			private String english;
			private String add_time;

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

			private List<ChildEntity1> child;

			/**
			 * Includes the child list, so printing the top object prints every level, and the
			 * output grows with the size of the whole tree.
			 */
			@Override
			public String toString() {
				return "ChildEntity [id=" + id + ", parent_id=" + parent_id
						+ ", region_name=" + region_name + ", region_type="
						+ region_type + ", english=" + english + ", add_time="
						+ add_time + ", child=" + child + "]";
			}

			/**
			 * The leaf level holds only id and region_name and has no child list, so the tree
			 * stops here.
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
