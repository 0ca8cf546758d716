/*
 * The balance of one score kind: a type name, a usable amount and a frozen amount, all strings. It
 * is built either by the three-argument constructor or by loadFromServerData, which maps JSON keys
 * whose names differ from the field names.
 */
package droid.com.moduleme.contract.me.model;

import com.example.muheda.module_basekit.util.Common;

import org.json.JSONObject;

public class Integral2 {
    private String type;
    private String usable;
    private String freeze;

    /**
     * Leaves all three fields null. loadFromServerData uses it and then fills the fields directly.
     */
    public Integral2() {
    }

    public Integral2(String type, String usable, String freeze) {
        this.type = type;
        this.usable = usable;
        this.freeze = freeze;
    }

    /**
     * Maps "score_name" to type, "score_num" to usable and "score_freeze" to freeze. Renaming
     * fields does not change parsing, but the key strings must match the server's. A new object is
     * returned on each call.
     */
    public static Integral2 loadFromServerData(JSONObject obj) {
        Integral2 integral = new Integral2();
        integral.type = Common.getJsonValue(obj, "score_name");
        integral.usable = Common.getJsonValue(obj, "score_num");
        integral.freeze = Common.getJsonValue(obj, "score_freeze");
        return integral;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsable() {
        return usable;
    }

    public void setUsable(String usable) {
        this.usable = usable;
    }

    public String getFreeze() {
        return freeze;
    }

    public void setFreeze(String freeze) {
        this.freeze = freeze;
    }
}
