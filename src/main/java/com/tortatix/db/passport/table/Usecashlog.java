/*
 * Holds one row for the usecashlog table, with seven Integer fields and two Dates, and inserts it
 * through a Context. insert bumps the Usecashlog.insert counter and adds every non-null field, in
 * declaration order, to paired column and value lists. It then passes those lists with the table
 * name to context.insert. An exception goes to context.setException and yields -1, and
 * context.doFinally runs after either outcome. The parameterless insert uses
 * ApplicationThreadFrameWork.getContext().
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Usecashlog {
   /**
    * Every field is nullable. A null field is omitted from the insert entirely, while zero values
    * are sent as given.
    */
   private Integer userid;
   private Integer zoneid;
   private Integer sn;
   private Integer aid;
   private Integer point;
   private Integer cash;
   private Integer status;
   private Date creatime;
   private Date fintime;
   public Usecashlog(){
   }
   /**
    * Argument order matches the field order, so creatime comes before fintime; null arguments keep
    * those columns out of insert.
    */
   public Usecashlog(Integer userid, Integer zoneid, Integer sn, Integer aid, Integer point, Integer cash, Integer status, Date creatime, Date fintime){
      this.userid=userid;
      this.zoneid=zoneid;
      this.sn=sn;
      this.aid=aid;
      this.point=point;
      this.cash=cash;
      this.status=status;
      this.creatime=creatime;
      this.fintime=fintime;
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
   public Date getFintime(){
      return this.fintime;
   }
   public void setFintime(Date fintime){ 
      this.fintime=fintime;
   }

   /**
    * Returns context.insert's result, or -1 when it throws. The counter is incremented first, so
    * even failing calls are counted.
    */
   public int insert(Context context){
      CounterHolder.storage.increment("Usecashlog.insert");
      // Raw lists mixing Integer and Date. Each branch adds to both lists, keeping column i paired
      // with value i.
      List columns=new ArrayList();
      List values=new ArrayList();
      // Example: userid=10, cash=50 and creatime set, the rest null, gives columns [userid, cash,
      // creatime] and values [10, 50, that Date]. fintime stays out until it is set.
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
      if (this.fintime!=null){
         columns.add("fintime");
         values.add(this.fintime);
      }
      try{
         return context.insert("usecashlog", columns, values);
      }catch (Exception e){
         // The exception is kept on the context rather than rethrown, so the return value alone
         // shows only -1.
         context.setException(e);
         return -1;
      }finally{
         // Runs on the success path and on the -1 path, after the result is fixed.
         context.doFinally();
      }
   }


   /**
    * Same steps as insert(Context), with the context from ApplicationThreadFrameWork.getContext().
    */
   public int insert(){
      return insert(ApplicationThreadFrameWork.getContext());
   }
}
