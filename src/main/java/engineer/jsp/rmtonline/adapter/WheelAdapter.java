package engineer.jsp.rmtonline.adapter;

/**
 * The items a WheelView scrolls through.
 */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);
}
