/*
 * Lists the ids of awardrecord rows, highest first: either all of them or only those with status 0
 * or status 1. Each query counts its call, runs through a Context and maps rows with getResult
 * into instances holding just the id. A failure is passed to context.setException and null comes
 * back. The no-argument overloads use the Context from ApplicationThreadFrameWork.
 */
package com.tortatix.db.passport.query;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public final class Awardrecordids {

	private Integer id;

	public Awardrecordids() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * ORDER BY c.id DESC puts the largest id first; for example, ids 3, 7 and 5 come back as 7, 5,
	 * 3.
	 */
	public static List<Awardrecordids> selectall(Context context) {
		CounterHolder.storage.increment("Awardrecordids.selectall");
		try {
			PreparedStatement pst = context
					.prepareStatement("SELECT c.id AS id FROM awardrecord c ORDER BY c.id DESC");
			ResultSet rs = pst.executeQuery();
			return Awardrecordids.getResult(rs);
		} catch (Exception e) {
			context.setException(e);
			return null;
		} finally {
			context.doFinally();
		}
	}

	public static List<Awardrecordids> selectall() {
		return selectall(ApplicationThreadFrameWork.getContext());
	}

	/**
	 * Keeps only status 0 rows; rows with any other status, including 1, are left out.
	 */
	public static List<Awardrecordids> selectnew(Context context) {
		CounterHolder.storage.increment("Awardrecordids.selectnew");
		try {
			PreparedStatement pst = context
					.prepareStatement("SELECT c.id AS id FROM awardrecord c WHERE c.status = 0 ORDER BY c.id DESC");
			ResultSet rs = pst.executeQuery();
			return Awardrecordids.getResult(rs);
		} catch (Exception e) {
			context.setException(e);
			return null;
		} finally {
			context.doFinally();
		}
	}

	public static List<Awardrecordids> selectnew() {
		return selectnew(ApplicationThreadFrameWork.getContext());
	}

	/**
	 * Same shape as selectnew but filtered on status 1. No such row gives an empty list.
	 */
	public static List<Awardrecordids> selectaudited(Context context) {
		CounterHolder.storage.increment("Awardrecordids.selectaudited");
		try {
			PreparedStatement pst = context
					.prepareStatement("SELECT c.id AS id FROM awardrecord c WHERE c.status = 1 ORDER BY c.id DESC");
			ResultSet rs = pst.executeQuery();
			return Awardrecordids.getResult(rs);
		} catch (Exception e) {
			context.setException(e);
			return null;
		} finally {
			context.doFinally();
		}
	}

	public static List<Awardrecordids> selectaudited() {
		return selectaudited(ApplicationThreadFrameWork.getContext());
	}

	/**
	 * Reads column 1 as an Integer; a NULL id leaves the field null.
	 */
	public Awardrecordids(final ResultSet rs) throws Exception {
		id = (Integer) rs.getObject(1);
	}

	public static List<Awardrecordids> getResult(final ResultSet rs) throws Exception {
		List<Awardrecordids> lst = new ArrayList<Awardrecordids>();
		while (rs.next()) {
			lst.add(new Awardrecordids(rs));
		}
		return lst;
	}

}
