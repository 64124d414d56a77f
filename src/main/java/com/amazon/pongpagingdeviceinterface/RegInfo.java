/*
 * Bundles a device's registration details as seven String fields: gcmId, gemaltoToken, name,
 * physicalId, platform, settings and username. Each field has a plain getter and setter with no
 * validation, so null or empty values pass through. hashCode seeds Helper.hash with the class-name
 * hash and adds all seven fields in declaration order, and equals requires every field to match
 * through Helper.equals. A field added to the class must be added to both methods, or equal
 * objects could hash differently.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

public class RegInfo implements ClientOutput, ClientInput {
   /**
    * Hashed from the fully qualified class name once, at class load.
    */
   private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.RegInfo");
   private String gcmId;
   private String gemaltoToken;
   private String name;
   private String physicalId;
   private String platform;
   private String settings;
   private String username;

   public String getGcmId() {
      return gcmId;
   }

   public void setGcmId(String gcmId) {
      this.gcmId = gcmId;
   }

   public String getGemaltoToken() {
      return gemaltoToken;
   }

   public void setGemaltoToken(String gemaltoToken) {
      this.gemaltoToken = gemaltoToken;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getPhysicalId() {
      return physicalId;
   }

   public void setPhysicalId(String physicalId) {
      this.physicalId = physicalId;
   }

   public String getPlatform() {
      return platform;
   }

   public void setPlatform(String platform) {
      this.platform = platform;
   }

   public String getSettings() {
      return settings;
   }

   public void setSettings(String settings) {
      this.settings = settings;
   }

   public String getUsername() {
      return username;
   }

   public void setUsername(String username) {
      this.username = username;
   }

   public int hashCode() {
      return Helper.hash(classNameHashCode, gcmId, gemaltoToken, name, physicalId, platform, settings, username);
   }

   public boolean equals(Object other) {
      boolean result = false;
      if (!(other instanceof RegInfo)) {
         return false;
      }
      RegInfo that = (RegInfo) other;
      // Returns true only when all seven fields match; any mismatch leaves result false.
      if (Helper.equals(gcmId, that.gcmId) && Helper.equals(gemaltoToken, that.gemaltoToken) && Helper.equals(name, that.name) && Helper.equals(physicalId, that.physicalId) && Helper.equals(platform, that.platform) && Helper.equals(settings, that.settings) && Helper.equals(username, that.username)) {
         result = true;
      }
      return result;
   }
}
