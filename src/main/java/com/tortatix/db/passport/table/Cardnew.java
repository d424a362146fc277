/*
 * Maps one cardnew row, an Integer rid, a String number and an Integer status. insert writes the
 * non-null ones through a Context as matching lists of column names and values.
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.List;

/**
* 表cardnew的映射类。
*/
 public final class Cardnew {
	/**
	* rid
	*/
	private Integer rid;

	/**
	* number
	*/
	private String number;

	/**
	* status
	*/
	private Integer status;

	public Cardnew() {
		
	}

	public Cardnew (
		Integer rid,String number,Integer status
	) {
		
		this.rid = rid;
		this.number = number;
		this.status = status;
	}

	public Integer getRid() {
	    return rid;
	}
	public void setRid(Integer rid) {
	    this.rid = rid;
	}
	public String getNumber() {
	    return number;
	}
	public void setNumber(String number) {
	    this.number = number;
	}
	public Integer getStatus() {
	    return status;
	}
	public void setStatus(Integer status) {
	    this.status = status;
	}

        /**
         * Returns context.insert's result, or -1 after an exception, which goes to
         * context.setException; doFinally follows either way. Example: number "C7" and status 1
         * with rid null gives columns [number, status] and values ["C7", 1].
         */
        public int insert(Context context) {
            CounterHolder.storage.increment("Cardnew.insert");
            List<String> fieldName = new ArrayList<String>();
	    List<Object> fieldValue = new ArrayList<Object>();

	    if ( rid != null ) {
		fieldName.add("rid");
		fieldValue.add(rid);
	    }

	    if ( number != null ) {
		fieldName.add("number");
		fieldValue.add(number);
	    }

	    if ( status != null ) {
		fieldName.add("status");
		fieldValue.add(status);
	    }

	    int ret = -1;
	    try {
                ret = context.insert("cardnew",fieldName,fieldValue);
	    } catch(Exception e) {
		context.setException(e);
	    } finally {
		context.doFinally();
	    }
	    return ret;
        }

	/**
	 * Delegates to insert(Context) with the Context from ApplicationThreadFrameWork.getContext().
	 */
	public int insert() {
		return insert(ApplicationThreadFrameWork.getContext());
	}
}
