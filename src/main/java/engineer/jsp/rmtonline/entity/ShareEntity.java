package engineer.jsp.rmtonline.entity;

/**
 * One a shared picture or video, as the companion app's cloud lists it (RmtApp caches the lists).
 */
public class ShareEntity {
}
