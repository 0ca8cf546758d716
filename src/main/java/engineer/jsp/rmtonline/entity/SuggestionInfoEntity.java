package engineer.jsp.rmtonline.entity;

import com.baidu.mapapi.search.sug.SuggestionResult;

/**
 * A place chosen on the map (point and address in key), with the recorder it is meant for.
 */
public class SuggestionInfoEntity extends SuggestionResult.SuggestionInfo {
    public String imei;
}
