/*
 * Carries one row for the "matrix" table and inserts it through a Context. Only the non-null
 * fields are sent, as parallel column and value lists, and any failure is reported to the Context
 * and returned as -1.
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.List;

public final class Matrix {
	private Integer uid ;
	private Integer recordid ;
	private String matrixid ;
	/**
	 * The byte array is stored and handed back by reference, not copied. Changes made to the array
	 * after setMatrix or getMatrix therefore show up in this object and in a later insert.
	 */
	private byte[] matrix ;

	public Matrix() {
	}

	public Matrix(Integer uid, Integer recordid, String matrixid, byte[] matrix) {
		this.uid = uid ;
		this.recordid = recordid ;
		this.matrixid = matrixid ;
		this.matrix = matrix ;
	}

	public Integer getUid() {
		return uid;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	public Integer getRecordid() {
		return recordid;
	}

	public void setRecordid(Integer recordid) {
		this.recordid = recordid;
	}

	public String getMatrixid() {
		return matrixid;
	}

	public void setMatrixid(String matrixid) {
		this.matrixid = matrixid;
	}

	public byte[] getMatrix() {
		return matrix;
	}

	public void setMatrix(byte[] matrix) {
		this.matrix = matrix;
	}

	public int insert(Context context) {
		CounterHolder.storage.increment("Matrix.insert");
		List<String> columns = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		if (this.uid != null) {
			columns.add("uid");
			values.add(this.uid);
		}
		if (this.recordid != null) {
			columns.add("recordid");
			values.add(this.recordid);
		}
		if (this.matrixid != null) {
			columns.add("matrixid");
			values.add(this.matrixid);
		}
		// The array goes into values as it is. A zero-length array is not null, so it is still
		// sent.
		if (this.matrix != null) {
			columns.add("matrix");
			values.add(this.matrix);
		}
		try {
			// On success, the result is whatever context.insert returns.
			return context.insert("matrix", columns, values);
		} catch (Exception e) {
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
