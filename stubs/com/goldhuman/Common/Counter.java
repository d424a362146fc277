package com.goldhuman.Common;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the outside counter library: only what CounterHolder and the passport classes
 * call. Counts calls per key under one named counter.
 */
public class Counter{
	private final String name;
	private final ConcurrentHashMap<String, AtomicLong> counts = new ConcurrentHashMap<String, AtomicLong>();

	public Counter(String name){
		this.name = name;
	}

	public void increment(String key){
		counts.computeIfAbsent(key, k -> new AtomicLong()).incrementAndGet();
	}
}
