/*
 * Holds driving statistics in twelve string fields: time, mileage and fuel use, counts of braking,
 * sharp turns, unsignalled turns, speeding and acceleration, and night mileage. Getters and
 * setters pass values through unchanged with no parsing or checks.
 */
package com.example.module_old.contract.model;

public class Home_HongQuanInfoEntity {

	/**
	* 总行车时间统计
	*/
	private String drivenTimeLen;

	/**
	* 总行车里程数
	*/
	private String drivingMileage;

	/**
	* 百里油耗
	*/
	private String oilSpent;

	/**
	* 刹车次数
	*/
	private String brakeCount;

	/**
	* 急转弯次数
	*/
	private String sharpTurnCount;

	/**
	* 左转向未开灯次数
	*/
	private String turnLeftWithoutLampCount;

	/**
	* 右转向未开灯次数
	*/
	private String turnRightWithoutLampCount;

	/**
	* 转向未开灯统计次数
	*/
	private String turnWithoutLampCount;

	/**
	* 超速次数
	*/
	private String overSpeedCount;

	/**
	* 严重超速次数
	*/
	private String seriousOverSpeedCount;

	/**
	* 急加速次数
	*/
	private String speedUpCount;

	/**
	 * 夜间驾驶里程
	 */
	private String nightDrivingMileage;

	/**
	 * Accessors do not follow field order. Every count is a String, so any arithmetic needs a null
	 * check and parsing first.
	 */
	public String getOilSpent() {
		return oilSpent;
	}

	/**
	 * The value is stored exactly as given; no unit conversion or formatting happens here.
	 */
	public void setOilSpent(String oilSpent) {
		this.oilSpent = oilSpent;
	}

	public String getNightDrivingMileage() {
		return nightDrivingMileage;
	}

	public void setNightDrivingMileage(String nightDrivingMileage) {
		this.nightDrivingMileage = nightDrivingMileage;
	}

	public String getOverSpeedCount() {
		return overSpeedCount;
	}

	public void setOverSpeedCount(String overSpeedCount) {
		this.overSpeedCount = overSpeedCount;
	}

	public String getBrakeCount() {
		return brakeCount;
	}

	public void setBrakeCount(String brakeCount) {
		this.brakeCount = brakeCount;
	}

	public String getSharpTurnCount() {
		return sharpTurnCount;
	}

	public void setSharpTurnCount(String sharpTurnCount) {
		this.sharpTurnCount = sharpTurnCount;
	}

	public String getTurnRightWithoutLampCount() {
		return turnRightWithoutLampCount;
	}

	public void setTurnRightWithoutLampCount(String turnRightWithoutLampCount) {
		this.turnRightWithoutLampCount = turnRightWithoutLampCount;
	}

	public String getSpeedUpCount() {
		return speedUpCount;
	}

	public void setSpeedUpCount(String speedUpCount) {
		this.speedUpCount = speedUpCount;
	}

	public String getDrivenTimeLen() {
		return drivenTimeLen;
	}

	public void setDrivenTimeLen(String drivenTimeLen) {
		this.drivenTimeLen = drivenTimeLen;
	}

	/**
	 * seriousOverSpeedCount is held apart from overSpeedCount, and nothing here checks whether one
	 * is included in the other.
	 */
	public String getSeriousOverSpeedCount() {
		return seriousOverSpeedCount;
	}

	public void setSeriousOverSpeedCount(String seriousOverSpeedCount) {
		this.seriousOverSpeedCount = seriousOverSpeedCount;
	}

	public String getTurnLeftWithoutLampCount() {
		return turnLeftWithoutLampCount;
	}

	public void setTurnLeftWithoutLampCount(String turnLeftWithoutLampCount) {
		this.turnLeftWithoutLampCount = turnLeftWithoutLampCount;
	}

	/**
	 * turnWithoutLampCount is stored on its own; nothing here sums the left and right counts into
	 * it, so the three values can disagree.
	 */
	public String getTurnWithoutLampCount() {
		return turnWithoutLampCount;
	}

	public void setTurnWithoutLampCount(String turnWithoutLampCount) {
		this.turnWithoutLampCount = turnWithoutLampCount;
	}

	/**
	 * drivingMileage and nightDrivingMileage are separate values, and no check keeps night mileage
	 * at or below the total.
	 */
	public String getDrivingMileage() {
		return drivingMileage;
	}

	public void setDrivingMileage(String drivingMileage) {
		this.drivingMileage = drivingMileage;
	}

}
