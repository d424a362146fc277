/*
 * Maps one row of the activecode table, whose single field code is written by insert through a
 * Context only when it is not null.
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.List;

/**
* 表activecode的映射类。
*/
 public final class Activecode {
	/**
	* code
	*/
	private String code;

	public Activecode() {
		
	}

	public Activecode (
		String code
	) {
		
		this.code = code;
	}

	public String getCode() {
	    return code;
	}
	public void setCode(String code) {
	    this.code = code;
	}

        public int insert(Context context) {
            CounterHolder.storage.increment("Activecode.insert");
            List<String> fieldName = new ArrayList<String>();
	    List<Object> fieldValue = new ArrayList<Object>();

	    // With code null both lists stay empty, and context.insert is called with no columns.
	    if ( code != null ) {
		fieldName.add("code");
		fieldValue.add(code);
	    }

	    // Stays -1 if context.insert throws; the exception is passed to the Context instead.
	    int ret = -1;
	    try {
                ret = context.insert("activecode",fieldName,fieldValue);
	    } catch(Exception e) {
		context.setException(e);
	    } finally {
		context.doFinally();
	    }
	    return ret;
        }

	public int insert() {
		return insert(ApplicationThreadFrameWork.getContext());
	}
}
