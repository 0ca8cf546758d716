/*
 * Serializable holder for an area name and its list of colleges. getPickerViewText returns
 * area_name unchanged, so it always matches getArea_name.
 */
package droid.com.moduleme.contract.me.model;

import java.io.Serializable;
import java.util.List;

public class EducationSchoolDto implements Serializable {

    /**
     * Fixed at 1L. Changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException. Serializing also needs the list and its elements to be serializable,
     * or writing throws NotSerializableException.
     */
    private static final long serialVersionUID = 1L;
    private String area_name;
    private List<EducationCollegesDto> mListEducationColleges;

    public List<EducationCollegesDto> getmListEducationColleges() {
        return mListEducationColleges;
    }

    public void setmListEducationColleges(List<EducationCollegesDto> mListEducationColleges) {
        this.mListEducationColleges = mListEducationColleges;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getPickerViewText() {
        return area_name;
    }

}
