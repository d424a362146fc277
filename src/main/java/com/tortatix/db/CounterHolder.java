/*
 * Exposes one shared static Counter constructed with the name "storage".
 */
package com.tortatix.db;

import com.goldhuman.Common.Counter;

public class CounterHolder {
	public static Counter storage = new Counter("storage");
}
