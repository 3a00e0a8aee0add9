/*
 * Holds one emotion entry: an int source, a String key, and a native flag that starts true and
 * changes only through setNative.
 */
package com.dradano.im.entity;

public class Emontion {
	boolean isNative=true;
	int source;
	String key;
	public Emontion(int source, String key) {
		super();
		this.source = source;
		this.key = key;
	}
	public boolean isNative() {
		return isNative;
	}
	public void setNative(boolean isNative) {
		this.isNative = isNative;
	}
	public int getSource() {
		return source;
	}
	public void setSource(int source) {
		this.source = source;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	
}
