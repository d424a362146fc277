/*
 * Maps one awardrecord row of eleven fields. endtime, creatime and auditime are kept as Strings,
 * not Dates. insert adds each non-null field, in declaration order, to a list of column names and
 * a parallel list of values, then passes them to Context.insert. Any exception goes to the
 * Context's setException, and doFinally runs afterwards in both cases.
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.List;

/**
* 表awardrecord的映射类。
*/
 public final class Awardrecord {
	/**
	* 充值卡号
	*/
	private Integer id;

	/**
	* 活动码
	*/
	private String code;

	/**
	* number
	*/
	private Integer number;

	/**
	* 有效期
	*/
	private String endtime;

	/**
	* 创建人
	*/
	private String creator;

	/**
	* 创建时间
	*/
	private String creatime;

	/**
	* 审核人
	*/
	private String auditor;

	/**
	* 校验时间
	*/
	private String auditime;

	/**
	* 状态
	*/
	private Integer status;

	/**
	* 申请用途
	*/
	private Integer func;

	/**
	* 是否已用过
	*/
	private Integer used;

	public Awardrecord() {
		
	}

	/**
	 * Eleven parameters in field order, five of them adjacent Strings from endtime to auditime, so
	 * a swapped pair still compiles; match the order at each call.
	 */
	public Awardrecord (
		Integer id,String code,Integer number,String endtime,String creator,String creatime,String auditor,String auditime,Integer status,Integer func,Integer used
	) {
		
		this.id = id;
		this.code = code;
		this.number = number;
		this.endtime = endtime;
		this.creator = creator;
		this.creatime = creatime;
		this.auditor = auditor;
		this.auditime = auditime;
		this.status = status;
		this.func = func;
		this.used = used;
	}

	public Integer getId() {
	    return id;
	}
	public void setId(Integer id) {
	    this.id = id;
	}
	public String getCode() {
	    return code;
	}
	public void setCode(String code) {
	    this.code = code;
	}
	public Integer getNumber() {
	    return number;
	}
	public void setNumber(Integer number) {
	    this.number = number;
	}
	public String getEndtime() {
	    return endtime;
	}
	public void setEndtime(String endtime) {
	    this.endtime = endtime;
	}
	public String getCreator() {
	    return creator;
	}
	public void setCreator(String creator) {
	    this.creator = creator;
	}
	public String getCreatime() {
	    return creatime;
	}
	public void setCreatime(String creatime) {
	    this.creatime = creatime;
	}
	public String getAuditor() {
	    return auditor;
	}
	public void setAuditor(String auditor) {
	    this.auditor = auditor;
	}
	public String getAuditime() {
	    return auditime;
	}
	public void setAuditime(String auditime) {
	    this.auditime = auditime;
	}
	public Integer getStatus() {
	    return status;
	}
	public void setStatus(Integer status) {
	    this.status = status;
	}
	public Integer getFunc() {
	    return func;
	}
	public void setFunc(Integer func) {
	    this.func = func;
	}
	public Integer getUsed() {
	    return used;
	}
	public void setUsed(Integer used) {
	    this.used = used;
	}

        /**
         * Returns context.insert's result, or -1 if it threw. Example: code "X9", status 0 and
         * used 0 with every other field null gives columns [code, status, used] and values ["X9",
         * 0, 0]. A zero is still sent, since only null is skipped.
         */
        public int insert(Context context) {
            // Recorded before the lists are built, so calls that fail are counted too.
            CounterHolder.storage.increment("Awardrecord.insert");
            List<String> fieldName = new ArrayList<String>();
	    List<Object> fieldValue = new ArrayList<Object>();

	    if ( id != null ) {
		fieldName.add("id");
		fieldValue.add(id);
	    }

	    if ( code != null ) {
		fieldName.add("code");
		fieldValue.add(code);
	    }

	    if ( number != null ) {
		fieldName.add("number");
		fieldValue.add(number);
	    }

	    // endtime, creatime and auditime are sent as the Strings they hold, without parsing or
	    // checks.
	    if ( endtime != null ) {
		fieldName.add("endtime");
		fieldValue.add(endtime);
	    }

	    if ( creator != null ) {
		fieldName.add("creator");
		fieldValue.add(creator);
	    }

	    if ( creatime != null ) {
		fieldName.add("creatime");
		fieldValue.add(creatime);
	    }

	    if ( auditor != null ) {
		fieldName.add("auditor");
		fieldValue.add(auditor);
	    }

	    if ( auditime != null ) {
		fieldName.add("auditime");
		fieldValue.add(auditime);
	    }

	    if ( status != null ) {
		fieldName.add("status");
		fieldValue.add(status);
	    }

	    if ( func != null ) {
		fieldName.add("func");
		fieldValue.add(func);
	    }

	    if ( used != null ) {
		fieldName.add("used");
		fieldValue.add(used);
	    }

	    // Remains -1 when context.insert throws.
	    int ret = -1;
	    try {
                ret = context.insert("awardrecord",fieldName,fieldValue);
	    } catch(Exception e) {
		// Reported to the Context instead of being rethrown, so callers see only the -1 here.
		context.setException(e);
	    } finally {
		// Runs after both a normal return and a caught exception.
		context.doFinally();
	    }
	    return ret;
        }

	public int insert() {
		return insert(ApplicationThreadFrameWork.getContext());
	}
}
