package engineer.jsp.rmtonline.entity;

/**
 * One a comment on shared media, as the companion app's cloud lists it (RmtApp caches the lists).
 */
public class CommentsEntity {
}
