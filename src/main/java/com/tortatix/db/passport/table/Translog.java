/*
 * Holds one row for the translog table, with nine Integer fields and a Date, and writes it through
 * a Context. insert increments the Translog.insert counter, then walks the fields in declaration
 * order and adds each non-null one to a column list and a value list. The table name and both
 * lists go to context.insert, whose result is returned. An exception is given to
 * context.setException and turned into -1, and context.doFinally follows either outcome. The
 * no-argument insert gets its context from ApplicationThreadFrameWork.getContext().
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Translog {
   /**
    * All ten fields are nullable. Null marks a value as unset so that insert omits its column,
    * while 0 is a real value and is sent.
    */
   private Integer zoneid;
   private Integer serial;
   private Integer seller;
   private Integer sellid;
   private Integer buyer;
   private Integer price;
   private Integer point;
   private Integer aid;
   private Integer status;
   private Date date;
   public Translog(){
   }
   /**
    * Arguments map to fields in the order they are declared; null arguments leave those columns
    * out of insert.
    */
   public Translog(Integer zoneid, Integer serial, Integer seller, Integer sellid, Integer buyer, Integer price, Integer point, Integer aid, Integer status, Date date){
      this.zoneid=zoneid;
      this.serial=serial;
      this.seller=seller;
      this.sellid=sellid;
      this.buyer=buyer;
      this.price=price;
      this.point=point;
      this.aid=aid;
      this.status=status;
      this.date=date;
   }
   public Integer getZoneid(){
      return this.zoneid;
   }
   public void setZoneid(Integer zoneid){ 
      this.zoneid=zoneid;
   }
   public Integer getSerial(){
      return this.serial;
   }
   public void setSerial(Integer serial){ 
      this.serial=serial;
   }
   public Integer getSeller(){
      return this.seller;
   }
   public void setSeller(Integer seller){ 
      this.seller=seller;
   }
   public Integer getSellid(){
      return this.sellid;
   }
   public void setSellid(Integer sellid){ 
      this.sellid=sellid;
   }
   public Integer getBuyer(){
      return this.buyer;
   }
   public void setBuyer(Integer buyer){ 
      this.buyer=buyer;
   }
   public Integer getPrice(){
      return this.price;
   }
   public void setPrice(Integer price){ 
      this.price=price;
   }
   public Integer getPoint(){
      return this.point;
   }
   public void setPoint(Integer point){ 
      this.point=point;
   }
   public Integer getAid(){
      return this.aid;
   }
   public void setAid(Integer aid){ 
      this.aid=aid;
   }
   public Integer getStatus(){
      return this.status;
   }
   public void setStatus(Integer status){ 
      this.status=status;
   }
   public Date getDate(){
      return this.date;
   }
   public void setDate(Date date){ 
      this.date=date;
   }

   /**
    * Returns context.insert's result, or -1 if it throws. The counter increments before the lists
    * are built, so failed calls are counted too.
    */
   public int insert(Context context){
      CounterHolder.storage.increment("Translog.insert");
      // Raw lists holding Integer and Date values. Every branch adds to both lists at once, which
      // keeps names and values aligned by index.
      List columns=new ArrayList();
      List values=new ArrayList();
      // Example: zoneid=1, serial=42, price=100 and status=0, with the others null, gives columns
      // [zoneid, serial, price, status] and values [1, 42, 100, 0]. status 0 is sent because only
      // null is skipped.
      if (this.zoneid!=null){
         columns.add("zoneid");
         values.add(this.zoneid);
      }
      if (this.serial!=null){
         columns.add("serial");
         values.add(this.serial);
      }
      if (this.seller!=null){
         columns.add("seller");
         values.add(this.seller);
      }
      if (this.sellid!=null){
         columns.add("sellid");
         values.add(this.sellid);
      }
      if (this.buyer!=null){
         columns.add("buyer");
         values.add(this.buyer);
      }
      if (this.price!=null){
         columns.add("price");
         values.add(this.price);
      }
      if (this.point!=null){
         columns.add("point");
         values.add(this.point);
      }
      if (this.aid!=null){
         columns.add("aid");
         values.add(this.aid);
      }
      if (this.status!=null){
         columns.add("status");
         values.add(this.status);
      }
      if (this.date!=null){
         columns.add("date");
         values.add(this.date);
      }
      try{
         return context.insert("translog", columns, values);
      }catch (Exception e){
         // The exception stops here and is stored on the context, so callers that only read the
         // return value see -1.
         context.setException(e);
         return -1;
      }finally{
         // Runs after both the normal return and the -1 path, so every call ends with one
         // doFinally.
         context.doFinally();
      }
   }


   /**
    * Same behaviour as insert(Context), with the context from
    * ApplicationThreadFrameWork.getContext().
    */
   public int insert(){
      return insert(ApplicationThreadFrameWork.getContext());
   }
}
