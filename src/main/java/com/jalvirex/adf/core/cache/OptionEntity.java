/*
 * Label and value pair for option lists. Equality and hash code use only the label, so two entries
 * with the same label but different values are equal and collide in hashed collections; toString
 * also yields just the label.
 */
package com.jalvirex.adf.core.cache;

/**
 * 下拉框数据封装类
 */
public class OptionEntity {
	private String label = "";
	private String value = "";

	public OptionEntity(String label, String value) {
		this.setLabel(label);
		this.setValue(value);
	}

	public
	String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String toJsonString() {
		// Builds {"label":"value"} by plain string concatenation.
		return "{\"" + this.label + "\":\"" + this.value + "\"}";
	}

	@Override
	public String toString() {
		return this.label;
	}

	@Override
	public boolean equals(Object obj) {
		boolean flag = true;
		if (this != obj) {
			if (!(obj instanceof OptionEntity)) {
				flag = false;
			} else {
				OptionEntity temp = (OptionEntity) obj;
				if (!this.label.equals(temp.label)) {
					flag = false;
				}
			}
		}
		return flag;
	}

	@Override
	public int hashCode() {
		return this.label.hashCode();
	}
}
