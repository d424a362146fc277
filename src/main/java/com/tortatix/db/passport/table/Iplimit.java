/*
 * Holds one row's worth of values for the "iplimit" table and writes that row through a Context.
 * Callers fill the fields with the constructor or the setters, then call insert. insert sends only
 * the fields that are not null, as a list of column names and a matching list of values. A failed
 * write is reported to the Context and comes back as -1 rather than as an exception. The Context's
 * doFinally step runs after every attempt.
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.List;

public final class Iplimit {
	private Integer uid ;
	private Integer ipaddr1 ;
	private String ipmask1 ;
	private Integer ipaddr2 ;
	private String ipmask2 ;
	private Integer ipaddr3 ;
	private String ipmask3 ;
	private String enable ;
	private String lockstatus ;
	private String autolock ;

	public Iplimit() {
	}

	/**
	 * No checks are made here, and every argument may be null. A null field is left out of a later
	 * insert entirely rather than being written as null.
	 */
	public Iplimit(Integer uid, Integer ipaddr1, String ipmask1, Integer ipaddr2, String ipmask2, Integer ipaddr3, String ipmask3, String enable, String lockstatus, String autolock) {
		this.uid = uid ;
		this.ipaddr1 = ipaddr1 ;
		this.ipmask1 = ipmask1 ;
		this.ipaddr2 = ipaddr2 ;
		this.ipmask2 = ipmask2 ;
		this.ipaddr3 = ipaddr3 ;
		this.ipmask3 = ipmask3 ;
		this.enable = enable ;
		this.lockstatus = lockstatus ;
		this.autolock = autolock ;
	}

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public Integer getIpaddr1() {
		return ipaddr1;
	}

	public void setIpaddr1(Integer ipaddr1) {
		this.ipaddr1 = ipaddr1;
	}

	public String getIpmask1() {
		return ipmask1;
	}

	public void setIpmask1(String ipmask1) {
		this.ipmask1 = ipmask1;
	}

	public Integer getIpaddr2() {
		return ipaddr2;
	}

	public void setIpaddr2(Integer ipaddr2) {
		this.ipaddr2 = ipaddr2;
	}

	public String getIpmask2() {
		return ipmask2;
	}

	public void setIpmask2(String ipmask2) {
		this.ipmask2 = ipmask2;
	}

	public Integer getIpaddr3() {
		return ipaddr3;
	}

	public void setIpaddr3(Integer ipaddr3) {
		this.ipaddr3 = ipaddr3;
	}

	public String getIpmask3() {
		return ipmask3;
	}

	public void setIpmask3(String ipmask3) {
		this.ipmask3 = ipmask3;
	}

	public String getEnable() {
		return enable;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	public String getLockstatus() {
		return lockstatus;
	}

	public void setLockstatus(String lockstatus) {
		this.lockstatus = lockstatus;
	}

	public String getAutolock() {
		return autolock;
	}

	public void setAutolock(String autolock) {
		this.autolock = autolock;
	}

	public int insert(Context context) {
		// The counter is bumped before any work is done, so it counts attempts, including ones
		// that later fail.
		CounterHolder.storage.increment("Iplimit.insert");
		// columns and values are parallel lists: entry i of one always pairs with entry i of the
		// other, because each branch below adds to both together. With uid=7 and enable="1" and
		// every other field null, they end up as [uid, enable] and [7, "1"].
		List<String> columns = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		if (this.uid != null) {
			columns.add("uid");
			values.add(this.uid);
		}
		if (this.ipaddr1 != null) {
			columns.add("ipaddr1");
			values.add(this.ipaddr1);
		}
		if (this.ipmask1 != null) {
			columns.add("ipmask1");
			values.add(this.ipmask1);
		}
		if (this.ipaddr2 != null) {
			columns.add("ipaddr2");
			values.add(this.ipaddr2);
		}
		if (this.ipmask2 != null) {
			columns.add("ipmask2");
			values.add(this.ipmask2);
		}
		if (this.ipaddr3 != null) {
			columns.add("ipaddr3");
			values.add(this.ipaddr3);
		}
		if (this.ipmask3 != null) {
			columns.add("ipmask3");
			values.add(this.ipmask3);
		}
		if (this.enable != null) {
			columns.add("enable");
			values.add(this.enable);
		}
		if (this.lockstatus != null) {
			columns.add("lockstatus");
			values.add(this.lockstatus);
		}
		if (this.autolock != null) {
			columns.add("autolock");
			values.add(this.autolock);
		}
		// If every field is null, both lists reach context.insert empty.
		try {
			return context.insert("iplimit", columns, values);
		} catch (Exception e) {
			// The exception is handed to the context and not rethrown, so a caller learns of the
			// failure only from the -1 or from the context.
			context.setException(e);
			return -1;
		} finally {
			// Runs on success and on failure alike, after the return value has been computed.
			context.doFinally();
		}
	}

	/**
	 * Writes the row through whatever Context ApplicationThreadFrameWork.getContext() returns at
	 * the time of the call.
	 */
	public int insert() {
		return this.insert(ApplicationThreadFrameWork.getContext());
	}
}
