/*
 * Maps one row of the point table: eight nullable fields, set by constructor or setters, are
 * written by insert. insert increments the Point.insert counter and collects each non-null field
 * as a column name plus value, in declaration order. It then passes the table name and both lists
 * to context.insert. An exception ends in context.setException and a -1 result, and
 * context.doFinally runs after both outcomes. The parameterless insert uses the context from
 * ApplicationThreadFrameWork.getContext().
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Point {
   private Integer uid;
   private Integer aid;
   private Integer time;
   private Integer zoneid;
   private Integer zonelocalid;
   private Date accountstart;
   private Date lastlogin;
   private Date enddate;
   public Point(){
   }
   /**
    * Parameter order matches the field order, and a null argument means that column is left out of
    * insert.
    */
   public Point(Integer uid, Integer aid, Integer time, Integer zoneid, Integer zonelocalid, Date accountstart, Date lastlogin, Date enddate){
      this.uid=uid;
      this.aid=aid;
      this.time=time;
      this.zoneid=zoneid;
      this.zonelocalid=zonelocalid;
      this.accountstart=accountstart;
      this.lastlogin=lastlogin;
      this.enddate=enddate;
   }
   public Integer getUid(){
      return this.uid;
   }
   public void setUid(Integer uid){ 
      this.uid=uid;
   }
   public Integer getAid(){
      return this.aid;
   }
   public void setAid(Integer aid){ 
      this.aid=aid;
   }
   public Integer getTime(){
      return this.time;
   }
   public void setTime(Integer time){ 
      this.time=time;
   }
   public Integer getZoneid(){
      return this.zoneid;
   }
   public void setZoneid(Integer zoneid){ 
      this.zoneid=zoneid;
   }
   public Integer getZonelocalid(){
      return this.zonelocalid;
   }
   public void setZonelocalid(Integer zonelocalid){ 
      this.zonelocalid=zonelocalid;
   }
   public Date getAccountstart(){
      return this.accountstart;
   }
   public void setAccountstart(Date accountstart){ 
      this.accountstart=accountstart;
   }
   public Date getLastlogin(){
      return this.lastlogin;
   }
   public void setLastlogin(Date lastlogin){ 
      this.lastlogin=lastlogin;
   }
   public Date getEnddate(){
      return this.enddate;
   }
   public void setEnddate(Date enddate){ 
      this.enddate=enddate;
   }

   /**
    * Returns context.insert's result unchanged, or -1 when it throws. The counter is bumped before
    * anything can fail, so every call is counted.
    */
   public int insert(Context context){
      CounterHolder.storage.increment("Point.insert");
      // Both lists grow in step, so position i of columns always names position i of values.
      // values mixes Integer and Date entries.
      List columns=new ArrayList();
      List values=new ArrayList();
      // Example: uid=3, zoneid=1 and lastlogin set, the rest null, gives columns [uid, zoneid,
      // lastlogin] and values [3, 1, that Date]. A field set to 0 is still sent, because only null
      // is skipped.
      if (this.uid!=null){
         columns.add("uid");
         values.add(this.uid);
      }
      if (this.aid!=null){
         columns.add("aid");
         values.add(this.aid);
      }
      if (this.time!=null){
         columns.add("time");
         values.add(this.time);
      }
      if (this.zoneid!=null){
         columns.add("zoneid");
         values.add(this.zoneid);
      }
      if (this.zonelocalid!=null){
         columns.add("zonelocalid");
         values.add(this.zonelocalid);
      }
      if (this.accountstart!=null){
         columns.add("accountstart");
         values.add(this.accountstart);
      }
      if (this.lastlogin!=null){
         columns.add("lastlogin");
         values.add(this.lastlogin);
      }
      if (this.enddate!=null){
         columns.add("enddate");
         values.add(this.enddate);
      }
      try{
         return context.insert("point", columns, values);
      }catch (Exception e){
         context.setException(e);
         return -1;
      }finally{
         // Reached on success and on failure alike, after the return value has been computed.
         context.doFinally();
      }
   }


   /**
    * Same steps as insert(Context), using the context from
    * ApplicationThreadFrameWork.getContext().
    */
   public int insert(){
      return insert(ApplicationThreadFrameWork.getContext());
   }
}
