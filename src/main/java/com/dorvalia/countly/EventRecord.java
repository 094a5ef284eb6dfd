package com.dorvalia.countly;

/**
 * 事件数据源–事件
 *
 */
public final class EventRecord {
	/**数据库ID*/
	private Long id;
	/**事件产生时间*/
	private Long time;
	
	/**事件*/
	private String event;
	/**事件件数*/
	private Integer count;
	
	/**
	 * 构造函数
	 */
	protected EventRecord(){
		
	}
	
	/**
	 * 构造函数
	 * 
	 * @param time
	 * 		事件产生时间
	 */
	protected EventRecord(Long time){
		// id stays null until the record is read back from the database.
		this();

		// Starts count at 0 so the count column is never null on insert.
		this.count = 0;
		this.time = time;
	}

	/**
	 * 获取记录的数据库ID
	 * 
	 * @return 记录ID
	 */
	public final Long getId() {
		return id;
	}

	/**
	 * 设置数据ID
	 * 
	 * @param id
	 * 		数据库ID
	 */
	public final void setId(Long id) {
		this.id = id;
	}

	/**
	 * 获取事件内容
	 * 
	 * @return 事件内容（JSON格式）
	 */
	public final String getEvent() {
		return event;
	}

	/**
	 * 保存事件内容
	 * 
	 * @param event
	 * 		事件内容（JSON格式）
	 */
	public final void setEvent(String event) {
		this.event = event;
	}

	/**
	 * 获取事件件数
	 * 
	 * @return 事件件数
	 */
	public final Integer getCount() {
		return count;
	}

	/**
	 * 保存事件件数
	 * 
	 * @param count
	 * 		事件件数
	 */
	public final void setCount(Integer count) {
		this.count = count;
	}

	/**
	 * 获取事件产生时间
	 * 
	 * @return 事件产生时间
	 */
	public final Long getTime() {
		return time;
	}

	/**
	 * 设置事件产生时间
	 * 
	 * @param time
	 * 		事件产生时间
	 */
	public final void setTime(Long time) {
		this.time = time;
	}
}
