/*
 * Holds sn, passwd and refcnt for the usb_key table and inserts them through a Context. It sends
 * only the non-null fields and counts calls under Usb_key.insert. Failures are reported as -1 with
 * the cause given to context.setException, and context.doFinally is called after each attempt.
 */
package com.tortatix.db.passport.table;

import com.tortatix.db.ApplicationThreadFrameWork;
import com.tortatix.db.Context;
import com.tortatix.db.CounterHolder;

import java.util.ArrayList;
import java.util.List;

public final class Usb_key {
   /**
    * The arrays are stored and returned as the same objects the caller passed, with no copy.
    * Changing an array after the constructor, setSn or setPasswd changes what a later insert
    * sends.
    */
   private byte[] sn;
   private byte[] passwd;
   private Integer refcnt;
   public Usb_key(){
   }
   public Usb_key(byte[] sn, byte[] passwd, Integer refcnt){
      this.sn=sn;
      this.passwd=passwd;
      this.refcnt=refcnt;
   }
   public byte[] getSn(){
      return this.sn;
   }
   public void setSn(byte[] sn){ 
      this.sn=sn;
   }
   public byte[] getPasswd(){
      return this.passwd;
   }
   public void setPasswd(byte[] passwd){ 
      this.passwd=passwd;
   }
   public Integer getRefcnt(){
      return this.refcnt;
   }
   public void setRefcnt(Integer refcnt){ 
      this.refcnt=refcnt;
   }

   public int insert(Context context){
      CounterHolder.storage.increment("Usb_key.insert");
      List columns=new ArrayList();
      List values=new ArrayList();
      // Only null is skipped. A zero-length array is not null, so it is still added as a column
      // value.
      if (this.sn!=null){
         columns.add("sn");
         values.add(this.sn);
      }
      if (this.passwd!=null){
         columns.add("passwd");
         values.add(this.passwd);
      }
      if (this.refcnt!=null){
         columns.add("refcnt");
         values.add(this.refcnt);
      }
      try{
         return context.insert("usb_key", columns, values);
      }catch (Exception e){
         // Not rethrown: the caller gets -1 and the cause is left on the context.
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
