/*
 * Holds one "mobilekey" row. insert sends the non-null fields among uid, mobilealgorithm and
 * mobilekey as parallel column and value lists through a Context. Any failure is recorded on the
 * Context and returned as -1.
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.List;

public final class Mobilekey {
	private Integer uid ;
	private Integer mobilealgorithm ;
	private Integer mobilekey ;

	public Mobilekey() {
	}

	public Mobilekey(Integer uid, Integer mobilealgorithm, Integer mobilekey) {
		this.uid = uid ;
		this.mobilealgorithm = mobilealgorithm ;
		this.mobilekey = mobilekey ;
	}

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public Integer getMobilealgorithm() {
		return mobilealgorithm;
	}

	public void setMobilealgorithm(Integer mobilealgorithm) {
		this.mobilealgorithm = mobilealgorithm;
	}

	public Integer getMobilekey() {
		return mobilekey;
	}

	public void setMobilekey(Integer mobilekey) {
		this.mobilekey = mobilekey;
	}

	/**
	 * With uid=12 and mobilekey=0 but mobilealgorithm null, the lists become [uid, mobilekey] and
	 * [12, 0]. Zero is a value and is sent; only null is dropped.
	 */
	public int insert(Context context) {
		CounterHolder.storage.increment("Mobilekey.insert");
		List<String> columns = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		if (this.uid != null) {
			columns.add("uid");
			values.add(this.uid);
		}
		if (this.mobilealgorithm != null) {
			columns.add("mobilealgorithm");
			values.add(this.mobilealgorithm);
		}
		if (this.mobilekey != null) {
			columns.add("mobilekey");
			values.add(this.mobilekey);
		}
		try {
			return context.insert("mobilekey", columns, values);
		} catch (Exception e) {
			context.setException(e);
			return -1;
		} finally {
			// Runs whether insert returned normally or returned -1.
			context.doFinally();
		}
	}

	public int insert() {
		return this.insert(ApplicationThreadFrameWork.getContext());
	}
}
