/*
 * Holds one row of the account table and writes it with insert. insert gathers each non-null field
 * into two lists of column names and values, hands them to the Context, reports any exception to
 * that Context and then calls its doFinally. The no-argument insert takes its Context from
 * ApplicationThreadFrameWork.
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
* 表account的映射类。
*/
 public final class Account {
	/**
	* id
	*/
	private Integer id;

	/**
	* name
	*/
	private String name;

	/**
	* 密码
	*/
	private byte[] passwd;

	/**
	* creatime
	*/
	private Date creatime;

	/**
	* 用户类型
	*/
	private Integer usertype;

	public Account() {
		
	}

	public Account (
		Integer id,String name,byte[] passwd,Date creatime,Integer usertype
	) {
		
		this.id = id;
		this.name = name;
		this.passwd = passwd;
		this.creatime = creatime;
		this.usertype = usertype;
	}

	public Integer getId() {
	    return id;
	}
	public void setId(Integer id) {
	    this.id = id;
	}
	public String getName() {
	    return name;
	}
	public void setName(String name) {
	    this.name = name;
	}
	public byte[] getPasswd() {
	    return passwd;
	}
	/**
	 * Keeps the caller's array itself rather than a copy, so later changes to that array show up
	 * in what insert sends.
	 */
	public void setPasswd(byte[] passwd) {
	    this.passwd = passwd;
	}
	public Date getCreatime() {
	    return creatime;
	}
	public void setCreatime(Date creatime) {
	    this.creatime = creatime;
	}
	public Integer getUsertype() {
	    return usertype;
	}
	public void setUsertype(Integer usertype) {
	    this.usertype = usertype;
	}

        /**
         * Returns what context.insert returns, or -1 if it threw. The exception goes to
         * context.setException instead of being rethrown, so a caller has to check the Context to
         * tell a failure apart. Example: with only name "bob" and usertype 2 set, the columns are
         * [name, usertype] and the values are ["bob", 2].
         */
        public int insert(Context context) {
            // Counted before any work, so failed inserts are counted too.
            CounterHolder.storage.increment("Account.insert");
            List<String> fieldName = new ArrayList<String>();
	    List<Object> fieldValue = new ArrayList<Object>();

	    // A null field is left out of both lists, which keeps the i-th name paired with the i-th
	    // value.
	    if ( id != null ) {
		fieldName.add("id");
		fieldValue.add(id);
	    }

	    if ( name != null ) {
		fieldName.add("name");
		fieldValue.add(name);
	    }

	    if ( passwd != null ) {
		fieldName.add("passwd");
		fieldValue.add(passwd);
	    }

	    if ( creatime != null ) {
		fieldName.add("creatime");
		fieldValue.add(creatime);
	    }

	    if ( usertype != null ) {
		fieldName.add("usertype");
		fieldValue.add(usertype);
	    }

	    int ret = -1;
	    try {
                ret = context.insert("account",fieldName,fieldValue);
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
