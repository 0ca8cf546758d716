package engineer.jsp.rmtonline.listener;

/**
 * Told which key (emoticon) of a key panel was clicked.
 */
public interface KeyClickListener {

    void keyClickedIndex(String index);
}
