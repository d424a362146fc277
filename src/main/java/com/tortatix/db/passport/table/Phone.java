/*
 * Carries a uid and phone pair for the phone table and inserts it through a Context. It sends only
 * the non-null fields, counts each call under Phone.insert, turns an exception into -1 with the
 * cause given to context.setException, and calls context.doFinally after every attempt.
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.List;

public final class Phone {
   private Integer uid;
   private String phone;
   public Phone(){
   }
   public Phone(Integer uid, String phone){
      this.uid=uid;
      this.phone=phone;
   }
   public Integer getUid(){
      return this.uid;
   }
   public void setUid(Integer uid){ 
      this.uid=uid;
   }
   public String getPhone(){
      return this.phone;
   }
   public void setPhone(String phone){ 
      this.phone=phone;
   }

   public int insert(Context context){
      CounterHolder.storage.increment("Phone.insert");
      List columns=new ArrayList();
      List values=new ArrayList();
      // Example: new Phone(5, null).insert(ctx) sends columns [uid] and values [5]. An empty phone
      // string is not null, so it is sent.
      if (this.uid!=null){
         columns.add("uid");
         values.add(this.uid);
      }
      if (this.phone!=null){
         columns.add("phone");
         values.add(this.phone);
      }
      try{
         return context.insert("phone", columns, values);
      }catch (Exception e){
         context.setException(e);
         return -1;
      }finally{
         context.doFinally();
      }
   }


   public int insert(){
      return insert(ApplicationThreadFrameWork.getContext());
   }
}
