package droid.com.moduleme.contract.me.model;

import java.io.Serializable;

/**
 * One college of a school area: {college_name, id}.
 */
public class EducationCollegesDto implements Serializable {

    private static final long serialVersionUID = 1L;
    private String college_name;
    private int id;

    public void setCollege_name(String college_name) {
        this.college_name = college_name;
    }

    public void setId(int id) {
        this.id = id;
    }
}
