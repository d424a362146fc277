/*
 * Represents one auth row of three Integer fields, userid, zoneid and rid. insert writes the
 * non-null ones, in that order, through a Context.
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.List;

/**
* 表auth的映射类。
*/
 public final class Auth {
	/**
	* userid
	*/
	private Integer userid;

	/**
	* zoneid
	*/
	private Integer zoneid;

	/**
	* rid
	*/
	private Integer rid;

	public Auth() {
		
	}

	public Auth (
		Integer userid,Integer zoneid,Integer rid
	) {
		
		this.userid = userid;
		this.zoneid = zoneid;
		this.rid = rid;
	}

	public Integer getUserid() {
	    return userid;
	}
	public void setUserid(Integer userid) {
	    this.userid = userid;
	}
	public Integer getZoneid() {
	    return zoneid;
	}
	public void setZoneid(Integer zoneid) {
	    this.zoneid = zoneid;
	}
	public Integer getRid() {
	    return rid;
	}
	public void setRid(Integer rid) {
	    this.rid = rid;
	}

        /**
         * Returns context.insert's result, or -1 after an exception, which is passed to
         * context.setException; doFinally runs on both paths. Example: userid 5 and rid 9 with
         * zoneid null sends columns [userid, rid] and values [5, 9].
         */
        public int insert(Context context) {
            CounterHolder.storage.increment("Auth.insert");
            List<String> fieldName = new ArrayList<String>();
	    List<Object> fieldValue = new ArrayList<Object>();

	    if ( userid != null ) {
		fieldName.add("userid");
		fieldValue.add(userid);
	    }

	    if ( zoneid != null ) {
		fieldName.add("zoneid");
		fieldValue.add(zoneid);
	    }

	    if ( rid != null ) {
		fieldName.add("rid");
		fieldValue.add(rid);
	    }

	    int ret = -1;
	    try {
                ret = context.insert("auth",fieldName,fieldValue);
	    } catch(Exception e) {
		context.setException(e);
	    } finally {
		context.doFinally();
	    }
	    return ret;
        }

	/**
	 * Same as insert(Context), using the Context from ApplicationThreadFrameWork.getContext().
	 */
	public int insert() {
		return insert(ApplicationThreadFrameWork.getContext());
	}
}
