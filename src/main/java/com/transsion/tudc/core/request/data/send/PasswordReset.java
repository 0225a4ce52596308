/*
 * Password reset payload for an account identified by type, cc and account, with a captcha. The
 * plain password is not stored; it is turned into npwds and npwda during construction.
 */
package com.transsion.tudc.core.request.data.send;

import com.transsion.tudc.core.util.crypto.CryptoUtils;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

public class PasswordReset extends BaseData{

   private int accountType;
   private String cc;
   private String account;
   private String npwda;
   private String npwds;
   private String captcha;

   public PasswordReset(int accountType, String cc, String account, String password,String captcha) {
      this.accountType = accountType;
      this.cc = cc;
      this.account = account;
      try {
         // No SALT is mixed in here. npwds is pbkdf2 over md5Hex applied twice, using the fixed
         // key, and npwda is hmacSha512 over the same double-hashed string. Both match what
         // PasswordModify computes for its new password.
         this.npwds = CryptoUtils.pbkdf2(CryptoUtils.md5Hex(CryptoUtils.md5Hex(password)), "YOUR_PASSWORD_KEY");
         this.npwda = CryptoUtils.hmacSha512(CryptoUtils.md5Hex(CryptoUtils.md5Hex(password)).getBytes(), "YOUR_PASSWORD_KEY".getBytes());
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
      } catch (InvalidKeySpecException e) {
         e.printStackTrace();
      } catch (Exception e) {
         e.printStackTrace();
      }
      this.captcha = captcha;

   }

   public int getAccountType() {
          return accountType;
   }

   public void setAccountType(int accountType) {
         this.accountType = accountType;
   }

   public String getCc() {
         return cc;
   }

   public void setCc(String cc) {
         this.cc = cc;
   }

   public String getAccount() {
         return account;
   }

   public void setAccount(String account) {
         this.account = account;
   }

   public String getNpwda() {
         return npwda;
   }

   /**
    * setNpwda and setNpwds replace the derived values directly, without any hashing.
    */
   public void setNpwda(String npwda) {
         this.npwda = npwda;
   }

   public String getNpwds() {
         return npwds;
   }

   public void setNpwds(String npwds) {
         this.npwds = npwds;
   }

   public String getCaptcha() {
         return captcha;
   }

   public void setCaptcha(String captcha) {
         this.captcha = captcha;
   }
}
