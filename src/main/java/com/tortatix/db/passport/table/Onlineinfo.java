/*
 * Holds one row of values for the onlineinfo table and writes it through a Context. Callers fill
 * the fields by constructor or setters, then call insert. insert counts the call, turns each
 * non-null field into a paired column name and value, and passes both lists with the table name to
 * context.insert. A thrown exception goes to context.setException and the result becomes -1, and
 * context.doFinally runs after the attempt on both paths. The no-argument insert does the same
 * with the context from ApplicationThreadFrameWork.getContext().
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Onlineinfo {
   /**
    * Every field is a boxed or reference type, so null means the value was never set and insert
    * leaves that column out instead of sending a zero.
    */
   private Integer account_pay;
   private Integer account_pay_now;
   private Integer account_month;
   private Integer account_month_now;
   private Integer online_total;
   private Integer online_pay;
   private Integer online_month;
   private Integer online_freesvr;
   private Integer online_freesvr_payed;
   private Date statdate;
   public Onlineinfo(){
   }
   /**
    * Arguments follow the field order one to one; passing null for any of them keeps that column
    * out of a later insert.
    */
   public Onlineinfo(Integer account_pay, Integer account_pay_now, Integer account_month, Integer account_month_now, Integer online_total, Integer online_pay, Integer online_month, Integer online_freesvr, Integer online_freesvr_payed, Date statdate){
      this.account_pay=account_pay;
      this.account_pay_now=account_pay_now;
      this.account_month=account_month;
      this.account_month_now=account_month_now;
      this.online_total=online_total;
      this.online_pay=online_pay;
      this.online_month=online_month;
      this.online_freesvr=online_freesvr;
      this.online_freesvr_payed=online_freesvr_payed;
      this.statdate=statdate;
   }
   public Integer getAccount_pay(){
      return this.account_pay;
   }
   public void setAccount_pay(Integer account_pay){ 
      this.account_pay=account_pay;
   }
   public Integer getAccount_pay_now(){
      return this.account_pay_now;
   }
   public void setAccount_pay_now(Integer account_pay_now){ 
      this.account_pay_now=account_pay_now;
   }
   public Integer getAccount_month(){
      return this.account_month;
   }
   public void setAccount_month(Integer account_month){ 
      this.account_month=account_month;
   }
   public Integer getAccount_month_now(){
      return this.account_month_now;
   }
   public void setAccount_month_now(Integer account_month_now){ 
      this.account_month_now=account_month_now;
   }
   public Integer getOnline_total(){
      return this.online_total;
   }
   public void setOnline_total(Integer online_total){ 
      this.online_total=online_total;
   }
   public Integer getOnline_pay(){
      return this.online_pay;
   }
   public void setOnline_pay(Integer online_pay){ 
      this.online_pay=online_pay;
   }
   public Integer getOnline_month(){
      return this.online_month;
   }
   public void setOnline_month(Integer online_month){ 
      this.online_month=online_month;
   }
   public Integer getOnline_freesvr(){
      return this.online_freesvr;
   }
   public void setOnline_freesvr(Integer online_freesvr){ 
      this.online_freesvr=online_freesvr;
   }
   public Integer getOnline_freesvr_payed(){
      return this.online_freesvr_payed;
   }
   public void setOnline_freesvr_payed(Integer online_freesvr_payed){ 
      this.online_freesvr_payed=online_freesvr_payed;
   }
   public Date getStatdate(){
      return this.statdate;
   }
   public void setStatdate(Date statdate){ 
      this.statdate=statdate;
   }

   /**
    * Returns whatever context.insert returns, or -1 if it throws. The counter key is bumped first,
    * so failed inserts and inserts with no set fields are still counted.
    */
   public int insert(Context context){
      CounterHolder.storage.increment("Onlineinfo.insert");
      // These are raw lists, and values mixes Integer and Date objects. Each if-block appends to
      // both lists together, so position i of columns always names position i of values.
      List columns=new ArrayList();
      List values=new ArrayList();
      // Example: with only online_total=7 and statdate set, columns ends as [online_total,
      // statdate] and values as [7, that Date], and the other eight fields add nothing. With every
      // field null both lists are empty and context.insert is still called.
      if (this.account_pay!=null){
         columns.add("account_pay");
         values.add(this.account_pay);
      }
      if (this.account_pay_now!=null){
         columns.add("account_pay_now");
         values.add(this.account_pay_now);
      }
      if (this.account_month!=null){
         columns.add("account_month");
         values.add(this.account_month);
      }
      if (this.account_month_now!=null){
         columns.add("account_month_now");
         values.add(this.account_month_now);
      }
      if (this.online_total!=null){
         columns.add("online_total");
         values.add(this.online_total);
      }
      if (this.online_pay!=null){
         columns.add("online_pay");
         values.add(this.online_pay);
      }
      if (this.online_month!=null){
         columns.add("online_month");
         values.add(this.online_month);
      }
      if (this.online_freesvr!=null){
         columns.add("online_freesvr");
         values.add(this.online_freesvr);
      }
      if (this.online_freesvr_payed!=null){
         columns.add("online_freesvr_payed");
         values.add(this.online_freesvr_payed);
      }
      if (this.statdate!=null){
         columns.add("statdate");
         values.add(this.statdate);
      }
      try{
         return context.insert("onlineinfo", columns, values);
      }catch (Exception e){
         // The exception is not rethrown; it is handed to the context, so the return value only
         // says -1 and the cause stays with the context.
         context.setException(e);
         return -1;
      }finally{
         // Runs after the return value is fixed and also on the failure path, so every insert call
         // ends with one doFinally.
         context.doFinally();
      }
   }


   /**
    * Behaves like insert(Context) with the context from ApplicationThreadFrameWork.getContext(),
    * including the counter, the -1 on failure and the doFinally call.
    */
   public int insert(){
      return insert(ApplicationThreadFrameWork.getContext());
   }
}
