package engineer.jsp.rmtonline.entity;

/**
 * One a picture or video of the recorder, as the companion app's cloud lists it (RmtApp caches the lists).
 */
public class MediaEntity {
}
