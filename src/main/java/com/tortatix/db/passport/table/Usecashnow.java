/*
 * Holds one row for the usecashnow table and inserts it through a Context. Its fields match
 * Usecashlog's except that there is no fintime. insert increments the Usecashnow.insert counter
 * and builds matching column and value lists from the non-null fields only. The table name and
 * both lists go to context.insert. A thrown exception is stored with context.setException and
 * reported as -1, and context.doFinally runs after every attempt.
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Usecashnow {
   /**
    * Nullable fields: null means unset and its column is skipped by insert, while 0 is sent like
    * any other value.
    */
   private Integer userid;
   private Integer zoneid;
   private Integer sn;
   private Integer aid;
   private Integer point;
   private Integer cash;
   private Integer status;
   private Date creatime;
   public Usecashnow(){
   }
   /**
    * Takes the eight values in field order; a null argument keeps that column out of insert.
    */
   public Usecashnow(Integer userid, Integer zoneid, Integer sn, Integer aid, Integer point, Integer cash, Integer status, Date creatime){
      this.userid=userid;
      this.zoneid=zoneid;
      this.sn=sn;
      this.aid=aid;
      this.point=point;
      this.cash=cash;
      this.status=status;
      this.creatime=creatime;
   }
   public Integer getUserid(){
      return this.userid;
   }
   public void setUserid(Integer userid){ 
      this.userid=userid;
   }
   public Integer getZoneid(){
      return this.zoneid;
   }
   public void setZoneid(Integer zoneid){ 
      this.zoneid=zoneid;
   }
   public Integer getSn(){
      return this.sn;
   }
   public void setSn(Integer sn){ 
      this.sn=sn;
   }
   public Integer getAid(){
      return this.aid;
   }
   public void setAid(Integer aid){ 
      this.aid=aid;
   }
   public Integer getPoint(){
      return this.point;
   }
   public void setPoint(Integer point){ 
      this.point=point;
   }
   public Integer getCash(){
      return this.cash;
   }
   public void setCash(Integer cash){ 
      this.cash=cash;
   }
   public Integer getStatus(){
      return this.status;
   }
   public void setStatus(Integer status){ 
      this.status=status;
   }
   public Date getCreatime(){
      return this.creatime;
   }
   public void setCreatime(Date creatime){ 
      this.creatime=creatime;
   }

   /**
    * Returns context.insert's result, or -1 if it throws. The counter is bumped before anything
    * can fail.
    */
   public int insert(Context context){
      CounterHolder.storage.increment("Usecashnow.insert");
      // Each branch adds to both lists together, so position i of columns always belongs to
      // position i of values.
      List columns=new ArrayList();
      List values=new ArrayList();
      // Example: userid=4, zoneid=2 and status=1, with the rest null, gives columns [userid,
      // zoneid, status] and values [4, 2, 1]. With all fields null, two empty lists are still
      // passed to context.insert.
      if (this.userid!=null){
         columns.add("userid");
         values.add(this.userid);
      }
      if (this.zoneid!=null){
         columns.add("zoneid");
         values.add(this.zoneid);
      }
      if (this.sn!=null){
         columns.add("sn");
         values.add(this.sn);
      }
      if (this.aid!=null){
         columns.add("aid");
         values.add(this.aid);
      }
      if (this.point!=null){
         columns.add("point");
         values.add(this.point);
      }
      if (this.cash!=null){
         columns.add("cash");
         values.add(this.cash);
      }
      if (this.status!=null){
         columns.add("status");
         values.add(this.status);
      }
      if (this.creatime!=null){
         columns.add("creatime");
         values.add(this.creatime);
      }
      try{
         return context.insert("usecashnow", columns, values);
      }catch (Exception e){
         context.setException(e);
         return -1;
      }finally{
         // Called on both the normal and the -1 path, so each insert ends with one doFinally.
         context.doFinally();
      }
   }


   /**
    * Delegates to insert(Context) with the context from ApplicationThreadFrameWork.getContext().
    */
   public int insert(){
      return insert(ApplicationThreadFrameWork.getContext());
   }
}
