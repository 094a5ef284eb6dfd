/*
 * Serializable tree node for the info menu. Each node carries a service number and title, an
 * optional body, code, lock flag and branch number, and a list of child nodes.
 * ExpandInfoListAdapter uses the children of one top-level node as its groups.
 */
package com.wellebex.winner.application.hsactivity.info.list;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 资讯节点
 */
public final class InfoNode implements Serializable {
	/** 服务号 */
	private String service;
	/** 中文名称 */
	private String title;
	/** 描述 */
	private String body;
	/** 附加数据 */
	private String code;
	/** 子节点列 */
	private ArrayList<InfoNode> children;
	/**牌照锁**/
	private String lockFlag = "";
	/**功能参数**/
	private String requestParam = "";
	
	public InfoNode(String service, String title) {
		this.service = service;
		this.title = title;
	}
	
	/**
	 * 获取机构编号
	 * @return 机构编号
	 */
	public final String getBranchNo() {
		// The branch number is kept in requestParam, so getBranchNo and setBranchNo read and write
		// that field, which starts out empty.
		return requestParam;
	}
	/**
	 * 设置机构编号
	 * @param branchNo
	 */
	public final void setBranchNo(String branchNo) {
		this.requestParam = branchNo;
	}
	/**
	 * 获取牌照锁
	 * @return 牌照锁
	 */
	public final String getLockFlag() {
		return lockFlag;
	}
	
	/**
	 * 设置牌照锁
	 * @param lockFlag
	 */
	public final void setLockFlag(String lockFlag) {
		this.lockFlag = lockFlag;
	}
	
	public final String getService() {
		return service;
	}

	public final String getTitle() {
		return title;
	}

	public final void setChildren(ArrayList<InfoNode> children) {
		this.children = children;
	}

	public final ArrayList<InfoNode> getChildren() {
		// Creates and keeps an empty list on first access, so callers never get null and any items
		// they add stay in this node.
		if (children == null) {
			children = new ArrayList<InfoNode>();
		}
		return children;
	}

	public final void setBody(String body) {
		this.body = body;
	}

	public final void setCode(String code) {
		this.code = code;
	}
	
	public final String getCode() {
		return code;
	}
}
