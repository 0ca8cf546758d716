package engineer.jsp.rmtonline.entity;

/**
 * One a recorder bound to the user, as the companion app's cloud lists it (RmtApp caches the lists).
 */
public class DeviceEntity {
}
