/*
 * Holds one vehicle's details as seven strings and one int, hardware, with getters and setters
 * that store and return values unchanged.
 */
package com.example.module_old.contract.model;

public class CarNumberEntity {
   /**
    * String fields default to null until set, so callers must allow for null.
    */
   private String frame_no;
   private String car_name;
   /**
    * hardware is the only primitive field: it defaults to 0 rather than null, so an unset value
    * cannot be told apart from an explicit 0.
    */
   private int hardware;
   private String engine_no;
   private String car_no;
   private String power_type;
   private String drive_recorder;
   private String car_type;

   public String getFrame_no() {
      return frame_no;
   }

   public void setFrame_no(String frame_no) {
      this.frame_no = frame_no;
   }

   public String getCar_name() {
      return car_name;
   }

   public void setCar_name(String car_name) {
      this.car_name = car_name;
   }

   public String getEngine_no() {
      return engine_no;
   }

   public void setEngine_no(String engine_no) {
      this.engine_no = engine_no;
   }

   public String getCar_no() {
      return car_no;
   }

   public void setCar_no(String car_no) {
      this.car_no = car_no;
   }

   public String getPower_type() {
      return power_type;
   }

   public void setPower_type(String power_type) {
      this.power_type = power_type;
   }

   public String getDrive_recorder() {
      return drive_recorder;
   }

   public void setDrive_recorder(String drive_recorder) {
      this.drive_recorder = drive_recorder;
   }

   public String getCar_type() {
      return car_type;
   }

   public void setCar_type(String car_type) {
      this.car_type = car_type;
   }

   public int getHardware() {
      return hardware;
   }

   public void setHardware(int hardware) {
      this.hardware = hardware;
   }
}
