/*
 * Holds one awardpoint row: two user ids, the points and score granted, and two Date fields.
 * insert copies each non-null field, in declaration order, into a list of column names and a
 * matching list of values. It hands both lists to the Context, which also receives any exception
 * and the closing doFinally call.
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
* 表awardpoint的映射类。
*/
 public final class Awardpoint {
	/**
	* 邀请uid
	*/
	private Integer fromuid;

	/**
	* 被邀请uid
	*/
	private Integer touid;

	/**
	* 得到的积分
	*/
	private Integer point;

	/**
	* 得到的虚拟币
	*/
	private Integer score;

	/**
	* 邀请的时间
	*/
	private Date awarddate;

	/**
	* 处理的时间
	*/
	private Date usedate;

	public Awardpoint() {
		
	}

	public Awardpoint (
		Integer fromuid,Integer touid,Integer point,Integer score,Date awarddate,Date usedate
	) {
		
		this.fromuid = fromuid;
		this.touid = touid;
		this.point = point;
		this.score = score;
		// Both Date arguments are kept as the objects passed in, not copies.
		this.awarddate = awarddate;
		this.usedate = usedate;
	}

	public Integer getFromuid() {
	    return fromuid;
	}
	public void setFromuid(Integer fromuid) {
	    this.fromuid = fromuid;
	}
	public Integer getTouid() {
	    return touid;
	}
	public void setTouid(Integer touid) {
	    this.touid = touid;
	}
	public Integer getPoint() {
	    return point;
	}
	public void setPoint(Integer point) {
	    this.point = point;
	}
	public Integer getScore() {
	    return score;
	}
	public void setScore(Integer score) {
	    this.score = score;
	}
	public Date getAwarddate() {
	    return awarddate;
	}
	public void setAwarddate(Date awarddate) {
	    this.awarddate = awarddate;
	}
	public Date getUsedate() {
	    return usedate;
	}
	public void setUsedate(Date usedate) {
	    this.usedate = usedate;
	}

        /**
         * Example: fromuid 3, touid 8 and point 50 with the rest null gives columns [fromuid,
         * touid, point] and values [3, 8, 50]. The result is context.insert's return value, or -1
         * if it threw.
         */
        public int insert(Context context) {
            // Recorded first, so a failing insert is still counted.
            CounterHolder.storage.increment("Awardpoint.insert");
            List<String> fieldName = new ArrayList<String>();
	    List<Object> fieldValue = new ArrayList<Object>();

	    if ( fromuid != null ) {
		fieldName.add("fromuid");
		fieldValue.add(fromuid);
	    }

	    if ( touid != null ) {
		fieldName.add("touid");
		fieldValue.add(touid);
	    }

	    if ( point != null ) {
		fieldName.add("point");
		fieldValue.add(point);
	    }

	    if ( score != null ) {
		fieldName.add("score");
		fieldValue.add(score);
	    }

	    // Dates go to context.insert as Date objects; formatting them is up to the Context.
	    if ( awarddate != null ) {
		fieldName.add("awarddate");
		fieldValue.add(awarddate);
	    }

	    if ( usedate != null ) {
		fieldName.add("usedate");
		fieldValue.add(usedate);
	    }

	    // Left at -1 when context.insert throws, because the catch only reports the exception to
	    // the Context.
	    int ret = -1;
	    try {
                ret = context.insert("awardpoint",fieldName,fieldValue);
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
