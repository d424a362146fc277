/*
 * Holds a uid, aid, zoneid and lastlogin for the point_free table and inserts them through a
 * Context. insert counts the call under Point_free.insert and sends only the non-null fields, as
 * column and value lists that match by position. Any exception is passed to context.setException
 * and the result becomes -1, and context.doFinally is called on both paths.
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Point_free {
   private Integer uid;
   private Integer aid;
   private Integer zoneid;
   private Date lastlogin;
   public Point_free(){
   }
   public Point_free(Integer uid, Integer aid, Integer zoneid, Date lastlogin){
      this.uid=uid;
      this.aid=aid;
      this.zoneid=zoneid;
      this.lastlogin=lastlogin;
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
   public Integer getZoneid(){
      return this.zoneid;
   }
   public void setZoneid(Integer zoneid){ 
      this.zoneid=zoneid;
   }
   public Date getLastlogin(){
      return this.lastlogin;
   }
   public void setLastlogin(Date lastlogin){ 
      this.lastlogin=lastlogin;
   }

   public int insert(Context context){
      CounterHolder.storage.increment("Point_free.insert");
      List columns=new ArrayList();
      List values=new ArrayList();
      // Example: new Point_free(9, null, 2, null) yields columns [uid, zoneid] and values [9, 2].
      // If all four fields are null the result is two empty lists, which are still passed on to
      // context.insert.
      if (this.uid!=null){
         columns.add("uid");
         values.add(this.uid);
      }
      if (this.aid!=null){
         columns.add("aid");
         values.add(this.aid);
      }
      if (this.zoneid!=null){
         columns.add("zoneid");
         values.add(this.zoneid);
      }
      if (this.lastlogin!=null){
         columns.add("lastlogin");
         values.add(this.lastlogin);
      }
      try{
         return context.insert("point_free", columns, values);
      }catch (Exception e){
         // Does not rethrow, so the caller sees only -1 and the cause is left with the context.
         context.setException(e);
         return -1;
      }finally{
         context.doFinally();
      }
   }


   /**
    * Uses the context from ApplicationThreadFrameWork.getContext(); otherwise identical to
    * insert(Context).
    */
   public int insert(){
      return insert(ApplicationThreadFrameWork.getContext());
   }
}
