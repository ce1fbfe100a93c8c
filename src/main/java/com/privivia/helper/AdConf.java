package com.privivia.helper;

/**
 * One entry of an online ad list: a network name and its percentage.
 */
public class AdConf {
	private String name;
	private int priority;

	public AdConf(String name, int priority) {
		this.name = name;
		this.priority = priority;
	}

	public String getName() {
		return name;
	}

	public int getPriority() {
		return priority;
	}
}
