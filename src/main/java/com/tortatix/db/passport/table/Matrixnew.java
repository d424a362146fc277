/*
 * Same pattern for "matrixnew". insert writes the non-null fields among recordid, id and matrix,
 * in that column order, through a Context, and turns failures into -1.
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.List;

public final class Matrixnew {
	private Integer recordid ;
	private String id ;
	/**
	 * Stored by reference, so a caller that keeps the array and changes it also changes what a
	 * later insert sends.
	 */
	private byte[] matrix ;

	public Matrixnew() {
	}

	public Matrixnew(Integer recordid, String id, byte[] matrix) {
		this.recordid = recordid ;
		this.id = id ;
		this.matrix = matrix ;
	}

	public Integer getRecordid() {
		return recordid;
	}

	public void setRecordid(Integer recordid) {
		this.recordid = recordid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public byte[] getMatrix() {
		return matrix;
	}

	public void setMatrix(byte[] matrix) {
		this.matrix = matrix;
	}

	public int insert(Context context) {
		CounterHolder.storage.increment("Matrixnew.insert");
		List<String> columns = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		if (this.recordid != null) {
			columns.add("recordid");
			values.add(this.recordid);
		}
		if (this.id != null) {
			columns.add("id");
			values.add(this.id);
		}
		// Column order follows field order. With only id and matrix set, the lists are [id,
		// matrix] and [the id value, the array].
		if (this.matrix != null) {
			columns.add("matrix");
			values.add(this.matrix);
		}
		try {
			return context.insert("matrixnew", columns, values);
		} catch (Exception e) {
			context.setException(e);
			return -1;
		} finally {
			context.doFinally();
		}
	}

	/**
	 * Delegates to insert(Context) with the Context from ApplicationThreadFrameWork.getContext().
	 */
	public int insert() {
		return this.insert(ApplicationThreadFrameWork.getContext());
	}
}
