/*
 * Holds one "max_ids" row. insert writes only the non-null fields among type, maxid and agent
 * through a Context, reports errors to the Context and returns -1 for them.
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.List;

public final class Max_ids {
	private Integer type ;
	private Integer maxid ;
	private String agent ;

	public Max_ids() {
	}

	public Max_ids(Integer type, Integer maxid, String agent) {
		this.type = type ;
		this.maxid = maxid ;
		this.agent = agent ;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getMaxid() {
		return maxid;
	}

	public void setMaxid(Integer maxid) {
		this.maxid = maxid;
	}

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	/**
	 * Builds the column and value lists in type, maxid, agent order. Setting only maxid=100 sends
	 * [maxid] and [100]. The counter increments before the attempt.
	 */
	public int insert(Context context) {
		CounterHolder.storage.increment("Max_ids.insert");
		List<String> columns = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		if (this.type != null) {
			columns.add("type");
			values.add(this.type);
		}
		if (this.maxid != null) {
			columns.add("maxid");
			values.add(this.maxid);
		}
		if (this.agent != null) {
			columns.add("agent");
			values.add(this.agent);
		}
		try {
			return context.insert("max_ids", columns, values);
		} catch (Exception e) {
			// The caller receives -1 and no exception; the error itself is left with the context.
			context.setException(e);
			return -1;
		} finally {
			context.doFinally();
		}
	}

	public int insert() {
		return this.insert(ApplicationThreadFrameWork.getContext());
	}
}
