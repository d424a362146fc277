/*
 * Holds one awardused row: rid, number, two name Strings, a String usedate and an Integer ip.
 * insert builds column names and values from the non-null fields in declaration order and passes
 * them to a Context. That Context also receives any exception and the doFinally call that follows.
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.List;

/**
* 表awardused的映射类。
*/
 public final class Awardused {
	/**
	* rid
	*/
	private Integer rid;

	/**
	* number
	*/
	private String number;

	/**
	* namefrom
	*/
	private String namefrom;

	/**
	* nameto
	*/
	private String nameto;

	/**
	* usedate
	*/
	private String usedate;

	/**
	* ip
	*/
	private Integer ip;

	public Awardused() {
		
	}

	/**
	 * The three name-like Strings number, namefrom and nameto sit next to one another, so a
	 * swapped pair still compiles; keep the field order at each call.
	 */
	public Awardused (
		Integer rid,String number,String namefrom,String nameto,String usedate,Integer ip
	) {
		
		this.rid = rid;
		this.number = number;
		this.namefrom = namefrom;
		this.nameto = nameto;
		this.usedate = usedate;
		this.ip = ip;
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
	public String getNamefrom() {
	    return namefrom;
	}
	public void setNamefrom(String namefrom) {
	    this.namefrom = namefrom;
	}
	public String getNameto() {
	    return nameto;
	}
	public void setNameto(String nameto) {
	    this.nameto = nameto;
	}
	public String getUsedate() {
	    return usedate;
	}
	public void setUsedate(String usedate) {
	    this.usedate = usedate;
	}
	public Integer getIp() {
	    return ip;
	}
	public void setIp(Integer ip) {
	    this.ip = ip;
	}

        /**
         * Returns context.insert's result, or -1 if it threw. Example: rid 4, namefrom "a" and ip
         * 100 with the rest null gives columns [rid, namefrom, ip] and values [4, "a", 100].
         */
        public int insert(Context context) {
            // The counter is bumped before any work, so failed inserts are counted as well.
            CounterHolder.storage.increment("Awardused.insert");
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

	    if ( namefrom != null ) {
		fieldName.add("namefrom");
		fieldValue.add(namefrom);
	    }

	    if ( nameto != null ) {
		fieldName.add("nameto");
		fieldValue.add(nameto);
	    }

	    // usedate is a String here and is sent as it is.
	    if ( usedate != null ) {
		fieldName.add("usedate");
		fieldValue.add(usedate);
	    }

	    // ip is sent as the Integer held; it is not converted or checked.
	    if ( ip != null ) {
		fieldName.add("ip");
		fieldValue.add(ip);
	    }

	    int ret = -1;
	    try {
                ret = context.insert("awardused",fieldName,fieldValue);
	    } catch(Exception e) {
		// The exception stays on the Context and is not rethrown.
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
