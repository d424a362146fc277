/*
 * Maps one awardnew row, an Integer rid and a String number. insert sends whichever of the two are
 * not null to a Context as parallel name and value lists.
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.List;

/**
* 表awardnew的映射类。
*/
 public final class Awardnew {
	/**
	* rid
	*/
	private Integer rid;

	/**
	* number
	*/
	private String number;

	public Awardnew() {
		
	}

	public Awardnew (
		Integer rid,String number
	) {
		
		this.rid = rid;
		this.number = number;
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

        /**
         * Example: rid null and number "A1" gives columns [number] and values ["A1"]. Returns -1
         * if context.insert throws, after the exception is handed to the Context.
         */
        public int insert(Context context) {
            CounterHolder.storage.increment("Awardnew.insert");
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

	    int ret = -1;
	    try {
                ret = context.insert("awardnew",fieldName,fieldValue);
	    } catch(Exception e) {
		context.setException(e);
	    } finally {
		// Called on success and on failure alike.
		context.doFinally();
	    }
	    return ret;
        }

	public int insert() {
		return insert(ApplicationThreadFrameWork.getContext());
	}
}
