/*
 * Request payload for binding a Google account: it carries the id, token and mail address on top
 * of the device fields that BaseData fills in through the implicit super() call.
 */
package com.transsion.tudc.core.request.data.send;

public class BindGoogle extends BaseData{
   private String google_id;
   private String googleToken;
   private String gmail;

   /**
    * The parameter order is id, mail, token, which differs from the field order, so positional
    * string arguments must follow this signature.
    */
   public BindGoogle(String google_id, String gmail, String googleToken) {
      this.google_id = google_id;
      this.googleToken = googleToken;
      this.gmail = gmail;
   }

   public String getGoogle_id() {
         return google_id;
   }

   public void setGoogle_id(String google_id) {
         this.google_id = google_id;
   }

   public String getGoogleToken() {
         return googleToken;
   }

   public void setGoogleToken(String googleToken) {
         this.googleToken = googleToken;
   }

   public String getGmail() {
         return gmail;
   }

   public void setGmail(String gmail) {
         this.gmail = gmail;
   }
}
